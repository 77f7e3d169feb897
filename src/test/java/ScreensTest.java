import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The start sequence, options, pause menu and questions, through the game's states in the emulator. */
public final class ScreensTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Emulator.start();
	}

	private static void keys(int... k)
	{
		synchronized (bluelava.class)
		{
			for (int i = 0; i < k.length; i++)
			{
				bluelava.top().onKeyPressed(k[i]);
			}
		}
	}

	/** Ticks the top state as the engine's timer does until another state is on top. */
	private static GameState next()
	{
		GameState s = bluelava.top();
		for (int i = 0; i < 50 && bluelava.top() == s; i++)
		{
			s.isDone();
		}
		return bluelava.top();
	}

	/** The main menu, as the valid-licence branch leaves the game after the start sequence. */
	private static void mainMenu()
	{
		bluelava.freeGame = false;
		bluelava.changeState("mainmenu", null);
	}

	@Test
	public void startPassesLogoLegalAndSplashToTheMenu()
	{
		synchronized (bluelava.class)
		{
			// as verifyLicence's valid-licence branch
			bluelava.freeGame = false;
			bluelava.changeState("JMDTlogo", null);
			assertTrue(bluelava.top() instanceof LogoScreen);
			assertTrue(next() instanceof LegalScreen);
			assertTrue(next() instanceof SplashScreen);
			assertTrue(next() instanceof MainMenu);
			// as the free branch
			bluelava.freeGame = true;
			bluelava.changeState("JMDTlogo", null);
			assertTrue(next() instanceof TitleScreen);
			bluelava.stopTimer();
		}
	}

	@Test
	public void optionsApplyAndSaveTheSettings()
	{
		GameScreen.musicOn = true;
		MusicPlayer.setMuted(false);
		GameScreen.speed = 1;
		mainMenu();
		keys(2, 2, 2, 2, 5);
		assertTrue(bluelava.top() instanceof OptionsScreen);
		// music off, sound off, speed 3
		keys(3, 2, 3, 2, 4, 4);
		assertFalse(GameScreen.musicOn);
		assertTrue(MusicPlayer.isMuted());
		assertEquals(3, GameScreen.speed);
		keys(2, 5);
		assertTrue(bluelava.top() instanceof MenuState);
		keys(5);
		assertTrue(bluelava.top() instanceof OptionsScreen);
		keys(23);
		assertTrue(bluelava.top() instanceof MainMenu);

		GameScreen.musicOn = true;
		MusicPlayer.setMuted(false);
		GameScreen.speed = 1;
		bluelava.loadData();
		assertFalse(GameScreen.musicOn);
		assertTrue(MusicPlayer.isMuted());
		assertEquals(3, GameScreen.speed);
	}

	@Test
	public void pauseResumesOrEndsTheGame() throws Exception
	{
		mainMenu();
		bluelava.changeState("tetris", null);
		GameScreen game = (GameScreen) bluelava.top();
		Config engine = game.engine;
		for (int i = 0; i < 100 && !engine.ready; i++)
		{
			Thread.sleep(100);
		}
		keys(24);
		assertTrue(bluelava.top() instanceof PausedScreen);
		assertEquals(0, engine.state);
		keys(5);
		assertSame(game, bluelava.top());
		assertSame(engine, game.engine);
		assertEquals(1, engine.state);

		// end game: no goes back to the pause menu, yes ends on the main menu
		keys(24, 2, 5);
		assertTrue(bluelava.top() instanceof ExitConfirmScreen);
		keys(5);
		assertTrue(bluelava.top() instanceof PausedScreen);
		keys(5, 2, 5);
		assertTrue(bluelava.top() instanceof MainMenu);
		assertNull(game.engine);
		assertFalse(engine.isAlive());
	}

	@Test
	public void exitAsksAndNoReturns()
	{
		mainMenu();
		keys(2, 2, 2, 2, 2, 2, 5);
		assertTrue(bluelava.top() instanceof ExitConfirmScreen);
		keys(5);
		assertTrue(bluelava.top() instanceof MainMenu);
	}
}
