package core.structures.dsNet.services;

import core.measures.NumericalMeasures;
import core.model.agents.Agent;
import core.model.goals.Goal;
import core.structures.dsNet.DSNet;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class DSNetVisitorMeasuresForPartners is used to calculate the size of the
 * agent decision spaces, to use as an indication of the amount of partners that
 * an agent has to negotiate with to construct a DSTree.
 *
 */
public class DSNetVisitorMeasuresForPartners implements DSNetVisitor {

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
    List<Double> values = new ArrayList<Double>();
    for (Agent agent : dsNet.getAgents()) {
      for (String agentActionCode : agent.getActionCodes()) {
        Goal agentGoal = agent.getGoalByActionCode(agentActionCode);
        // One value is added per action code of each agent: the DSTree variable count as a double,
        // e.g. 4 variables give 4.0.
        values.add((double) agentGoal.getDSTree().getVariables().size());
      }
    }
    // Each visit replaces the previous result. A net without agents yields measures built from an
    // empty list.
    measures = new NumericalMeasures(values);
  }

}
