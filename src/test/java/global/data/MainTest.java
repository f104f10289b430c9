/*
 * Runs Main.main with each mode name, as a user would, and checks the files the mode writes at the
 * default paths. setUp resets the working folder first, so each test starts from fresh copies of
 * the inputs and empty output folders; output loads the XML net a mode wrote, and the checks
 * compare it with the inputs.
 */
package global.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.model.agents.Agent;
import core.model.agents.AgentProfile;
import core.model.goals.Goal;
import core.structures.dsNet.DSNet;
import core.structures.dsNet.services.DSNetFacade;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each mode run through Main, as a user runs it.
 */
class MainTest {

	@BeforeEach
	void setUp() throws Exception {
		// Needed before every test, since the modes share output paths and one test deletes the
		// parameters CSV.
		WorkDir.reset();
	}

	private static DSNet output() {
		return DSNetFacade.loadDSnetFromXmlFile(Paths.OUTPUT_DEFAULT_XML_DSNET.getPath());
	}

	@Test
	void generateRandomDsnetWritesANetThatLoadsBack() throws Exception {
		Main.main(new String[] { "GENERATE_RANDOM_DSNET" });

		DSNet net = output();
		assertFalse(net.getAgents().isEmpty());
		for (Agent agent : net.getAgents())
			assertFalse(agent.getActionCodes().isEmpty());
		assertFalse(net.getDelegators().isEmpty());
		assertTrue(Files.exists(Path.of(Paths.OUTPUT_DEFAULT_DOT_DSNET.getPath())));
		assertTrue(Files.exists(Path.of(Paths.OUTPUT_DEFAULT_DOT_TOPOLOGY.getPath())));
	}

	@Test
	void loadDsnetKeepsEveryAgentArmAndAction() throws Exception {
		// The default input is read before the run; each agent's codes and goal variables in the
		// written net must match it.
		DSNet input = DSNetFacade.loadDefaultDSnetFromXmlFile();
		Main.main(new String[] { "LOAD_DSNET" });

		DSNet net = output();
		assertEquals(input.getAgents().size(), net.getAgents().size());
		for (Agent before : input.getAgents()) {
			Agent after = net.getAgentById(before.getId());
			assertEquals(new HashSet<>(before.getActionCodes()), new HashSet<>(after.getActionCodes()));
			for (String code : before.getActionCodes())
				assertEquals(WorkDir.variables(before.getGoalByActionCode(code)), WorkDir.variables(after.getGoalByActionCode(code)));
		}
		assertTrue(Files.readString(Path.of(Paths.OUTPUT_DEFAULT_TXT_LOG.getPath())).contains("Number of agents"));
	}

	private static void assertStreamWritten() {
		// Both streaming modes must write DSNet_1 to DSNet_5, each a .dot file and an .xml net
		// with as many agents as the streaming input.
		int agents = DSNetFacade.loadDSnetFromXmlFile(Paths.STREAMING_INPUT.getPath()).getAgents().size();
		for (int i = 1; i <= 5; i++) {
			String name = Paths.STREAMING_OUTPUT.getPath() + "DSNet_" + i;
			assertTrue(Files.exists(Path.of(name + ".dot")), name);
			assertEquals(agents, DSNetFacade.loadDSnetFromXmlFile(name + ".xml").getAgents().size(), name);
		}
	}

	@Test
	void streamingSWritesFiveNets() throws Exception {
		Main.main(new String[] { "STREAMING_S" });
		assertStreamWritten();
	}

	@Test
	void streamingBWritesFiveNets() throws Exception {
		Main.main(new String[] { "STREAMING_B" });
		assertStreamWritten();
	}

	@Test
	void redefineDsnetFilesWritesTheNetAndItsLogs() throws Exception {
		int agents = DSNetFacade.loadDefaultDSnetFromXmlFile().getAgents().size();
		Main.main(new String[] { "REDEFINE_DSNET_FILES" });

		assertEquals(agents, output().getAgents().size());
		assertTrue(Files.exists(Path.of(Paths.OUTPUT_DEFAULT_DOT_DSNET.getPath())));
		// The count appears in the text log as a line and in the JSON log under numberOfAgents.
		assertTrue(Files.readString(Path.of(Paths.OUTPUT_DEFAULT_TXT_LOG.getPath()))
				.contains("* Number of agents: " + agents + "\n"));
		assertTrue(Files.readString(Path.of(Paths.OUTPUT_DEFAULT_JSON_LOG.getPath()))
				.contains("\"numberOfAgents\":" + agents));
	}

	@Test
	void parametersSetsListedAgentsWithinTheirRows() throws Exception {
		Main.main(new String[] { "PARAMETERS" });

		DSNet net = output();
		List<String> rows = Files.readAllLines(Path.of(Paths.INPUT_DEFAULT_CSV_PARAMTERS.getPath()));
		// The first row is a header; each other row is id;min mistake;max mistake;min level;max
		// level, and the level is the AgentExpertise ordinal.
		for (String row : rows.subList(1, rows.size())) {
			String[] f = row.split(";");
			int id = Integer.parseInt(f[0]);
			Agent agent = net.getAgentById(id);
			// Only the arm whose role and task ids equal the agent id is checked, for both its
			// profiles.
			String code = "ag" + id + "r" + id + "t" + id;
			for (AgentProfile profile : new AgentProfile[] { agent.getBehaviorByActionCode(code).getExecutionProfile(),
					agent.getBehaviorByActionCode(code).getDeliveryProfile() }) {
				double mistake = profile.getMistakeProbability();
				int level = profile.getExpertiseDegree().ordinal();
				assertTrue(mistake >= Double.parseDouble(f[1]) && mistake <= Double.parseDouble(f[2]), row);
				assertTrue(level >= Integer.parseInt(f[3]) && level <= Integer.parseInt(f[4]), row);
			}
		}
	}

	@Test
	void parametersWithoutTheCsvSaysSoAndWritesNothing() throws Exception {
		// Only the copy in the working folder is deleted; the next setUp restores it.
		Files.delete(Path.of(Paths.INPUT_DEFAULT_CSV_PARAMTERS.getPath()));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Main.main(new String[] { "PARAMETERS" });
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("Problem with opening the file."));
		// A missing CSV must stop the mode before any net is written.
		assertFalse(Files.exists(Path.of(Paths.OUTPUT_DEFAULT_XML_DSNET.getPath())));
	}
}
