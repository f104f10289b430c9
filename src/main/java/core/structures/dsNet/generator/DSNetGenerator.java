package core.structures.dsNet.generator;

import core.model.agents.Agent;
import core.model.goals.Goal;
import core.model.roles.Role;
import core.model.tasks.Criteria;
import core.model.tasks.Task;
import core.structures.dsNet.DSNet;
import core.structures.dsNet.DSNetLog;
import core.structures.dsNet.topologies.Topology;

import global.services.ActionGenerator;
import global.services.DSExpressionGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

import org.jgrapht.graph.DefaultEdge;

/**
 * Abstract class for bag of tasks decompositions generators
 */
public abstract class DSNetGenerator {
  protected Integer taskId;
  protected Integer roleId;
  protected Integer goalId;

  // In the execution and delegation arm map, each agent (key of the
  // structures) is related to one or more action codes, each one combining
  // a role and a task.
  protected Map<Integer, Set<String>> delegationArmMap;
  protected Map<Integer, Set<String>> executionArmMap;

  /*
   * In the connection map, the keys represent the role/task used to delegate
   * (this could be the combination of delegator and delegatee, or the unique
   * self-execution action) and the content of the map represents the set of
   * all the possible disjunctive delegations or self-executions (their union).
   */
  protected Map<String, Set<String>> connectionMap;
  protected Map<Integer, Agent> agentsMap;
  protected Set<Integer> roots;

  // General data related to decomposition tree
  private Integer numberOfChains = 0;
  private Integer maxDepth = 0;

  public DSNetGenerator() {
    taskId = 0;
    roleId = 0;
    goalId = 0;
    delegationArmMap = new HashMap<>();
    executionArmMap = new HashMap<>();
    connectionMap = new HashMap<>();
    agentsMap = new HashMap<>();
    roots = new HashSet<>();
  }

  protected int getNextTaskId() {
    return taskId++;
  }

  protected int getNextRoleId() {
    return roleId++;
  }

  protected int getNextGoalId() {
    return goalId++;
  }

  /**
   * Generate a unique action code for both the role and the task when the
   * agent is delegating or executing the associated task
   *
   * @param agentId the agent's id
   * @return the role/task code
   * @see ActionGenerator
   */
  protected String generateActionCode(int agentId) {
    int roleId = agentId;
    int taskId = getNextTaskId();
    return ActionGenerator.generateActionCode(agentId, roleId, taskId);
  }

  /**
   * Add an arm to the associated map
   *
   * @param agentId         the agent to which the arm belongs
   * @param agentActionCode the code representing the role played by the agent
   *                        and the task the agent can delegate or execute
   * @param map             the map to which the arm should be added
   * @see DSNetGenerator#addExecutionArm(int, String)
   * @see DSNetGenerator#addDelegationArm(int, String)
   */
  private void addArm(int agentId, String agentActionCode,
                      Map<Integer, Set<String>> map) {
    if (!map.containsKey(agentId)) {
      Set<String> arms = new TreeSet<>(); // to preserve order
      arms.add(agentActionCode);
      map.put(agentId, arms);
    } else
      map.get(agentId).add(agentActionCode);
  }

  /**
   * Add the arm to the execution map
   *
   * @param agentId         the agent to which the arm belongs
   * @param agentActionCode the code representing the role played by the agent
   *                        and the task the agent can execute
   * @see DSNetGenerator#addArm(int, String, Map)
   */
  protected void addExecutionArm(int agentId, String agentActionCode) {
    addArm(agentId, agentActionCode, executionArmMap);
  }

  /**
   * Add the arm to the delegation map
   *
   * @param agentId         the agent to which the arm belongs
   * @param agentActionCode the code representing the role played by the agent
   *                        and the task the agent can delegate
   * @see DSNetGenerator#addArm(int, String, Map)
   */
  protected void addDelegationArm(int agentId, String agentActionCode) {
    addArm(agentId, agentActionCode, delegationArmMap);
  }

  /**
   * Select a random arm from the ones available for this agent
   *
   * @param agentId the agent selecting the arm
   * @param map     the map from which the arm should be selected
   * @return the action code representing the role played by the agent and the
   * task to execute, or delegate
   * @see ActionGenerator
   */
  private String selectRandomArmOf(int agentId, Map<Integer, Set<String>> map) {
    if (!map.containsKey(agentId))
      return null;

    Set<String> actionCodes = map.get(agentId);
    if (actionCodes == null || actionCodes.isEmpty())
      return null;
    if (actionCodes.size() == 1)
      return actionCodes.iterator().next();
    return getArmFrom(actionCodes);
  }

  /**
   * Get a random arm from the set of arms
   *
   * @param actionCodes the entire set of arms
   * @return the selected action code
   */
  private String getArmFrom(Set<String> actionCodes) {
    Random rand = new Random();
    List<String> list = new ArrayList<>();
    list.addAll(actionCodes);
    return list.get(rand.nextInt(list.size()));
  }

  /**
   * Select a random delegation arm of the agent
   *
   * @param agentId the agent's id
   * @return the selected delegation action code
   */
  protected String selectRandomDelegationArmOf(int agentId) {
    return selectRandomArmOf(agentId, delegationArmMap);
  }

  /**
   * Select a random execution arm of the agent
   *
   * @param agentId the agent's id
   * @return the selected execution action code
   */
  protected String selectRandomExecutionArmOf(int agentId) {
    return selectRandomArmOf(agentId, executionArmMap);
  }

  /**
   * Make a delegation (or self-execution) from the delegator (or the agent
   * performing the action) to the delegatee (or itself)
   *
   * @param agentActionCode   the agent-action code of the delegator/agent
   * @param partnerActionCode the agent-action code of the delegatee/agent
   * @see DSNetGenerator#addExecutionArm(int, String)
   * @see DSNetGenerator#addDelegationArm(int, String)
   */
  protected void addConnection(String agentActionCode,
                               String partnerActionCode) {
    if (!connectionMap.containsKey(agentActionCode)) {
      Set<String> partners = new TreeSet<>(); // to preserve order
      partners.add(partnerActionCode);
      connectionMap.put(agentActionCode, partners);
    } else
      connectionMap.get(agentActionCode).add(partnerActionCode);
  }

  /**
   * Set the right data when a path is ended (e.g., the agent to which the
   * execution arm belongs is set as delegatee of a selected task; the
   * self-connection is made in the connection map)
   *
   * @param agentId         the agent's id
   * @param agentActionCode the agent's code generated
   * @see DSNetGenerator#addExecutionArm(int, String)
   * @see DSNetGenerator#addConnection(String, String)
   */
  protected void setAsEndPath(Integer agentId, String agentActionCode) {
    Agent agent = agentsMap.get(agentId);
    addExecutionArm(agentId, agentActionCode);
    addConnection(agentActionCode, agentActionCode);
    if (!agent.isDelegator())
      agent.setAsDelegatee();
  }

  /**
   * Adjust the data structure when the role/task is made available
   *
   * @param graph      the graph representing the network
   * @param visited    the visited edges of the graph
   * @param delegateeId the delegatee whose roles/tasks are added
   */
  protected void notifyDelegators(Topology graph,
                                  Set<DefaultEdge> visited,
                                  Integer delegateeId) {
    for (DefaultEdge edge : graph.getGraph().incomingEdgesOf(delegateeId)) {
      if (!visited.contains(edge)) {
        visited.add(edge);
        int delegatorId = graph.getGraph().getEdgeSource(edge);
        addConnection(selectRandomDelegationArmOf(delegatorId),
            selectRandomDelegationArmOf(delegateeId));
      }
    }
  }

  protected boolean isSelfExecutor(int agentId,
                                   List<String> partnersActionCode) {
    for (String partnerActionCode : partnersActionCode)
      if (agentId == ActionGenerator.getAgentIdFromActionCode(partnerActionCode))
          return true;
    return false;
  }

  /**
   * Traverse the graph starting from the current node (the choice of the
   * algorithm is left to the implementers)
   *
   * @param id                the current node
   * @param visited           the set of visited edges of the graph
   * @param availableVertices the vertices not yet connected
   * @param graph             the graph representing the network
   */
  protected abstract String makeConnections(
      Integer id,
      Set<DefaultEdge> visited,
      List<Integer> availableVertices,
      Topology graph);

  /**
   * Generate the artifacts (agents and bag of task) needed to build the
   * decomposition tree
   *
   * @param graph                the topology representing the network
   * @param rootSelectorMethod   Method used to select the roots for delegation assignment
   * @param groupExecutionProb   Probability of the agent to being selected for group execution
   * @param selfExecutionProb    Probability of the agent to being selected for self execution
   * @param orProbability        Probability of a or operation in the expression
   * @param criteria             Task Allocation configuration
   * @param distribution         Agents Distribution
   * @return a {@link DSNet}
   **/
  public DSNet buildDSNet(
      Topology graph,
      RootSelectorMethod rootSelectorMethod,
      double groupExecutionProb,
      double selfExecutionProb,
      double orProbability,
      Criteria criteria,
      Distribution distribution) {
    DSNet ds = new DSNet();
    DSNetLog dsLog = new DSNetLog();
    Random rand = new Random();

    try {
      Set<Integer> vertices = graph.getGraph().vertexSet();
      List<Integer> availableVertices = new ArrayList<>();
      Set<DefaultEdge> visitedEdges = new HashSet<>();

      for (Integer vertex : vertices) {
        if (graph.getGraph().degreeOf(vertex) > 0) {
          availableVertices.add(vertex);
          agentsMap.put(vertex, new Agent(vertex));
          addDelegationArm(vertex, generateActionCode(vertex));
        }
      }

      while (!availableVertices.isEmpty()) {
        Integer rootIndex = rootSelectorMethod.getRootIndex(availableVertices,
            graph);
        agentsMap.get(rootIndex).setAsDelegator();

        roots.add(rootIndex);
        makeConnections(rootIndex, visitedEdges, availableVertices, graph);
      }

      removeCycles();

      for (Integer agentId : agentsMap.keySet()) {
        Agent agent = agentsMap.get(agentId);
        Set<String> actionCodes = new TreeSet<>(); // to preserve order

        if (delegationArmMap.get(agentId) != null)
          actionCodes.addAll(delegationArmMap.get(agentId));
        if (executionArmMap.get(agentId) != null)
          actionCodes.addAll(executionArmMap.get(agentId));

        for (String actionCode : actionCodes) {
          int roleId = ActionGenerator.getRoleIdFromActionCode(actionCode);
          int taskId = ActionGenerator.getTaskIdFromActionCode(actionCode);
          ds.addRole(new Role(roleId));
          ds.addTask(new Task(taskId, criteria));
          agent.addTaskId(roleId, taskId);

          Goal goal = new Goal(getNextGoalId());
          String expression;

          List<String> partners = new ArrayList<>();
          partners.addAll(connectionMap.get(actionCode));
          expression = DSExpressionGenerator.buildOrExpression(partners);

          if (!isSelfExecutor(agent.getId(), partners) && !agent.isDelegator()) {
            if (groupExecutionProb >= rand.nextDouble()) {
              String groupActionCode = generateActionCode(agent.getId());
              int groupTaskId = ActionGenerator
                  .getTaskIdFromActionCode(groupActionCode);

              ds.addTask(new Task(groupTaskId, criteria));
              agent.addTaskId(roleId, groupTaskId);
              expression = DSExpressionGenerator.appendAnd(groupActionCode,
                  expression);

              Goal groupGoal = new Goal(getNextGoalId());
              groupGoal.buildDSTree(groupActionCode);
              agent.addArm(groupActionCode, groupGoal,
                  distribution.getRandomAgentBehavior());
            }

            if (selfExecutionProb >= rand.nextDouble()) {
              String selfActionCode = generateActionCode(agent.getId());
              int selfTaskId = ActionGenerator
                  .getTaskIdFromActionCode(selfActionCode);

              ds.addTask(new Task(selfTaskId, criteria));
              agent.addTaskId(roleId, selfTaskId);
              expression = DSExpressionGenerator.appendOr(selfActionCode,
                  expression);

              Goal selfGoal = new Goal(getNextGoalId());
              selfGoal.buildDSTree(selfActionCode);
              agent.addArm(selfActionCode, selfGoal,
                  distribution.getRandomAgentBehavior());
            }
          }

          goal.buildDSTree(expression);
          agent.addArm(actionCode, goal, distribution.getRandomAgentBehavior());
        }

        if (agent.isDelegator()) {
          for(String actionCode : agent.getActionCodes()) {
            agent.getBehaviorByActionCode(actionCode).getDeliveryProfile()
                .setAsMaster();
            agent.getBehaviorByActionCode(actionCode).getExecutionProfile()
                .setAsMaster();
          }
        }

        ds.addAgent(agent);
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    dsLog.computeExecutionTime(ds);
    return ds;
  }

  protected void removeCycles() {
    connectionsToRemove = new HashMap<>();
    connectionsToAdd = new HashMap<>();
    delegateesToAdd = new HashSet<>();

    for (Integer rootId : roots)
      for (String rootActionCode : delegationArmMap.get(rootId))
        computeChanges(rootActionCode);

    for (String sourceActionCode : connectionsToRemove.keySet())
      for (String targetActionCode : connectionsToRemove.get(sourceActionCode))
        connectionMap.get(sourceActionCode).remove(targetActionCode);

    for (String sourceActionCode : connectionsToAdd.keySet())
      for (String targetActionCode : connectionsToAdd.get(sourceActionCode))
        connectionMap.get(sourceActionCode).add(targetActionCode);

    for (String delegateeActionCode : delegateesToAdd) {
      int delegateeId = ActionGenerator.getAgentIdFromActionCode(delegateeActionCode);
      setAsEndPath(delegateeId, delegateeActionCode);
    }

    System.out.println("number of chains: " + numberOfChains);
    System.out.println("max depth: " + maxDepth);
  }

  /**
   * Walk the connections from the root action code depth-first, recording the
   * backward connections to replace and counting the chains
   *
   * @param rootActionCode the action code where the walk starts
   */
  private void computeChanges(String rootActionCode) {
    Stack<String> parents = new Stack<>();
    Stack<String> actionCodes = new Stack<>();
    Stack<String> chain = new Stack<>();
    Boolean endPath = false;
    parents.push(rootActionCode);
    actionCodes.push(rootActionCode);
    while (!actionCodes.empty()) {
      String parent = parents.pop();
      String sourceActionCode = actionCodes.pop();
      if (endPath) {
        while (!chain.peek().equals(parent))
          chain.pop();
        endPath = false;
      }
      chain.push(sourceActionCode);
      Iterator<String> targets = connectionMap.get(sourceActionCode).iterator();
      while (targets.hasNext()) {
        String targetActionCode = targets.next();
        if (sourceActionCode.equals(targetActionCode)) {
          countChain(chain.size());
          endPath = true;
        } else if (chain.contains(targetActionCode)) {
          if (!connectionsToRemove.containsKey(sourceActionCode)) {
            Set<String> oldTargets = new HashSet<>();
            oldTargets.add(targetActionCode);
            connectionsToRemove.put(sourceActionCode, oldTargets);
            replaceConnection(sourceActionCode, targetActionCode);
          } else if (!connectionsToRemove.get(sourceActionCode)
              .contains(targetActionCode)) {
            connectionsToRemove.get(sourceActionCode).add(targetActionCode);
            replaceConnection(sourceActionCode, targetActionCode);
          }
          countChain(chain.size() + 1);
          endPath = true;
        } else {
          parents.push(sourceActionCode);
          actionCodes.push(targetActionCode);
        }
      }
    }
  }


  private Map<String, Set<String>> connectionsToRemove;
  private Map<String, Set<String>> connectionsToAdd;
  private Set<String> delegateesToAdd;

  private void replaceConnection(
      String sourceActionCode, String targetActionCode) {
    int targetId = ActionGenerator.getAgentIdFromActionCode(targetActionCode);
    String executionActionCode = generateActionCode(targetId);

    if (!connectionsToAdd.containsKey(sourceActionCode)) {
      Set<String> newTargets = new HashSet<>();
      newTargets.add(executionActionCode);
      connectionsToAdd.put(sourceActionCode, newTargets);
    } else
      connectionsToAdd.get(sourceActionCode).add(executionActionCode);
    delegateesToAdd.add(executionActionCode);
  }

  /**
   * Update the length of the current chain
   *
   * @param currentDepth the number of links between nodes - 1 (backward edges
   *                    included)
   */
  private void countChain(int currentDepth) {
    if (currentDepth > maxDepth)
      maxDepth = currentDepth;
    numberOfChains++;
  }
}
