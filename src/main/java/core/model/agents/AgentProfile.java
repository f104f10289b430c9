/*
 * Holds a mutable expertise level and mistake probability. upgrade and downgrade move one level
 * and reset the probability to a fixed value for the new level: BEGINNER 1.0, NOVICE 0.8,
 * COMPETENT 0.6, PROFICIENT 0.4, EXPERT 0.2, MASTER 0.0. The setters store any pair, not just
 * pairs from this table.
 */
package core.model.agents;

import java.io.Serializable;

public class AgentProfile implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private AgentExpertise expertiseDegree;
	private Double mistakeProbability;
	
	public AgentProfile(AgentExpertise expertiseDegree, double mistakeProbability) {
		this.expertiseDegree = expertiseDegree;
		this.mistakeProbability = mistakeProbability;
	}

	public AgentExpertise getExpertiseDegree() {
		return expertiseDegree;
	}

	public Double getMistakeProbability() {
		return mistakeProbability;
	}

	/**
	 * No range check, so any double is stored.
	 */
	public void setMistakeProbability(double mistakeProbability) {
		this.mistakeProbability = mistakeProbability;
	}
	
	public void setExpertiseDegree(AgentExpertise expertiseDegree) {
		this.expertiseDegree = expertiseDegree;
	}
	
	public void setAsMaster() {
		this.expertiseDegree = AgentExpertise.MASTER;
		this.mistakeProbability = 0.0;
	}
	
	public void upgrade() {
		// MASTER falls to default, keeping MASTER and resetting the probability to 0.0; a null
		// level throws NullPointerException at the switch.
		switch (expertiseDegree) {
		case BEGINNER:
			this.expertiseDegree = AgentExpertise.NOVICE;
			this.mistakeProbability = 0.8;
			break;
		case NOVICE:
			this.expertiseDegree = AgentExpertise.COMPETENT;
			this.mistakeProbability = 0.6;
			break;
		case COMPETENT:
			this.expertiseDegree = AgentExpertise.PROFICIENT;
			this.mistakeProbability = 0.4;
			break;
		case PROFICIENT:
			this.expertiseDegree = AgentExpertise.EXPERT;
			this.mistakeProbability = 0.2;
			break;
		case EXPERT:
			this.expertiseDegree = AgentExpertise.MASTER;
			this.mistakeProbability = 0.0;
			break;
		default:
			this.mistakeProbability = 0.0;
			break;
		}
	}
	
	public void downgrade() {
		// A PROFICIENT profile at 0.35 becomes COMPETENT at 0.6; BEGINNER falls to default,
		// staying BEGINNER with 1.0.
		switch (expertiseDegree) {
		case NOVICE:
			this.expertiseDegree = AgentExpertise.BEGINNER;
			this.mistakeProbability = 1.0;
			break;
		case COMPETENT:
			this.expertiseDegree = AgentExpertise.NOVICE;
			this.mistakeProbability = 0.8;
			break;
		case PROFICIENT:
			this.expertiseDegree = AgentExpertise.COMPETENT;
			this.mistakeProbability = 0.6;
			break;
		case EXPERT:
			this.expertiseDegree = AgentExpertise.PROFICIENT;
			this.mistakeProbability = 0.4;
			break;
		case MASTER:
			this.expertiseDegree = AgentExpertise.EXPERT;
			this.mistakeProbability = 0.2;
			break;
		default:
			this.mistakeProbability = 1.0;
			break;
		}
	}

	@Override
	public String toString() {
		return new StringBuilder("expertiseDegree=").append(expertiseDegree)
				.append(", mistakeProbability=").append(mistakeProbability)	
				.toString();
	}
}
