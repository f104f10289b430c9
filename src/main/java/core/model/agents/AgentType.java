/*
 * Three agent types; an Agent built without a type gets HYBRID.
 */
package core.model.agents;

public enum AgentType {
	
	DELEGATOR, DELEGATEE, HYBRID;
	
	public String getName(){
        return name();
    }
}
