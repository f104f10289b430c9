/*
 * Counts OR nodes in a recursive walk: each OR adds one and then visits its children, an AND only
 * passes the walk on, and a variable adds nothing, so a ∨ (b ∧ (c ∨ d)) gives 2.
 */
package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;

/**
 * Visitor that counts the OR nodes of a tree.
 */
public class DSTreeVisitorCountOR implements DSTreeNodeVisitor {

  private Integer counter;

  public DSTreeVisitorCountOR() {
    super();
    // The count is never reset, so reusing one visitor adds to the earlier total.
    this.counter = 0;
  }

  /**
   * @return the counter
   */
  public int getCounter() {
    return counter;
  }

  @Override
  public void visitVariable(DSTreeVariable variable) {
  }

  @Override
  public void visitAnd(final DSTreeAND and) {

    for (final DSTreeNode child : and.getChildren()) {
      child.accept(this);
    }

  }

  @Override
  public void visitOr(final DSTreeOR or) {
    
    this.counter++;
    for (final DSTreeNode child : or.getChildren()) {
      child.accept(this);
    }
    
  }

}
