/*
 * Checks the direct degree that a goal gives each action code of its Sum-of-Products form.
 */
package core.model.goals;

import static org.junit.jupiter.api.Assertions.assertEquals;

import core.structures.dsTree.Operators;

import org.junit.jupiter.api.Test;

class GoalTest {

	@Test
	void eachProductSharesOneOverTheNumberOfProducts() {
		Goal goal = new Goal(1);
		goal.buildDSTree("a " + Operators.OR.getOperator() + " b " + Operators.AND.getOperator() + " c "
				+ Operators.OR.getOperator() + " d");

		// AND binds tighter, so the tree is a ∨ (b ∧ c) ∨ d with three products, and each code, b
		// and c included, gets 1/3.
		assertEquals(3, goal.getProducts().size());
		for (String code : new String[] { "a", "b", "c", "d" })
			assertEquals(1d / 3, goal.getDirectDgrFromActionCode(code), 1e-12, code);
	}
}
