package core.structures.dsNet.generator;

import core.model.agents.AgentBehavior;
import core.model.agents.AgentExpertise;

import java.util.Random;

/**
 * Class for setting the distribution of agent behaviors
 *
 * @see core.model.agents.AgentBehavior
 */
public class Distribution {
  private DistributionComponent beginner;
  private DistributionComponent novice;
  private DistributionComponent competent;
  private DistributionComponent proficient;
  private DistributionComponent expert;
  private DistributionComponent master;

  /**
   * Get the Beginner-based distribution
   *
   * @return a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public DistributionComponent getBeginner() {
    return beginner;
  }

  /**
   * Set the Beginner-based distribution
   *
   * @param beginner a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public void setBeginner(DistributionComponent beginner) {
    this.beginner = beginner;
  }

  /**
   * Get the Novice-based distribution
   *
   * @return a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public DistributionComponent getNovice() {
    return novice;
  }

  /**
   * Set the Novice-based distribution
   *
   * @param novice a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public void setNovice(DistributionComponent novice) {
    this.novice = novice;
  }

  /**
   * Get the Competent-based distribution
   *
   * @return a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public DistributionComponent getCompetent() {
    return competent;
  }

  /**
   * Set the Competent-based distribution
   *
   * @param competent a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public void setCompetent(DistributionComponent competent) {
    this.competent = competent;
  }

  /**
   * Get the Proficient-based distribution
   *
   * @return a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public DistributionComponent getProficient() {
    return proficient;
  }

  /**
   * Set the Proficient-based distribution
   *
   * @param proficient a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public void setProficient(DistributionComponent proficient) {
    this.proficient = proficient;
  }

  /**
   * Get the Expert-based distribution
   *
   * @return a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public DistributionComponent getExpert() {
    return expert;
  }

  /**
   * Set the Expert-based distribution
   *
   * @param expert a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public void setExpert(DistributionComponent expert) {
    this.expert = expert;
  }

  /**
   * Get the Master-based distribution
   *
   * @return a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public DistributionComponent getMaster() {
    return master;
  }

  /**
   * Set the Master-based distribution
   *
   * @param master a {@link DistributionComponent}
   * @see DistributionComponent
   */
  public void setMaster(DistributionComponent master) {
    this.master = master;
  }

  /**
   * Get a random {@link AgentBehavior} based on the given distribution.
   *
   * @return a {@link AgentBehavior}
   * @see AgentBehavior
   * @see AgentExpertise
   * @see Distribution#computeMistakeProbability(AgentExpertise)
   */
  public AgentBehavior getRandomAgentBehavior() {
    AgentExpertise executionExpertise = getRandomAgentExpertise();
    AgentExpertise deliveryExpertise = getRandomAgentExpertise();

    double executionMistakeProb = computeMistakeProbability(executionExpertise);
    double deliveryMistakeProb = computeMistakeProbability(deliveryExpertise);

    return new AgentBehavior(executionExpertise, executionMistakeProb,
        deliveryExpertise, deliveryMistakeProb);
  }
  
  public AgentBehavior getExpertDeliveryBehavior() {
    AgentExpertise executionExpertise = getRandomAgentExpertise();
    AgentExpertise deliveryExpertise = AgentExpertise.EXPERT;

    double executionMistakeProb = computeMistakeProbability(executionExpertise);
    double deliveryMistakeProb = computeMistakeProbability(deliveryExpertise);

    return new AgentBehavior(executionExpertise, executionMistakeProb,
        deliveryExpertise, deliveryMistakeProb);
  }

  /**
   * Get a random {@link AgentExpertise} given the distribution
   *
   * @return a {@link AgentExpertise}
   * @see AgentExpertise
   * @see Distribution
   */
  private AgentExpertise getRandomAgentExpertise() {
    Random rand = new Random();
    double probability = rand.nextDouble();

    if (probability <= beginner.getAmount())
      return AgentExpertise.BEGINNER;
    if (probability <= beginner.getAmount() + novice.getAmount())
      return AgentExpertise.NOVICE;
    if (probability <= beginner.getAmount() + novice.getAmount() +
        competent.getAmount())
      return AgentExpertise.COMPETENT;
    if (probability <= beginner.getAmount() + novice.getAmount() +
        competent.getAmount() + proficient.getAmount())
      return AgentExpertise.PROFICIENT;
    if (probability <= beginner.getAmount() + novice.getAmount() +
        competent.getAmount() + proficient.getAmount() +
        expert.getAmount())
      return AgentExpertise.EXPERT;

    return AgentExpertise.MASTER;
  }

  /**
   * Given a {@link AgentExpertise} compute a mistake probability
   *
   * @param expertise a {@link AgentExpertise}
   * @return a double representing the mistake probability
   * @see Distribution
   * @see DistributionComponent#getMinMistakeProbability()
   * @see DistributionComponent#getMaxMistakeProbability()
   */
  private double computeMistakeProbability(AgentExpertise expertise) {
    Random rand = new Random();
    switch (expertise) {
      case BEGINNER:
        return beginner.getMinMistakeProbability() +
            (beginner.getMaxMistakeProbability() -
                beginner.getMinMistakeProbability()) *
                rand.nextDouble();
      case NOVICE:
        return novice.getMinMistakeProbability() +
            (novice.getMaxMistakeProbability() -
                novice.getMinMistakeProbability()) *
                rand.nextDouble();
      case COMPETENT:
        return competent.getMinMistakeProbability() +
            (competent.getMaxMistakeProbability() -
                competent.getMinMistakeProbability()) *
                rand.nextDouble();
      case PROFICIENT:
        return proficient.getMinMistakeProbability() +
            (proficient.getMaxMistakeProbability() -
                proficient.getMinMistakeProbability()) *
                rand.nextDouble();
      case EXPERT:
        return expert.getMinMistakeProbability() +
            (expert.getMaxMistakeProbability() -
                expert.getMinMistakeProbability()) *
                rand.nextDouble();
    }

    return master.getMinMistakeProbability() +
        (master.getMaxMistakeProbability() -
            master.getMinMistakeProbability()) *
            rand.nextDouble();
  }
}
