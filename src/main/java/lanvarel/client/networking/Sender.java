/*
 * Static client for the contest server. The team name, shared secret and server address set
 * through the setters go into every request, and joined records whether the last answered join was
 * accepted. joinContest sends a GET to /join, and sendSolution POSTs a solution's file text to
 * /solution; both go through request. Failures are returned or printed, never thrown.
 */
package lanvarel.client.networking;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import lanvarel.core.problem.Problem;
import lanvarel.core.problem.Solution;

/**
 * Talks to the contest server over HTTP
 */
public class Sender {

	private static String teamName = "";
	private static String sharedSecret = "";
	private static String connectionString = "";
	private static boolean joined = false;

	public static String getTeamName() {
		return teamName;
	}

	public static void setTeamName(String name) {
		teamName = name;
	}

	public static String getSharedSecret() {
		return sharedSecret;
	}

	public static void setSharedSecret(String secret) {
		sharedSecret = secret;
	}

	public static String getConnectionString() {
		return connectionString;
	}

	public static void setConnectionString(String url) {
		connectionString = url;
	}

	public static boolean isJoinedContest() {
		return joined;
	}

	/**
	 * Asks the server to admit the team: null when admitted, else the reason
	 */
	public static String joinContest() {
		try {
			HttpResponse<String> r = request("/join", "", null);
			// Only status 200 admits the team; any other status sets joined to false and returns
			// the server's body as the reason. An exception leaves joined as it was.
			joined = r.statusCode() == 200;
			return joined ? null : r.body();
		} catch (Exception e) {
			return "Could not reach the contest: " + e;
		}
	}

	public static void leaveContest() {
		// Only clears the local flag; no request is sent.
		joined = false;
	}

	public static void sendSolution(Problem p, Solution s) {
		try {
			HttpResponse<String> r = request("/solution", "&problem=" + encode(p.instanceName()) + "&name=" + encode(s.getName()),
					HttpRequest.BodyPublishers.ofString(s.toFileText()));
			if(r.statusCode() != 200)
				System.err.println("Solution " + s.getName() + " refused: " + r.body());
		} catch (Exception e) {
			System.err.println("Could not send solution " + s.getName() + ": " + e);
		}
	}

	// a GET when there is no body, else a POST
	private static HttpResponse<String> request(String path, String query, HttpRequest.BodyPublisher body) throws Exception {
		// Every query starts with team and secret, so extra parameters in query must begin with
		// "&".
		URI uri = URI.create(connectionString + path + "?team=" + encode(teamName) + "&secret=" + encode(sharedSecret) + query);
		HttpRequest.Builder request = HttpRequest.newBuilder(uri);
		if(body != null)
			request.POST(body);
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}
