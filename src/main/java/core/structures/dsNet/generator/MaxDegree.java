/*
 * Picks the vertex id with the highest total degree (incoming plus outgoing edges), returning the
 * id itself, not its position; an empty list gives null.
 */
package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.List;

public class MaxDegree implements RootSelectorMethod {
  @Override
  public Integer getRootIndex(List<Integer> verticesIds, Topology graph) {
    if(verticesIds.isEmpty())
      return null;

    int maxDegree = graph.getGraph().degreeOf(verticesIds.get(0));
    int selectedIndex = 0;

    for(int i = 1; i < verticesIds.size(); i++) {
      int currentDegree = graph.getGraph().degreeOf(verticesIds.get(i));

      // Strict comparison keeps the earliest vertex on ties: degrees [3, 5, 5] select the id at
      // position 1.
      if(maxDegree < currentDegree) {
        maxDegree = currentDegree;
        selectedIndex = i;
      }
    }

    return verticesIds.get(selectedIndex);
  }
}
