package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;

/**
 * 
 * Interface {@code DSTreeNodeVisitor} represents a Visitor for the classes that
 * extends {@link DSTreeNode}. This is used to implement the visitor pattern for
 * {@link DSTree}.
 */
public interface DSTreeNodeVisitor {

	/**
	 * Visits a {@link DSTreeVariable}.
	 * 
	 * @param variable
	 */
	public void visitVariable(final DSTreeVariable variable);

	/**
	 * Visits a {@link DSTreeAND}.
	 * 
	 * @param and
	 */
	public void visitAnd(final DSTreeAND and);

	/**
	 * Visits a {@link DSTreeOR}.
	 * 
	 * @param or
	 */
	public void visitOr(final DSTreeOR or);
}
