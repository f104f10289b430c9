package core.model.roles;

import global.data.Symbols;

/**
 * A role that agents play; its name is the role symbol followed by the id.
 */
public class Role {

	private final Integer id;

	public Role(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return Symbols.ROLE.getSymbol() + id;
	}
}
