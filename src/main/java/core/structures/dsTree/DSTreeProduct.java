package core.structures.dsTree;

import global.services.DSExpressionGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Class {@code DSTreeProduct} abstracts a product used in Sum-of-Products Form.
 * A product in this case is an ordered list of {@link DSTreeVariable} and a
 * score {@link #score}.
 */
public final class DSTreeProduct {

	/**
	 * A new product starts with a score of 0 until setScore is called.
	 */
	private Double score = 0d;

	private List<DSTreeVariable> variables;

	public DSTreeProduct() {
		this.variables = new ArrayList<>();
	}

	/**
	 * Default constructor. Builds a product containing the {@code variable}
	 * informed as parameter.
	 * 
	 * @param variable
	 */
	public DSTreeProduct(final DSTreeVariable variable) {
		this.variables = new ArrayList<>();
		this.variables.add(variable);
	}

	/**
	 * Builds a product based on the children of and {@code DSTreeAND}
	 * 
	 *
	 * @param and
	 */
	public DSTreeProduct(final DSTreeAND and) {
		// Each child must be a DSTreeVariable or a ClassCastException is thrown. Only a flat AND,
		// as found in Sum-of-Products form, is accepted.
		this.variables = new ArrayList<>();
		for (final DSTreeNode child : and.getChildren()) {
			this.variables.add((DSTreeVariable) child);
		}
	}

	/**
	 * Returns the score of the product.
	 * 
	 * @return the score
	 */
	public double getScore() {
		return score;
	}

	/**
	 * Sets a {@code score} to this product.
	 * 
	 * @param score
	 *            the score to set
	 */
	public void setScore(final double score) {
		this.score = score;
	}

	/**
	 * Adds a new {@code DSTreeVariable} to the list of variables of this product.
	 * 
	 * @param variable
	 */
	public void addVariable(final DSTreeVariable variable) {
		this.variables.add(variable);
	}

	/**
	 * Adds all {@code DSTreeVariable} of a list to the list of variables of this
	 * product.
	 * 
	 * @param variables
	 */
	public void addAllVariables(final List<DSTreeVariable> variables) {
		this.variables.addAll(variables);
	}

	/**
	 * Gets a unmodifiable list of the variables of this product.
	 * 
	 * @return the variables
	 */
	public List<DSTreeVariable> getVariables() {
		return Collections.unmodifiableList(variables);
	}

	/**
	 * Returns the first variable, in list order, with an equal action code, or null if there is
	 * none.
	 */
	public DSTreeVariable getVariableByActionCode(final String actionCode) {
		for (final DSTreeVariable variable : variables) {
			if (variable.getActionCode().equals(actionCode)) {
				return variable;
			}
		}

		return null;
	}

	/**
	 * Returns null for an empty product and the bare action code for a single variable. Otherwise
	 * it returns an AND expression of the codes in list order.
	 */
	public String toDSExpression() {

		if (variables.isEmpty()) {
			return null;
		}

		if (variables.size() == 1) {
			return variables.get(0).getActionCode();
		}

		final List<String> vars = new ArrayList<>();

		for (final DSTreeVariable variable : this.variables) {
			vars.add(variable.getActionCode());
		}

		return DSExpressionGenerator.buildAndExpression(vars);
	}

	public int size() {
		return variables.size();
	}

	@Override
	public int hashCode() {
		// Hash and equality use only the action codes, joined in order, each followed by a comma.
		// The score is ignored.
		final int prime = 31;
		int result = 1;

		final StringBuffer sb = new StringBuffer();
		for (final DSTreeVariable variable : this.variables) {
			sb.append(variable.getActionCode()).append(',');
		}

		result = prime * result + ((variables == null) ? 0 : sb.toString().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {

		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (getClass() != obj.getClass()) {
			return false;
		}

		final DSTreeProduct other = (DSTreeProduct) obj;

		if (variables == null) {
			if (other.variables != null) {
				return false;
			}
		} else {

			// Order matters: [a, b] is not equal to [b, a].
			final StringBuffer sb1 = new StringBuffer();
			for (final DSTreeVariable variable : this.variables) {
				sb1.append(variable.getActionCode()).append(',');
			}

			final StringBuffer sb2 = new StringBuffer();
			for (final DSTreeVariable variable : other.variables) {
				sb2.append(variable.getActionCode()).append(',');
			}

			if (!sb1.toString().equals(sb2.toString())) {
				return false;
			}
		}

		return true;
	}

	@Override
	public String toString() {
		// Prints the score and each variable's own toString.
		return new StringBuilder().append("Product [score=").append(score).append(", DSVariables=")
				.append(Arrays.toString(this.variables.toArray())).append("]").toString();
	}

}
