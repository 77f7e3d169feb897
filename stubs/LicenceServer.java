/*
 * A stand-in for the licence server, which can't be had: it always refuses. Every answer carries a
 * refusal code and a <message> saying so, never a <key>. The refusal code goes in the
 * X-H3G-PROD-RESPONSE-CODE header under HTTP 200, because the emulator's HttpConnection throws on an
 * HTTP error status before LicenceClient reads the body, and the game's error page would then show
 * no message.
 *
 * Run with the JDK alone: java stubs/LicenceServer.java [port]   (8090, as in src/main/app.jad)
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

public class LicenceServer
{
	static final String REFUSAL = "<response><message>Licence refused: this stand-in licence server refuses every request.</message></response>";

	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange ->
		{
			String request = new String(exchange.getRequestBody().readAllBytes());
			System.out.println("licence stand-in: " + exchange.getRequestURI() + " " + request + " -> refused");
			byte[] body = REFUSAL.getBytes();
			exchange.getResponseHeaders().set("X-H3G-PROD-RESPONSE-CODE", "403");
			exchange.getResponseHeaders().set("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("licence stand-in refusing on http://localhost:" + port + "/");
	}
}
