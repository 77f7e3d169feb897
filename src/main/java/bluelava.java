import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet and the engine: a stack of game states drawn on one full-screen canvas, the keys,
 * a tick timer and the saved data. Everything runs under one lock, on bluelava.class.
 */
public final class bluelava extends MIDlet
{
	public static bluelava midlet;
	public static GameCanvas mainCanvas;
	public static Image backgroundImage;
	public static boolean freeGame, licenceError, paused, busy;
	public static int softKeyY, leftSoftKeyX, rightSoftKeyX, hudY;

	private static final Hashtable states = new Hashtable();
	private static final Vector stack = new Vector();
	private static LicenceGame licence;
	private static Timer timer;
	/** The thread that delivers the keys: only there may a flush wait for the paint. */
	private static Thread eventThread;

	/** The full-screen canvas: the states draw into its buffer; keys and notices go to the top state. */
	private static final class View extends GameCanvas
	{
		View()
		{
			super(false);
			setFullScreenMode(true);
		}

		final void draw()
		{
			top().render(getGraphics(), false);
			updateDisplay();
		}

		protected final void keyPressed(int code)
		{
			key(code, true);
		}

		protected final void keyReleased(int code)
		{
			key(code, false);
		}

		private void key(int code, boolean pressed)
		{
			int key;
			if (code >= '0' && code <= '9')
			{
				key = code - '0' + 10;
			}
			else if (code == '*')
			{
				key = 20;
			}
			else if (code == '#')
			{
				key = 21;
			}
			else if (code == -6)
			{
				key = 24;
			}
			else if (code == -7)
			{
				key = 23;
			}
			else
			{
				switch (getGameAction(code))
				{
					case UP : key = 1; break;
					case DOWN : key = 2; break;
					case LEFT : key = 3; break;
					case RIGHT : key = 4; break;
					case FIRE : key = 5; break;
					default : key = 0;
				}
			}
			synchronized (bluelava.class)
			{
				eventThread = Thread.currentThread();
				if (pressed)
				{
					top().onKeyPressed(key);
				}
				else
				{
					top().onKeyReleased(key);
				}
			}
		}

		protected final void showNotify()
		{
			synchronized (bluelava.class)
			{
				top().onShow();
			}
		}

		protected final void hideNotify()
		{
			synchronized (bluelava.class)
			{
				top().onHide();
			}
		}
	}

	protected void startApp() throws MIDletStateChangeException
	{
		synchronized (bluelava.class)
		{
			paused = false;
			if (midlet != null)
			{
				return;
			}
			midlet = this;
			mainCanvas = new View();
			int w = screenWidth(), h = screenHeight();
			backgroundImage = Image.createImage(w, h);
			softKeyY = h - 12;
			leftSoftKeyX = 2;
			rightSoftKeyX = w - 2;
			hudY = h / 2 - 6;

			new GameBootstrap();
			loadData();
			try
			{
				licence = new LicenceGame(this);
			}
			catch (Exception e)
			{
				throw new MIDletStateChangeException(e.toString());
			}
			Display.getDisplay(this).setCurrent(mainCanvas);
			GameBootstrap.verifyLicence();
		}
	}

	protected void pauseApp()
	{
		synchronized (bluelava.class)
		{
			paused = true;
			top().onPause();
		}
	}

	protected void destroyApp(boolean unconditional)
	{
		stopTimer();
		saveData();
		licence.cancelWorker();
	}

	/** The state on top of the stack: the one shown and given the keys. */
	static synchronized GameState top()
	{
		return (GameState) stack.lastElement();
	}

	public static void register(GameState state, String name)
	{
		states.put(name, state);
	}

	/** Leaves every state on the stack and enters the named one. */
	public static synchronized void changeState(String name, Object param)
	{
		busy = true;
		while (!stack.isEmpty())
		{
			leaveTop();
		}
		enter(name, param);
	}

	/** Pauses the top state and enters the named one above it. */
	public static synchronized void pushScreen(String name, Object param)
	{
		busy = true;
		top().onPause();
		enter(name, param);
	}

	/** Leaves the top state and brings back the one beneath. */
	public static synchronized void goBack()
	{
		busy = true;
		leaveTop();
		show(top());
	}

	private static void leaveTop()
	{
		GameState state = top();
		stack.removeElementAt(stack.size() - 1);
		state.leave();
	}

	private static void enter(String name, Object param)
	{
		GameState state = (GameState) states.get(name);
		stack.addElement(state);
		state.enter(param);
		show(state);
	}

	private static void show(GameState state)
	{
		state.update();
		if (state.active)
		{
			state.paintHud(backgroundImage.getGraphics(), screenWidth(), screenHeight());
		}
		state.reset();
		busy = false;
		repaintScreen();
	}

	/** Draws the top state now and shows it. */
	public static synchronized void repaintScreen()
	{
		((View) mainCanvas).draw();
	}

	/** Shows what the states drew; a paint is waited for only on the event thread (no deadlock). */
	public static void updateDisplay()
	{
		if (Thread.currentThread() == eventThread)
		{
			mainCanvas.flushGraphics();
		}
		else
		{
			mainCanvas.repaint();
		}
	}

	public static int screenWidth()
	{
		return mainCanvas.getWidth();
	}

	public static int screenHeight()
	{
		return mainCanvas.getHeight();
	}

	/** The well's top-left corner; it shows 20 rows. */
	public static int getBoardX()
	{
		return 4;
	}

	public static int getBoardY()
	{
		return screenHeight() - 20 * BoardRenderer.cellSize - 10;
	}

	/** Ticks the top state's isDone() every 200 ms and repaints when it returns true. */
	public static synchronized void startTimer()
	{
		stopTimer();
		timer = new Timer();
		timer.schedule(new TimerTask()
		{
			public final void run()
			{
				synchronized (bluelava.class)
				{
					if (top().isDone())
					{
						repaintScreen();
					}
				}
			}
		}, 200, 200);
	}

	public static synchronized void stopTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}

	/** Before GameScreen builds its engine: free what the menus held. */
	public static void prepareGame()
	{
		System.gc();
	}

	/** The countdown before play needs the ticks. */
	public static void onGameStart()
	{
		startTimer();
	}

	public static void onCountdownEnd()
	{
		MusicPlayer.play(0, 1);
	}

	public static void prepareSettings()
	{
		// Nothing to do: the game-type and options menus build what they need when entered.
	}

	/** Writes GameBootstrap.saveState as the one record of the "data" store. */
	public static synchronized void saveData()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			GameBootstrap.saveState(new DataOutputStream(bytes));
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("data", true);
			if (store.getNumRecords() == 0)
			{
				store.addRecord(data, 0, data.length);
			}
			else
			{
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			// Not saved: the game goes on with what it has.
		}
	}

	/** Reads the saved data; none or unreadable gives the default scores and settings. */
	static synchronized void loadData()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore("data", false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			GameBootstrap.loadState(new DataInputStream(new ByteArrayInputStream(data)));
		}
		catch (Exception e)
		{
			GameBootstrap.resetAllScores();
		}
	}

	public static boolean isLicenseValid()
	{
		return licence.isLicenced();
	}

	/** 1 buys, 0 rents. */
	public static void purchase(int mode)
	{
		licence.setMode(mode);
	}

	/** Saves and ends the MIDlet. */
	public static void exitGame()
	{
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}

	public static void openUrl(String url)
	{
		try
		{
			midlet.platformRequest(url);
		}
		catch (Exception e)
		{
			// The platform cannot open it: nothing to do.
		}
	}
}
