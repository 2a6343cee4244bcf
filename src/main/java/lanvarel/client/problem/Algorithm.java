package lanvarel.client.problem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import lanvarel.client.gui.SettingsPane;
import lanvarel.core.problem.Problem;
import lanvarel.core.problem.Solution;

/**
 * An algorithm that solves problems of one type
 */
public abstract class Algorithm<TInput extends Problem, TOutput extends Solution> {

	public abstract TOutput solve(TInput input);

	/**
	 * Returns a runnable that solves p, adds the solution to p
	 * and writes it into the export folder when auto export is on
	 */
	public Runnable getRunnable(Problem p) {
		return new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				TOutput s = solve((TInput) p);
				s.setName(Algorithm.this.getClass().getSimpleName());
				p.addSolution(s);
				if(SettingsPane.isAutoExportSolutions()){
					File file = new File(SettingsPane.getExportPath(), p.instanceName() + "." + s.getName() + ".txt");
					try {
						Files.writeString(file.toPath(), s.toFileText());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}
}
