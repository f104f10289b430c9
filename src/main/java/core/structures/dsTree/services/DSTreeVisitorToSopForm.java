package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This visitor transforms a DS tree into a disjunction of conjunction of positive literals form.
 * (It trasforms it into the Sum of Product (SOP) form, if a literal is considered as a negated variable)
 */
public class DSTreeVisitorToSopForm implements DSTreeNodeVisitor {

	/**
	 * Holds the product terms of the node visited last. Every visit overwrites it, so a parent
	 * must copy it before visiting the next child.
	 */
	private List<DSTreeNode> productsTerms;
	
	@Override
	public void visitVariable(DSTreeVariable variable) {
		productsTerms = new ArrayList<>();
		productsTerms.add(variable);
	}
	
	/**
	 * Call only after a visit, since before one the list is null. A single term is returned as is;
	 * two or more are joined under one OR.
	 */
	public DSTreeNode getSOP() {
		if(productsTerms.size() == 1) return productsTerms.iterator().next();
		else return DSTreeFacade.createOR(productsTerms);
	}
	
	@Override
	public void visitAnd(DSTreeAND and) {
		// Expects at least one child, because next() on an empty iterator throws
		// NoSuchElementException.
		Iterator<DSTreeNode> andChildren = and.getChildren().iterator();
		
		DSTreeNode andChild = andChildren.next();
		andChild.accept(this);
		// Keep the first child's terms here, because the next accept replaces productsTerms.
		List<DSTreeNode> products = productsTerms;
		
		while(andChildren.hasNext()) {
			andChild = andChildren.next();
			andChild.accept(this);
			
			// Distributes AND over OR by pairing every earlier product with every product of this
			// child. For example (a|b)&(c|d) gives 2x2 = 4 products, so the count multiplies with
			// each child.
			List<DSTreeNode> newProduct = new ArrayList<>();
			for(DSTreeNode product1 : products) {
				for(DSTreeNode product2 : productsTerms) {
					DSTreeNode product = DSTreeFacade.createAND(product1, product2);
					product = DSTreeFacade.collapseDSTreeNode(product);
					newProduct.add(product);
				}
			}
			products = newProduct;
		}
		
		productsTerms = products;
	}

	
	@Override
	public void visitOr(DSTreeOR or) {
		List<DSTreeNode> products = new ArrayList<>();
		
		// Terms of every child are concatenated in order; duplicates are kept.
		for(DSTreeNode orChild : or.getChildren()) {
			orChild.accept(this);
			products.addAll(productsTerms);
		}
		
		productsTerms = products;
	}

	
	
}
