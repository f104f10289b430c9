package core.structures.dsNet.topologies;

import global.data.Paths;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The Class TopologyFacade is the facade for different topologies creations.
 */
public abstract class TopologyFacade {

  /**
   * Load default topology from dot file.
   *
   * @return the topology
   */
  public static Topology loadDefaultTopologyFromDotFile() {
    Topology topology = new DirectedGraph();
    // A missing or unreadable file is thrown as an UncheckedIOException.
    topology.buildGraphFromDotFile(Paths.INPUT_DEFAULT_DOT_TOPOLOGY.getPath());
    return topology;
  }

  /**
   * Load topology from dot file.
   *
   * @param filePath the file path
   * @return the topology
   */
  public static Topology loadTopologyFromDotFile(String filePath) {
    Topology topology = new DirectedGraph();
    topology.buildGraphFromDotFile(filePath);
    return topology;
  }

  /**
   * Convert topology to the default dot file and render it as a PNG image.
   *
   * @param topology the topology
   */
  public static void convertTopologyToDefaultDotFile(Topology topology) {
    // The dot file must be written before the dot command reads it.
    topology.toDotFile(Paths.OUTPUT_DEFAULT_DOT_TOPOLOGY.getPath());

    // Generate the graph topology in PNG format from the dot file
    try {
      // This requires the Graphviz dot command on the PATH. Its error stream is merged into the
      // output read below.
      Process p = new ProcessBuilder("dot", "-Tpng", "-o", Paths.OUTPUT_DEFAULT_PNG_TOPOLOGY.getPath(),
          Paths.OUTPUT_DEFAULT_DOT_TOPOLOGY.getPath()).redirectErrorStream(true).start();
      String s = "";
      try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
        // Reading the output to end of stream blocks until dot closes it.
        while ((s = br.readLine()) != null) {
          System.out.println(s);
        }
      } catch (IOException e) {
        System.out.println(e.getMessage());
        e.printStackTrace();
      }
      p.waitFor();
    } catch (IOException | InterruptedException e1) {
      System.out.println(e1.getMessage());
      e1.printStackTrace();
    }

  }

  /**
   * Convert topology to dot file.
   *
   * @param topology  the topology
   * @param filePath the file path
   */
  public static void convertTopologyToDotFile(Topology topology, String filePath) {
    topology.toDotFile(filePath);
  }
}
