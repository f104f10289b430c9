package core.structures.dsNet.services;

/**
 * The Graphviz colours of the nodes that {@link DSNetConverter#toDotFile} draws.
 */
public enum Colors {
  DELEGATOR("red"),
  DELEGATEE("blue"),
  HYBRID("purple"),
  VAR("black"),
  AND("darkgreen"),
  OR("orange");

  private final String color;

  Colors(String color) {
    this.color = color;
  }

  public String getColor() {
    return color;
  }
}
