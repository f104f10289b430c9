package core.structures.dsTree;

import core.structures.dsTree.services.DSTreeParser;
import core.structures.dsTree.services.DSTreeVisitorVariableMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class {@code DSTree} represents a Decision structure expression in the
 * shape of a logic tree. This class, can store the logical constructors
 * AND (∧) and OR (∨).
 */
public class DSTree {

	/**
	 * Stores the root of the DSTree.
	 */
	private DSTreeNode root;

	/**
	 * Maps the Tree variables so that it is possible to query them using the same
	 * instance. When constructing, always make sure to add every variable of the
	 * tree in this map {@link #variables}
	 */
	private Map<String, DSTreeVariable> variables;

	/**
	 * Default constructor. Builds a DSTree with the {@code dSExpression} using a
	 * {@link DSTreeParser} and maps the variables of it.
	 *
	 * @param dSExpression
	 */
	public DSTree(final String dSExpression) {
		// Runs only at construction. An Exception from parsing is thrown wrapped in a
		// RuntimeException. The parser's syntax errors are thrown as Error, so they are not
		// caught here.
		try {
			final DSTreeVisitorVariableMapper mapVisitor = new DSTreeVisitorVariableMapper();
			final DSTreeParser dSParser = new DSTreeParser(dSExpression);
			this.root = dSParser.parse();
			// The mapper walks the tree that was just parsed. Without this step, getVariableByName
			// and getVariables would not see this tree's variables.
			this.root.accept(mapVisitor);
			this.variables = mapVisitor.getVariablesMap();
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	/* Getters & Setters */

	/**
	 * @return the root
	 */
	public DSTreeNode getRoot() {
		return root;
	}

	/**
	 * Sets a new {@code root} to the Tree. Also this method, updates the variables.
	 * 
	 * @param root
	 */
	public void setRoot(final DSTreeNode root) {
		// Replacing the root also rebuilds the variable map. Otherwise lookups would still return
		// variables of the old tree.
		final DSTreeVisitorVariableMapper mapVisitor = new DSTreeVisitorVariableMapper();
		this.root = root;
		this.root.accept(mapVisitor);
		this.variables = mapVisitor.getVariablesMap();
	}

	/**
	 * Returns null for a name that does not occur in the tree.
	 */
	public DSTreeVariable getVariableByName(final String varName) {
		return this.variables.get(varName);
	}

	/**
	 * Returns a unmodifiable and updated list of the variables of this Tree.
	 * 
	 * @return the variables
	 */
	public List<DSTreeVariable> getVariables() {
		// A copy is taken, so a later setRoot does not change a list that was already returned.
		final List<DSTreeVariable> variables = new ArrayList<>();
		variables.addAll(this.variables.values());
		return Collections.unmodifiableList(variables);
	}

	@Override
	public String toString() {
		return this.root.toString();
	}

}
