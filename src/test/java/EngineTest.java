/*
 * Drives the engine's static state stack through two Probe states that log every call the engine
 * makes on them. It also checks the key mapping through the emulator's display, the saving and
 * loading of settings, and the licence gate with no stored licence.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** The engine's state stack, keys, saved data and licence gate, in the headless emulator. */
public final class EngineTest
{
	/** Writes down what the engine calls on it. */
	static final class Probe extends GameState
	{
		private final StringBuffer log = new StringBuffer();

		Probe()
		{
			// Being active makes show() paint the HUD, so a hud entry appears in the logs.
			active = true;
		}

		public void enter(Object p) { log.append("enter " + p + ","); }
		public void update() { log.append("update,"); }
		public void paintHud(Graphics g, int w, int h) { log.append("hud " + w + "x" + h + ","); }
		public void reset() { log.append("reset,"); }
		public void onPause() { log.append("pause,"); }
		public void leave() { log.append("leave,"); }
		public boolean onKeyPressed(int k) { log.append(k + ","); return true; }
		public boolean onKeyReleased(int k) { log.append("up " + k + ","); return true; }

		/**
		 * Returns the log so far and clears it, so each check sees only the calls made since the
		 * last take.
		 */
		synchronized String take()
		{
			String s = log.toString();
			log.setLength(0);
			return s;
		}
	}

	private static final Probe a = new Probe(), b = new Probe();

	@BeforeClass
	public static void start() throws Exception
	{
		Emulator.start();
		bluelava.register(a, "probeA");
		bluelava.register(b, "probeB");
	}

	@Test
	public void stackRules()
	{
		// show() runs update, then paintHud on the 176 by 220 screen, then reset.
		String shown = "update,hud 176x220,reset,";
		bluelava.changeState("probeB", null);
		// Drops what earlier states and this first changeState logged.
		a.take();
		b.take();
		bluelava.changeState("probeA", "x");
		assertEquals("leave,", b.take());
		assertEquals("enter x," + shown, a.take());
		bluelava.pushScreen("probeB", null);
		assertEquals("pause,", a.take());
		assertEquals("enter null," + shown, b.take());
		bluelava.goBack();
		assertEquals("leave,", b.take());
		assertEquals(shown, a.take());
		bluelava.pushScreen("probeB", null);
		bluelava.changeState("probeA", null);
		// changeState leaves from the top down, so B leaves first; A, paused by the push, then
		// leaves and is entered again.
		assertEquals("enter null," + shown + "leave,", b.take());
		assertEquals("pause,leave,enter null," + shown, a.take());
	}

	@Test
	public void keysReachTheTopState() throws Exception
	{
		Display display = Display.getDisplay(bluelava.midlet);
		display.setCurrent(bluelava.mainCanvas);
		bluelava.changeState("probeA", null);
		a.take();
		DisplayAccess keys = MIDletBridge.getMIDletAccess().getDisplayAccess();
		// In this emulator, codes -1 to -5 map through getGameAction to 1 to 5, and digits map to
		// 10 plus the digit. * and # map to 20 and 21, and -7 and -6 map to 23 and 24.
		int[] codes = {-1, -2, -3, -4, -5, '0', '9', '*', '#', -7, -6};
		for (int i = 0; i < 100 && display.getCurrent() != bluelava.mainCanvas; i++)
		{
			Thread.sleep(100);
		}
		for (int i = 0; i < codes.length; i++)
		{
			keys.keyPressed(codes[i]);
		}
		keys.keyReleased('5');
		String want = "1,2,3,4,5,10,19,20,21,23,24,up 15,";
		String got = "";
		// Keys arrive on the emulator's event thread, so the log is gathered for up to 10 seconds
		// until it is as long as expected.
		for (int i = 0; i < 100 && got.length() < want.length(); i++)
		{
			Thread.sleep(100);
			got += a.take();
		}
		assertEquals(want, got);
	}

	@Test
	public void savedDataAndDefaults() throws Exception
	{
		GameScreen.bestScore = 4321;
		GameScreen.speed = 3;
		bluelava.saveData();
		GameScreen.bestScore = 0;
		GameScreen.speed = 0;
		bluelava.loadData();
		assertEquals(4321, GameScreen.bestScore);
		assertEquals(3, GameScreen.speed);

		// With the store gone, loadData's read fails and resetAllScores gives the defaults checked
		// below.
		RecordStore.deleteRecordStore("data");
		bluelava.loadData();
		assertEquals(0, GameScreen.bestScore);
		assertEquals(9999, GameScreen.bestTime3);
		assertEquals(1, GameScreen.speed);
	}

	@Test
	public void noLicenceEndsOnDemoOver()
	{
		// As LicenceGame.releaseGame does before checking the stored licence again.
		bluelava.freeGame = false;
		GameBootstrap.verifyLicence();
		assertTrue(bluelava.freeGame);
		assertTrue(bluelava.top() instanceof DemoOverState);
	}
}
