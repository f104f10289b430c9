package core.structures.dsTree;

import core.structures.dsTree.services.DSTreeNodeVisitor;

import java.util.List;

/**
 * Class {@code DSTreeOR} extends a abstract {@link DSTreeOperator} by assigning
 * to the parent the {@link Operators#OR} operator. The children of this
 * node can be any {@link DSTreeNode}.
 */
public final class DSTreeOR extends DSTreeOperator {

  private static final long serialVersionUID = 1L;

  /**
   * Every node in children gets this OR node set as its father.
   */
  public DSTreeOR(final List<DSTreeNode> children) {
    super(Operators.OR, children);
  }

  /**
   * Double dispatch: the visitor's OR handler receives this node.
   */
  @Override
  public void accept(DSTreeNodeVisitor nodeVisitor) {
    nodeVisitor.visitOr(this);
  }

}
