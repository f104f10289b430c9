package core.structures.dsNet.services;

import core.model.agents.Agent;
import core.model.goals.Goal;
import core.structures.dsNet.DSNet;

import global.services.DSExpressionGenerator;

/**
 * A visitor to change the delegation state expressions to the eligible agents based on a certain
 * ORs/ANDs probability. A number between 0 and 1 indicates the probability that an OR occurs
 * instead of an AND (e.g., 0.1 is mostly (9 times out of 10) and-delegations).
 *
 */
public class DSNetVisitorExpressionChanging implements DSNetVisitor {

  private Double changingProbability;

  public DSNetVisitorExpressionChanging(double orProbability) {
    this.changingProbability = orProbability;
  }

  /**
   * Rewrites goals in place: each tree is turned into text, its operators are changed at the given
   * probability, and the parsed result replaces the goal's tree.
   */
  @Override
  public void visit(DSNet dsNet) {
    for (Agent agent : dsNet.getAgents()) {
      for (String agentActionCode : agent.getActionCodes()) {
        Goal agentGoal = agent.getGoalByActionCode(agentActionCode);
        String expression = agentGoal.getDSTree().toString();
        String newExpression = DSExpressionGenerator.changeOperator(expression, changingProbability);
        // toString and buildDSTree must round-trip, or the goal changes beyond its operators.
        agentGoal.buildDSTree(newExpression);
      }
    }
  }
}
