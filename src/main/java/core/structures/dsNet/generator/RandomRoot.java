/*
 * Returns a uniformly random vertex id from the list, or null when it is empty, using a new
 * unseeded Random on each call.
 */
package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.List;
import java.util.Random;

/**
 * Select a random arm.<br>
 *
 */
public class RandomRoot implements RootSelectorMethod {

  @Override
  public Integer getRootIndex(List<Integer> verticesIds, Topology graph) {
    if (verticesIds.isEmpty()) return null;
    Random rand = new Random();
    return verticesIds.get(rand.nextInt(verticesIds.size()));
  }
}
