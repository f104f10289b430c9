package core.structures.dsTree;

import core.structures.dsTree.services.DSTreeNodeVisitor;

import java.util.List;

/**
 * Class {@code DSTreeAND} extends a abstract {@link DSTreeOperator} by
 * assigning to the parent the {@link Operators#AND} operator. The
 * children of this node can be any {@link DSTreeNode}.
 */
public final class DSTreeAND extends DSTreeOperator {

  private static final long serialVersionUID = 1L;

  /**
   * Every node in children gets this AND node set as its father.
   */
  public DSTreeAND(final List<DSTreeNode> children) {
    super(Operators.AND, children);
  }

  /**
   * Double dispatch: the visitor's AND handler receives this node.
   */
  @Override
  public void accept(DSTreeNodeVisitor nodeVisitor) {
    nodeVisitor.visitAnd(this);
  }

}
