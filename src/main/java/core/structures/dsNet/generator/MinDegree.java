/*
 * Picks, from a list of vertex ids, the one with the fewest incident edges in the topology's
 * graph, and returns that id rather than its position in the list.
 */
package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.List;

/**
 * Select as root the arm with the minimum degree.<br>
 *
 */
public class MinDegree implements RootSelectorMethod {

  @Override
  public Integer getRootIndex(List<Integer> verticesIds, Topology graph) {
    // An empty list gives null.
    if (verticesIds.isEmpty()) return null;
    int minDegree = graph.getGraph().degreeOf(verticesIds.get(0));
    int selectedIndex = 0;
    for (int i = 1; i < verticesIds.size(); i++) {
      int currentDegree = graph.getGraph().degreeOf(verticesIds.get(i));
      // The strict comparison keeps the earliest vertex on ties, so degrees 2, 1, 1 select the
      // second id.
      if (minDegree > currentDegree) {
        minDegree = currentDegree;
        selectedIndex = i;
      }
    }
    return verticesIds.get(selectedIndex);
  }
}
