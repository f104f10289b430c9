package core.structures.dsNet.topologies;

/**
 * The Enum TopologyType.
 */
public enum TopologyType {

  /** The tree. */
  TREE,

  /** The forest. */
  FOREST,

  /** The grid. */
  GRID,

  /** The random. */
  RANDOM,

  /** The scale free. */
  SCALE_FREE,

  /** The small world. */
  SMALL_WORLD,

  /** The hyper cube. */
  HYPER_CUBE,

  /** The fixed. */
  FIXED;

  /**
   * Gets the name.
   *
   * @return the name
   */
  public String getName() {
    // This returns the declared constant name, e.g. "SCALE_FREE".
    return name();
  }

}
