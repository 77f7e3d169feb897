import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * SKELETON (contract only): the engine and the MIDlet. To be written by the engine work.
 */
public final class bluelava extends MIDlet
{
	public static bluelava midlet;
	public static GameCanvas mainCanvas;
	public static Image backgroundImage;
	public static boolean freeGame, licenceError, paused, busy;
	public static int softKeyY, leftSoftKeyX, rightSoftKeyX, hudY;

	protected void startApp() {}
	protected void pauseApp() {}
	protected void destroyApp(boolean unconditional) {}

	public static void register(GameState state, String name) {}
	public static void changeState(String name, Object param) {}
	public static void pushScreen(String name, Object param) {}
	public static void goBack() {}
	public static void repaintScreen() {}
	public static void updateDisplay() {}
	public static int screenWidth() { return 176; }
	public static int screenHeight() { return 220; }
	public static int getBoardX() { return 0; }
	public static int getBoardY() { return 0; }
	public static void startTimer() {}
	public static void stopTimer() {}
	public static void prepareGame() {}
	public static void onGameStart() {}
	public static void onCountdownEnd() {}
	public static void prepareSettings() {}
	public static void saveData() {}
	public static boolean isLicenseValid() { return false; }
	public static void purchase(int mode) {}
	public static void exitGame() {}
	public static void openUrl(String url) {}
}
