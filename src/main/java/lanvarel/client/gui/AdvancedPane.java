/*
 * Swing panel, hosted in a dialog, that edits the export and contest settings and launches
 * long-running jobs. The constructor copies the static values held by SettingsPane and Sender into
 * the controls. OK writes the three text fields back to Sender and disposes the dialog, while
 * Cancel only disposes it. Batch solving runs every loaded problem against the chosen algorithms
 * on a thread pool. Batch checking walks a chosen directory tree and writes a results.csv per
 * directory, and reading solutions hands the export directory to the settings panel. The checker
 * and reader threads are kept in fields so that their buttons, while labelled "Abort", can
 * interrupt them.
 */
package lanvarel.client.gui;

import lanvarel.client.algorithms.AlgorithmList;
import lanvarel.client.networking.Sender;
import lanvarel.client.problem.Algorithm;
import lanvarel.client.schematrees.SchematicTreesAlgorithm;
import lanvarel.core.problem.Problem;
import lanvarel.core.problem.Solution;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class AdvancedPane extends JPanel {

	/**
	 * Dialog that hosts this panel; both the OK and Cancel handlers dispose it.
	 */
	JDialog frame;
	/**
	 * Gives access to the problems, algorithms and settings panels used by the jobs, and is the
	 * parent of the join error message.
	 */
	MainPane mainPane;
	/**
	 * One directory chooser shared by output-directory selection and the batch checker; the
	 * checker thread reads its selected file after the dialog closes.
	 */
	JFileChooser exportPicker;
	/**
	 * Thread running batchChecker; the batch checker button interrupts it while the button reads
	 * "Abort".
	 */
	Thread checkerThread;
	/**
	 * Thread running the settings panel's batchReader; the read button interrupts it while the
	 * button reads "Abort".
	 */
	Thread readerThread;

	/**
	 * Creates new form AdvancedPane
	 */
	public AdvancedPane(MainPane mainPane, JDialog frame) {
		this.frame = frame;
		this.mainPane = mainPane;
		// Must run first, because every following line uses controls that initComponents creates.
		initComponents();

		if(checkerThread != null && checkerThread.isAlive())
			batchChecker.setText("Abort");

		if(SettingsPane.getExportPath() != null){
			String path = SettingsPane.getExportPath().getAbsolutePath();
			// Long paths are shortened for the label, for example a 40-character path becomes its
			// first 8 characters, "....", and its last 15 characters, 27 in all. The length guard
			// of more than 30 also keeps both substring bounds valid.
			if(path.length() > 30){
				path = path.substring(0, 8)
						+ "...."
						+ path.substring(path.length() - 15, path.length());
			}
			outputDirectoryLabel.setText(path);
		}
		autoExportSolutions.setSelected(SettingsPane.isAutoExportSolutions());

		exportPicker = new JFileChooser();
		exportPicker.setFileFilter(new FolderFilter());
		exportPicker.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// The chooser opens in the saved export directory only when that directory still exists.
		// Otherwise, and also when no path is set, auto export is switched off in SettingsPane and
		// the checkbox is disabled until a directory is chosen.
		if(SettingsPane.getExportPath() != null
				&& SettingsPane.getExportPath().exists())
			exportPicker.setCurrentDirectory(SettingsPane.getExportPath());
		else {
			autoExportSolutions.setEnabled(false);
			SettingsPane.setAutoExportSolutions(false);
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// All controls are created before any is configured or laid out; each listener below only
		// forwards to one private handler.
		problemTypeLabel = new JLabel();
		batchSolver = new JButton();
		batchChecker = new JButton();
		setOutputDirectory = new JButton();
		outputDirectoryLabel = new JLabel();
		autoExportSolutions = new JCheckBox();
		contestSeparator = new JSeparator();
		contestHeader = new JLabel();
		generalHeader = new JLabel();
		teamNameLabel = new JLabel();
		teamNameField = new JTextField();
		sharedSecretLabel = new JLabel();
		sharedSecretField = new JTextField();
		contestUrlLabel = new JLabel();
		contestUrlField = new JTextField();
		joinContest = new JButton();
		buttonSeparator = new JSeparator();
		cancelButton = new JButton();
		okButton = new JButton();
		readAllSolutionsBtn = new JButton();
		sendAllSolutionsBtn = new JButton();

		problemTypeLabel.setText("Problem type");

		batchSolver.setText("Batch Solver");
		batchSolver.setPreferredSize(new Dimension(200, 23));
		batchSolver.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				batchSolverActionPerformed(evt);
			}
		});

		batchChecker.setText("Batch Checker");
		batchChecker.setPreferredSize(new Dimension(200, 23));
		batchChecker.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				batchCheckerActionPerformed(evt);
			}
		});
		// Minimum, maximum and preferred size are all 200x23, so the layout keeps this button the
		// same size whether it reads "Batch Checker" or "Abort".
		batchChecker.setMaximumSize(new Dimension(200, 23));
		batchChecker.setMinimumSize(new Dimension(200, 23));
		batchChecker.setPreferredSize(new Dimension(200, 23));

		setOutputDirectory.setText("Select output directory");
		setOutputDirectory.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				outputDirectoryActionPerformed(evt);
			}
		});

		outputDirectoryLabel.setText("");

		autoExportSolutions.setText("Automatically output calculated solutions");
		autoExportSolutions.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				autoExportSolutionsChanged(e);
			}
		});

		contestHeader.setFont(new Font("Tahoma", Font.BOLD, 18));
		contestHeader.setHorizontalAlignment(SwingConstants.CENTER);
		contestHeader.setText("Contest");

		generalHeader.setFont(new Font("Tahoma", Font.BOLD, 18));
		generalHeader.setHorizontalAlignment(SwingConstants.CENTER);
		generalHeader.setText("General");

		teamNameLabel.setText("Team name");

		// The fields start from Sender's current static values; edits reach Sender only through OK
		// or the join button.
		teamNameField.setText(Sender.getTeamName());

		sharedSecretLabel.setText("Shared secret");

		sharedSecretField.setText(Sender.getSharedSecret());

		contestUrlLabel.setText("Contest url");

		contestUrlField.setText(Sender.getConnectionString());

		// Sending is possible only while joined; the join and leave handler toggles this button
		// together with the join label.
		if(!Sender.isJoinedContest()){
			joinContest.setText("Join contest");
			sendAllSolutionsBtn.setEnabled(false);
		}else{
			joinContest.setEnabled(true);
			joinContest.setText("Leave contest");
		}
		joinContest.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				joinContestActionPerformed(evt);
			}
		});

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		okButton.setText("Ok");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});

		readAllSolutionsBtn.setText("Read all solutions");
		readAllSolutionsBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				readAllSolutionsBtnActionPerformed(evt);
			}
		});

		sendAllSolutionsBtn.setText("Send all solutions");
		sendAllSolutionsBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				sendAllSolutionsBtnActionPerformed(evt);
			}
		});

		// Horizontally, the headers, separators and full-width buttons span the panel. Solver and
		// output-directory controls share a left column, and the checker button and path label sit
		// to their right. The three labels form a column beside their text fields.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(contestHeader, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(sendAllSolutionsBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buttonSeparator)
								.addComponent(contestSeparator)
								.addComponent(autoExportSolutions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(batchSolver, GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
												.addComponent(setOutputDirectory, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE))
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addGroup(layout.createSequentialGroup()
																.addGap(8, 8, 8)
																.addComponent(outputDirectoryLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																.addGroup(layout.createSequentialGroup()
																		.addPreferredGap(ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
																		.addComponent(batchChecker, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)))
																		)
																		.addComponent(generalHeader, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.addGroup(layout.createSequentialGroup()
																				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																						.addComponent(teamNameLabel)
																						.addComponent(sharedSecretLabel)
																						.addComponent(contestUrlLabel))
																						.addPreferredGap(ComponentPlacement.UNRELATED)
																						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																								.addComponent(teamNameField)
																								.addComponent(sharedSecretField)
																								.addComponent(contestUrlField)))
																								.addComponent(joinContest, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																								.addGroup(layout.createSequentialGroup()
																										.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(ComponentPlacement.RELATED)
																										.addComponent(okButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																										.addComponent(readAllSolutionsBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
																										.addContainerGap())
				);
		// Vertical order: General header, solver and checker row, output directory row,
		// auto-export checkbox, read button, separator, Contest header, the three label and field
		// rows, join, send, separator, then Cancel and OK.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(generalHeader)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(batchSolver, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(batchChecker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(setOutputDirectory)
										.addComponent(outputDirectoryLabel))
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(autoExportSolutions)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(readAllSolutionsBtn)
										.addPreferredGap(ComponentPlacement.UNRELATED)
										.addComponent(contestSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(contestHeader)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(teamNameLabel)
												.addComponent(teamNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(sharedSecretLabel)
														.addComponent(sharedSecretField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(ComponentPlacement.RELATED)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(contestUrlLabel)
																.addComponent(contestUrlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(joinContest)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(sendAllSolutionsBtn)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addComponent(buttonSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(ComponentPlacement.RELATED)
																.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
																		.addComponent(cancelButton)
																		.addComponent(okButton))
																		.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Applied to SettingsPane at once, so OK is not needed for this setting to take effect.
	 */
	private void autoExportSolutionsChanged(ActionEvent evt) {
		SettingsPane.setAutoExportSolutions(autoExportSolutions.isSelected());
	}

	private void batchCheckerActionPerformed(ActionEvent evt) {
		// The button text doubles as state: "Abort" means a checker thread was started. The
		// interrupt only sets a flag that batchChecker polls before each file, so the file in
		// progress is finished first.
		if(batchChecker.getText().equals("Abort")){ // Abort the current thread
			if(checkerThread != null && checkerThread.isAlive())
				checkerThread.interrupt();
			batchChecker.setText("Batch Checker");
			return;
		}

		if(SettingsPane.getExportPath() != null)
			exportPicker.setCurrentDirectory(SettingsPane.getExportPath());
		int returnVal = exportPicker.showOpenDialog(this);
		// Cancelling the chooser, or approving something that is not a directory, starts nothing
		// and leaves the button text unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION
				&& exportPicker.getSelectedFile().isDirectory()) {
			batchChecker.setText("Abort");

			Runnable r = new Runnable(){
				@Override
				public void run(){
					// Runs on the new thread; the label is reset when batchChecker returns,
					// whether it finished or stopped on an interrupt.
					batchChecker(exportPicker.getSelectedFile());
					batchChecker.setText("Batch Checker");
				}
			};

			checkerThread = new Thread(r);
			checkerThread.start();
		}
	}

	private void batchSolverActionPerformed(ActionEvent evt) {

		// Solving needs at least one loaded problem and an export path, since the solutions are
		// exported there.
		if(ProblemsPane.getProblems().size() == 0){
			JOptionPane.showMessageDialog(this,
					"Please first load a problem set before solving them.");
			return;
		}

		if(SettingsPane.getExportPath() == null){
			JOptionPane.showMessageDialog(this,
					"Please first select a location to store the solutions.");
			return;
		}

		// Only a notice: auto export is actually switched on when BatchPane fires its action
		// below.
		if(!SettingsPane.isAutoExportSolutions())
			JOptionPane
			.showMessageDialog(this,
					"Please note that by solving the solutions auto export will be turned on.");


		BatchPane pane = new BatchPane(mainPane, "Batch solver");
		// BatchPane's action command is a comma-separated list of algorithm class simple names.
		// Each entry of AlgorithmList whose simple name matches is kept, for example
		// "ArbitraryAlgorithm" selects the one entry it returns. Unknown names are ignored, and a
		// name listed twice adds the same instance twice.
		pane.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				SettingsPane.setAutoExportSolutions(true);
				autoExportSolutions.setSelected(true);

				// We started batch solving, so solutions dir is set!
				String[] appliedAlgos = e.getActionCommand().split(",");

				ArrayList<Algorithm> algoObjects = new ArrayList<>();
				for(Algorithm a : AlgorithmList.getAlgorithms()){
					for(String name : appliedAlgos)
						if(a.getClass().getSimpleName().equals(name))
							algoObjects.add(a);
				}

				// Core and maximum size are both processor count plus one. The core threads are
				// prestarted so they take tasks from q as soon as these are added; q is also the
				// lock the waiter thread below waits on.
				LinkedBlockingQueue<Runnable> q = new LinkedBlockingQueue<>();
				ThreadPoolExecutor ex = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors()+1, Runtime.getRuntime().availableProcessors()+1, 1000, TimeUnit.MILLISECONDS, q);
				ex.prestartAllCoreThreads();

				// One task per problem and algorithm pair, for example 3 problems and 2 algorithms
				// give 6 tasks.
				for(Problem p : ProblemsPane.getProblems())
					for(Algorithm a : algoObjects){
						// The finally block wakes the waiter after every task, even one whose
						// algorithm throws, so it can re-check whether the queue is empty.
						q.add(new Runnable(){@Override public void run() {try{a.getRunnable(p).run();}finally{synchronized(q){q.notify();}}}});
					}

				//Wait outside the event thread until all algorithms are finished
				new Thread(new Runnable(){
					@Override
					public void run() {
						synchronized(q){
							// An empty queue only means every task was handed to a worker. Tasks
							// still running are waited for by awaitTermination below, and an
							// interrupt skips straight to shutdown.
							while(!q.isEmpty())
								try{
									q.wait();
								}catch(InterruptedException ie){
									break;
								}
						}

						// Shutdown lets the running tasks finish and accepts no new ones. If the
						// waiting thread is interrupted, shutdownNow interrupts the workers
						// instead.
						ex.shutdown();
						try {
							ex.awaitTermination(10, TimeUnit.DAYS);
						} catch (InterruptedException e1) {
							ex.shutdownNow();
						}

						// The views are refreshed on the Swing event thread once all tasks are
						// done.
						SwingUtilities.invokeLater(new Runnable(){
							@Override
							public void run() {
								mainPane.getAlgorithmsPanel().syncViews();
							}
						});
					}
				}).start();
			}
		});
		pane.setVisible(true);
	}

	/**
	 * The chosen directory is stored in SettingsPane at once, and the auto-export checkbox is
	 * re-enabled, since the constructor disables it when no usable directory exists. The label is
	 * shortened by the same rule as in the constructor.
	 */
	private void outputDirectoryActionPerformed(ActionEvent evt) {
		if(SettingsPane.getExportPath() != null)
			exportPicker.setCurrentDirectory(SettingsPane.getExportPath());
		int returnVal = exportPicker.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION
				&& exportPicker.getSelectedFile().isDirectory()) {
			SettingsPane.setExportPath(exportPicker.getSelectedFile());
			autoExportSolutions.setEnabled(true);
			String path = SettingsPane.getExportPath().getAbsolutePath();
			if(path.length() > 30)
				path = path.substring(0, 8)
				+ "...."
				+ path.substring(path.length() - 15, path.length());
			outputDirectoryLabel.setText(path);
		}
	}

	/**
	 * Sender is given the current field values before joinContest, so the join uses what is typed
	 * now. A null result means the contest was joined, and any other result is a message shown to
	 * the user.
	 */
	private void joinContestActionPerformed(ActionEvent evt) {
		if(!Sender.isJoinedContest()){
			Sender.setTeamName(teamNameField.getText());
			Sender.setSharedSecret(sharedSecretField.getText());
			Sender.setConnectionString(contestUrlField.getText());
			String result = Sender.joinContest();
			sendAllSolutionsBtn.setEnabled(true);
			if(result == null){
				joinContest.setText("Leave contest");
			}else{
				//Alert the user
				JOptionPane.showMessageDialog(mainPane, result);
			}
		}else{
			// Leaving disables sending and restores the join label.
			Sender.leaveContest();
			sendAllSolutionsBtn.setEnabled(false);
			joinContest.setText("Join contest");
		}
	}

	private void readAllSolutionsBtnActionPerformed(ActionEvent evt) {
		// Same "Abort" text-as-state pattern as the batch checker. The interrupt is sent only if
		// the reader thread is still alive.
		if(readAllSolutionsBtn.getText().equals("Abort")){ // Abort the current thread
			if(readerThread != null && readerThread.isAlive())
				readerThread.interrupt();
			readAllSolutionsBtn.setText("Read all solutions");
			return;
		}

		// Reading needs an existing export directory; otherwise the handler only logs to standard
		// error and the button keeps its text.
		if(SettingsPane.getExportPath() == null || !SettingsPane.getExportPath().isDirectory()){
			System.err.println("This method can only be called when there is an export path");
			return;
		}

		readAllSolutionsBtn.setText("Abort");

		Runnable r = new Runnable(){
			@Override
			public void run(){
				mainPane.getSettingsPanel().batchReader(SettingsPane.getExportPath());
				// The finished label is not "Abort", so the next click starts a new read.
				readAllSolutionsBtn.setText("Read all solutions - done");
			}
		};

		readerThread = new Thread(r);
		readerThread.start();
	}

	/**
	 * Runs on the calling thread and makes one Sender.sendSolution call for each solution of each
	 * loaded problem, logging each one to standard output. It is reachable only while the button
	 * is enabled, which happens after a join.
	 */
	private void sendAllSolutionsBtnActionPerformed(ActionEvent evt) {
		Collection<Problem> problems = ProblemsPane.getProblems();

		for(Problem p : problems){
			Collection<Solution> solutions = p.getAllSolutions();
			for(Solution s : solutions){
				System.out.println("Sending Solution " + s.getName() + " for problem " + p.instanceName());
				Sender.sendSolution(p, s);
			}
		}
		System.out.println("Done sending solutions");
	}

	/**
	 * Closes the dialog without copying the text fields to Sender.
	 */
	private void cancelButtonActionPerformed(ActionEvent evt) {
		frame.dispose();
	}

	/**
	 * Copies the three text fields to Sender, then closes the dialog.
	 */
	private void okButtonActionPerformed(ActionEvent evt) {
		Sender.setTeamName(teamNameField.getText());
		Sender.setSharedSecret(sharedSecretField.getText());
		Sender.setConnectionString(contestUrlField.getText());
		frame.dispose();
	}

	/**
	 * Recursive checker. Each subdirectory is fully handled, including its own results.csv, before
	 * the remaining files of this directory. The four lists are parallel, with one entry per
	 * matched file, and together they form the rows of this directory's CSV.
	 */
	private void batchChecker(File directory){
		System.out.println("Checking " + directory.getAbsolutePath());

		// 1. load all files in directory
		File[] files = directory.listFiles();
		ArrayList<String> names = new ArrayList<>();
		ArrayList<String> problemName = new ArrayList<>();
		ArrayList<Double> score = new ArrayList<>();
		ArrayList<String> ruling = new ArrayList<>();
		for(File file : files){
			// An interrupt returns before this directory's CSV is written; Thread.interrupted()
			// also clears the flag as it reads it.
			if(Thread.interrupted())
				return;
			if(file.isDirectory()){
				batchChecker(file);
			}else{

				// 2. check if I can decode the problem name
				String name = file.getName().split("\\W")[0];
				// The problem name is the part of the file name before the first non-word
				// character, for example "abc_1-run2.txt" gives "abc_1", because the underscore
				// counts as a word character. Files whose name matches no loaded problem are
				// skipped and get no CSV row.
				if(mainPane.getProblemsPanel().getProblem(name) != null){
					Problem p = mainPane.getProblemsPanel().getProblem(name);

					// 3. Parse the solution with the matched problem
					Solution s = p.parseSolution(file);

					// 4. If could not parse solution, score -1
					if(s == null){
						// A file that fails to parse still gets a row, with score -1.0 and the
						// ruling "Unable to read".
						names.add(file.getName());
						problemName.add(p.instanceName());
						score.add(-1.0);
						ruling.add("Unable to read");
					}else{
						names.add(file.getName());
						problemName.add(p.instanceName());
						// The ruling comes from isValid, and the score from computeQuality whether
						// or not the solution is valid.
						if(s.isValid())
							ruling.add("Valid");
						else
							ruling.add("Invalid");
						score.add(s.computeQuality());
					}
					System.out.println("Added " +file.getName());
				}
			}
		}

		System.out.println("Writing CSV");
		// 5. Write CSV to directory
		String csvOutput = "Filename;Matched Problem;Ruling;Score\r\n";


		// Rows are semicolon-separated and end with CRLF, for example
		// "abc_1-run2.txt;abc_1;Valid;42.0"; Double values print with a decimal point, so an
		// unreadable file shows -1.0.
		for(int i = 0; i < names.size(); i++){
			csvOutput += names.get(i) + ";" + problemName.get(i) + ";" + ruling.get(i) + ";" + score.get(i) + "\r\n";
		}

		// results.csv is written into the checked directory itself, and any earlier file of that
		// name is deleted first.
		File file = new File(directory.getAbsolutePath() + File.separator + "results.csv");
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
			try (FileOutputStream stream = new FileOutputStream(file)) {
				// getBytes() encodes the text with the platform default charset.
				stream.write(csvOutput.getBytes());
			}
		} catch (IOException e) {
			// I/O failures are only printed, and the "CSV written" message below still follows.
			e.printStackTrace();
		}
		System.out.println("CSV written");
	}

	/**
	 * Chooser filter that lists only directories; it works together with the DIRECTORIES_ONLY
	 * selection mode set in the constructor.
	 */
	private static class FolderFilter extends FileFilter{

		/**
		 * Whether the given file is accepted by this filter.
		 */
		@Override
		public boolean accept(File file) {
			return file.isDirectory();
		}

		/**
		 * The description of this filter.
		 */
		@Override
		public String getDescription() {
			return "Directories only";
		}

	}

	/**
	 * Controls created by initComponents; they stay null until the constructor has called it.
	 */
	private JButton batchChecker;
	private JButton batchSolver;
	private JTextField contestUrlField;
	private JButton cancelButton;
	private JButton okButton;
	private JLabel problemTypeLabel;
	private JLabel contestHeader;
	private JLabel generalHeader;
	private JLabel teamNameLabel;
	private JLabel sharedSecretLabel;
	private JLabel contestUrlLabel;
	private JSeparator contestSeparator;
	private JSeparator buttonSeparator;
	private JButton joinContest;
	private JLabel outputDirectoryLabel;
	private JCheckBox autoExportSolutions;
	private JButton setOutputDirectory;
	private JTextField sharedSecretField;
	private JTextField teamNameField;
	private JButton readAllSolutionsBtn;
	private JButton sendAllSolutionsBtn;
}
