package core.structures.dsNet.topologies;

import org.jgrapht.generate.ScaleFreeGraphGenerator;
import org.jgrapht.graph.DefaultEdge;

/**
 * The Class ScaleFreeGraph generates a random scale free directed
 * graph on a target number of vertices.
 *
 */
public class ScaleFreeGraph extends DirectedGraph {

  /**
   * Instantiates a new scale free graph.
   *
   * @param numberOfVertices the number vertices
   */
  public ScaleFreeGraph(int numberOfVertices) {
    super();
    UndirectedGraph undirectedGraph = new UndirectedGraph();
    ScaleFreeGraphGenerator<Integer, DefaultEdge> randomGenerator = new ScaleFreeGraphGenerator<>(
        numberOfVertices);
    randomGenerator.generateGraph(undirectedGraph.getGraph(),null);
    // The inherited conversion reverses every generated edge without randomness and drops isolated
    // vertices.
    this.buildGraphFrom(undirectedGraph);
  }

}
