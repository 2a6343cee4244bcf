/*
 * Holds the export settings in static fields, so every instance and Algorithm.getRunnable see the
 * same values. It also opens a non-modal "Advanced" dialog around an AdvancedPane. batchReader
 * loads saved solution files back into loaded problems and then refreshes the main window's
 * solutions list.
 */
package lanvarel.client.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lanvarel.core.problem.Problem;
import lanvarel.core.problem.Solution;

/**
 * Holds the export settings and opens the "Advanced" dialog
 */
public class SettingsPane extends JPanel {

	private static File exportPath;
	private static boolean autoExportSolutions;

	private final MainPane mainPane;

	public SettingsPane(MainPane mainPane) {
		this.mainPane = mainPane;
		JButton advancedButton = new JButton("Advanced");
		advancedButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(SettingsPane.this), "Advanced");
				dialog.add(new AdvancedPane(SettingsPane.this.mainPane, dialog));
				dialog.pack();
				dialog.setLocationRelativeTo(SettingsPane.this);
				dialog.setVisible(true);
			}
		});
		add(advancedButton);
	}

	public static File getExportPath() {
		return exportPath;
	}

	public static void setExportPath(File path) {
		exportPath = path;
	}

	public static boolean isAutoExportSolutions() {
		return autoExportSolutions;
	}

	public static void setAutoExportSolutions(boolean auto) {
		autoExportSolutions = auto;
	}

	/**
	 * Adds each solution file in dir to the loaded problem it names, until the thread is interrupted
	 */
	public void batchReader(File dir) {
		for(File file : dir.listFiles()){
			// interrupted clears the flag as it checks it. After a stop, the list is still
			// refreshed below.
			if(Thread.interrupted())
				break;
			// The problem name is the file name up to its first non-word character, so
			// "tree_1.ArbitraryAlgorithm.txt" looks up "tree_1". Files for problems that are not
			// loaded are skipped, and so are files that parse to null.
			Problem p = ProblemsPane.getProblem(file.getName().split("\\W")[0]);
			if(p == null)
				continue;
			Solution s = p.parseSolution(file);
			if(s != null)
				p.addSolution(s);
		}
		mainPane.getAlgorithmsPanel().syncViews();
	}
}
