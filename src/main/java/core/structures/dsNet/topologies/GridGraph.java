package core.structures.dsNet.topologies;

import java.util.Random;

import org.jgrapht.generate.GridGraphGenerator;
import org.jgrapht.graph.DefaultEdge;

/**
 * The Class GridGraph generates a random graph in the form of a grid structure
 * of "numberOfRows" x "numberOfcolumns" vertices where each vertex is connected
 * with its adjacent vertices. Each edge is given a random orientation.
 *
 */
public class GridGraph extends DirectedGraph {

  /** The edge orientation probability. */
  private Double edgeOrientationProb;

  /**
   * Instantiates a new grid graph.
   *
   * @param numberOfRows        the number of rows
   * @param numberOfcolumns        the number of columns
   * @param edgeOrientationProb the edge orientation prob
   */
  public GridGraph(int numberOfRows, int numberOfcolumns, double edgeOrientationProb) {
    super();
    // This must be set before buildGraphFrom, because the override below reads it while the
    // constructor is still running.
    this.edgeOrientationProb = edgeOrientationProb;
    UndirectedGraph undirectedGraph = new UndirectedGraph();
    GridGraphGenerator<Integer, DefaultEdge> randomGenerator = new GridGraphGenerator<>(numberOfRows, numberOfcolumns);
    randomGenerator.generateGraph(undirectedGraph.getGraph(),null);
    this.buildGraphFrom(undirectedGraph);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * core.structures.dsNet.topologies.DirectedGraph#buildGraphFrom(core.
   * structures.dsNet.topologies.UndirectedGraph)
   */
  /**
   * Builds the graph from undirected graph.
   *
   * @param undirectedGraph the undirected graph
   */
  @Override
  public void buildGraphFrom(UndirectedGraph undirectedGraph) {
    // Copy the existing nodes from the Undirected Graph to the Directed Graph
    // Only copy nodes which are connected by an edge
    Random rand = new Random();
    for (Integer vertexId : undirectedGraph.getGraph().vertexSet()) {
      if (undirectedGraph.getGraph().inDegreeOf(vertexId) > 0 || undirectedGraph.getGraph().outDegreeOf(vertexId) > 0) {
        graph.addVertex(vertexId);
      }
    }

    for (DefaultEdge edge : undirectedGraph.getGraph().edgeSet()) {
      int source = undirectedGraph.getGraph().getEdgeSource(edge);
      int target = undirectedGraph.getGraph().getEdgeTarget(edge);
      // An edge keeps its generated direction when the draw is at least edgeOrientationProb, and
      // is reversed otherwise. The value is therefore the reversal probability: 0 keeps every
      // edge, 1 reverses every edge, and 0.3 reverses about 30%.
      if (edgeOrientationProb <= rand.nextDouble()) {
        graph.addEdge(source, target);
      } else {
        graph.addEdge(target, source);
      }
    }

  }

}
