/*
 * Drives loading, solving, checking and reading through the panes the way the user would. Problems
 * are loaded from text files in a temporary folder, and each file name sets the instance name:
 * Input.read keeps the text before the first non-word character, so "tree_1.txt" gives "tree_1".
 * ProblemsPane and SettingsPane are used through static calls, so their state outlives a single
 * test.
 */
package lanvarel.client.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lanvarel.client.algorithms.AlgorithmList;
import lanvarel.core.problem.Problem;
import lanvarel.core.problem.Solution;
import lanvarel.core.schematrees.Input;
import lanvarel.core.schematrees.Node;

public class JobsTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private MainPane mainPane;

	@Before
	public void start() {
		// The problem list is static, so it is emptied before each test to keep earlier loads out
		// of the assertions.
		ProblemsPane.getProblems().clear();
		mainPane = new MainPane();
	}

	private Problem load(String name, String text) throws IOException {
		File f = new File(dir.getRoot(), name);
		Files.writeString(f.toPath(), text);
		return mainPane.getProblemsPanel().load(f);
	}

	// a valid, an invalid and an unreadable solution of tree_1, and one of a problem not loaded
	private File solutions() throws IOException {
		// Input.parseSolution strips ".txt" and the leading "tree_1.", so these solutions are
		// named a, b and c; "0 0\n" has too few fields to parse.
		File out = dir.newFolder("out");
		Files.writeString(new File(out, "tree_1.a.txt").toPath(), "0 0 2 0\n2 0 2 2\n");
		Files.writeString(new File(out, "tree_1.b.txt").toPath(), "0 0 3 4\n");
		Files.writeString(new File(out, "tree_1.c.txt").toPath(), "0 0\n");
		Files.writeString(new File(out, "tree_2.a.txt").toPath(), "0 0 2 0\n");
		return out;
	}

	@Test
	public void loadsProblemFiles() throws IOException {
		Input p = (Input) load("tree_1.txt", "1 0 0\n2 5 5\n1 3 4\n");
		assertSame(p, ProblemsPane.getProblem("tree_1"));
		// Ids 1 and 2 give two sets, and first-seen order puts set 1 first, holding (0,0) and
		// (3,4) in file order.
		assertEquals(2, p.sets.size());
		assertEquals(1, p.sets.get(0).id);
		assertEquals(List.of(new Node(0, 0), new Node(3, 4)), p.sets.get(0));
		try {
			// "1 0" has two fields where three are needed, so readFields throws, and the load that
			// failed must leave only p registered.
			load("bad.txt", "1 0\n");
			fail();
		} catch (IOException e) {
			assertEquals(List.of(p), ProblemsPane.getProblems());
		}
	}

	@Test
	public void algorithmSolvesAndExports() throws IOException {
		// Chaining (0,0), (3,4) and (5,1) with bends at (3,0) and (5,4) gives four edges. The file
		// name is built as instanceName + "." + the algorithm's simple class name.
		Problem p = load("tree_1.txt", "1 0 0\n1 3 4\n1 5 1\n");
		File out = dir.newFolder("out");
		SettingsPane.setExportPath(out);
		SettingsPane.setAutoExportSolutions(true);
		AlgorithmList.getAlgorithms()[0].getRunnable(p).run();
		// The setting is static, so it is switched off again before other tests run.
		SettingsPane.setAutoExportSolutions(false);
		Solution s = p.getAllSolutions().iterator().next();
		assertTrue(s.isValid());
		assertEquals(s.toFileText(), Files.readString(new File(out, "tree_1.ArbitraryAlgorithm.txt").toPath()));
	}

	@Test
	public void batchCheckerRulesEachFile() throws Exception {
		load("tree_1.txt", "1 0 0\n1 2 2\n");
		File out = solutions();
		// The checker is private, so it is reached through reflection; the expected rows are
		// semicolon-separated, and the unreadable file is expected with quality -1.0.
		Method checker = AdvancedPane.class.getDeclaredMethod("batchChecker", File.class);
		checker.setAccessible(true);
		checker.invoke(new AdvancedPane(mainPane, null), out);
		List<String> rows = Files.readAllLines(new File(out, "results.csv").toPath());
		assertEquals(4, rows.size());
		assertTrue(rows.containsAll(List.of("tree_1.a.txt;tree_1;Valid;4.0", "tree_1.b.txt;tree_1;Invalid;5.0",
				"tree_1.c.txt;tree_1;Unable to read;-1.0")));
	}

	@Test
	public void batchReaderAddsSolutions() throws IOException {
		Problem p = load("tree_1.txt", "1 0 0\n1 2 2\n");
		mainPane.getSettingsPanel().batchReader(solutions());
		// Only tree_1.a and tree_1.b are expected to become solutions of p, since c does not
		// parse.
		assertEquals(2, p.getAllSolutions().size());
	}
}
