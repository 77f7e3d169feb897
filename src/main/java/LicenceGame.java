/*
 * Runs a licence purchase flow over LicenceClient, showing its progress on TextCanvas screens.
 * LicenceWorker keeps a small integer state: 1 while fetching the price, 2 after a price failure,
 * 4 while obtaining a licence, 5 after a licence failure, and 0 when idle or done. Each network
 * step runs on a new thread whose run method chooses its work from that state. commandAction moves
 * between states as the user presses Yes, No, Retry or Exit. setMode picks the licence URL for a
 * mode and starts the check, and releaseGame hands the display back to the game through
 * GameBootstrap.verifyLicence.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class LicenceGame 
{
	private final class LicenceWorker implements CommandListener, Runnable 
	{
		private LicenceClient client = null;
		/**
		 * The indexes matter: 0 is the wait text, 1 and 3 wrap the price, 4 heads the error
		 * screen, and 5 to 8 are command labels.
		 */
		private final String[] messages =
		{
			"Reading information. Please wait...",
			"You are about to be charged.",
			"Activate this Game?",
			"Do you wish to continue?",
			"This Service is currently unavailable.",
			"Yes",
			"No",
			"Retry",
			"Exit"
		};

		private Canvas canvas;

		/**
		 * commandAction tells these commands apart by object identity, so each must be created
		 * only once.
		 */
		private Command exitCommand = new Command(messages[8], Command.EXIT, 0);
		private Command retryCommand = new Command(messages[7], Command.OK, 0);
		private Command noCommand = new Command(messages[6], Command.EXIT, 0);
		private Command yesCommand = new Command(messages[5], Command.OK, 0);

		/**
		 * state is read and written only through the synchronized accessors, because run executes
		 * on separate threads.
		 */
		private int state = 0;
		private int returnCode = -1;

		public LicenceWorker() 
		{
			log("LicenceClientWorker: constructor entered");
			client = new LicenceClient();
		}

		public final boolean checkLicence()
		{
			returnCode = client.checkLicence();
			// Only status 200 counts as licensed, and any other code, including the initial -1,
			// does not.
			return (returnCode == 200) ? true : false;
		}

		public final void getLicense2() 
		{
			returnCode = client.checkLicence();
			if(returnCode == 200)
			{
				log("LicenceClientWorker: releasing game");
				releaseGame();
			}
			else
			// no licence yet: start the AOC stage when idle
			{
				int currentstate = getCurrentState();
				// The price step starts only from state 0, so a flow already in progress is not
				// restarted by a second setMode.
				if (currentstate == 0)
				{
					
					showPriceAdvice();
				}
			} 
			log("LicenceClientWorker: exiting getLicense()");
		}

		public final void abort() 
		{
			client.saveLicence();
		}

		public final void run() 
		{
			StringBuffer message = null;

			log("LicenceClientWorker: enter run");

			// run relies on the caller setting state before starting the thread, as
			// showPriceAdvice and showLicenceScreen both do.
			int workerState = getCurrentState();
			switch (workerState) 
			{
				case 1 :// AOC

				{
					log("LicenceClientWorker: case AOC");
					returnCode = client.getPriceAdvice(licenceUrl);
					log("LicenceClientWorker - case AOC: returncode: " + returnCode);
					if (returnCode != 200) 
					{
						// On failure, state 2 makes Retry in commandAction rerun the price step.
						setCurrentState(2);
						showErrorScreen(true);
						return;
					}

					log("LicenceClientWorker - run: showAoCScreen");
					message = new StringBuffer();
					message.append(messages[1]);
					message.append('\n');

					System.out.println("DEBUG: lClient.getLastReturnString(): " + client.errorMessage);
					String price = client.errorMessage;
					
					if (price == null)
					{
						price = "N/A";
					}
					else if (getMode(LicenceGame.this) == 1)
					{
						// In mode 1 the price is cut at its first space, so "1.50 EUR" becomes
						// "1.50".
						price = price.substring(0, price.indexOf(' '));
						byte msg[] = price.getBytes();
			
						try
						{
							// The byte dump only writes to the console and does not change price.
							for (int i = 0; i < msg.length; i++)
							{
								System.out.print(" " + msg[i]);
							}
							System.out.println("\n price:" + price);
						}
						catch (Exception e)
						{}
					}					
					message.append(price);
					
					message.append('\n');
					message.append(messages[3]);
					showScreen(message.toString(), yesCommand, noCommand);
					break;
				}

				case 4 :// LICENCE

				{
					log("LicenceClientWorker: case LICENCE");
					returnCode = client.obtainNewLicence(licenceUrl);
					log("LicenceClientWorker - case LICENCE: returncode: " + returnCode);
					if (returnCode == 200) 
					{
						// Success resets state to 0 before releasing the game, and failure moves
						// to state 5, where Retry repeats the licence request.
						setCurrentState(0);
						releaseGame();
					}
					else 
					{
						setCurrentState(5);
						showErrorScreen(true);
					}
					break;
				}
				
				// States 0 and 2, and any state without a case, make run return without work.
				case 0:
				case 2:
					break;
			}
		}

		public final void commandAction(Command cmd, Displayable disp) 
		{
			log("LicenceClientWorker: commandAction enter");
			log("LicenceClientWorker - commandAction: currentState: " + state);

			// No and Exit both end the app through destroy.
			if (cmd == exitCommand || cmd == noCommand) 
			{
				log("LicenceClientWorker: exit/no command");
				destroy();
			}
			else if (cmd == retryCommand) 
			{
				log("LicenceClientWorker: retry command");
				// Retry repeats whichever step failed: state 2 leads to the price step, and state
				// 5 to the licence step.
				if (getCurrentState() == 2) 
				{
					showPriceAdvice();
				}
				else if (getCurrentState() == 5) 
				{
					showLicenceScreen();
				}
			}
			else if (cmd == yesCommand) 
			{
				// Yes acts only while the price screen is showing, which is state 1.
				if (getCurrentState() == 1) 
				{
					log("LicenceClientWorker: yes command");
					showLicenceScreen();
				}
			}
		}

		private void showWaitingScreen() 
		{			
			log("LicenceClientWorker: enter ShowWaitingScreen");
			StringBuffer message = new StringBuffer();
			message.append(messages[0]);

			showScreen(message.toString(), null, null);
			log("LicenceClientWorker: exit ShowWaitingScreen");
		}


		private void showPriceAdvice() 
		{
			log("LicenceClientWorker: enter ShowPriceAdviceScreen");
			// The wait screen goes up before the thread starts, so the user sees it during the
			// network call.
			showWaitingScreen();
			setCurrentState(1);
			Thread thread = new Thread(this);
			thread.start();
			log("LicenceClientWorker: exit ShowPriceAdviceScreen");
		}

		private void showErrorScreen(boolean retryOption) 
		{
			log("LicenceClientWorker: enter ShowErrorScreen");
			log("LicenceClientWorker - ShowErrorScreen message:" + client.errorMessage);
			StringBuffer errorMessage = new StringBuffer();
			errorMessage.append(messages[4]);
			errorMessage.append('\n');
			errorMessage.append('\n');
			errorMessage.append(client.errorMessage == null ? "" : client.errorMessage);
			showScreen(errorMessage.toString(), retryOption ? retryCommand : null, exitCommand);
			log("LicenceClientWorker: exit ShowErrorScreen");
		}

		private void showLicenceScreen() 
		{
			log("LicenceClientWorker: enter ShowLicenceScreen");
			setCurrentState(4);
			showWaitingScreen();
			Thread thread = new Thread(this);
			thread.start();
			log("LicenceClientWorker: exit ShowLicenceScreen");
		}

		private void showScreen(String text, Command leftCommand, Command rightCommand) 
		{
			// A new canvas is built for each message, with this worker as its command listener.
			canvas = new TextCanvas(getDisplay(LicenceGame.this), text, this, leftCommand, rightCommand);
			getDisplay(LicenceGame.this).setCurrent(canvas);
			// serviceRepaints forces the pending paint to finish before returning, so the text
			// appears before a following network call begins.
			canvas.repaint();
			canvas.serviceRepaints();
		}

		private synchronized void setCurrentState(int state) 
		{
			this.state = state;
			log("LicenceClientWorker: setCurrentState: " + state);
		}

		private synchronized int getCurrentState() 
		{
			log("LicenceClientWorker: getting CurrentState: " + state);
			return this.state;
		}
	}

	public static void log(String message) 
	{
		DebugLog.getInstance().log(message);
	}

	private MIDlet midlet;
	private LicenceWorker worker;
	private Display display;
	private String licenceUrl = null;
	private String scoreUrl = null;
	/**
	 * mode stays -1 until setMode, and readProps matches no case for it, so licenceUrl keeps its
	 * current value.
	 */
	private int mode = -1;

	public LicenceGame(MIDlet midlet) throws Exception 
	{
		this.midlet = midlet;
		worker = new LicenceWorker();
		// At construction mode is still -1, so licenceUrl stays null and scoreUrl falls back to it
		// if the property is absent.
		readProps();
		display = Display.getDisplay(this.midlet);
		log("Constructor H3GGame ended");
	}

	public final void destroy() 
	{
		log("H3GGame: destroyApp...");
		
		try 
		{
			// The licence is saved before exit, and if either call throws, the MIDlet is destroyed
			// directly.
			worker.abort();
			bluelava.exitGame();
		}
		catch (Exception e) 
		{
			log("H3GGame: destroyApp...catching MIDletStateChangeException");
			midlet.notifyDestroyed();
		}
	}

	public final void setMode(int mode) 
	{
		this.mode = mode;
		// Props are re-read so the URL matches the new mode before the check runs.
		readProps();
		worker.getLicense2();
	}

	public final boolean isLicenced() 
	{
		return worker.checkLicence();
	}

	public final void releaseGame() 
	{
		log("H3GGame: releaseGame...");
		System.gc(); //garbage collect
		 
		try 
		{
			// The 500 ms pause runs before the display switches back to the game canvas.
			Thread.sleep(500);

			// Clearing freeGame first makes verifyLicence go through isLicenseValid rather than
			// its freeGame branch. A valid licence then opens the logo, and otherwise the game
			// returns to "demoover".
			bluelava.freeGame = false;

			Display.getDisplay(bluelava.midlet).setCurrent(bluelava.mainCanvas);
			GameBootstrap.verifyLicence();
		}
		catch (Exception e) 
		{
			log("H3GGame: releaseGame...catching MIDletStateChangeException");
			bluelava.exitGame();
		}
	}

	private void readProps() 
	{
		// Pick the licence URL for the current mode
		switch (mode) 
		{
			case 0 :
			
			{
				licenceUrl = midlet.getAppProperty("H3GGAMEURL");
				break;
			}
			case 1 :
			
			{
				licenceUrl = midlet.getAppProperty("H3GBUYGAME");
				break;
			}
		}

		log("H3GReadProps: licenceUrl: " + licenceUrl);

		scoreUrl = midlet.getAppProperty("H3GSCOREURL");

		// Without a separate score property, scores use the licence URL.
		if (scoreUrl == null) 
		{
			scoreUrl = licenceUrl;
		}
	}

	public final void cancelWorker() 
	{
		worker.abort();
	}

	public static String getLicenceUrl(LicenceGame game) 
	{
		return game.licenceUrl;
	}

	public static int getMode(LicenceGame game) 
	{
		return game.mode;
	}
	
	public static Display getDisplay(LicenceGame game) 
	{
		return game.display;
	}

}
