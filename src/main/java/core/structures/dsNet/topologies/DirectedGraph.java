package core.structures.dsNet.topologies;

import global.services.FileOperations;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.util.SupplierUtil;

/**
 * The Class DirectedGraph.
 */
public class DirectedGraph extends Topology {

  /**
   * Instantiates a new, empty directed graph.
   */
  public DirectedGraph() {
    super();
    // The false argument makes the graph unweighted; DefaultDirectedGraph allows self-loops but
    // ignores a second edge between the same ordered pair.
    this.graph = new DefaultDirectedGraph<>(vSupplier, SupplierUtil.createDefaultEdgeSupplier(), false);
  }

  /**
   * Builds the graph from undirected graph.
   *
   * @param undirectedGraph
   *          the undirected graph
   */
  public void buildGraphFrom(UndirectedGraph undirectedGraph) {
    // Copy the existing nodes from the Undirected Graph to the Directed Graph
    // Only copy nodes which are connected by an edge

    for (Integer vertexId : undirectedGraph.getGraph().vertexSet()) {
      // Vertices with no edges are dropped, so a generated graph with isolated vertices yields a
      // smaller directed graph. This loop must run before the edge loop because JGraphT's addEdge
      // rejects endpoints that are not yet in the graph.
      if (undirectedGraph.getGraph().inDegreeOf(vertexId) > 0 || undirectedGraph.getGraph().outDegreeOf(vertexId) > 0) {
        graph.addVertex(vertexId);
      }
    }

    for (DefaultEdge edge : undirectedGraph.getGraph().edgeSet()) {
      // Each edge is reversed, so an undirected edge stored as 2 -- 5 becomes 5 -> 2; subclasses
      // that override this method pick the direction at random instead.
      graph.addEdge(undirectedGraph.getGraph().getEdgeTarget(edge), undirectedGraph.getGraph().getEdgeSource(edge));
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * core.structures.dsNet.topologies.Topology#buildGraphFromDotFile(java.
   * lang.String)
   */
  @Override
  public void buildGraphFromDotFile(String filePath) {
    try {
      File file = new File(filePath);
      FileReader fileReader = new FileReader(file);
      String line;
      Pattern vertexPattern = Pattern.compile("\\d+", Pattern.CASE_INSENSITIVE);
      Pattern edgePattern = Pattern.compile("\\d+ -> \\d+", Pattern.CASE_INSENSITIVE);

      try (BufferedReader buffer = new BufferedReader(fileReader)) {
        while ((line = buffer.readLine()) != null) {
          Matcher vertexMatcher = vertexPattern.matcher(line);
          Matcher edgeMatcher = edgePattern.matcher(line);

          // The edge test must come first because the vertex pattern also matches an edge line, on
          // its first number. For example "\t3 -> 7;" adds edge 3 -> 7, while "\t4;" adds vertex
          // 4. Only the first match on a line is used, and JGraphT rejects an edge whose endpoints
          // were not declared on earlier lines.
          if (edgeMatcher.find()) {
            String[] vertices = edgeMatcher.group(0).split(" -> ");
            graph.addEdge(Integer.parseInt(vertices[0]), Integer.parseInt(vertices[1]));
          } else if (vertexMatcher.find()) {
            graph.addVertex(Integer.parseInt(vertexMatcher.group(0)));
          }
        }
      }
    } catch (FileNotFoundException e) {
      // Both kinds of read failure leave the method as an UncheckedIOException; the
      // FileNotFoundException clause must stay before its superclass IOException.
      throw new UncheckedIOException(e);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }

  }

  /*
   * (non-Javadoc)
   * 
   * @see core.structures.dsNet.topologies.Topology#toDotFile(java.lang.
   * String)
   */
  @Override
  public void toDotFile(String filePath) {
    StringBuffer nodeBuffer = new StringBuffer();
    StringBuffer edgeBuffer = new StringBuffer();

    // Vertices are written before edges so the file can be read back by buildGraphFromDotFile.
    // With vertices 1 and 2 and an edge from 1 to 2, the text is "digraph G {", "\t1;", "\t2;",
    // "\t1 -> 2;", "}".
    for (Integer vertex : graph.vertexSet()) {
      nodeBuffer.append("\t").append(vertex).append(";\n");
    }

    for (DefaultEdge edge : graph.edgeSet()) {
      edgeBuffer.append("\t").append(graph.getEdgeSource(edge)).append(" -> ").append(graph.getEdgeTarget(edge)).append(";\n");
    }

    StringBuffer fileContent = new StringBuffer();
    fileContent.append("digraph G {\n");
    fileContent.append(nodeBuffer.toString());
    fileContent.append(edgeBuffer.toString());
    fileContent.append("}\n");

    FileOperations.writeFile(fileContent.toString(), filePath);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();

    // This is a plain listing, not DOT: one vertex per line, then one source -> target pair per
    // line.
    sb.append("Vertices:\n");
    for (Integer vertexId : graph.vertexSet()) {
      sb.append(vertexId).append("\n");
    }

    sb.append("Edges:\n");
    for (DefaultEdge edge : graph.edgeSet()) {
      sb.append(graph.getEdgeSource(edge)).append(" -> ").append(graph.getEdgeTarget(edge)).append("\n");
    }

    return sb.toString();
  }

}
