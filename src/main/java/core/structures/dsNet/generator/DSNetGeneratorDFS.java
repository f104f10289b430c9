package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.jgrapht.graph.DefaultEdge;

/**
 * Decomposition tree generator meant to use DFS to create the delegations
 *
 * @see DSNetGenerator
 */
public class DSNetGeneratorDFS extends DSNetGenerator {
  /**
   * Traverse the graph depth-first starting from the given root: each
   * unvisited outgoing edge is followed down to a vertex with no outgoing
   * edge, which ends the path, before the next edge is taken
   *
   * @param id                the root node
   * @param visited           the set of visited edges of the graph
   * @param availableVertices the vertices not yet connected
   * @param graph             the graph representing the network
   * @return the delegation action code selected for the root
   */
  @Override
  protected String makeConnections(Integer id, Set<DefaultEdge> visited,
      List<Integer> availableVertices, Topology graph) {
    Stack<Integer> partnersIds = new Stack<>();
    Stack<String> partnersActionCode = new Stack<>();
    String agentActionCode = selectRandomDelegationArmOf(id);

    // A root with no outgoing edge ends its own path, as a reached sink does.
    if (graph.getGraph().outgoingEdgesOf(id).isEmpty())
      setAsEndPath(id, agentActionCode);
    partnersIds.push(id);
    partnersActionCode.push(agentActionCode);
    while (!partnersIds.isEmpty()) {
      Integer partnerId = partnersIds.peek();
      String partnerActionCode = partnersActionCode.peek();

      DefaultEdge edge = null;
      for (DefaultEdge outgoing : graph.getGraph().outgoingEdgesOf(partnerId))
        if (!visited.contains(outgoing)) {
          edge = outgoing;
          break;
        }

      // All the edges of the partner are visited: go back to its delegator
      if (edge == null) {
        partnersIds.pop();
        partnersActionCode.pop();
        availableVertices.remove(partnerId);
        notifyDelegators(graph, visited, partnerId);
        continue;
      }

      visited.add(edge);
      Integer targetId = graph.getGraph().getEdgeTarget(edge);
      String targetActionCode = selectRandomDelegationArmOf(targetId);
      addConnection(partnerActionCode, targetActionCode);

      if (graph.getGraph().outgoingEdgesOf(targetId).isEmpty()) {
        availableVertices.remove(targetId);
        setAsEndPath(targetId, targetActionCode);
        notifyDelegators(graph, visited, targetId);
      } else {
        partnersIds.push(targetId);
        partnersActionCode.push(targetActionCode);
      }
    }

    return agentActionCode;
  }
}
