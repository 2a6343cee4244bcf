/*
 * Runs the stub contest server as a separate Java process on a free port and points the static
 * Sender at it. The tests check that joining needs the matching shared secret and that a sent
 * solution is stored under the team's folder. stopServer leaves the contest so the next test
 * starts unjoined.
 */
package lanvarel.client.networking;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lanvarel.core.problem.Solution;
import lanvarel.core.schematrees.Input;

public class SenderTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private Process server;

	@Before
	public void startServer() throws IOException {
		int port;
		// Port 0 asks the system for a free port, and the socket is closed again so the server can
		// bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/contest/ContestServer.java", "" + port, "key", dir.newFolder("contest").getPath())
				.redirectErrorStream(true).start();
		// The server prints its first line only after it starts listening, so reading that line
		// keeps requests from arriving too early.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine(); // it has started
		Sender.setConnectionString("http://localhost:" + port);
		Sender.setTeamName("team1");
	}

	@After
	public void stopServer() {
		server.destroy();
		Sender.leaveContest();
	}

	@Test
	public void joinNeedsTheSecret() {
		Sender.setSharedSecret("wrong");
		// The test expects the server's refusal text back on failure and null on success.
		assertEquals("Wrong shared secret for team team1", Sender.joinContest());
		assertFalse(Sender.isJoinedContest());
		Sender.setSharedSecret("key");
		assertNull(Sender.joinContest());
		assertTrue(Sender.isJoinedContest());
	}

	@Test
	public void sentSolutionArrives() throws IOException {
		Sender.setSharedSecret("key");
		Sender.joinContest();
		// The same file first serves as the instance, named "tree_1", then holds the solution,
		// named "a", so it is expected at team1/tree_1.a.txt.
		File f = dir.newFile("tree_1.a.txt");
		Files.writeString(f.toPath(), "1 0 0\n1 2 2\n");
		Input p = new Input();
		p.read(f);
		Files.writeString(f.toPath(), "0 0 2 2\n");
		Solution s = p.parseSolution(f);
		Sender.sendSolution(p, s);
		assertEquals(s.toFileText(), Files.readString(dir.getRoot().toPath().resolve("contest/team1/tree_1.a.txt")));
	}
}
