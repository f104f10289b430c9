package core.structures.dsNet.services;

import core.structures.dsNet.DSNet;

import global.data.Paths;

import java.io.IOException;

/**
 * The facade for loading and saving a DSNet.<br>
 *
 */
public abstract class DSNetFacade {

  public static DSNet loadDefaultDSnetFromXmlFile() {
    return DSNetLoader.fromXmlFile(Paths.INPUT_DEFAULT_XML_DSNET.getPath());
  }

  public static DSNet loadDSnetFromXmlFile(String filePath) {
    return DSNetLoader.fromXmlFile(filePath);
  }

  public static void convertDSNetToDefaultXmlFile(DSNet dsNet) {
    DSNetConverter.toXmlFile(dsNet, Paths.OUTPUT_DEFAULT_XML_DSNET.getPath());
  }

  /**
   * Writes the default dot file, then renders it as a PNG image with the Graphviz dot command. A
   * failure to render is printed.
   */
  public static void convertDSNetToDefaultDotFile(DSNet dsNet) {
    DSNetConverter.toDotFile(dsNet, Paths.OUTPUT_DEFAULT_DOT_DSNET.getPath());
    try {
      new ProcessBuilder("dot", "-Tpng", "-o", Paths.OUTPUT_DEFAULT_PNG_DSNET.getPath(),
          Paths.OUTPUT_DEFAULT_DOT_DSNET.getPath()).inheritIO().start().waitFor();
    } catch (IOException | InterruptedException e) {
      System.out.println(e.getMessage());
      e.printStackTrace();
    }
  }

  public static void convertDSNetToXmlFile(DSNet dsNet, String filePath) {
    DSNetConverter.toXmlFile(dsNet, filePath);
  }

  /**
   * Writes the dot file of the net that the stream calls {@code name}.
   */
  public static void convertDSNetToDotFile(DSNet dsNet, String name, String filePath) {
    DSNetConverter.toDotFile(dsNet, filePath);
  }
}
