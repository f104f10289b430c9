/*
 * Holds a numbered goal whose condition is a sum-of-products tree built from an expression string,
 * along with an achievement status and a weight for each action code. buildDSTree parses the
 * expression and then derives the weights. Every method that reads the tree needs buildDSTree to
 * have run first. Equality and hashing rest on the id alone.
 */
package core.model.goals;

import core.structures.dsTree.DSTree;
import core.structures.dsTree.DSTreeProduct;
import core.structures.dsTree.DSTreeVariable;
import core.structures.dsTree.services.DSTreeFacade;

import global.data.Symbols;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Goal implements Serializable {
	
	private static final long serialVersionUID = 1L;

	
	private final Integer id;
	private DSTree dsTree;
	private GStatus status;
	/**
	 * Filled only by computeDirectDependencies: each action code found in any product maps to 1
	 * divided by the number of products.
	 */
	private Map<String, Double> directDgrs; // <actionCode, dgr>


	public Goal(int id) {
		this.id = id;
		this.dsTree = null;
		// A new goal has no tree and starts UNDEFINED.
		this.status = GStatus.UNDEFINED;
		this.directDgrs = new HashMap<String, Double>();
	}

	public int getId() {
		return id;
	}
	
	public String getName() {	
		return Symbols.GOAL.getSymbol()+id;
	}
	
	public DSTree getDSTree() {
		return dsTree;
	}

	/**
	 * Parsing must come first, because the weights are read from the new tree's products. Entries
	 * from an earlier build stay in the map unless the new tree names the same action code.
	 */
	public void buildDSTree(String dsExpression) {
		this.dsTree = DSTreeFacade.buildSopDSTree(dsExpression);
		computeDirectDependencies();
	}
	
	public GStatus getStatus() {
		return status;
	}

	public void setAsAchieved() {
		this.status = GStatus.ACHIEVED;
	}

	public void setAsUnachieved() {
		this.status = GStatus.UNACHIEVED;
	}

	public void setAsUndefined() {
		this.status = GStatus.UNDEFINED;
	}

	public Set<Map.Entry<String, Double>> getDirectDgrs() {
		return directDgrs.entrySet();
	}
	
	public Double getDirectDgrFromActionCode(String actionCode) {
		return directDgrs.get(actionCode);
	}
	
	private void computeDirectDependencies() {
		List<DSTreeProduct> products = getProducts();
		// Example: for the products a1.a2 and a3 the weight is 1/2 = 0.5, stored for a1, a2 and
		// a3. With no products the double division gives Infinity, but the loop then stores
		// nothing.
		Double dgr = 1d / products.size();
		for(DSTreeProduct product : products) {
			for(DSTreeVariable variable : product.getVariables()) {
				// An action that appears in several products is written again with the same
				// weight, so repeats change nothing.
				directDgrs.put(variable.getActionCode(), dgr);
			}
		}
	}
	
	public List<DSTreeProduct> getProducts() {
		return DSTreeFacade.getSopProducts(dsTree);
	}
	
	/**
	 * These counts walk the tree, so buildDSTree must have been called; until then dsTree is null.
	 */
	public int getNumberOfVariables() {
		return dsTree.getVariables().size();
	}
	
	public int getNumberOfAndNodes() {
		return DSTreeFacade.countANDs(dsTree.getRoot());
	}
	
	public int getNumberOfOrNodes() {
		return DSTreeFacade.countORs(dsTree.getRoot());
	}


    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id takes part, matching equals; the id is boxed from an int parameter, so the
		// null branch is never taken.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final Goal other = (Goal) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}


	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// Direct Dgrs
		sb.append("direct Dgrs:\n");
		for(Map.Entry<String,Double> dgr : getDirectDgrs()) {
			sb.append("\taction code: " + dgr.getKey() + ", dgr: " + dgr.getValue()).append("\n");
		}		
		
		return "Goal [name=" + getName() + ", dsTree=" + dsTree + ", status=" + status + "]\n" + sb.toString();
	}

}
