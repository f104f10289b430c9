/*
 * Checks the string helpers for action codes and DS expressions: ids are decoded back out of a
 * code, a list of codes becomes one expression, AND and OR are swapped, and a term is appended
 * under a new operator, with the sum-of-products form showing how terms were grouped.
 */
package global.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import core.structures.dsTree.DSTree;
import core.structures.dsTree.DSTreeProduct;
import core.structures.dsTree.DSTreeVariable;
import core.structures.dsTree.Operators;
import core.structures.dsTree.services.DSTreeFacade;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * ActionGenerator and DSExpressionGenerator.
 */
class ServicesTest {

	private static final String AND = Operators.AND.getOperator();
	private static final String OR = Operators.OR.getOperator();

	/**
	 * Renders each sum-of-products product back to a string, in the order the facade returns them,
	 * so grouping can be compared as plain strings.
	 */
	private static List<String> products(String expression) {
		List<String> products = new ArrayList<>();
		for (DSTreeProduct product : DSTreeFacade.getSopProducts(DSTreeFacade.buildSopDSTree(expression)))
			products.add(product.toDSExpression());
		return products;
	}

	@Test
	void idsComeBackOutOfAGeneratedActionCode() {
		String code = ActionGenerator.generateActionCode(12, 3, 45);
		assertEquals(12, ActionGenerator.getAgentIdFromActionCode(code));
		assertEquals(3, ActionGenerator.getRoleIdFromActionCode(code));
		assertEquals(45, ActionGenerator.getTaskIdFromActionCode(code));
	}

	@Test
	void standardExpressionUsesEachCode() {
		// An empty code list gives null rather than an expression.
		assertNull(DSExpressionGenerator.buildStandardExpression(new ArrayList<>()));
		for (int size = 1; size <= 8; size++) {
			List<String> codes = new ArrayList<>();
			for (int i = 0; i < size; i++)
				codes.add(ActionGenerator.generateActionCode(i, i, i));
			Set<String> used = new HashSet<>();
			for (DSTreeVariable variable : new DSTree(DSExpressionGenerator.buildStandardExpression(codes)).getVariables())
				used.add(variable.getActionCode());
			assertEquals(new HashSet<>(codes), used);
		}
	}

	@Test
	void changeOperatorFlipsEveryOperatorAtOneAndNoneAtZero() {
		String expression = "(a " + AND + " b) " + OR + " c";
		// A count of 0 changes nothing; 1 swaps both operators.
		assertEquals(expression, DSExpressionGenerator.changeOperator(expression, 0));
		assertEquals("(a " + OR + " b) " + AND + " c", DSExpressionGenerator.changeOperator(expression, 1));
	}

	@Test
	void appendKeepsTheNewOperatorOverTheWholeExpression() {
		// The AND pair stays one product beside x, and x spreads over both sides of the OR, so the
		// appended operator ends up at the top.
		assertEquals(List.of("x", "a" + AND + "b"), products(DSExpressionGenerator.appendOr("x", "a" + AND + "b")));
		assertEquals(List.of("x" + AND + "a", "x" + AND + "b"), products(DSExpressionGenerator.appendAnd("x", "a" + OR + "b")));
	}
}
