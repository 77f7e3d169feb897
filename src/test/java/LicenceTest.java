/*
 * Starts the licence server from stubs/, which refuses every request, as a separate Java process
 * on port 8090, waits for it, and then starts the emulator. The tests check that BUY on DEMO OVER
 * ends on a refusal page offering Retry and Exit, and that TextCanvas breaks its text at newlines.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The licence gate and BUY against the licence-server stand-in (stubs/), which refuses every request.
 */
public final class LicenceTest
{
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		// Port 8090 is the one src/main/app.jad names; a stand-in already running there answers too.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LicenceServer.java", "8090").start();
		// Tries to connect every 100 ms and rethrows the failure after 150 retries, about 15
		// seconds.
		for (int i = 0; ; i++)
		{
			try
			{
				new Socket("localhost", 8090).close();
				break;
			}
			catch (IOException e)
			{
				if (i == 150)
				{
					throw e;
				}
				Thread.sleep(100);
			}
		}
		Emulator.start();
	}

	@AfterClass
	public static void stopServer()
	{
		server.destroy();
	}

	@Test
	public void buyWithoutLicenceShowsTheRefusal() throws Exception
	{
		assertTrue("no stored licence: the gate shows DEMO OVER", bluelava.freeGame);
		Display display = Display.getDisplay(bluelava.midlet);
		bluelava.changeState("demoover", null);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);

		// title is private, so it is read by reflection from whichever TextCanvas is current,
		// polled for up to 15 seconds.
		Field title = TextCanvas.class.getDeclaredField("title");
		title.setAccessible(true);
		String text = "";
		for (int i = 0; i < 150 && text.indexOf("refuses") < 0; i++)
		{
			Thread.sleep(100);
			if (display.getCurrent() instanceof TextCanvas)
			{
				text = (String) title.get(display.getCurrent());
			}
		}
		// indexOf > 0 also requires that the refusal text does not open the title.
		assertTrue(text, text.indexOf("this stand-in licence server refuses every request") > 0);
		TextCanvas page = (TextCanvas) display.getCurrent();
		assertEquals("Retry", page.acceptCommand.getLabel());
		assertEquals("Exit", page.declineCommand.getLabel());
		// Puts the game canvas back and waits until it is shown again, for the tests that follow.
		display.setCurrent(bluelava.mainCanvas);
		Emulator.start();
	}

	@Test
	public void pagesBreakAtEachNewline() throws Exception
	{
		TextCanvas page = new TextCanvas(Display.getDisplay(bluelava.midlet), "PRICE\nTERMS", null, null, null);
		// Painting once on an offscreen image fills wrappedLines.
		page.paint(Image.createImage(page.getWidth(), page.getHeight()).getGraphics());
		Field lines = TextCanvas.class.getDeclaredField("wrappedLines");
		lines.setAccessible(true);
		assertEquals("[PRICE, TERMS]", lines.get(page).toString());
	}
}
