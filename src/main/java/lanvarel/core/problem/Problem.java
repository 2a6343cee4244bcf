package lanvarel.core.problem;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An instance of a problem, with the solutions found for it
 */
public abstract class Problem implements Viewable {

	// Algorithms may add solutions from several threads at once
	private final Collection<Solution> solutions = new CopyOnWriteArrayList<>();

	public abstract String instanceName();

	/**
	 * Reads the instance from the given file
	 */
	public abstract void read(File file) throws IOException;

	/**
	 * Reads a solution of this instance, null when the file can't be read
	 */
	public abstract Solution parseSolution(File file);

	public Collection<Solution> getAllSolutions() {
		return solutions;
	}

	public void addSolution(Solution s) {
		solutions.add(s);
	}

	@Override
	public String toString() {
		return instanceName();
	}
}
