/*
 * Rebuilds a DSNet from the XML layout of agents, roles, tasks, execution and delivery profiles,
 * and goal expressions. Each agent element becomes an Agent. Each task nested in one of its roles
 * becomes a Task, an AgentBehavior and a Goal whose tree is parsed from the expression text. These
 * are joined to the agent as an arm under an action code built from the agent, role and task ids.
 * Tasks and roles are added to the net as they are read, and the agent only after all its arms.
 */
package core.structures.dsNet.services;

import core.model.agents.Agent;
import core.model.agents.AgentBehavior;
import core.model.agents.AgentExpertise;
import core.model.agents.AgentType;
import core.model.goals.Goal;
import core.model.roles.Role;
import core.model.tasks.Criteria;
import core.model.tasks.Task;
import core.structures.dsNet.DSNet;

import global.services.ActionGenerator;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An utility class to deserialize a DSNet.<br>
 *
 */
public final class DSNetLoader {

  /**
   * Reads the layout written by DSNetConverter.toXmlFile. Any exception is thrown to the caller,
   * wrapped in a RuntimeException.
   */
  public static DSNet fromXmlFile(String filePath) {
    DSNet dsNet = new DSNet();

    try {
      File file = new File(filePath);
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // Reject DOCTYPE declarations to prevent external entity resolution.
      dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      // Entity references are kept as reference nodes instead of being replaced by their content.
      dbf.setExpandEntityReferences(false);
      DocumentBuilder db = dbf.newDocumentBuilder();
      Document doc = db.parse(file.getAbsoluteFile());
      // Merges adjacent text nodes so each getTextContent call below reads a whole value.
      doc.getDocumentElement().normalize();

      NodeList agentsList = doc.getElementsByTagName("agent");
      // Iterating through the nodes and extracting the data.
      for (int agentIndex = 0; agentIndex < agentsList.getLength(); agentIndex++) {
        // We have encountered an <agent> tag.
        Node agentNode = agentsList.item(agentIndex);
        Element agentElement = (Element) agentNode;

        // getElementsByTagName searches all descendants, so item(0) is the first id in document
        // order, which is the agent's own id only because it is written before the roles.
        // AgentType.valueOf needs the exact constant name, such as DELEGATOR.
        Agent agent = new Agent(Integer.parseInt(
            agentElement.getElementsByTagName("id").item(0).getTextContent()),
            AgentType.valueOf(
                agentElement.getElementsByTagName("type").item(0).getTextContent()));

        NodeList rolesList = agentElement.getElementsByTagName("role");
        for (int roleIndex = 0; roleIndex < rolesList.getLength(); roleIndex++) {
          Node roleNode = rolesList.item(roleIndex);
          Element roleElement = (Element) roleNode;
          // As with the agent, the role's id must come before its tasks, or a task or goal id
          // would be read instead.
          Role role = new Role(Integer.parseInt(
              roleElement.getElementsByTagName("id").item(0).getTextContent()));

          NodeList tasksList = roleElement.getElementsByTagName("task");
          for (int taskIndex = 0; taskIndex < tasksList.getLength(); taskIndex++) {
            Node taskNode = tasksList.item(taskIndex);
            Element taskElement = (Element) taskNode;
            // The task's own id must precede the goal's id inside the task element.
            Task task = new Task(
                Integer.parseInt(taskElement.getElementsByTagName("id").item(0).getTextContent()),
                Criteria.valueOf(
                    taskElement.getElementsByTagName("criteria").item(0).getTextContent()));

            // Execution profile.
            NodeList executionList = taskElement.getElementsByTagName("execution");
            // Only the first execution element is read. If it is missing, this is null and the
            // next step throws, which ends in the same wrapped failure.
            Node executionNode = executionList.item(0);
            Element executionElement = (Element) executionNode;
            AgentExpertise executionExpertise = AgentExpertise.valueOf(executionElement
                .getElementsByTagName("expertise").item(0).getTextContent());
            Double executionMistakeFrequency = Double.parseDouble(executionElement
                .getElementsByTagName("mistake").item(0).getTextContent());

            // Delivery profile.
            NodeList deliveryList = taskElement.getElementsByTagName("delivery");
            Node deliveryNode = deliveryList.item(0);
            Element deliveryElement = (Element) deliveryNode;
            AgentExpertise deliveryExpertise = AgentExpertise.valueOf(deliveryElement
                .getElementsByTagName("expertise").item(0).getTextContent());
            Double deliveryMistakeFrequency = Double.parseDouble(deliveryElement
                .getElementsByTagName("mistake").item(0).getTextContent());

            // Argument order is execution expertise, execution mistake, delivery expertise,
            // delivery mistake.
            AgentBehavior behavior = new AgentBehavior(executionExpertise,
                executionMistakeFrequency, deliveryExpertise, deliveryMistakeFrequency);

            // Goal
            NodeList goalList = taskElement.getElementsByTagName("goal");
            Node goalNode = goalList.item(0);
            Element goalElement = (Element) goalNode;
            Goal goal = new Goal(Integer.parseInt(
                goalElement.getElementsByTagName("id").item(0).getTextContent()));
            // The tree is parsed from the same text the converter writes from the goal's tree.
            goal.buildDSTree(
                goalElement.getElementsByTagName("expression").item(0).getTextContent());
            // then adds
            String actionCode = ActionGenerator.generateActionCode(agent.getId(), role.getId(), task.getId());
            // The arm is keyed by the same action code the converter uses to fetch behavior and
            // goal, so a saved net reloads under matching keys.
            agent.addArm(actionCode, goal, behavior);
            agent.addTaskId(role.getId(), task.getId());

            // A task id appearing under several roles or agents is passed to addTask once per
            // appearance.
            dsNet.addTask(task);
          }

          // Each role is added only after all of its tasks.
          dsNet.addRole(role);
        }

        // The agent is added last, after all its tasks and roles.
        dsNet.addAgent(agent);
      }

    } catch (Exception e) {
      // Parser setup, file access, number parsing and enum lookup failures all end here.
      throw new RuntimeException(e);
    }

    return dsNet;
  }
}
