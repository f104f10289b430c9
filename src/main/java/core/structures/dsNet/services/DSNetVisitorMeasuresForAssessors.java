/*
 * Measures, for every arm in the net, how many arms have a goal that refers to it, and summarizes
 * these counts as NumericalMeasures. Each count comes from getAssessorsOf, which scans every goal
 * tree in the net once per arm.
 */
package core.structures.dsNet.services;

import core.measures.NumericalMeasures;
import core.model.agents.Agent;
import core.model.goals.Goal;
import core.structures.dsNet.DSNet;
import core.structures.dsTree.DSTreeVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A DSNetVisitor implementation to count the number of assessors each arm has.<br>
 *
 */
public class DSNetVisitorMeasuresForAssessors implements DSNetVisitor {

  private NumericalMeasures measures;

  public DSNetVisitorMeasuresForAssessors() {}

  /**
   * This is null until visit has run.
   */
  public NumericalMeasures getMeasures() {
    return measures;
  }

  @Override
  public void visit(DSNet dsNet) {
    List<Double> values = new ArrayList<>(); // it is an ArrayList to allow repetitions!
    for (Agent agent : dsNet.getAgents()) {
      for (String agentActionCode : agent.getActionCodes()) {
        values.add((double) getAssessorsOf(agentActionCode, dsNet).size());
      }
    }
    this.measures = new NumericalMeasures(values);
  }

  /**
   * The scan includes the arm itself, so an arm whose goal names its own action code counts
   * itself. The TreeSet keeps each assessor once: if arm A's tree names C twice and arm B's names
   * it once, C gets 2.
   */
  private Set<String> getAssessorsOf(String agentActionCode, DSNet dsNet) {
    Set<String> assessors = new TreeSet<>();
    for (Agent assessor : dsNet.getAgents()) {
      for (String assessorActionCode : assessor.getActionCodes()) {
        Goal assessorGoal = assessor.getGoalByActionCode(assessorActionCode);
        for (DSTreeVariable variable : assessorGoal.getDSTree().getVariables()) {
          if (variable.getActionCode().equals(agentActionCode)) {
            assessors.add(assessorActionCode);
          }
        }
      }
    }
    return assessors;
  }
}
