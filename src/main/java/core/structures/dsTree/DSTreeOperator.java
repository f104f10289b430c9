package core.structures.dsTree;

import java.util.Collections;
import java.util.List;

/**
 * Base class of the operator nodes of a {@link DSTree}. Holds the operator
 * and the child nodes it combines.
 */
public abstract class DSTreeOperator extends DSTreeNode {

  private static final long serialVersionUID = 1L;

  private Operators operator;

  private List<DSTreeNode> children;

  /**
   * Builds the operator node and sets it as father of every child.
   * 
   * @param operator
   * @param children
   */
  public DSTreeOperator(final Operators operator,
      final List<DSTreeNode> children) {
    super();
    this.operator = operator;
    // The list is kept as given. Later changes the caller makes to it show up in this node.
    this.children = children;
    
    // Setting the father here is what lets a child reach its operator node.
    for(DSTreeNode child : children){
      child.setFather(this);
    }
  }

  /* Getters & Setters */

  /**
   * @return the operator
   */
  public String getOperator() {
    return this.operator.getOperator();
  }

  public Operators getOperatorType() {
    return this.operator;
  }

  /**
   * Returns a unmodifiable list containing the children of this instance.
   * 
   * @return the children
   */
  public List<DSTreeNode> getChildren() {
    // The view is read-only, but addChild and removeChild still change the list behind it.
    return Collections.unmodifiableList(children);
  }

  /**
   * Add a new child to the this node children.
   * 
   * @param node
   */
  public boolean addChild(final DSTreeNode node) {
    // Throws UnsupportedOperationException for lists built with Arrays.asList, as in the varargs
    // factories of DSTreeFacade.
    return this.children.add(node);
  }

  /**
   * @param node
   */
  public boolean removeChild(final DSTreeNode node) {
    return this.children.remove(node);
  }

  @Override
  public String toString() {
    // An operator with children a, b and c prints "(a ∧ b ∧ c)". An empty child list throws
    // IndexOutOfBoundsException at get(0).
    List<DSTreeNode> childrenList = this.getChildren();
    StringBuilder builder = new StringBuilder();
    builder.append("(");
    builder.append(childrenList.get(0));

    for (int i = 1; i < childrenList.size(); i++) {
      builder.append(" ").append(this.getOperator()).append(" ")
          .append(childrenList.get(i).toString());
    }

    builder.append(")");
    return builder.toString();
  }

}
