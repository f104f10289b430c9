package streaming;

import core.model.agents.Agent;
import core.structures.dsNet.DSNet;
import core.structures.dsNet.services.DSNetFacade;

import global.data.Paths;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DSNetStateEditor {

	/**
	 * Generate a streaming of DSNet starting from the one found at the streaming
	 * input path. In each net a random set of non-delegator agents is cut off.
	 * 
	 * @param numberOfNets the number of nets to generate
	 */
	public static void generateStreaming(int numberOfNets) {

		Random rand = new Random();
		// DSNet_1 is always written, even when numberOfNets is 0 or less.
		DSNet dsNet = DSNetFacade.loadDSnetFromXmlFile(Paths.STREAMING_INPUT.getPath());
		List<Integer> in = new ArrayList<>();
		List<Integer> out = new ArrayList<>();

		for (Agent agent : dsNet.getAgents())
			in.add(agent.getId());
		for (Agent delegator : dsNet.getDelegators())
			in.remove(Integer.valueOf(delegator.getId()));
		for (int agentId : in)
			if (rand.nextBoolean())
				out.add(agentId);
		// From here on, in holds the non-delegators left connected in the current net.
		in.removeAll(out);
		dsNet.cutConnectionsAgents(out);

		String dsNetName = "DSNet_1";
		DSNetFacade.convertDSNetToXmlFile(dsNet, Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".xml");
		DSNetFacade.convertDSNetToDotFile(dsNet, dsNetName,
				Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".dot");

		for (int i = 1; i < numberOfNets; i++) {
			// Reloading means only this round's cuts apply; earlier cuts never pile up.
			dsNet = DSNetFacade.loadDSnetFromXmlFile(Paths.STREAMING_INPUT.getPath());
			// Copied because out is replaced with a new list just below.
			List<Integer> aux = new ArrayList<>();
			for (int agentId : out)
				aux.add(agentId);
			out = new ArrayList<>();
			// Only agents left connected last time are drawn, so no agent is cut in two nets in a
			// row.
			for (int agentId : in)
				if (rand.nextBoolean())
					out.add(agentId);
			in.removeAll(out);
			// agents cut in the previous net come back in
			for (int agentId : aux)
				in.add(agentId);
			dsNet.cutConnectionsAgents(out);
			dsNetName = "DSNet_" + (i + 1);
			DSNetFacade.convertDSNetToXmlFile(dsNet, Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".xml");
			DSNetFacade.convertDSNetToDotFile(dsNet, dsNetName,
					Paths.STREAMING_OUTPUT.getPath() + dsNetName + ".dot");
		}
	}
}
