/*
 * Rebuilds an operator tree from the bottom up so that no AND node has an AND child and no OR node
 * has an OR child. Each visit pushes exactly one node and one operator onto two parallel stacks. A
 * parent pops that pair right after each child accepts the visitor, so after the root is visited
 * the stacks hold only the rebuilt root.
 */
package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeOperator;
import core.structures.dsTree.DSTreeVariable;
import core.structures.dsTree.Operators;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Visitor that rebuilds a tree, merging the children of an operator node into
 * its parent when both have the same operator.
 */
public class DSTreeVisitorCollapseTree implements DSTreeNodeVisitor {

  private final Stack<DSTreeNode> nodes;
  private final Stack<Operators> operators;

  public DSTreeVisitorCollapseTree() {
    super();

    this.nodes = new Stack<>();
    this.operators = new Stack<>();
  }

  public DSTreeNode getRoot() {
    return this.nodes.peek();
  }

  @Override
  public void visitVariable(DSTreeVariable variable) {
    this.nodes.push(variable);
    // Null marks a leaf, so it never equals AND or OR in the parent's merge check.
    this.operators.push(null);
  }

  @Override
  public void visitAnd(final DSTreeAND and) {

    List<DSTreeNode> newChildren = new ArrayList<>(and.getChildren().size());
    for (final DSTreeNode childNode : and.getChildren()) {
      childNode.accept(this);

      final Operators currentOperator = this.operators.pop();
      final DSTreeNode currentNode = this.nodes.pop();

      if (currentOperator == Operators.AND) {

        // Children are rebuilt first, so the popped AND is already flat and merging one level is
        // enough: AND(AND(AND(a,b),c),d) becomes AND(a,b), then AND(a,b,c), then AND(a,b,c,d).
        DSTreeOperator andOperator = (DSTreeOperator) currentNode;
        final List<DSTreeNode> grandChildren = andOperator.getChildren();
        newChildren.addAll(grandChildren);

      } else {
        newChildren.add(currentNode);
      }
    }

    this.operators.push(Operators.AND);
    // The new node reuses the existing child instances, and its constructor makes itself their
    // father.
    this.nodes.push(new DSTreeAND(newChildren));

  }

  @Override
  public void visitOr(final DSTreeOR or) {

    List<DSTreeNode> newChildren = new ArrayList<>(or.getChildren().size());

    for (final DSTreeNode childNode : or.getChildren()) {
      childNode.accept(this);

      final Operators currentOperator = this.operators.pop();
      final DSTreeNode currentNode = this.nodes.pop();

      if (currentOperator == Operators.OR) {

        DSTreeOperator orOperator = (DSTreeOperator) currentNode;
        final List<DSTreeNode> grandChildren = orOperator.getChildren();
        newChildren.addAll(grandChildren);

      } else {
        newChildren.add(currentNode);
      }
    }

    this.operators.push(Operators.OR);
    this.nodes.push(new DSTreeOR(newChildren));

  }

}
