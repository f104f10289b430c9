package core.structures.dsTree;

import core.structures.dsTree.services.DSTreeNodeVisitor;

/**
 * Class {@code DSTreeVariable} is a leaf of a {@link DSTree}: an action code.
 */
public final class DSTreeVariable extends DSTreeNode {

  private static final long serialVersionUID = 1L;

  private final String actionCode;

  public DSTreeVariable(final String actionCode) {
    super();
    this.actionCode = actionCode;
  }

  public String getActionCode() {
    return this.actionCode;
  }

  @Override
  public void accept(DSTreeNodeVisitor nodeVisitor) {
    nodeVisitor.visitVariable(this);
  }

  /**
   * The action code, so that a tree's string form parses back.
   */
  @Override
  public String toString() {
    return this.actionCode;
  }

}
