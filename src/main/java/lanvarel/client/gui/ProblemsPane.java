/*
 * Loads problem files chosen in a multi-select file picker and lists them. Selecting a row sends
 * that problem to each problem listener. Loaded problems also go into a static list shared by
 * every instance. getProblem searches that list by instance name so solution files can be matched
 * to their problems.
 */
package lanvarel.client.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanvarel.core.problem.Problem;
import lanvarel.core.problem.ProblemDefinition;
import lanvarel.core.schematrees.SchematicTreesDefinition;

/**
 * Loads problem files and lists the loaded problems
 */
public class ProblemsPane extends JPanel {

	/**
	 * Static, so every pane adds to and reads the same list, and getProblems hands out this list
	 * itself.
	 */
	private static final List<Problem> problems = new ArrayList<>();
	private static final ProblemDefinition<?, ?> definition = new SchematicTreesDefinition();

	private final DefaultListModel<Problem> model = new DefaultListModel<>();
	private final JList<Problem> list = new JList<>(model);
	private final List<ProblemListener> listeners = new ArrayList<>();
	private final JFileChooser problemPicker = new JFileChooser();

	public ProblemsPane() {
		super(new BorderLayout());
		problemPicker.setMultiSelectionEnabled(true);
		JButton loadButton = new JButton("Load problems");
		loadButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				loadButtonActionPerformed(evt);
			}
		});
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// getSelectedValue is null when the selection is cleared, so listeners get null
				// then.
				for(ProblemListener l : listeners)
					l.updateProblem(list.getSelectedValue());
			}
		});
		add(loadButton, BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	private void loadButtonActionPerformed(ActionEvent evt) {
		if(problemPicker.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		// A file that fails is reported in a message, and the remaining files are still loaded.
		for(File file : problemPicker.getSelectedFiles()){
			try {
				load(file);
			} catch (IOException | RuntimeException e) {
				JOptionPane.showMessageDialog(this, "Unable to read " + file.getName() + ": " + e.getMessage());
			}
		}
	}

	/**
	 * Reads a problem file and lists the problem
	 */
	public Problem load(File file) throws IOException {
		// read runs before anything is stored, so a file that throws is neither kept nor listed.
		Problem p = definition.createInputInstance();
		p.read(file);
		problems.add(p);
		model.addElement(p);
		return p;
	}

	public void addProblemListener(ProblemListener l) {
		listeners.add(l);
	}

	public static List<Problem> getProblems() {
		return problems;
	}

	/**
	 * Returns the loaded problem with the given instance name, or null
	 */
	public static Problem getProblem(String name) {
		// Names are the file name up to its first non-word character. Loading the same file twice
		// gives two entries, and the first one loaded wins.
		for(Problem p : problems)
			if(p.instanceName().equals(name))
				return p;
		return null;
	}
}
