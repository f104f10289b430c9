/*
 * Represents an agent identified by an integer id, with a type that can be switched among three
 * values. Each action code maps to a goal and a behavior kept in two parallel maps that addArm
 * always writes together, and each role id maps to a sorted set of task ids. Equality and hashing
 * use only the id, so two agents with the same id but different arms count as the same element in
 * hash sets and maps.
 */
package core.model.agents;

import core.model.goals.Goal;

import global.data.Symbols;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class Agent implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Integer id;
	private AgentType type;
	/**
	 * Keyed by action code, with the same keys as behaviors because addArm writes both maps.
	 */
	private Map<String, Goal> arms;
	private Map<String, AgentBehavior> behaviors;
	/**
	 * Maps role id to task ids; a TreeSet keeps the ids ascending and drops duplicates.
	 */
	private Map<Integer, Set<Integer>> roleTaksMap;
	
	public Agent(int id, AgentType type) {
		this.id = id;
		this.type = type;
		this.arms = new HashMap<String, Goal>();
		this.behaviors = new HashMap<String, AgentBehavior>();
		this.roleTaksMap = new HashMap<Integer, Set<Integer>>();
	}
	
	/**
	 * With no type given, the agent starts as HYBRID.
	 */
	public Agent(int id) {
		this.id = id;
		this.type = AgentType.HYBRID;
		this.arms = new HashMap<String, Goal>();
		this.behaviors = new HashMap<String, AgentBehavior>();
		this.roleTaksMap = new HashMap<Integer, Set<Integer>>();
	}
	
	public void addArm(String actionCode, Goal goal, AgentBehavior behavior){
		// Adding an existing action code replaces both its earlier goal and its earlier behavior.
		arms.put(actionCode, goal);
		behaviors.put(actionCode, behavior);
	}
	
	public void addTaskId(int roleId, int taskId){
		// The first task of a role creates that role's set; later tasks are added to the same set.
		if(roleTaksMap.containsKey(roleId)){
			roleTaksMap.get(roleId).add(taskId);
		}
		else{
			Set<Integer> tasksIds = new TreeSet<Integer>();
			tasksIds.add(taskId);
			roleTaksMap.put(roleId, tasksIds);
		}
	}
	
	public Goal getGoalByActionCode(String actionCode){
		// Returns null for an action code that was never added.
		return arms.get(actionCode);
	}
	
	public AgentBehavior getBehaviorByActionCode(String actionCode){
		return behaviors.get(actionCode);
	}
	
	public Collection<Goal> getGoals(){
		// A live read-only view, so arms added later appear in it.
		return Collections.unmodifiableCollection(arms.values());
	}
	
	public Collection<String> getActionCodes(){
		return Collections.unmodifiableCollection(arms.keySet());
	}
	
	public Set<Integer> getRolesIds(){
		return Collections.unmodifiableSet(roleTaksMap.keySet());
	}
	
	public Set<Map.Entry<Integer, Set<Integer>>> getRolesAndTasksIds(){
		// The outer set is read-only, but the task sets reached through its entries are the
		// agent's own TreeSets.
		return Collections.unmodifiableSet(roleTaksMap.entrySet());
	}

	/**
	 * The agent symbol followed by the id, for example ag7 for id 7.
	 */
	public String getName() {
		return Symbols.AGENT.getSymbol() + id;
	}

	public void setAsDelegator() {
		this.type = AgentType.DELEGATOR;
	}
	
	public void setAsDelegatee() {
		this.type = AgentType.DELEGATEE;
	}

	public void setAsHybrid() {
		this.type = AgentType.HYBRID;
	}
	
	public boolean isDelegator() {
		if (type == AgentType.DELEGATOR) return true;
		return false;
	}
	
	public boolean isDelegatee() {
		if (type == AgentType.DELEGATEE) return true;
		return false;
	}
	
	public boolean isHybrid() {
		if (type == AgentType.HYBRID) return true;
		return false;
	}

	public int getId() {
		return id;
	}

	public AgentType getType() {
		return type;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses only the id, matching equals; the id is boxed from an int, so it is never null
		// here.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing exact classes means an instance of a subclass never equals a plain Agent.
		if (getClass() != obj.getClass())
			return false;
		Agent other = (Agent) obj;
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
		sb.append("Arms: ").append("\n");
		for(Map.Entry<String, Goal> arm : arms.entrySet()){
			String actionCode = arm.getKey();
			Goal goal = arm.getValue();
			sb.append("arm:\t").append(actionCode).append("\n");
			sb.append("\tgoal: ").append(goal.getDSTree()).append("\n");
			// Relies on every arm code having a behavior, which addArm ensures by writing both
			// maps.
			sb.append("\texecution expertise: ").append(behaviors.get(actionCode).getExecutionProfile().getExpertiseDegree()).append("\n");
			sb.append("\texecution mistake prob: ").append(behaviors.get(actionCode).getExecutionProfile().getMistakeProbability()).append("\n");
			sb.append("\tdelivery expertise: ").append(behaviors.get(actionCode).getDeliveryProfile().getExpertiseDegree()).append("\n");
			sb.append("\tdelivery mistake prob: ").append(behaviors.get(actionCode).getDeliveryProfile().getMistakeProbability()).append("\n");
		}
		
		return new StringBuilder("Agent ")
				.append("[name=").append(getName())
				.append(", type=").append(type)
            	.append("]\n")
            	.append(sb.toString())
            	.toString();
	}
}
