/*
 * Builds nets by hand: add turns action code and expression pairs into an agent's arms and
 * registers the role and task that each code names, and smallNet joins a delegator, a delegatee
 * and a hybrid agent. The tests cut an agent's connections, check the log's counts and the files
 * it writes, and round-trip nets through XML and Graphviz files.
 */
package core.structures.dsNet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.model.agents.Agent;
import core.model.agents.AgentBehavior;
import core.model.agents.AgentExpertise;
import core.model.agents.AgentType;
import core.model.goals.Goal;
import core.model.roles.Role;
import core.model.tasks.Criteria;
import core.model.tasks.Task;
import core.structures.dsNet.services.DSNetConverter;
import core.structures.dsNet.services.DSNetLoader;
import core.structures.dsTree.Operators;

import global.data.Paths;
import global.data.WorkDir;
import global.services.ActionGenerator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A small known net: cutting agents off, the measures of the visitors and the log, and the XML
 * written and read back.
 */
class DSNetTest {

	/**
	 * Static and never reset, so every goal that add builds in one run gets its own id, which the
	 * XML round trip compares.
	 */
	private static int goalId = 0;

	/** Writes & and | as the operators' characters. */
	private static String e(String expression) {
		return expression.replace("&", Operators.AND.getOperator()).replace("|", Operators.OR.getOperator());
	}

	/**
	 * Adds an agent with arms given as action code and expression pairs.
	 */
	private static Agent add(DSNet net, int id, AgentType type, String... arms) throws Exception {
		Agent agent = new Agent(id, type);
		// arms must have an even length: arms[i] is an action code and arms[i + 1] the expression
		// of that arm's goal.
		for (int i = 0; i < arms.length; i += 2) {
			int roleId = ActionGenerator.getRoleIdFromActionCode(arms[i]);
			int taskId = ActionGenerator.getTaskIdFromActionCode(arms[i]);
			Goal goal = new Goal(goalId++);
			goal.buildDSTree(e(arms[i + 1]));
			// i steps by 2, so the COMPETENT profile's mistake probability is 0.5, 0.52, 0.54 for
			// the first, second and third arm of an agent.
			agent.addArm(arms[i], goal, new AgentBehavior(AgentExpertise.COMPETENT, 0.5 + i / 100d, AgentExpertise.EXPERT, 0.1));
			agent.addTaskId(roleId, taskId);
			// The criteria come from the task id modulo the number of Criteria values, so one task
			// id always gets the same criteria.
			net.addTask(new Task(taskId, Criteria.values()[taskId % Criteria.values().length]));
			net.addRole(new Role(roleId));
		}
		net.addAgent(agent);
		return agent;
	}

	static DSNet smallNet() throws Exception {
		DSNet net = new DSNet();
		// Agent 0's goal, (ag1r1t1 ∧ ag2r2t2) ∨ ag2r2t2, has two products, both needing agent 2
		// and one also agent 1.
		add(net, 0, AgentType.DELEGATOR, "ag0r0t0", "ag1r1t1 & ag2r2t2 | ag2r2t2");
		add(net, 1, AgentType.DELEGATEE, "ag1r1t1", "ag1r1t1");
		// The second arm of agent 2, for ag2r2t3, needs ag1r1t1 besides its own code.
		add(net, 2, AgentType.HYBRID, "ag2r2t2", "ag2r2t2", "ag2r2t3", "ag2r2t3 & ag1r1t1");
		return net;
	}

	@Test
	void cutConnectionsKeepsOwnProductsAndAProductInEveryGoal() throws Exception {
		// Each run builds a fresh net; the checks accept any product of the OR goal, so they hold
		// whichever one a run keeps.
		for (int run = 0; run < 40; run++) {
			DSNet net = new DSNet();
			Agent agent = add(net, 5, AgentType.HYBRID, "ag5r5t5", "ag5r5t8 | ag6r6t6 | ag7r7t7",
					"ag5r5t6", "ag6r6t6 | ag7r7t7", "ag5r5t7", "ag6r6t6 & ag7r7t7");
			// Expected: ag5r5t5 keeps the product of agent 5's own code ag5r5t8, ag5r5t6 keeps at
			// least one of its other-agent products, and ag5r5t7's only product, an AND, stays
			// whole.
			net.cutConnectionsAgents(List.of(5));

			assertTrue(WorkDir.variables(agent.getGoalByActionCode("ag5r5t5")).contains("ag5r5t8"));
			Set<String> kept = WorkDir.variables(agent.getGoalByActionCode("ag5r5t6"));
			assertFalse(kept.isEmpty());
			assertTrue(Set.of("ag6r6t6", "ag7r7t7").containsAll(kept));
			assertEquals(e("(ag6r6t6 & ag7r7t7)"), agent.getGoalByActionCode("ag5r5t7").getDSTree().toString());
		}
	}

	@Test
	void logCountsTheNetsOperatorsAndMeasures() throws Exception {
		WorkDir.reset();
		DSNetLog log = new DSNetLog();
		log.computeExecutionTime(smallNet());

		String text = log.toString();
		// One AND sits in agent 0's goal and one in agent 2's second goal; the only OR is agent
		// 0's.
		assertTrue(text.contains("* Number of agents: 3\n* Number of ANDs: 2\n* Number of ORs: 1\n"), text);
		// arms per agent 1, 1, 2; variables per arm 2, 1, 1, 2; variables over products 1, 1, 1, 2;
		// assessors of ag0r0t0, ag1r1t1, ag2r2t2, ag2r2t3: 0, 3, 2, 1
		assertTrue(text.contains("Arms:\n* Sum: 4.0\n"), text);
		assertTrue(text.contains("Partners:\n* Sum: 6.0\n"), text);
		assertTrue(text.contains("Delegatees:\n* Sum: 5.0\n"), text);
		// The mean 1.5 is the sum 6 over the 4 arms; ag1r1t1 gives the maximum 3 and ag0r0t0 the
		// minimum 0.
		assertTrue(text.contains("Assessors:\n* Sum: 6.0\n* Mean: 1.5\n* Max value: 3.0\n* Min value: 0.0\n"), text);
		assertEquals(text, Files.readString(Path.of(Paths.OUTPUT_DEFAULT_TXT_LOG.getPath())));
		// The JSON log file holds data=' followed by the JSON, not the bare JSON.
		assertTrue(Files.readString(Path.of(Paths.OUTPUT_DEFAULT_JSON_LOG.getPath()))
				.startsWith("data='" + log.toJsonString()));
	}

	@Test
	void anXmlFileLoadsBackTheSameNet(@TempDir Path dir) throws Exception {
		DSNet net = smallNet();
		String file = dir.resolve("net.xml").toString();
		DSNetConverter.toXmlFile(net, file);
		DSNet loaded = DSNetLoader.fromXmlFile(file);

		assertEquals(net.getAgents().size(), loaded.getAgents().size());
		// Only agent 0 is a DELEGATOR; the HYBRID agent 2 is not counted among the delegators.
		assertEquals(1, loaded.getDelegators().size());
		for (Agent agent : net.getAgents()) {
			Agent back = loaded.getAgentById(agent.getId());
			assertEquals(agent.getType(), back.getType());
			assertEquals(new HashSet<>(agent.getActionCodes()), new HashSet<>(back.getActionCodes()));
			for (String code : agent.getActionCodes()) {
				int taskId = ActionGenerator.getTaskIdFromActionCode(code);
				assertEquals(net.getTaskById(taskId).getCriteria(), loaded.getTaskById(taskId).getCriteria());
				assertEquals(agent.getGoalByActionCode(code).getId(), back.getGoalByActionCode(code).getId());
				// Goals are compared by id and tree text, and profiles by their string form, so
				// each must come back from the XML unchanged.
				assertEquals(agent.getGoalByActionCode(code).getDSTree().toString(),
						back.getGoalByActionCode(code).getDSTree().toString());
				AgentBehavior behavior = agent.getBehaviorByActionCode(code);
				AgentBehavior read = back.getBehaviorByActionCode(code);
				assertEquals(behavior.getExecutionProfile().toString(), read.getExecutionProfile().toString());
				assertEquals(behavior.getDeliveryProfile().toString(), read.getDeliveryProfile().toString());
			}
		}
	}

	@Test
	void aMissingFileIsNotReadAsAnEmptyNet(@TempDir Path dir) {
		assertThrows(RuntimeException.class, () -> DSNetLoader.fromXmlFile(dir.resolve("none.xml").toString()));
	}

	@Test
	void eachAgentRoleHasItsOwnClusterInTheDotFile(@TempDir Path dir) throws Exception {
		DSNet net = new DSNet();
		// Agent 1 with role 23 and agent 12 with role 3 both read as 123 if the two ids are joined
		// without a separator; two distinct cluster lines are expected, one per agent and role.
		add(net, 1, AgentType.DELEGATEE, "ag1r23t1", "ag1r23t1");
		add(net, 12, AgentType.DELEGATEE, "ag12r3t2", "ag12r3t2");
		String file = dir.resolve("net.dot").toString();
		DSNetConverter.toDotFile(net, file);

		assertEquals(2, Files.readString(Path.of(file)).lines().filter(l -> l.startsWith("\tsubgraph cluster_")).distinct().count());
	}
}
