package core.structures.dsNet.topologies;

import org.jgrapht.generate.WattsStrogatzGraphGenerator;
import org.jgrapht.graph.DefaultEdge;

/**
 * The Class SmallWorldGraph generates a directed graph based on the
 * undirected graph generated using the Watts and Strogatz model.
 *
 */
public class SmallWorldGraph extends DirectedGraph {

  /**
   * Instantiates a new small world graph.
   *
   * @param numberOfVertices    the number vertices
   * @param numberOfConnections         the number of connections of each vertex
   * @param rewiringProb the rewiring prob
   */
  public SmallWorldGraph(int numberOfVertices, int numberOfConnections, double rewiringProb) {
    super();
    UndirectedGraph undirectedGraph = new UndirectedGraph();
    WattsStrogatzGraphGenerator<Integer, DefaultEdge> randomGenerator = new WattsStrogatzGraphGenerator<>(
        numberOfVertices, numberOfConnections, rewiringProb);
    randomGenerator.generateGraph(undirectedGraph.getGraph(),null);
    // The inherited conversion reverses every edge deterministically, and any vertex left without
    // edges after rewiring is dropped.
    this.buildGraphFrom(undirectedGraph);
  }

}
