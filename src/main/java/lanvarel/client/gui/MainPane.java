/*
 * Main window that wires the panes into one chain. A selection in the problems list reaches the
 * solutions pane as a problem, and the solutions pane hands the chosen problem or solution to the
 * renderer in the centre. The settings pane receives this window so it can reach the solutions
 * pane later. main builds the window on the Swing event thread.
 */
package lanvarel.client.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lanvarel.core.problem.Viewable;
import nl.tue.geometrycore.geometryrendering.GeometryRenderer;

/**
 * The main window: the problems, the solutions of the selected one, the view and the settings
 */
public class MainPane extends JPanel {

	private final ProblemsPane problemsPanel = new ProblemsPane();
	private final AlgorithmsPane algorithmsPanel = new AlgorithmsPane();
	private final GeometryRenderer view = new GeometryRenderer();
	private final SettingsPane settingsPanel = new SettingsPane(this);

	public MainPane() {
		super(new BorderLayout());
		problemsPanel.addProblemListener(algorithmsPanel);
		algorithmsPanel.addViewListener(new ViewListener() {
			@Override
			public void updateView(Viewable v) {
				// Clearing first removes the previous drawing. With null nothing is drawn, but the
				// repaint still blanks the view.
				view.clear();
				if(v != null){
					v.draw(view);
					// Fits the viewport to the shown item's bounding box.
					view.setView(v.getBoundingBox());
				}
				view.repaint();
			}
		});
		JPanel lists = new JPanel(new GridLayout(2, 1));
		lists.add(problemsPanel);
		lists.add(algorithmsPanel);
		lists.setPreferredSize(new Dimension(280, 0));
		add(lists, BorderLayout.WEST);
		add(view, BorderLayout.CENTER);
		add(settingsPanel, BorderLayout.SOUTH);
	}

	public ProblemsPane getProblemsPanel() {
		return problemsPanel;
	}

	public AlgorithmsPane getAlgorithmsPanel() {
		return algorithmsPanel;
	}

	public SettingsPane getSettingsPanel() {
		return settingsPanel;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JFrame frame = new JFrame("Proofs and algorithms");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(new MainPane());
				frame.setSize(1000, 650);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
