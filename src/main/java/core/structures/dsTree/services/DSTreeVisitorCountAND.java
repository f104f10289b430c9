/*
 * Counts AND nodes in a recursive walk: each AND adds one and then visits its children, an OR only
 * passes the walk on, and a variable adds nothing, so (a ∧ b) ∨ (c ∧ d) gives 2.
 */
package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;

/**
 * Visitor that counts the AND nodes of a tree.
 */
public class DSTreeVisitorCountAND implements DSTreeNodeVisitor {

  private Integer counter;

  public DSTreeVisitorCountAND() {
    super();
    // The count is never reset, so reusing one visitor adds to the earlier total.
    this.counter = 0;
  }

  /**
   * @return the counter
   */
  public int getCounter() {
    return this.counter;
  }

  @Override
  public void visitVariable(DSTreeVariable variable) {

  }

  @Override
  public void visitAnd(final DSTreeAND and) {

    this.counter++;
    for (final DSTreeNode child : and.getChildren()) {
      child.accept(this);
    }

  }

  @Override
  public void visitOr(final DSTreeOR or) {
    for (final DSTreeNode child : or.getChildren()) {
      child.accept(this);
    }
  }

}
