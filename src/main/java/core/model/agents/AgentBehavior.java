/*
 * Pairs two independent profiles for one action: one for executing it and one for delivering it.
 * Each profile combines an expertise level and a mistake probability.
 */
package core.model.agents;

import java.io.Serializable;

public class AgentBehavior implements Serializable {

	private static final long serialVersionUID = 1L;

	private AgentProfile executionProfile;
	private AgentProfile deliveryProfile;
	
	public AgentBehavior(AgentExpertise executionExpertise, double executionMistakeProb, AgentExpertise deliveryExpertise, double deliveryMistakeProb){
		// Each profile is a separate AgentProfile instance, so upgrading or downgrading one does
		// not change the other.
		this.executionProfile = new AgentProfile(executionExpertise, executionMistakeProb);
		this.deliveryProfile = new AgentProfile(deliveryExpertise, deliveryMistakeProb);
	}
	
	public AgentProfile getExecutionProfile(){
		return executionProfile;
	}
	
	public AgentProfile getDeliveryProfile(){
		return deliveryProfile;
	}

	@Override
	public String toString() {
		return new StringBuilder("Behaviour")
				.append("[execution profile:").append(executionProfile)
				.append("; delivery profile=").append(deliveryProfile)
				.append("]")
				.toString();
				
	}
}
