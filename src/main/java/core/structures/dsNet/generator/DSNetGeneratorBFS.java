package core.structures.dsNet.generator;

import core.structures.dsNet.topologies.Topology;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.jgrapht.graph.DefaultEdge;

/**
 * Generate a bag of tasks decomposition tree using BFS to create the
 * delegations
 *
 * @see DSNetGenerator
 */
public class DSNetGeneratorBFS extends DSNetGenerator {
	/**
	 * Traverse the graph breadth-first starting from the given root
	 *
	 * @param id                the root node
	 * @param visited           the set of visited edges of the graph
	 * @param availableVertices the vertices not yet connected
	 * @param graph             the graph representing the network
	 * @return the delegation action code selected for the root
	 */
	@Override
	protected String makeConnections(Integer id, Set<DefaultEdge> visited,
			List<Integer> availableVertices, Topology graph) {
		Queue<Integer> partnersIds = new LinkedList<>();
		Queue<String> partnersActionCode = new LinkedList<>();
		String agentActionCode = selectRandomDelegationArmOf(id);

		// A root with no outgoing edge ends its own path, as a reached sink does.
		if (graph.getGraph().outgoingEdgesOf(id).isEmpty())
			setAsEndPath(id, agentActionCode);
		partnersIds.add(id);
		partnersActionCode.add(agentActionCode);
		while (!partnersIds.isEmpty()) {
			Integer partnerId = partnersIds.poll();
			String partnerActionCode = partnersActionCode.poll();

			Iterator<DefaultEdge> edges = graph.getGraph()
					.outgoingEdgesOf(partnerId).iterator();

			while (edges.hasNext()) {
				/*
				 * Connect all the neighborhoods of the selected root or
				 * children
				 */
				DefaultEdge edge = edges.next();
				if (visited.contains(edge))
					continue;

				visited.add(edge);
				Integer targetId = graph.getGraph().getEdgeTarget(edge);
				String targetActionCode = selectRandomDelegationArmOf(targetId);

				if (graph.getGraph().outgoingEdgesOf(targetId).isEmpty()) {
					availableVertices.remove(targetId);
					setAsEndPath(targetId, targetActionCode);

					addConnection(partnerActionCode, targetActionCode);
					notifyDelegators(graph, visited, targetId);
				} else {
					partnersIds.add(targetId);
					partnersActionCode.add(targetActionCode);
					addConnection(partnerActionCode, targetActionCode);
				}
			}

			availableVertices.remove(partnerId);
			notifyDelegators(graph, visited, partnerId);
		}

		return agentActionCode;
	}
}
