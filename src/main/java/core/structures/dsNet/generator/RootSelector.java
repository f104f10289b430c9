package core.structures.dsNet.generator;

/**
 * A root selector for generating rooted tree.<br>
 * 
 *
 */
public enum RootSelector {
  MIN_DEGREE, MIN_IN_DEGREE, MAX_DEGREE, MAX_OUT_DEGREE, RANDOM;

  /**
   * Returns the constant's declared name, such as MIN_DEGREE.
   */
  public String getName() {
    return name();
  }
}
