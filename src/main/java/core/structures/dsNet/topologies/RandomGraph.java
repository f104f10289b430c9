package core.structures.dsNet.topologies;

import java.util.Random;

import org.jgrapht.generate.GnpRandomGraphGenerator;
import org.jgrapht.graph.DefaultEdge;

/**
 * The Class RandomGraph generates a random directed graph
 * using the Erdos and Renyi model.
 *
 */
public class RandomGraph extends DirectedGraph {

  /** The edge orientation probability. */
  private Double edgeOrientationProb;

  /**
   * Instantiates a new random graph.
   *
   * @param numberOfVertices        the number of vertices
   * @param edgeConnectionProb        the edge connection probability
   * @param edgeOrientationProb the edge orientation probability
   */
  public RandomGraph(int numberOfVertices, double edgeConnectionProb, double edgeOrientationProb) {
    super();
    // This must be set before buildGraphFrom, because the override below reads it during
    // construction.
    this.edgeOrientationProb = edgeOrientationProb;
    UndirectedGraph undirectedGraph = new UndirectedGraph();
    GnpRandomGraphGenerator<Integer, DefaultEdge> randomGenerator = new GnpRandomGraphGenerator<>(numberOfVertices,
        edgeConnectionProb);
    // Each of the n(n−1)/2 vertex pairs is joined with probability edgeConnectionProb. For
    // example, 10 vertices and 0.2 give about 9 edges.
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
    // Vertices left isolated by the random draw are dropped, so the result can have fewer than
    // numberOfVertices vertices.
    for (Integer vertexId : undirectedGraph.getGraph().vertexSet()) {
      if (undirectedGraph.getGraph().inDegreeOf(vertexId) > 0 || undirectedGraph.getGraph().outDegreeOf(vertexId) > 0) {
        graph.addVertex(vertexId);
      }
    }

    for (DefaultEdge edge : undirectedGraph.getGraph().edgeSet()) {
      int source = undirectedGraph.getGraph().getEdgeSource(edge);
      int target = undirectedGraph.getGraph().getEdgeTarget(edge);
      // The edge is reversed with probability edgeOrientationProb; the value 0 keeps all generated
      // directions.
      if (edgeOrientationProb <= rand.nextDouble()) {
        graph.addEdge(source, target);
      } else {
        graph.addEdge(target, source);
      }
    }

  }

}
