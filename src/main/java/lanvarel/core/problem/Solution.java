package lanvarel.core.problem;

/**
 * A solution of a problem instance
 */
public abstract class Solution implements Viewable {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public abstract boolean isValid();

	/**
	 * Returns the quality of the solution: lower is better
	 */
	public abstract double computeQuality();

	/**
	 * Returns the text of the solution's file
	 */
	public abstract String toFileText();
}
