/*
 * Callback through which implementers are handed a Problem to update.
 */
package lanvarel.client.gui;

import lanvarel.core.problem.Problem;

public interface ProblemListener {
	public void updateProblem(Problem p);
}
