package core.structures.dsNet.topologies;

import org.jgrapht.generate.PruferTreeGenerator;
import org.jgrapht.graph.DefaultEdge;

/**
 * The Class Tree generates a random tree directed acyclic graph.
 *
 */
public class Tree extends DirectedGraph {

  /**
   * Instantiates a new tree.
   *
   * @param numberOfNodes the number of nodes
   */
  public Tree(int numberOfNodes) {
    super();
    UndirectedGraph undirectedGraph = new UndirectedGraph();
    // A Prüfer tree on n vertices has n−1 edges. After reversal every edge points toward the
    // parent side. With one node, the lone vertex has no edge and is dropped.
    PruferTreeGenerator<Integer, DefaultEdge> randomGenerator = new PruferTreeGenerator<>(numberOfNodes);
    randomGenerator.generateGraph(undirectedGraph.getGraph(),null);
    this.buildGraphFrom(undirectedGraph);
  }

}
