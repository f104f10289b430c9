/*
 * Holds an undirected topology graph of Integer vertices in the inherited graph field, writes it
 * to DOT text with the -- edge operator, reads it back and prints a plain listing. The reader
 * accepts the layout the writer produces, which lists vertices before edges so that each edge's
 * endpoints already exist when it is read.
 */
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

import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.graph.SimpleGraph;
import org.jgrapht.util.SupplierUtil;

/**
 * The Class UndirectedGraph.
 */
public class UndirectedGraph extends Topology {

  /**
   * Instantiates a new, empty undirected graph.
   */
  public UndirectedGraph() {
    super();
    // SimpleGraph permits neither self-loops nor repeated edges: adding a loop throws, and adding
    // an existing pair again returns null and changes nothing.
    this.graph = new SimpleGraph<>(vSupplier, SupplierUtil.createDefaultEdgeSupplier(), false);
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
      Pattern edgePattern = Pattern.compile("\\d+ -- \\d+", Pattern.CASE_INSENSITIVE);

      try (BufferedReader buffer = new BufferedReader(fileReader)) {
        while ((line = buffer.readLine()) != null) {
          Matcher vertexMatcher = vertexPattern.matcher(line);
          Matcher edgeMatcher = edgePattern.matcher(line);

          // Edge lines are tested first because the vertex pattern would also match their first
          // number. "\t2 -- 9;" adds edge 2 -- 9 and "\t9;" adds vertex 9. JGraphT throws on an
          // edge whose endpoints were not declared on earlier lines, and on a line such as "4 --
          // 4".
          if (edgeMatcher.find()) {
            String[] vertices = edgeMatcher.group(0).split(" -- ");
            graph.addEdge(Integer.parseInt(vertices[0]), Integer.parseInt(vertices[1]));
          } else if (vertexMatcher.find()) {
            graph.addVertex(Integer.parseInt(vertexMatcher.group(0)));
          }
        }
      }
    } catch (FileNotFoundException e) {
      // Read failures are rethrown unchecked, so callers see an UncheckedIOException rather than a
      // checked exception.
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

    // Vertices come before edges so the written file reads back in order; each edge is written
    // once, with its endpoints in the order JGraphT stored them.
    for (Integer vertex : graph.vertexSet()) {
      nodeBuffer.append("\t").append(vertex).append(";\n");
    }

    for (DefaultEdge edge : graph.edgeSet()) {
      edgeBuffer.append("\t").append(graph.getEdgeSource(edge)).append(" -- ").append(graph.getEdgeTarget(edge)).append(";\n");
    }

    StringBuffer fileContent = new StringBuffer();
    fileContent.append("graph G {\n");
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

    // This uses the same -- separator as the DOT output, but without the header or semicolons.
    sb.append("Vertices:\n");
    for (Integer vertexId : graph.vertexSet()) {
      sb.append(vertexId).append("\n");
    }

    sb.append("Edges:\n");
    for (DefaultEdge edge : graph.edgeSet()) {
      sb.append(graph.getEdgeSource(edge)).append(" -- ").append(graph.getEdgeTarget(edge)).append("\n");
    }

    return sb.toString();
  }

}
