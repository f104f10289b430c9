/*
 * Builds a net through DSNetInitializer under given work-directory settings and checks its shape:
 * agents and delegators exist, every agent has action codes, and each variable in an agent's goal
 * trees names an action code held by the agent whose id that code carries.
 */
package global.services;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.model.agents.Agent;
import core.model.goals.Goal;
import core.structures.dsNet.DSNet;
import core.structures.dsTree.DSTreeVariable;

import global.data.Paths;
import global.data.WorkDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Generations from the configuration file, as GENERATE_RANDOM_DSNET makes them.
 */
class DSNetInitializerTest {

	@BeforeEach
	void setUp() throws Exception {
		// Runs before each test so settings passed to WorkDir.configure in one test do not carry
		// into the next.
		WorkDir.reset();
	}

	private static DSNet generate() {
		// Constructing the initializer does the generation, and its dsNet field is then read; the
		// run fails after 30 seconds instead of hanging.
		return assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new DSNetInitializer().dsNet);
	}

	/**
	 * Agents with arms, goals over the arms of the net's agents, and delegators.
	 */
	private static void assertWellFormed(DSNet net) {
		assertFalse(net.getAgents().isEmpty());
		assertFalse(net.getDelegators().isEmpty());
		for (Agent agent : net.getAgents()) {
			assertFalse(agent.getActionCodes().isEmpty(), agent.getName());
			for (Goal goal : agent.getGoals())
				for (DSTreeVariable variable : goal.getDSTree().getVariables()) {
					// The owner is found by the agent id decoded from the action code, so a goal
					// may point at another agent's arm.
					Agent owner = net.getAgentById(ActionGenerator.getAgentIdFromActionCode(variable.getActionCode()));
					assertNotNull(owner, variable.getActionCode());
					assertTrue(owner.getActionCodes().contains(variable.getActionCode()), variable.getActionCode());
				}
		}
	}

	@Test
	void dfsGeneratesANet() throws Exception {
		WorkDir.configure(Map.of("generatorMethod", "DFS", "topologyType", "HYPER_CUBE"));
		assertWellFormed(generate());
	}

	@ParameterizedTest
	@ValueSource(strings = { "BFS", "DFS" })
	void aRootWithNoOutgoingEdgeEndsItsOwnPath(String generator) throws Exception {
		// Vertex 0 has the lowest degree and comes first, and it has no outgoing edge.
		Files.writeString(Path.of(Paths.INPUT_DEFAULT_DOT_TOPOLOGY.getPath()),
				"digraph G {\n\t0;\n\t1;\n\t2;\n\t1 -> 0;\n\t1 -> 2;\n}\n");
		// The FIXED topology reads the DOT file written above, so that write has to happen before
		// generation.
		WorkDir.configure(Map.of("generatorMethod", generator, "topologyType", "FIXED", "rootSelectorApproach", "MIN_DEGREE"));

		DSNet net = generate();
		assertWellFormed(net);
		// A root with no edge to follow is still expected to become a delegator with its own
		// action.
		assertTrue(net.getAgentById(0).isDelegator());
		assertTrue(net.getAgentById(0).getActionCodes().contains("ag0r0t0"));
	}
}
