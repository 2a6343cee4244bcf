/*
 * Reads one instance before each test and parses small solution files against it, checking
 * validity, total edge length as quality, and null for files that cannot be read.
 */
package lanvarel.core.schematrees;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OutputTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private Input input = new Input();

	private File file(String text) throws IOException {
		File f = dir.newFile();
		Files.writeString(f.toPath(), text);
		return f;
	}

	@Before
	public void load() throws IOException {
		// set 2 holds one node, which no edge needs to reach
		input.read(file("1 0 0\n1 2 2\n1 4 0\n2 9 9\n"));
	}

	@Test
	public void schematicTreeIsValidAndMeasured() throws IOException {
		// Two 45-degree edges of length 2√2 each plus a vertical edge of length 3 give 4√2 + 3.
		Output s = input.parseSolution(file("0 0 2 2\n2 2 4 0\n4 0 4 3\n"));
		assertTrue(s.isValid());
		assertEquals(4 * Math.sqrt(2) + 3, s.computeQuality(), 1e-9);
	}

	@Test
	public void edgeAtAnotherAngleIsInvalid() throws IOException {
		// The edge from (4,0) to (5,2) has slope 2, unlike the 45-degree edges that are accepted
		// above.
		assertFalse(input.parseSolution(file("0 0 2 2\n2 2 4 0\n4 0 5 2\n")).isValid());
	}

	@Test
	public void setLeftInTwoPartsIsInvalid() throws IOException {
		// The edge from (4,0) to (4,3) touches neither (0,0) nor (2,2), so set 1 is split into two
		// parts.
		assertFalse(input.parseSolution(file("0 0 2 2\n4 0 4 3\n")).isValid());
	}

	@Test
	public void unreadableFileGivesNull() throws IOException {
		// Three fields and a non-numeric field both make parseSolution return null, because it
		// catches both IOException and RuntimeException.
		assertNull(input.parseSolution(file("0 0 2\n")));
		assertNull(input.parseSolution(file("0 0 2 x\n")));
	}
}
