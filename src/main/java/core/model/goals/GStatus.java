/*
 * Three-state achievement status of a goal; getName returns the constant's name.
 */
package core.model.goals;

public enum GStatus {
	ACHIEVED,
	UNACHIEVED,
	UNDEFINED;

	public String getName() {
		return name();
	}
}
