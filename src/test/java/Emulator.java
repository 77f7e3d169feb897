import org.microemu.app.Headless;

/**
 * Starts MicroEmulator headless once per test JVM, running the game's MIDlet with the app
 * properties of src/main/app.jad (the jar's manifest too), and waits until its canvas is shown:
 * the emulator delivers showNotify some time after setCurrent, and a game started before that
 * notice would be paused by it (GameScreen.onShow).
 */
public final class Emulator
{
	private static boolean started;

	public static synchronized void start() throws InterruptedException
	{
		if (!started)
		{
			started = true;
			// Headless adds "--rms memory" itself; "system" shares the MIDlet's statics with the tests.
			Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", "src/main/app.jad", "bluelava"});
		}
		for (int i = 0; i < 100 && bluelava.mainCanvas == null; i++)
		{
			Thread.sleep(100);
		}
		if (bluelava.midlet == null || bluelava.mainCanvas == null)
		{
			throw new IllegalStateException("the MIDlet did not start");
		}
		// isShown holds once the canvas's showNotify has run
		for (int i = 0; i < 150 && !bluelava.mainCanvas.isShown(); i++)
		{
			Thread.sleep(100);
		}
		if (!bluelava.mainCanvas.isShown())
		{
			throw new IllegalStateException("the main canvas is not shown");
		}
	}
}
