/*
 * Names each non-empty combination of the three criteria, in cost, time, quality order;
 * getCriteria returns the Criterion values a constant was built with.
 */
package core.model.tasks;

public enum Criteria {
	COST_ONLY(Criterion.COST),
	TIME_ONLY(Criterion.TIME),
	QUALITY_ONLY(Criterion.QUALITY),
	COST_TIME(Criterion.COST, Criterion.TIME),
	COST_QUALITY(Criterion.COST, Criterion.QUALITY),
	TIME_QUALITY(Criterion.TIME, Criterion.QUALITY),
	COST_TIME_QUALITY(Criterion.COST, Criterion.TIME, Criterion.QUALITY);
	
	private Criterion[] criteria;
	
	private Criteria(Criterion... criteria) {
		this.criteria = criteria;
	}
	
	public Criterion[] getCriteria() {
		return criteria;
	}
	
	public String getName() {
		return name();
	}
}
