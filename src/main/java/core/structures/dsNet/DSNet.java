/*
 * Registry of tasks, roles and agents keyed by id; delegating agents are also kept in a second map
 * as they are added. Visitors reach the whole net through accept. cutConnectionsAgents randomly
 * thins the OR alternatives of chosen agents' goals, then rebuilds each goal's tree and with it
 * the goal's action weights.
 */
package core.structures.dsNet;

import core.model.agents.Agent;
import core.model.goals.Goal;
import core.model.roles.Role;
import core.model.tasks.Task;
import core.structures.dsNet.services.DSNetVisitor;
import core.structures.dsTree.DSTreeProduct;

import global.services.ActionGenerator;
import global.services.DSExpressionGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DSNet {

	private Map<Integer, Task> tasks;
	private Map<Integer, Role> roles;
	private Map<Integer, Agent> agents;
	/**
	 * Subset of agents, holding those whose isDelegator was true when added; only addAgent fills
	 * it.
	 */
	private Map<Integer, Agent> delegators;

	public DSNet() {
		this.tasks = new HashMap<Integer, Task>();
		this.roles = new HashMap<Integer, Role>();
		this.agents = new HashMap<Integer, Agent>();
		this.delegators = new HashMap<Integer, Agent>();
	}
	
	/**
	 * Every id must be in the net, because getAgentById returns null otherwise and the goal loop
	 * then fails. Goals with a single product are left as they are.
	 */
	public void cutConnectionsAgents(List<Integer> agentIds) {
		Random rand = new Random();
		
		for(int agentId : agentIds) {
			Agent agent = getAgentById(agentId);
			for(Goal goal : agent.getGoals()) {
				List<DSTreeProduct> products = goal.getProducts();
				List<String> subExpressions = new ArrayList<>();
				if(products.size() > 1) {
					// Product order matters: once any product is kept, later multi-action products
					// also face the coin flip. Example: for products a (own action), b.c and d.e,
					// a is kept, then b.c and d.e are each kept with chance one half.
					for(DSTreeProduct product : products) {
						if(product.size() == 1) { // only has one action
							// The owning agent's id is read out of the action code, so an agent's
							// own single action is always kept.
							if(ActionGenerator.getAgentIdFromActionCode(product.getVariables().get(0).getActionCode()) == agentId) { // the action is own action, then keeps it
								subExpressions.add(product.toDSExpression());
							} else { // the action is not own action, then keeps it randomly (depend the random boolean)
								if(rand.nextBoolean()) { 
									subExpressions.add(product.toDSExpression());
								}
							}
						} else { // has more than one action
							if(subExpressions.isEmpty()) { // adds any product while the subExpressions is empty
								subExpressions.add(product.toDSExpression());
							} else { // adds other products randomly (depend the random boolean)
								if(rand.nextBoolean()) {
									subExpressions.add(product.toDSExpression());
								}
							}
						}
					} // for products
					// A goal keeps a product at least: if the coin flips dropped them all, one is kept at random.
					if(subExpressions.isEmpty())
						subExpressions.add(products.get(rand.nextInt(products.size())).toDSExpression());

					// The kept products are joined into one OR expression and reparsed, which also
					// recomputes the goal's direct weights from the new product count.
					goal.buildDSTree(DSExpressionGenerator.buildOrExpression(subExpressions));
				}
			}
		}
	}
	
	public void accept(DSNetVisitor dsNetVisitor) {
		dsNetVisitor.visit(this);
	}
	
	/**
	 * Unlike tasks and roles, a duplicate agent id raises an exception and leaves both maps
	 * unchanged.
	 */
	public void addAgent(Agent agent) throws Exception {
		if(this.agents.containsKey(agent.getId())) {
			throw new Exception("The agent is already in the DS-Net, agent's id: " + agent.getId());
		} else {
			this.agents.put(agent.getId(), agent);
			
			if(agent.isDelegator()) {
				this.delegators.put(agent.getId(), agent);
			}
		}
	}
	
	/**
	 * A task or role whose id is already present replaces the earlier one without notice.
	 */
	public void addTask(Task task) {
		this.tasks.put(task.getId(), task);		
	}
	
	public void addRole(Role role) {
		this.roles.put(role.getId(), role);		
	}
	
	public Agent getAgentById(int agentId) {
		return this.agents.get(agentId);
	}
	
	public Task getTaskById(int taskId) {
		return this.tasks.get(taskId);
	}

	public Role getRoleById(int roleId) {
		return this.roles.get(roleId);
	}
	
	/**
	 * Copies the agents into a new list, so later additions are not seen; the list itself is
	 * read-only.
	 */
	public List<Agent> getAgents() {
		List<Agent> agents = new ArrayList<Agent>();
		agents.addAll(this.agents.values());
		return Collections.unmodifiableList(agents);
	}

	public List<Agent> getDelegators() {
		List<Agent> delegators = new ArrayList<Agent>();
		delegators.addAll(this.delegators.values());
		return Collections.unmodifiableList(delegators);
	}

	/**
	 * Read-only view over the live map values, so tasks added later do appear in it.
	 */
	public Collection<Task> getTasks() {
		return Collections.unmodifiableCollection(this.tasks.values());
	}
	
	public Collection<Role> getRoles() {
		return Collections.unmodifiableCollection(this.roles.values());
	}
	
	public boolean containsRole(int roleId) {
		return this.roles.containsKey(roleId);
	}
	
	public boolean containsTask(int taskId) {
		return this.tasks.containsKey(taskId);
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("---------- DSNet ----------\n");
		for(Agent agent : this.agents.values()) {
			sb.append(agent);
		}
		
		return sb.toString();
	}

}
