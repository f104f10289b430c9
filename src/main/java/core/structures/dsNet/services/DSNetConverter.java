package core.structures.dsNet.services;

import core.model.agents.Agent;
import core.model.agents.AgentBehavior;
import core.model.agents.AgentExpertise;
import core.model.goals.Goal;
import core.model.roles.Role;
import core.structures.dsNet.DSNet;
import core.structures.dsTree.DSTreeAND;
import core.structures.dsTree.DSTreeNode;
import core.structures.dsTree.DSTreeOR;
import core.structures.dsTree.DSTreeVariable;
import core.structures.dsTree.services.DSTreeVisitorEdgesExtractor;

import global.services.ActionGenerator;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Set;

/**
 * Utility class to save a DSNet in different formats.<br>
 *
 */
public final class DSNetConverter {

  /**
   * Writes the layout that DSNetLoader.fromXmlFile reads back. Each agent, role and task id must
   * stay the first id inside its element, because the loader takes the first match.
   */
  public static void toXmlFile(DSNet dsNet, String filePath) {
    StringBuffer fileContent = new StringBuffer();
    fileContent.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n");
    fileContent.append("<agents>\n");

    for (Agent agent : dsNet.getAgents()) {
      fileContent.append("\t<agent>\n");
      fileContent.append("\t\t<id>").append(agent.getId()).append("</id>\n");
      fileContent.append("\t\t<type>").append(agent.getType()).append("</type>\n");
      fileContent.append("\t\t<roles>\n");
      // Each entry maps a role id to the ids of the tasks the agent performs in that role.
      for (Map.Entry<Integer, Set<Integer>> entry : agent.getRolesAndTasksIds()) {
        int roleId = entry.getKey();
        fileContent.append("\t\t\t<role>\n");
        fileContent.append("\t\t\t\t<id>").append(roleId).append("</id>\n");
        for (Integer taskId : entry.getValue()) {
          // This is the same code the loader registers the arm under, so the behavior and goal
          // lookups find it.
          String actionCode = ActionGenerator.generateActionCode(agent.getId(), roleId, taskId);
          AgentBehavior behavior = agent.getBehaviorByActionCode(actionCode);
          Goal goal = agent.getGoalByActionCode(actionCode);
          fileContent.append("\t\t\t\t<task>\n");
          fileContent.append("\t\t\t\t\t<id>").append(taskId).append("</id>\n");
          // Every task id of an agent must be registered in the net, or this lookup has no task to
          // return.
          fileContent.append("\t\t\t\t\t<criteria>").append(dsNet.getTaskById(taskId).getCriteria())
              .append("</criteria>\n");
          fileContent.append("\t\t\t\t\t<execution>\n");
          fileContent.append("\t\t\t\t\t\t<expertise>")
              .append(behavior.getExecutionProfile().getExpertiseDegree()).append("</expertise>\n");
          fileContent.append("\t\t\t\t\t\t<mistake>")
              .append(behavior.getExecutionProfile().getMistakeProbability()).append("</mistake>\n");
          fileContent.append("\t\t\t\t\t</execution>\n");
          fileContent.append("\t\t\t\t\t<delivery>\n");
          fileContent.append("\t\t\t\t\t\t<expertise>")
              .append(behavior.getDeliveryProfile().getExpertiseDegree()).append("</expertise>\n");
          fileContent.append("\t\t\t\t\t\t<mistake>")
              .append(behavior.getDeliveryProfile().getMistakeProbability()).append("</mistake>\n");
          fileContent.append("\t\t\t\t\t</delivery>\n");
          fileContent.append("\t\t\t\t\t<goal>\n");
          fileContent.append("\t\t\t\t\t\t<id>").append(goal.getId()).append("</id>\n");
          // The loader parses the tree's string form back with buildDSTree.
          fileContent.append("\t\t\t\t\t\t<expression>").append(goal.getDSTree())
              .append("</expression>\n");
          fileContent.append("\t\t\t\t\t</goal>\n");
          fileContent.append("\t\t\t\t</task>\n");
        }
        fileContent.append("\t\t\t</role>\n");
      }
      fileContent.append("\t\t</roles>\n");
      fileContent.append("\t</agent>\n");
    }
    fileContent.append("</agents>\n");
    // Write failures are thrown to the caller.
    try {
      writeFile(fileContent.toString(), filePath);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Emits a Graphviz digraph with one box per agent, one cluster per agent role, and the goal tree
   * of every action.
   */
  public static void toDotFile(DSNet dsNet, String filePath) {
    // Initialization of the buffers.
    StringBuffer fileContent = new StringBuffer();
    StringBuffer nodesBuffer = new StringBuffer();
    StringBuffer edgesBuffer = new StringBuffer();
    StringBuffer subGraphsBuffer = new StringBuffer();

    // For each agent.
    for (Agent agent : dsNet.getAgents()) {
      // Create an agent node.
      nodesBuffer.append("\t" + agent.getName());
      // Then color the node according to its agent type.
      switch (agent.getType()) {
      // Any type other than DELEGATOR or DELEGATEE is drawn with the hybrid color.
      case DELEGATOR:
        nodesBuffer.append(" [shape=box color = \"" + Colors.DELEGATOR.getColor());
        break;
      case DELEGATEE:
        nodesBuffer.append(" [shape=box color = \"" + Colors.DELEGATEE.getColor());
        break;
      default:
        nodesBuffer.append(" [shape=box color = \"" + Colors.HYBRID.getColor());
        break;
      }
      nodesBuffer.append("\" style=\"setlinewidth(3)\"];\n");

      // For each role of the agent
      for (Map.Entry<Integer, Set<Integer>> entry : agent.getRolesAndTasksIds()) {
        // Retrieve the role object.
        Role role = dsNet.getRoleById(entry.getKey());

        // Create its cluster.
        subGraphsBuffer.append("\tsubgraph cluster_");
        // Subgraphs whose names start with cluster are drawn as boxes. Agent 4 with role 7 gives
        // cluster_4_7.
        subGraphsBuffer.append(agent.getId()).append('_').append(role.getId()).append("{\n");
        subGraphsBuffer.append("\t\tcolor=lightgrey;\n");

        // For each action(agent, role, task) performed in the role.
        for (int taskId : entry.getValue()) {
          // Generate the action code and connect it to the agent node.
          String actionCode = ActionGenerator.generateActionCode(agent.getId(), role.getId(), taskId);
          // Edges written inside the subgraph place the action node in this role's box.
          subGraphsBuffer.append("\t\t").append(agent.getName()).append(" -> ").append(actionCode).append(";\n");

          // Retrieve the goal associated to the action.
          Goal goal = agent.getGoalByActionCode(actionCode);
          // Create the action(agent, role, task) node.
          nodesBuffer.append("\t").append(actionCode);
          nodesBuffer.append(" [color = \"").append(Colors.VAR.getColor());
          // The goal name is written unquoted, so it must be a valid DOT identifier.
          nodesBuffer.append("\" label = ").append(goal.getName())
              .append(" style=\"setlinewidth(3)\"];\n");

          // Initialize a visitor object to visit the goal.
          DSTreeVisitorEdgesExtractor connectionsVisitor = new DSTreeVisitorEdgesExtractor();
          // Visit the goal and retrieve its nodes and the edges.
          goal.getDSTree().getRoot().accept(connectionsVisitor);

          // If the goal is an atomic goal (only one variable) we need to recognize if it is an execution
          // action or a delegation action.
          if (goal.getDSTree().getVariables().size() == 1) {
            // A tree with a single variable is taken to have that variable as its root.
            DSTreeVariable variable = (DSTreeVariable) goal.getDSTree().getRoot();
            // Some info to make the diagram more informative (the two *Expertise variable).
            AgentExpertise executionExpertise = dsNet
                .getAgentById(ActionGenerator.getAgentIdFromActionCode(variable.getActionCode()))
                .getBehaviorByActionCode(variable.getActionCode()).getExecutionProfile()
                .getExpertiseDegree();
            AgentExpertise deliveryExpertise = dsNet
                .getAgentById(ActionGenerator.getAgentIdFromActionCode(variable.getActionCode()))
                .getBehaviorByActionCode(variable.getActionCode()).getDeliveryProfile()
                .getExpertiseDegree();
            // Then connect.
            if (actionCode.equals(variable.getActionCode())) {
              edgesBuffer.append("\t").append(actionCode).append(" -> ").append(variable.getActionCode())
                  .append("[ label = \"")
                  .append(ActionGenerator.convertToExecutionAction(variable.getActionCode()))
                  .append("\nexe: ")
                  .append(executionExpertise)
                  .append("\ndly: ")
                  .append(deliveryExpertise)
                  .append("\" ];\n");
            } else {
              edgesBuffer.append("\t").append(actionCode).append(" -> ")
                  .append(variable.getActionCode())
                  .append("[ label = \"")
                  .append(ActionGenerator.convertToDelegationAction(variable.getActionCode()))
                  .append("\ndly:")
                  .append(deliveryExpertise)
                  .append("\" ];\n");
            }
          }
          // Otherwise, the action node has to connect to the root of the goal which may be a DSand node
          // or a DSor node
          else {
            // A composite goal links to the id of its root AND or OR node.
            edgesBuffer.append("\t").append(actionCode).append(" -> ").append(goal.getDSTree().getRoot().getId())
                .append(";\n");
          }

          // Create nodes for the and/or connectors, each with its own style.
          for (DSTreeNode node : connectionsVisitor.getNodes()) {
            // Variable nodes are not declared here, because their action codes are declared as
            // nodes by the agent that owns them.
            if (node instanceof DSTreeAND)
              nodesBuffer
                  .append("\t").append(node.getId()).append(" [color = \"")
                  .append(Colors.AND.getColor())
                  .append("\" style=\"setlinewidth(3)\" shape = \"invhouse\" label=\"AND\"];\n");
            if (node instanceof DSTreeOR)
              nodesBuffer
                  .append("\t").append(node.getId()).append(" [color = \"")
                  .append(Colors.OR.getColor())
                  .append("\" style=\"setlinewidth(3)\" shape = \"hexagon\" label=\"OR\"];\n");
          }

          // Create the edges of the goal's tree.
          for (DSTreeVisitorEdgesExtractor.DSTreeEdge edge : connectionsVisitor.getEdges()) {
            // Both ends are resolved through the visitor's node map, which accept filled above.
            DSTreeNode srcNode = connectionsVisitor.getNodeById(edge.getSourceId());
            DSTreeNode trgNode = connectionsVisitor.getNodeById(edge.getTargetId());
            // If the edge goes to a variable (thus to a delegation action) use the same style as
            // above.
            if (trgNode instanceof DSTreeVariable) {
              DSTreeVariable variable = (DSTreeVariable) trgNode;
              AgentExpertise deliveryExpertise = dsNet
                  .getAgentById(ActionGenerator.getAgentIdFromActionCode(variable.getActionCode()))
                  .getBehaviorByActionCode(variable.getActionCode()).getDeliveryProfile()
                  .getExpertiseDegree();
              edgesBuffer
                  .append("\t").append(srcNode.getId()).append(" -> ")
                  .append(variable.getActionCode())
                  .append("[ label = \"")
                  .append(ActionGenerator.convertToDelegationAction(variable.getActionCode()))
                  .append("\ndly: ")
                  .append(deliveryExpertise).append("\" ];\n");
            } else {
              edgesBuffer
                  .append("\t").append(srcNode.getId()).append(" -> ").append(trgNode.getId())
                  .append(";\n");
            }
          }
        }
        // Set the cluster label and close the bracket
        subGraphsBuffer.append("\t\tlabel=\"").append(role.getName()).append("\";\n");
        subGraphsBuffer.append("\t}\n\n");
      }
    }

    // Assemble the final file
    fileContent.append("digraph G {\n");
    // Nodes go first so their styles are declared before the clusters and edges refer to them.
    fileContent.append(nodesBuffer.toString()).append("\n");
    fileContent.append(subGraphsBuffer.toString());
    fileContent.append(edgesBuffer.toString());
    fileContent.append("}\n");

    // Finally write the file in the filePath.
    try {
      writeFile(fileContent.toString(), filePath);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * A private utility method to save a file.
   *
   * @param fileContent
   *          the content of the file to save
   * @param filePath
   *          the path where to save the file
   * @throws IOException
   *           if an error occurs writing the file
   */
  private static void writeFile(String fileContent, String filePath) throws IOException {
    // Without the append flag any existing file is replaced. Closing the buffered writer flushes
    // the content.
    try (FileWriter fw = new FileWriter(filePath); BufferedWriter bw = new BufferedWriter(fw)) {
      bw.write(fileContent);
    }
  }
}
