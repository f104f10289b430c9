package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.List;

/**
 * Define an interface to select the root node of the generated tree.<br>
 *
 * <p>
 * A root selector will return null if it is not possible to choose a root according to some criteria chosen
 * (which may be different among implementations) together with a list of ids and a graph.
 * </p>
 * 
 *
 */
public interface RootSelectorMethod {

  /**
   * Returns a root.
   * 
   * @param verticesIds
   *          a list of ids
   * @param graph
   *          a graph
   * @return a root
   */
  Integer getRootIndex(List<Integer> verticesIds, Topology graph);
}
