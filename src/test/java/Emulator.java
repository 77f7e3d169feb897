import org.microemu.app.Headless;

/**
 * Starts MicroEmulator headless once per test JVM, running the game's MIDlet with the app
 * properties of src/main/app.jad (the jar's manifest too), and waits for its canvas.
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
	}
}
