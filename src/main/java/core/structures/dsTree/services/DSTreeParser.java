package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;
import core.structures.dsTree.Tokens;

import java.util.ArrayList;
import java.util.List;

/**
 * Class {@code DSTreeParser} parses a String into a DSTree.
 */
public final class DSTreeParser {

  private final Lexer lexer;
  private final String expression;

  /**
   * 
   * @param dSExpression
   */
  public DSTreeParser(final String dSExpression) {
    this.expression = dSExpression;
    this.lexer = new Lexer();
  }

  /**
   * Parses an expression and transforms it in a {@link DSTreeNode} tree.
   * 
   * @return
   * @throws Exception
   */
  public DSTreeNode parse() throws Exception {
    // Grammar: or := and (∨ and)*, and := terminal (∧? terminal)*, terminal := ID | ( or ). So ∧
    // binds tighter than ∨.
    lexer.reset(this.expression);
    DSTreeNode root = parseOr();
    // Trailing input after a complete expression fails here with "Expected EOI".
    lexer.match(Tokens.EOI);
    return root;
  }

  /**
   * Parses a OR expression.
   * 
   * @return
   * @throws Exception
   */
  private DSTreeNode parseOr() throws Exception {
    List<DSTreeNode> nodes = new ArrayList<DSTreeNode>();
    DSTreeNode node = parseAnd();
    nodes.add(node);

    while (lexer.lookAhead() == Tokens.OR) {
      lexer.consumeToken();
      node = parseAnd();
      nodes.add(node);
    }

    // A single operand is returned unwrapped, so operator nodes built here always have at least
    // two children. For example, "a" yields just a variable.
    return nodes.size() == 1 ? nodes.get(0) : new DSTreeOR(nodes);
  }

  /**
   * Parses a AND expression.
   * 
   * @return
   * @throws Exception
   */
  private DSTreeNode parseAnd() throws Exception {

    List<DSTreeNode> nodes = new ArrayList<DSTreeNode>();
    DSTreeNode node = parseTerminal();
    nodes.add(node);

    // A 'and' expression can have the following appearances:
    // 1. a and b
    // 2. (a or b) and (c or d)
    // 3. a (b or c)
    while (lexer.lookAhead() == Tokens.AND || isTerminal(lexer.lookAhead())) {

      if (lexer.lookAhead() == Tokens.AND) {
        lexer.consumeToken();
      }

      node = parseTerminal();
      nodes.add(node);
    }

    return nodes.size() == 1 ? nodes.get(0) : new DSTreeAND(nodes);
  }

  private DSTreeNode parseTerminal() throws Exception {
    DSTreeNode node = null;

    switch (this.lexer.lookAhead()) {
      case ID: {
        node = new DSTreeVariable(this.lexer.nextToken().text);
        break;
      }
      case LPAREN: {
        this.lexer.consumeToken();
        node = parseOr();
        this.lexer.match(Tokens.RPAREN);
        break;
      }
      default:
        // Thrown as Error, not Exception, so the catch in the DSTree constructor does not take it.
        throw new Error(new StringBuilder().append("No viable alternative at ")
            .append(this.lexer.lookAhead())
            .append(" Expression: ")
            .append(this.expression)
            .toString());
    }

    return node;
  }

  /**
   * 
   * Method {@code isTerminal} informs if a {@code token} is a treated as a
   * {@code terminal} token.
   * 
   * @param token
   * @return
   */
  private boolean isTerminal(final Tokens token) {
    switch (token) {
      case ID:
        return true;
      case LPAREN:
        return true;

      default:
        return false;
    }
  }

  /**
   * Private class used as auxiliary to the {@link DSTreeParser}.
   */
  private class Lexer {

    private String input;
    private Token token;

    void reset(final String input) {
      // Checked only when assertions are enabled.
      assert (input != null);
      this.input = input;
      this.consumeToken();
    }

    Tokens lookAhead() {
      return this.token.type;
    }

    Token nextToken() {
      // Returns the current token and advances the lexer to the next one.
      Token tempToken = this.token;
      this.consumeToken();
      return tempToken;
    }

    /**
     * 
     * Method {@code consumeToken} finds the first {@link Tokens} matching the
     * remaining input and consumes it.
     * 
     */
    void consumeToken() {
      Tokens type = null;

      // Tokens are tried in declaration order and the first match wins.
      for (Tokens t : Tokens.values()) {
        if (t.matches(this.input)) {
          type = t;
          break;
        }
      }

      // With assertions disabled, input that no token matches leads to a NullPointerException on
      // the next line.
      assert (type != null);
      // The text is read before consumeMatch, because replaceFirst resets the shared matcher.
      this.token = new Token(type, type.getMatch());
      this.input = type.consumeMatch();
    }

    void match(Tokens type) {
      if (this.token.type == type) {
        this.consumeToken();
        return;
      }
      throw new Error(new StringBuilder().append("Expected ")
          .append(type)
          .append(", found ")
          .append(this.token.type)
          .append(" Expression: ")
          .append(DSTreeParser.this.expression)
          .toString());
    }
  }

  /**
   * 
   * Class {@code Token} represents a lexed token: its {@link Tokens} type and
   * the matched text.
   *
   */
  private class Token {
    Tokens type;
    String text;

    Token(Tokens type, String text) {
      this.type = type;
      this.text = text;
    }

  }
}
