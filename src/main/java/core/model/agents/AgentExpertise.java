/*
 * Expertise levels from BEGINNER to MASTER; AgentProfile moves through them one step at a time.
 */
package core.model.agents;

public enum AgentExpertise {
	
	BEGINNER, NOVICE, COMPETENT, PROFICIENT, EXPERT, MASTER;
	
	public String getName(){
        return name();
    }
}
