package core.structures.dsNet.topologies;

import org.jgrapht.generate.BarabasiAlbertForestGenerator;
import org.jgrapht.graph.DefaultEdge;

/**
 * The Class Forest generates a random forest, i.e., a directed acyclic graph
 * with multiple sources, using the Barabási-Albert model based on preferential
 * attachment to generate hubs.
 *
 */
public class Forest extends DirectedGraph {

  /**
   * Instantiates a new forest.
   *
   * @param maxNumberOfRoots the number of roots (trees) of the forest
   * @param maxNumberOfNodes the number of nodes of the forest
   */
  public Forest(int maxNumberOfRoots, int maxNumberOfNodes) {
    super();
    UndirectedGraph undirectedGraph = new UndirectedGraph();
    BarabasiAlbertForestGenerator<Integer, DefaultEdge> randomGenerator = new BarabasiAlbertForestGenerator<Integer, DefaultEdge>(
        maxNumberOfRoots, maxNumberOfNodes);
    // The null result map means no named vertices are requested from the generator.
    randomGenerator.generateGraph(undirectedGraph.getGraph(),null);
    // The inherited conversion reverses every edge and drops isolated vertices. A tree made of a
    // single root has no edge and vanishes, so fewer trees than maxNumberOfRoots can remain.
    this.buildGraphFrom(undirectedGraph);
  }

}
