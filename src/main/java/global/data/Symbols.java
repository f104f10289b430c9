package global.data;

/**
 * Prefixes of names and action codes. Each is made of letters only, so that action codes and the
 * names of agents, roles and goals are valid DS-expression and Graphviz ids.
 */
public enum Symbols {

	AGENT ("ag"),
	ROLE ("r"),
	TASK ("t"),
	GOAL ("g"),
	EXECUTION ("exec"),
	DELEGATION ("deleg");

	private String symbol;

	Symbols(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}
}
