package core.structures.dsTree;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Class {@code Tokens} represents an enum used for tokenizing a Decision
 * Structure.
 *
 */
public enum Tokens {

	/**
	 * Matches only at the end of the input, after optional whitespace. Its group is empty.
	 */
	EOI("()\\z"),

	// terminals
	AND("([\u2227])"), // ∧
	OR("([\u2228])"), // ∨
	/**
	 * Starts with a letter, then letters, digits or underscores.
	 */
	ID("([a-zA-Z]+\\w*)"), // [a-zA-Z]+[a-zA-Z0-9_]* (alphanumeric)

	// parens
	LPAREN("([(])"),

	RPAREN("([)])"),;

	private final Pattern pattern;
	/**
	 * The matcher is held in the shared enum constant. getMatch and consumeMatch refer to the last
	 * matches call on that same constant.
	 */
	private Matcher matcher;

	Tokens(final String regex) {
		// The leading whitespace is skipped, but group 1 holds only the token text.
		this.pattern = Pattern.compile("\\s*" + regex);
	}

	public boolean matches(final String input) {
		this.matcher = this.pattern.matcher(input);
		// Anchored at the start of the input, but not at its end.
		return this.matcher.lookingAt();
	}

	public String getMatch() {
		return this.matcher.group(1);
	}

	public String consumeMatch() {
		// Returns the input with the leading whitespace and the token removed.
		return this.matcher.replaceFirst("");
	}

}
