/*
 * Shows the solutions of the problem picked in the problems list and passes what to draw to its
 * view listeners. updateProblem stores the problem, rebuilds the list through syncViews and shows
 * the bare problem. Picking a row then shows that row's solution. The labels in model and the
 * objects in solutions are filled side by side, so a row index is also an index into solutions.
 */
package lanvarel.client.gui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import lanvarel.core.problem.Problem;
import lanvarel.core.problem.Solution;
import lanvarel.core.problem.Viewable;

/**
 * Lists the solutions of the selected problem; the one picked is shown
 */
public class AlgorithmsPane extends JPanel implements ProblemListener {

	private final DefaultListModel<String> model = new DefaultListModel<>();
	private final JList<String> list = new JList<>(model);
	private final List<Solution> solutions = new ArrayList<>();
	private final List<ViewListener> listeners = new ArrayList<>();
	private Problem problem;

	public AlgorithmsPane() {
		super(new BorderLayout());
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// No selection gives -1, which shows the problem itself, possibly null.
				int i = list.getSelectedIndex();
				showView(i < 0 ? problem : solutions.get(i));
			}
		});
		add(new JLabel("Solutions"), BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	@Override
	public void updateProblem(Problem p) {
		problem = p;
		syncViews();
		showView(p);
	}

	/**
	 * Lists the solutions of the problem anew
	 */
	public void syncViews() {
		model.clear();
		solutions.clear();
		if(problem == null)
			return;
		for(Solution s : problem.getAllSolutions()){
			solutions.add(s);
			// One row per solution, such as "ArbitraryAlgorithm - Valid - 7.0". Validity and
			// quality are computed again on every sync.
			model.addElement(s.getName() + " - " + (s.isValid() ? "Valid" : "Invalid") + " - " + s.computeQuality());
		}
	}

	public void addViewListener(ViewListener l) {
		listeners.add(l);
	}

	private void showView(Viewable v) {
		for(ViewListener l : listeners)
			l.updateView(v);
	}
}
