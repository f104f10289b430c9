/*
 * Parses DS-expressions written with & and | and compares the trees' string form, in which each
 * operator node is wrapped in parentheses; products builds the Sum-of-Products tree and lists each
 * product as an expression.
 */
package core.structures.dsTree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import core.structures.dsTree.services.DSTreeFacade;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The parser, the Sum-of-Products form, the collapse of same-operator children, the counts and the
 * products.
 */
class DSTreeTest {

  /** Writes & and | as the operators' characters. */
  static String e(String expression) {
    return expression.replace("&", Operators.AND.getOperator()).replace("|", Operators.OR.getOperator());
  }

  private static List<String> products(String expression) {
    List<String> products = new ArrayList<>();
    for (DSTreeProduct product : DSTreeFacade.getSopProducts(DSTreeFacade.buildSopDSTree(e(expression))))
      products.add(product.toDSExpression());
    return products;
  }

  @Test
  void andBindsTighterThanOr() {
    // One OR node with three children, not nested ORs.
    assertEquals(e("(a | (b & c) | d)"), new DSTree(e("a | b & c | d")).toString());
  }

  @Test
  void termsSideBySideAreAnAnd() {
    assertEquals(e("(a & (b | c))"), new DSTree(e("a (b | c)")).toString());
  }

  @Test
  void parenthesesAreParsedFirst() {
    assertEquals(e("((a | b) & c)"), new DSTree(e("(a | b) & c")).toString());
  }

  @Test
  void trailingInputRaisesAnError() {
    // The stray closing parenthesis raises an Error, not an Exception.
    assertThrows(Error.class, () -> new DSTree(e("a & b )")));
  }

  @Test
  void sopFormDistributesAndOverOr() {
    // 2 × 2 = 4 products, in the order a then b crossed with c then d, written without spaces.
    assertEquals(List.of(e("a&c"), e("a&d"), e("b&c"), e("b&d")), products("(a | b) & (c | d)"));
    assertEquals(List.of(e("a&b&c")), products("a & (b & c)"));
    assertEquals(List.of("a"), products("a"));
  }

  @Test
  void collapseMergesChildrenOfTheSameOperator() {
    DSTreeNode node = DSTreeFacade.createAND(
        DSTreeFacade.createAND(new DSTreeVariable("a"), new DSTreeVariable("b")),
        DSTreeFacade.createOR(new DSTreeVariable("c"),
            DSTreeFacade.createOR(new DSTreeVariable("d"), new DSTreeVariable("e"))));
    // The AND child merges into the root AND, and the inner OR into its OR parent.
    assertEquals(e("(a & b & (c | d | e))"), DSTreeFacade.collapseDSTreeNode(node).toString());
  }

  @Test
  void countsAndsAndOrsThroughTheWholeTree() {
    DSTreeNode root = new DSTree(e("(a & b) | (c & (d | e & f))")).getRoot();
    // The ANDs are a ∧ b, c ∧ (...) and e ∧ f; the ORs are the root and d ∨ (e ∧ f).
    assertEquals(3, DSTreeFacade.countANDs(root));
    assertEquals(2, DSTreeFacade.countORs(root));
  }
}
