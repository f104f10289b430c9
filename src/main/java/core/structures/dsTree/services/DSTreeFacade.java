package core.structures.dsTree.services;

import core.structures.dsTree.DSTree;
import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeProduct;

import java.util.Arrays;
import java.util.List;

/**
 * This class encapsulates the procedures used to perform operations on the
 * {@link DSTree}. Provides a clean interface to the users.
 */
public abstract class DSTreeFacade {

	/**
	 * Builds a DSTree in the Sum-of-Products form.
	 * 
	 * @param dSExpression
	 * @return
	 */
	public static DSTree buildSopDSTree(final String dSExpression) {
		// The parsed tree is converted in place, so the returned tree already has the
		// Sum-of-Products root.
		final DSTree dSTree = new DSTree(dSExpression);
		convertToSopForm(dSTree);
		return dSTree;
	}

	/**
	 * Creates a OR node containing the {@code nodes} passed as
	 * parameter.
	 * 
	 * @param nodes
	 * @return
	 */
	public static DSTreeOR createOR(final DSTreeNode... nodes) {
		// The list is fixed-size, so addChild and removeChild on the new node throw.
		final List<DSTreeNode> children = Arrays.asList(nodes);
		return new DSTreeOR(children);
	}

	/**
	 * Creates a OR node containing the {@code children} passed as
	 * parameter.
	 * 
	 * @param children
	 * @return
	 */
	public static DSTreeOR createOR(final List<DSTreeNode> children) {
		return new DSTreeOR(children);
	}

	/**
	 * Creates a AND node containing the {@code nodes} passed as
	 * parameter.
	 * 
	 * @param nodes
	 * @return
	 */
	public static DSTreeAND createAND(final DSTreeNode... nodes) {
		final List<DSTreeNode> children = Arrays.asList(nodes);
		return new DSTreeAND(children);
	}

	/**
	 * Creates a AND node containing the {@code children} passed as
	 * parameter.
	 * 
	 * @param children
	 * @return
	 */
	public static DSTreeAND createAND(final List<DSTreeNode> children) {
		return new DSTreeAND(children);
	}

	/**
	 * Gets the list of products of an expression in a Sum-of-Products form
	 * 
	 * @param dSTree
	 * @return
	 */
	public static List<DSTreeProduct> getSopProducts(final DSTree dSTree) {
		// The tree must already be in Sum-of-Products form. Other shapes cause a
		// ClassCastException while the products are built.
		final DSTreeVisitorGetProducts productsVisitor = new DSTreeVisitorGetProducts();
		dSTree.getRoot().accept(productsVisitor);
		return productsVisitor.getProducts();
	}

	/**
	 * Converts a {@code DSTree} expression into a Sum-of-Products form.
	 * 
	 * @param dSTree
	 */
	public static void convertToSopForm(final DSTree dSTree) {
		final DSTreeVisitorToSopForm sopVisitor = new DSTreeVisitorToSopForm();
		dSTree.getRoot().accept(sopVisitor);
		// setRoot also rebuilds the tree's variable map from the new root.
		dSTree.setRoot(sopVisitor.getSOP());
	}

	/**
	 * Removes unnecessary nodes from a {@code DSTreeNode} that are the child of
	 * same type operator. For instance: <br />
	 * For the following tree:<br />
	 * <br />
	 * <br />
	 * 
	 * <pre>
	 *                     AND
	 *                     / \
	 *                    /   \
	 *                   /     \
	 *                  /       \
	 *                AND     Var_AND
	 *                / \
	 *               /   \
	 *            Var1   Var2
	 * </pre>
	 * 
	 * <br />
	 * <br />
	 * The tree will be collapsed into the following form:<br />
	 * <br />
	 * <br />
	 * 
	 * <pre>
	 *                     AND
	 *                     /|\
	 *                    / | \
	 *                   /  |  \
	 *                  /   |   \
	 *               Var1 Var2 Var_AND
	 * </pre>
	 * <br />
	 * <br />
	 * Therefore, this method returns a root of a tree where the
	 * children of an operator node are of different type than the parent
	 * 
	 * @param node
	 * @return
	 */
	public static DSTreeNode collapseDSTreeNode(final DSTreeNode node) {
		// Builds new operator nodes but reuses the variables and the merged children. Each reused
		// child gets a new father. AND(AND(a, b), c) becomes AND(a, b, c).
		final DSTreeVisitorCollapseTree collapseVisitor = new DSTreeVisitorCollapseTree();
		node.accept(collapseVisitor);
		return collapseVisitor.getRoot();
	}

	/**
	 * Counts every AND in the subtree, including inputNode itself.
	 */
	public static int countANDs(final DSTreeNode inputNode) {
		final DSTreeVisitorCountAND andCounterVisitor = new DSTreeVisitorCountAND();
		inputNode.accept(andCounterVisitor);
		return andCounterVisitor.getCounter();
	}

	/**
	 * Counts every OR in the subtree, including inputNode itself.
	 */
	public static int countORs(final DSTreeNode inputNode) {
		final DSTreeVisitorCountOR orCounterVisitor = new DSTreeVisitorCountOR();
		inputNode.accept(orCounterVisitor);
		return orCounterVisitor.getCounter();
	}

}
