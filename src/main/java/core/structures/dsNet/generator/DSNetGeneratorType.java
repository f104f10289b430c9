/*
 * Names two traversal kinds; getName returns each constant's declared name.
 */
package core.structures.dsNet.generator;

public enum DSNetGeneratorType {
	BFS,
	DFS;

	public String getName() {
		return this.name();
	}
}
