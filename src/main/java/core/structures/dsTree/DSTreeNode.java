package core.structures.dsTree;

import core.structures.dsTree.services.DSTreeNodeVisitor;

import java.io.Serializable;

/**
 * Base class of the nodes of a {@link DSTree}. Every node gets an id that no other node of the
 * run has, so the nodes of many trees can be drawn in one Graphviz file.
 */
public abstract class DSTreeNode implements Serializable {

  private static final long serialVersionUID = 1L;

  private static int nextId = 0;

  private final int id;

  private DSTreeNode father;

  public DSTreeNode() {
    this.id = nextId++;
  }

  public int getId() {
    return this.id;
  }

  public void setFather(final DSTreeNode father) {
    this.father = father;
  }

  public abstract void accept(DSTreeNodeVisitor nodeVisitor);

}
