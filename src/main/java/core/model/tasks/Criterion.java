/*
 * Lists the three criteria, each tagged MAX or MIN: quality is MAX, time and cost are MIN, and
 * isMaxCriterion tests that tag.
 */
package core.model.tasks;

public enum Criterion {
	QUALITY(Type.MAX),
	TIME(Type.MIN),
	COST(Type.MIN);
	
	public enum Type {MAX, MIN};
	
	private Type type;
	
	private Criterion(Type type) {
		this.type = type;
	}
	
	public Type getType() {
		return type;
	}

	public boolean isMaxCriterion() {
		if(type == Type.MAX) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getName() {
		return name();
	}
}
