/*
 * Builds the fonts, strings, menu colour schemes and named screens that the rest of the game uses,
 * and decides which screen opens first. The constructor stores four bitmap fonts in HudRenderer
 * statics, calls Strings.init, sets the "basic" and "visit" colour schemes, and registers each
 * screen with bluelava under a string key. verifyLicence picks the first screen from
 * bluelava.freeGame and bluelava.isLicenseValid. loadState and saveState move the GameScreen best
 * scores and settings through a data stream in one fixed field order. clearModeScores and
 * resetAllScores reset those same statics.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class GameBootstrap 
{
	public GameBootstrap() 
	{
		// Create fonts
		HudRenderer.fontSoftkey = new BitmapFont("/a5.png", 7, 10, 32, false, 46);
		HudRenderer.fontLabel = new BitmapFont("/alpha8.png", 10, 13, 32, false, 46);
		HudRenderer.fontFrench = new BitmapFont("/a8.png", 10, 13, 32, false, 46);
		HudRenderer.fontHighlight = new BitmapFont("/alpha12c.png", 14, 18, 32, false, 31);

		// Initialize strings
		Strings.init();

		// Set menu colors
    	Menu.setColors(HudRenderer.fontSoftkey, HudRenderer.fontSoftkey, HudRenderer.fontSoftkey, 0x4080FF, 0, 0xFFB040, "basic");
    	// The "visit" scheme differs from "basic" only in passing 0 instead of 0xFFB040 as the
    	// sixth argument.
    	Menu.setColors(HudRenderer.fontSoftkey, HudRenderer.fontSoftkey, HudRenderer.fontSoftkey, 0x4080FF, 0, 0, "visit");

		// Register screens
    	bluelava.register(new LogoScreen(), "JMDTlogo");
		// Screens are found later by these string keys, not by class, so renaming a key means
		// changing every changeState or pushScreen call that uses it, such as "paused" in
		// GameScreen.onShow.
		bluelava.register(new SplashScreen(), "splash"); 
		bluelava.register(new LegalScreen(), "ttclegal");
		bluelava.register(new MainMenu(), "mainmenu");		
		bluelava.register(new TitleScreen(), "demosplash");
		bluelava.register(new GameOverScreen(), "records");
		bluelava.register(new HelpScreen(), "help");
    	bluelava.register(new OptionsScreen(), "options");    	
    	bluelava.register(new MenuState(), "clearscores");
    	bluelava.register(new TutorialScreen(), "gameselect");
	    bluelava.register(new GameScreen(), "tetris"); 	    
	    bluelava.register(new PausedScreen(), "paused");
		bluelava.register(new WebsiteScreen(), "website");
		bluelava.register(new DemoOverState(), "demoover");
		bluelava.register(new BuyRentScreen(), "unavail");		
		bluelava.register(new ExitConfirmScreen(), "exitconfirm");
		// The same class is registered twice, the second instance built with the ENDGAME flag, so
		// the two keys give two separate screen objects.
		bluelava.register(new ExitConfirmScreen(ExitConfirmScreen.ENDGAME), "endgameconfirm");
		bluelava.register(new AboutScreen(), "about");
	}
		
	/**
	 * Three outcomes: freeGame set goes to the logo, a valid licence also goes to the logo, and
	 * anything else goes to "demoover".
	 */
	public static void verifyLicence() 
	{
		if(bluelava.freeGame) 
		{
			//FREE GO offer is enabled: proceed to the logo screen
			System.out.println("DEBUG: FREE GO!");
			bluelava.changeState("JMDTlogo", null);
			// The logo state is entered whatever isLicenseValid returns here, because the call
			// comes after changeState and its result is not used.
			bluelava.isLicenseValid();
		}
		else if (bluelava.isLicenseValid())
		{
			//no FREE GO, but valid license: enter game!
			System.out.println("DEBUG: LICENSE VALID!");
			bluelava.freeGame = false;
			bluelava.changeState("JMDTlogo", null);
		}
		else
		{
			System.out.println("DEBUG: LICENSE INVALID!");
			//no FREE GO and invalid license: show the demo over screen
			bluelava.freeGame = true;
			bluelava.changeState("demoover", null);
		}
	}

	// Load config state
	public static void loadState(DataInputStream stream) throws IOException 
	{
		// Read high scores
		GameScreen.bestScore = stream.readInt();
		// Fields are read in exactly the order saveState writes them: the mode 0 bests (score,
		// lines, rate, ratio, level), then the mode 1 bests, then the mode 2 bests, then the
		// settings. A change to either method must be mirrored in the other, or every later field
		// is misread.
		GameScreen.bestLines = stream.readInt();
		GameScreen.bestRate = stream.readInt();
		GameScreen.bestRatio = stream.readInt();
		GameScreen.bestLevel = stream.readInt();

		GameScreen.bestScore2 = stream.readInt();
		GameScreen.bestLines2 = stream.readInt();
		GameScreen.bestLevel2 = stream.readInt();

		GameScreen.bestScore3 = stream.readInt();
		GameScreen.bestTime3 = stream.readInt();

		// Read other config
		MusicPlayer.setMuted(stream.readBoolean());
		// gameType and speed travel as single bytes, so only values in -128..127 survive a save
		// and load.
		GameScreen.gameType = stream.readByte();
		GameScreen.musicOn = stream.readBoolean();
		GameScreen.speed = stream.readByte();
	}

	// Save config state
	public static void saveState(DataOutputStream stream) throws IOException 
	{
		// Write high scores
		stream.writeInt(GameScreen.bestScore);
		// The full record is ten 4-byte ints, two booleans and two bytes, which comes to 44 bytes
		// with DataOutputStream.
		stream.writeInt(GameScreen.bestLines);
		stream.writeInt(GameScreen.bestRate);
		stream.writeInt(GameScreen.bestRatio);
		stream.writeInt(GameScreen.bestLevel);

		stream.writeInt(GameScreen.bestScore2);
		stream.writeInt(GameScreen.bestLines2);
		stream.writeInt(GameScreen.bestLevel2);

		stream.writeInt(GameScreen.bestScore3);
		stream.writeInt(GameScreen.bestTime3);

		// Write other config
		stream.writeBoolean(MusicPlayer.isMuted());
		stream.writeByte(GameScreen.gameType);
		stream.writeBoolean(GameScreen.musicOn);
		stream.writeByte(GameScreen.speed);
	}

	// Clear scores for current game type
	public static void clearModeScores() 
	{
		// Only the bests of the current gameType are cleared, and any type other than 0, 1 or 2
		// clears nothing.
		switch(GameScreen.gameType) 
		{
		    case 0:
		    
					GameScreen.bestScore = 0;
					GameScreen.bestLines = 0;
					GameScreen.bestLevel = 0;
					GameScreen.bestRate = 0;
					GameScreen.bestRatio = 0;	
					break;
			    
			case 1:
			
					GameScreen.bestScore2 = 0;
					GameScreen.bestLines2 = 0;
					GameScreen.bestLevel2 = 0;
					break;
				
			case 2:
			
		    		GameScreen.bestScore3 = 0;
					// The mode 2 record is the lowest time, because ScoreRecord accepts time <=
					// bestTime3. Resetting to 9999 lets any run of up to 9999 qualify, whereas
					// resetting to 0 would let only a time of 0 qualify.
					GameScreen.bestTime3 = 9999;
		}
	}

	// Reset all scores and settings
	public static void resetAllScores() 
	{
		// Reset high scores
		GameScreen.bestScore = 0;
		GameScreen.bestLines = 0;
		GameScreen.bestLevel = 0;
		GameScreen.bestRate = 0;
		GameScreen.bestRatio = 0;
	    
		GameScreen.bestScore2 = 0;
		GameScreen.bestLines2 = 0;
		GameScreen.bestLevel2 = 0;
    	
		GameScreen.bestScore3 = 0;
		GameScreen.bestTime3 = 9999;

		// Reset other config
		MusicPlayer.setMuted(false);
		// These are the settings defaults: music unmuted, first game type, speed 1.
		GameScreen.gameType = 0;
		GameScreen.musicOn = true;
		GameScreen.speed = 1;
	}
}
