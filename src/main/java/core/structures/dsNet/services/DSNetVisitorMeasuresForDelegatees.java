package core.structures.dsNet.services;

import core.measures.NumericalMeasures;
import core.model.agents.Agent;
import core.model.goals.Goal;
import core.structures.dsNet.DSNet;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class DSNetVisitorMeasuresForDelegatees uses a visitor pattern to
 * calculate helpful other measures of the agents that acts as delegatees, for
 * instance, the ratio between the number of variables in their agent decision
 * spaces and the goal's number of product instances.
 *
 */
public class DSNetVisitorMeasuresForDelegatees implements DSNetVisitor {

  /** The measures. */
  private NumericalMeasures measures;

  /**
   * Gets the measures.
   *
   * @return the measures
   */
  public NumericalMeasures getMeasures() {
    return measures;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * core.structures.dsNet.services.DSNetVisitor#visit(core.structures.dsNet.
   * DSNet)
   */
  @Override
  public void visit(DSNet dsNet) {
    // One value is added per (agent, action code) pair, so an agent serving several goals
    // contributes several values.
    List<Double> values = new ArrayList<Double>();
    for (Agent agent : dsNet.getAgents()) {
      for (String agentActionCode : agent.getActionCodes()) {
        Goal agentGoal = agent.getGoalByActionCode(agentActionCode);
        int numberOfVariables = agentGoal.getDSTree().getVariables().size();
        int numberOfProducts = agentGoal.getProducts().size();
        // The division is in double, so a goal with no products gives Infinity, or NaN when it
        // also has no variables, instead of throwing. Example: 6 variables over 3 products gives
        // 2.0.
        values.add(((double) numberOfVariables) / numberOfProducts);
      }
    }
    // Each visit replaces the previous result.
    measures = new NumericalMeasures(values);
  }

}
