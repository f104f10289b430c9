/*
 * Checks the root selectors on a four-vertex directed graph, and the expertise levels and mistake
 * probabilities that a Distribution draws. Each selector gets a list of candidate vertices and
 * returns one of them: the one of least or greatest degree, in-degree or out-degree, the earliest
 * in the list on a tie, or null for an empty list.
 */
package core.structures.dsNet.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.model.agents.AgentBehavior;
import core.model.agents.AgentExpertise;
import core.model.agents.AgentProfile;
import core.structures.dsNet.topologies.DirectedGraph;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The root selectors and the distribution of the agents' profiles.
 */
class GeneratorRulesTest {

  /**
   * Edges 0 -> 1, 0 -> 2, 2 -> 1, 3 -> 1. Degree: 2, 3, 2, 1; in: 0, 3, 1, 0; out: 2, 0, 1, 1.
   */
  private static DirectedGraph graph() {
    DirectedGraph graph = new DirectedGraph();
    for (int v = 0; v < 4; v++)
      graph.getGraph().addVertex(v);
    graph.getGraph().addEdge(0, 1);
    graph.getGraph().addEdge(0, 2);
    graph.getGraph().addEdge(2, 1);
    graph.getGraph().addEdge(3, 1);
    return graph;
  }

  @Test
  void selectorsPickTheVertexByDegreeAndTheEarliestOnATie() {
    DirectedGraph graph = graph();
    List<Integer> all = List.of(1, 2, 3, 0);
    // The result is the vertex, not its position: vertex 3, of degree 1, sits at position 2 of the
    // list. In-degree ties 3 and 0 at 0, and 3 comes first; vertex 0 has the greatest out-degree,
    // 2.
    assertEquals(3, new MinDegree().getRootIndex(all, graph));
    assertEquals(1, new MaxDegree().getRootIndex(all, graph));
    assertEquals(3, new MinInputDegree().getRootIndex(all, graph));
    assertEquals(0, new MaxOutputDegree().getRootIndex(all, graph));

    // Vertices 2 and 0 both have degree 2, so min and max both give the earlier 2; 0 and 3 tie at
    // in-degree 0, and 3 and 2 at out-degree 1.
    assertEquals(2, new MinDegree().getRootIndex(List.of(2, 0), graph));
    assertEquals(2, new MaxDegree().getRootIndex(List.of(2, 0), graph));
    assertEquals(0, new MinInputDegree().getRootIndex(List.of(0, 3), graph));
    assertEquals(3, new MaxOutputDegree().getRootIndex(List.of(3, 2), graph));
  }

  @Test
  void selectorsGiveNullForNoVertex() {
    for (RootSelectorMethod selector : new RootSelectorMethod[] { new MinDegree(), new MaxDegree(),
        new MinInputDegree(), new MaxOutputDegree(), new RandomRoot() })
      assertNull(selector.getRootIndex(List.of(), graph()));
  }

  @Test
  void distributionPicksExpertiseByCumulativeAmount() {
    Distribution distribution = new Distribution();
    // Only novice and competent get a nonzero first value, 0.5 each, so only they are expected;
    // the bounds checked below, 0.6 to 0.8 and 0.4 to 0.6, are their other two values.
    distribution.setBeginner(new DistributionComponent(0.0, 0.9, 1.0));
    distribution.setNovice(new DistributionComponent(0.5, 0.6, 0.8));
    distribution.setCompetent(new DistributionComponent(0.5, 0.4, 0.6));
    distribution.setProficient(new DistributionComponent(0.0, 0.2, 0.4));
    distribution.setExpert(new DistributionComponent(0.0, 0.1, 0.2));
    distribution.setMaster(new DistributionComponent(0.0, 0.0, 0.1));

    Set<AgentExpertise> seen = EnumSet.noneOf(AgentExpertise.class);
    for (int i = 0; i < 200; i++) {
      AgentBehavior behavior = distribution.getRandomAgentBehavior();
      for (AgentProfile profile : new AgentProfile[] { behavior.getExecutionProfile(), behavior.getDeliveryProfile() }) {
        seen.add(profile.getExpertiseDegree());
        double min = profile.getExpertiseDegree() == AgentExpertise.NOVICE ? 0.6 : 0.4;
        assertTrue(profile.getMistakeProbability() >= min && profile.getMistakeProbability() <= min + 0.2);
      }
    }
    assertEquals(EnumSet.of(AgentExpertise.NOVICE, AgentExpertise.COMPETENT), seen);
  }
}
