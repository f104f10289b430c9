/*
 * Counts the AND operators in the goal trees of every arm of every agent, by passing each tree's
 * string form to the expression counter.
 */
package core.structures.dsNet.services;

import core.model.agents.Agent;
import core.model.goals.Goal;
import core.structures.dsNet.DSNet;

import global.services.DSExpressionGenerator;

/**
 * A DSNetVisitor implementation to count all the ANDs to be delegated (if any).<br>
 *
 */
public class DSNetVisitorCountAnds implements DSNetVisitor {

  private Integer numberOfAnds;

  /**
   * The total starts at zero and is never reset, so a second visit adds to the first.
   */
  public DSNetVisitorCountAnds() {
    numberOfAnds = 0;
  }

  public int getNumberOfAnds() {
    return numberOfAnds;
  }

  @Override
  public void visit(DSNet dsNet) {
    // Goals are read through each agent's action codes, so only goals attached as arms are
    // counted.
    for (Agent agent : dsNet.getAgents()) {
      for (String agentActionCode : agent.getActionCodes()) {
        Goal agentGoal = agent.getGoalByActionCode(agentActionCode);
        numberOfAnds += DSExpressionGenerator.countANDs(agentGoal.getDSTree().toString());
      }
    }
  }
}
