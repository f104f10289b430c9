package streaming;

import core.model.agents.Agent;
import core.structures.dsNet.DSNet;
import core.structures.dsNet.services.DSNetFacade;

import global.data.Paths;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Every net in the stream is written under the output path as DSNet_<n>.xml plus DSNet_<n>.dot,
 * with n counting from 1.
 */
public class DSNetBehaviorEditor {

	/**
	 * Generates a streaming of DSNets starting from the one found at the streaming
	 * input path. Each non-delegator agent is randomly chosen to be upgraded or
	 * downgraded; every net of the streaming is exported to a .xml file and its
	 * graphic representation to a .dot file.
	 * 
	 * @param numberOfNets the number of nets to generate
	 */
	public static void generateStreaming(int numberOfNets) {
		

		Random rand = new Random();
		DSNet dsNet = DSNetFacade.loadDSnetFromXmlFile(Paths.STREAMING_INPUT.getPath());
		List<Integer> agentIds = new ArrayList<>();
		List<Integer> upgrades = new ArrayList<>();
		List<Integer> downgrades = new ArrayList<>();

		for (Agent agent : dsNet.getAgents())
			agentIds.add(agent.getId());
		for (Agent delegator : dsNet.getDelegators())
			agentIds.remove(Integer.valueOf(delegator.getId()));
		// Each agent's direction is fixed once, so it moves the same way in every net of the
		// stream.
		for (int agentId : agentIds) {
			if (rand.nextBoolean()) {
				upgrades.add(agentId);
			} else {
				downgrades.add(agentId);
			}
		}

		String dsNetName = "DSNet_1";
		DSNetFacade.convertDSNetToXmlFile(dsNet, Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".xml");
		DSNetFacade.convertDSNetToDotFile(dsNet, dsNetName,
				Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".dot");

		// DSNet_1 is always written, even when numberOfNets is 0 or less. The net is never
		// reloaded, so changes pile up from one net to the next.
		for (int i = 1; i < numberOfNets; i++) {
			for (int agentId : upgrades) {
				Agent agent = dsNet.getAgentById(agentId);
				for (String actionCode : agent.getActionCodes()) {
					if (rand.nextBoolean()) {
						// Delivery and execution profiles always change together for an action.
						// About half of an agent's actions change per net.
						agent.getBehaviorByActionCode(actionCode).getDeliveryProfile().upgrade();
						agent.getBehaviorByActionCode(actionCode).getExecutionProfile().upgrade();
					}
				}
			}
			for (int agentId : downgrades) {
				Agent agent = dsNet.getAgentById(agentId);
				for (String actionCode : agent.getActionCodes()) {
					if (rand.nextBoolean()) {
						agent.getBehaviorByActionCode(actionCode).getDeliveryProfile().downgrade();
						agent.getBehaviorByActionCode(actionCode).getExecutionProfile().downgrade();
					}
				}
			}
			dsNetName = "DSNet_" + (i + 1);
			DSNetFacade.convertDSNetToXmlFile(dsNet, Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".xml");
			DSNetFacade.convertDSNetToDotFile(dsNet, dsNetName, Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".dot");
		}
	}
}
