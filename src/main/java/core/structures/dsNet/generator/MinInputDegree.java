/*
 * Picks, from a list of vertex ids, the one with the fewest incoming edges in the topology's
 * directed graph, and returns that id rather than its position in the list.
 */
package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.List;

/**
 * Select as root the arm with the minimum input degree.<br>
 *
 */
public class MinInputDegree implements RootSelectorMethod {

  @Override
  public Integer getRootIndex(List<Integer> verticesIds, Topology graph) {
    // An empty list gives null.
    if (verticesIds.isEmpty()) return null;
    int minDegree = graph.getGraph().inDegreeOf(verticesIds.get(0));
    int selectedIndex = 0;
    for (int i = 1; i < verticesIds.size(); i++) {
      int currentDegree = graph.getGraph().inDegreeOf(verticesIds.get(i));
      // The strict comparison keeps the earliest vertex on ties, so in-degrees 3, 0, 0 select the
      // second id.
      if (minDegree > currentDegree) {
        minDegree = currentDegree;
        selectedIndex = i;
      }
    }
    return verticesIds.get(selectedIndex);
  }
}
