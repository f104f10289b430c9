package core.structures.dsNet.generator;

/**
 * A component of the distribution
 *
 * @see Distribution
 */
public class DistributionComponent {
  private final Double amount;
  private final Double minMistakeProbability;
  private final Double maxMistakeProbability;

  /**
   * Create a distribution component
   *
   * @param amount                the weight of agents associated to the
   *                              component
   * @param minMistakeProbability the minimum mistake probability
   * @param maxMistakeProbability the maximum mistake probability
   * @see Distribution
   */
  public DistributionComponent(double amount, double minMistakeProbability,
                               double maxMistakeProbability) {
    this.amount = amount;
    this.minMistakeProbability = minMistakeProbability;
    this.maxMistakeProbability = maxMistakeProbability;
  }

  /**
   * Get the amount of agents associated to this distribution component
   *
   * @return the weight of agents associated to the distribution
   * component
   * @see Distribution
   */
  public Double getAmount() {
    return this.amount;
  }

  /**
   * Get the min mistake probability associated to the distribution
   * component
   *
   * @return the minimum mistake probability for this distribution
   * component
   * @see Distribution
   */
  public Double getMinMistakeProbability() {
    return this.minMistakeProbability;
  }

  /**
   * Get the max mistake probability associated to the distribution
   * component
   *
   * @return the maximum mistake probability
   * @see Distribution
   */
  public Double getMaxMistakeProbability() {
    return this.maxMistakeProbability;
  }

}
