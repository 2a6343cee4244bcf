/*
 * Modal dialog with one check box per algorithm, each labelled by the algorithm's simple class
 * name. Pressing Start gathers the checked labels into one comma-joined string and closes the
 * dialog. It then hands that string as the action command to each registered listener. The
 * constructor only builds and places the dialog, so the caller must add listeners and show it.
 */
package lanvarel.client.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lanvarel.client.algorithms.AlgorithmList;
import lanvarel.client.schematrees.SchematicTreesAlgorithm;

/**
 * Lets the user choose algorithms; starting closes it and tells the listeners their names, joined by ","
 */
public class BatchPane extends JDialog {

	private final List<ActionListener> listeners = new ArrayList<>();

	public BatchPane(MainPane mainPane, String title) {
		super(SwingUtilities.getWindowAncestor(mainPane), title, ModalityType.APPLICATION_MODAL);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		List<JCheckBox> boxes = new ArrayList<>();
		for(SchematicTreesAlgorithm a : AlgorithmList.getAlgorithms()){
			JCheckBox box = new JCheckBox(a.getClass().getSimpleName());
			boxes.add(box);
			panel.add(box);
		}
		JButton startButton = new JButton("Start");
		startButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Names join in box order; with no box checked the command is empty.
				StringJoiner names = new StringJoiner(",");
				for(JCheckBox box : boxes)
					if(box.isSelected())
						names.add(box.getText());
				// The dialog is disposed before the listeners run, so their work starts after it
				// has closed.
				dispose();
				for(ActionListener l : listeners)
					l.actionPerformed(new ActionEvent(BatchPane.this, ActionEvent.ACTION_PERFORMED, names.toString()));
			}
		});
		panel.add(startButton);
		add(panel);
		pack();
		setLocationRelativeTo(mainPane);
	}

	public void addActionListener(ActionListener l) {
		listeners.add(l);
	}
}
