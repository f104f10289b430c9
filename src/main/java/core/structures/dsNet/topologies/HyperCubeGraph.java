package core.structures.dsNet.topologies;

import java.util.Random;

import org.jgrapht.generate.HyperCubeGraphGenerator;
import org.jgrapht.graph.DefaultEdge;

/**
 * The Class HyperCubeGraph generates a directed graph based on the
 * undirected graph generated as a hypercube of "numberOfDimensions"
 * dimensions.
 *
 */
public class HyperCubeGraph extends DirectedGraph {

  /** The orientation probability. */
  private Double edgeOrientationProb;

  /**
   * Instantiates a new hyper cube graph.
   *
   * @param numberOfDimensions the number of dimensions
   * @param edgeOrientationProb    the edge orientation prob
   */
  public HyperCubeGraph(int numberOfDimensions, double edgeOrientationProb) {
    super();
    // This must be set before buildGraphFrom, because the override below reads it during
    // construction.
    this.edgeOrientationProb = edgeOrientationProb;
    UndirectedGraph undirectedGraph = new UndirectedGraph();
    HyperCubeGraphGenerator<Integer, DefaultEdge> randomGenerator = new HyperCubeGraphGenerator<>(
        numberOfDimensions);
    // A hypercube of d dimensions has 2^d vertices and d·2^(d−1) edges; 3 dimensions give 8
    // vertices and 12 edges. With 0 dimensions the single vertex has no edge and is dropped.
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
      // The edge is reversed with probability edgeOrientationProb, since nextDouble lies in [0,
      // 1). For example, 0.25 reverses about a quarter of the edges.
      if (edgeOrientationProb <= rand.nextDouble()) {
        graph.addEdge(source, target);
      } else {
        graph.addEdge(target, source);
      }
    }

  }

}
