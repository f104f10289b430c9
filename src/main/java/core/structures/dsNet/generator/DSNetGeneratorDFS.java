package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.List;
import java.util.Set;

import org.jgrapht.graph.DefaultEdge;

/**
 * Decomposition tree generator meant to use DFS to create the delegations
 *
 * @see DSNetGenerator
 */
public class DSNetGeneratorDFS extends DSNetGenerator {
  /**
   * Makes no connections
   *
   * @param id                the current node
   * @param visited           the set of visited edges of the graph
   * @param availableVertices the vertices not yet connected
   * @param graph             the graph representing the network
   * @return always null
   */
  @Override
  protected String makeConnections(Integer id, Set<DefaultEdge> visited,
      List<Integer> availableVertices, Topology graph) {
    return null;
  }
}
