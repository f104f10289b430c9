/*
 * Reads the products of a tree already in Sum-of-Products form by looking only at the root and its
 * direct children, with no recursion. A variable root gives one single-variable product, an AND
 * root gives one product of its children, and an OR root gives one product per child, so a ∨ (b ∧
 * c) gives [a] and [b, c].
 */
package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeProduct;
import core.structures.dsTree.DSTreeVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor that reads the products of a tree already in Sum-of-Products form.
 */
public class DSTreeVisitorGetProducts implements DSTreeNodeVisitor {

  private List<DSTreeProduct> products = null;

  /**
   * @return the products
   */
  public List<DSTreeProduct> getProducts() {

    // Null means no node has accepted this visitor yet.
    if (products == null) {
      throw new IllegalArgumentException("The DSTree has an empty root!");
    }

    return this.products;
  }

  public DSTreeVisitorGetProducts() {
    super();
  }

  @Override
  public void visitVariable(DSTreeVariable variable) {

    this.products = new ArrayList<>();
    this.products.add(new DSTreeProduct(variable));
  }

  @Override
  public void visitAnd(DSTreeAND and) {

    this.products = new ArrayList<>();
    this.products.add(new DSTreeProduct(and));
  }

  @Override
  public void visitOr(DSTreeOR or) {

    this.products = new ArrayList<>();
    for (final DSTreeNode child : or.getChildren()) {

      if (child instanceof DSTreeAND) {
        this.products.add(new DSTreeProduct((DSTreeAND) child));
      } else {
        // Any child that is not an AND is cast to a variable, so the children must be ANDs or
        // variables.
        this.products.add(new DSTreeProduct((DSTreeVariable) child));
      }
    }

  }
}
