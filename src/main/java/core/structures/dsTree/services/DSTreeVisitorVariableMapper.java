/*
 * Walks a DS tree depth-first from one accept call on the root and records the first variable met
 * for each action code, so getVariablesMap returns one DSTreeVariable per distinct code.
 */
package core.structures.dsTree.services;

import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;

import java.util.HashMap;
import java.util.Map;

public class DSTreeVisitorVariableMapper implements DSTreeNodeVisitor {
	
	private Map<String, DSTreeVariable> variables;
	
	public DSTreeVisitorVariableMapper() {
		variables = new HashMap<>();
	}

	@Override
	public void visitVariable(DSTreeVariable variable) {
		// A later variable with an action code already recorded is ignored, so the map keeps the
		// first one found in child order.
		if(!variables.containsKey(variable.getActionCode()))
			variables.put(variable.getActionCode(), variable);
	}

	@Override
	public void visitAnd(DSTreeAND and) {
		for(DSTreeNode node : and.getChildren())
			node.accept(this);
	}
	
	@Override
	public void visitOr(DSTreeOR or) {
		for(DSTreeNode node : or.getChildren())
			node.accept(this);
	}
	
	public Map<String, DSTreeVariable> getVariablesMap() {
		return variables;
	}
}
