package core.model.tasks;

/**
 * A task and the criteria by which it is assessed.
 */
public class Task {

	private final Integer id;
	private Criteria criteria;

	public Task(int id, Criteria criteria) {
		this.id = id;
		this.criteria = criteria;
	}

	public int getId() {
		return id;
	}

	public Criteria getCriteria() {
		return criteria;
	}
}
