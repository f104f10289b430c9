/*
 * Collects one value per agent, its number of arms as counted by its action codes, and summarizes
 * them as NumericalMeasures.
 */
package core.structures.dsNet.services;

import core.measures.NumericalMeasures;
import core.model.agents.Agent;
import core.structures.dsNet.DSNet;

import java.util.ArrayList;
import java.util.List;

/**
 * A DSNetVisitor implementation to count the number of arms each agent has.<br>
 *
 */
public class DSNetVisitorMeasuresForArms implements DSNetVisitor {

  private NumericalMeasures measures;

  public DSNetVisitorMeasuresForArms() {
  }

  /**
   * This is null until visit has run, and each visit replaces the previous measures.
   */
  public NumericalMeasures getMeasures() {
    return measures;
  }

  @Override
  public void visit(DSNet dsNet) {
    List<Double> values = new ArrayList<>();
    for (Agent agent : dsNet.getAgents()) {
      // An agent with no arms still adds a zero value.
      values.add((double) agent.getActionCodes().size());
    }
    this.measures = new NumericalMeasures(values);
  }
}
