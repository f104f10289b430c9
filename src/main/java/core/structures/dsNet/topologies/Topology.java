package core.structures.dsNet.topologies;

import java.util.function.Supplier;

import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.util.SupplierUtil;

/**
 * The Class Topology is the base of the graphs over which a DS-net is built. Its vertices are the
 * agents' ids.
 */
public abstract class Topology {

  /** The graph. */
  protected Graph<Integer, DefaultEdge> graph;

  /** The supplier of the vertices that the generators create: 0, 1, 2, ... */
  protected Supplier<Integer> vSupplier = SupplierUtil.createIntegerSupplier();

  /**
   * Gets the graph.
   *
   * @return the graph
   */
  public Graph<Integer, DefaultEdge> getGraph() {
    return graph;
  }

  /**
   * Adds to the graph the vertices and edges of a dot file.
   *
   * @param filePath the file path
   */
  public abstract void buildGraphFromDotFile(String filePath);

  /**
   * Writes the graph to a dot file.
   *
   * @param filePath the file path
   */
  public abstract void toDotFile(String filePath);

}
