package core.structures.dsTree;

/**
 * The operators of a DS-expression, written with the characters that {@link Tokens} matches.
 */
public enum Operators {

  AND("\u2227"), // ∧
  OR("\u2228"); // ∨

  private final String operator;

  Operators(final String operator) {
    this.operator = operator;
  }

  public String getOperator() {
    return this.operator;
  }

}
