/*
 * Builds each topology generator at small sizes and checks its vertex and edge counts, then checks
 * how GridGraph's last argument orients the edges, and that a tree written as a dot file reads
 * back with the same directed edges.
 */
package core.structures.dsNet.topologies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.jgrapht.Graph;
import org.jgrapht.alg.connectivity.ConnectivityInspector;
import org.jgrapht.generate.GridGraphGenerator;
import org.jgrapht.graph.DefaultEdge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TopologiesTest {

  private static void assertShape(Topology topology, int vertices, int edges) {
    assertEquals(vertices, topology.getGraph().vertexSet().size(), topology.getClass().getSimpleName());
    assertEquals(edges, topology.getGraph().edgeSet().size(), topology.getClass().getSimpleName());
  }

  @Test
  void generatedGraphsHaveTheirShape() {
    assertShape(new Tree(10), 10, 9);
    assertTrue(new ConnectivityInspector<>(new Tree(10).getGraph()).isConnected());
    // A 3 by 4 grid has 3 rows of 3 edges and 4 columns of 2 edges, 17 in all.
    assertShape(new GridGraph(3, 4, 0.5), 12, 3 * 3 + 4 * 2);
    // At 1.0 the 6 vertices get one edge per pair, 6 · 5 / 2 = 15.
    assertShape(new RandomGraph(6, 1.0, 0.5), 6, 15);
    // 20 is 10 vertices times 4, over 2.
    assertShape(new SmallWorldGraph(10, 4, 0.0), 10, 20);
    // A 3-cube has 8 vertices of degree 3, so 8 · 3 / 2 = 12 edges.
    assertShape(new HyperCubeGraph(3, 0.5), 8, 3 * 4);
    // a forest: as many edges as vertices less its trees
    Graph<Integer, DefaultEdge> forest = new Forest(3, 20).getGraph();
    int trees = new ConnectivityInspector<>(forest).connectedSets().size();
    assertTrue(trees <= 3);
    // Any forest has as many edges as vertices minus trees, whatever sizes the generator picks.
    assertEquals(forest.vertexSet().size() - trees, forest.edgeSet().size());
  }

  @Test
  void edgesKeepTheirDirectionAtZeroAndAreReversedAtOne() {
    UndirectedGraph generated = new UndirectedGraph();
    new GridGraphGenerator<Integer, DefaultEdge>(3, 3).generateGraph(generated.getGraph(), null);
    Graph<Integer, DefaultEdge> kept = new GridGraph(3, 3, 0.0).getGraph();
    Graph<Integer, DefaultEdge> reversed = new GridGraph(3, 3, 1.0).getGraph();

    for (DefaultEdge edge : generated.getGraph().edgeSet()) {
      int source = generated.getGraph().getEdgeSource(edge);
      int target = generated.getGraph().getEdgeTarget(edge);
      // Neither graph may hold an edge in both directions, so at 0.0 every generated edge keeps
      // its direction and at 1.0 every one is turned round.
      assertTrue(kept.containsEdge(source, target) && !kept.containsEdge(target, source));
      assertTrue(reversed.containsEdge(target, source) && !reversed.containsEdge(source, target));
    }
  }

  @Test
  void aDirectedGraphsDotFileReadsBack(@TempDir Path dir) {
    Topology tree = new Tree(8);
    String file = dir.resolve("tree.dot").toString();
    TopologyFacade.convertTopologyToDotFile(tree, file);
    Graph<Integer, DefaultEdge> back = TopologyFacade.loadTopologyFromDotFile(file).getGraph();

    assertEquals(tree.getGraph().vertexSet(), back.vertexSet());
    assertEquals(tree.getGraph().edgeSet().size(), back.edgeSet().size());
    for (DefaultEdge edge : tree.getGraph().edgeSet())
      assertTrue(back.containsEdge(tree.getGraph().getEdgeSource(edge), tree.getGraph().getEdgeTarget(edge)));
    assertFalse(back.edgeSet().isEmpty());
  }
}
