/*
 * Drives the game's screens in the emulator, started once for the class. Tests set static game
 * state (bluelava.freeGame, GameScreen.gameType, the best scores), change or push a screen and
 * feed key codes to whichever screen is on top. They then check the top screen's class and values
 * that loadData reads back. Two tests render instead: one counts white pixels per row of the
 * website screen, the other draws from a small font sheet written beside the test classes. All
 * tests share this static state, so several set the values they rely on before acting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menus and the bitmap font, through the game's states in the headless emulator. */
public final class UiTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Emulator.start();
	}

	/** The main menu, as the valid-licence branch leaves the game (logo, legal and splash done). */
	private static void mainMenu()
	{
		bluelava.freeGame = false;
		bluelava.changeState("mainmenu", null);
	}

	private static void keys(int... k)
	{
		// top() is looked up again for every key inside one lock on bluelava.class, so a key that
		// changes screens sends the keys after it to the new screen.
		synchronized (bluelava.class)
		{
			for (int i = 0; i < k.length; i++)
			{
				bluelava.top().onKeyPressed(k[i]);
			}
		}
	}

	/** The white pixels (placeholder glyphs) per screen row, each new non-zero count once. */
	private static String whiteRows(Image img)
	{
		int w = img.getWidth(), last = 0;
		int[] rgb = new int[w];
		StringBuffer rows = new StringBuffer();
		for (int y = 0; y < img.getHeight(); y++)
		{
			img.getRGB(rgb, 0, w, 0, y, w, 1);
			int n = 0;
			for (int x = 0; x < w; x++)
			{
				// The alpha byte is masked off, so a pixel counts only when all 24 colour bits are
				// set.
				n += (rgb[x] & 0xFFFFFF) == 0xFFFFFF ? 1 : 0;
			}
			// Only a change to a non-zero count is recorded, so a text band gives one entry.
			// Per-row counts 0,14,14,0,21 give "14,21,".
			if (n != last && n > 0)
			{
				rows.append(n).append(',');
			}
			last = n;
		}
		return rows.toString();
	}

	@Test
	public void mainMenuMovesAndOpensItsScreens()
	{
		mainMenu();
		keys(1, 2, 2, 2, 5);
		assertTrue(bluelava.top() instanceof HelpScreen);
		bluelava.goBack();
		keys(2, 2, 2, 2, 5);
		assertTrue(bluelava.top() instanceof ExitConfirmScreen);
	}

	@Test
	public void gameTypeMenuKeepsTheChoiceAndLocksTheDemo()
	{
		mainMenu();
		GameScreen.gameType = 0;
		keys(2, 5);
		assertTrue(bluelava.top() instanceof TutorialScreen);
		keys(2, 2, 5);
		assertTrue(bluelava.top() instanceof MainMenu);
		assertEquals(2, GameScreen.gameType);
		// Clearing the field before loadData shows that choosing type 2 also saved it.
		GameScreen.gameType = 0;
		bluelava.loadData();
		assertEquals(2, GameScreen.gameType);

		keys(5);
		// Reopening the menu preselects the stored type.
		assertEquals(2, ((TutorialScreen) bluelava.top()).menu.getSelected());
		// as verifyLicence's free branch leaves it
		bluelava.freeGame = true;
		// With freeGame set, types 2 and 1 open BuyRentScreen, and only type 0 is accepted and
		// stored.
		keys(5);
		assertTrue(bluelava.top() instanceof BuyRentScreen);
		bluelava.goBack();
		keys(1, 5);
		assertTrue(bluelava.top() instanceof BuyRentScreen);
		bluelava.goBack();
		keys(1, 5);
		assertTrue(bluelava.top() instanceof MainMenu);
		assertEquals(0, GameScreen.gameType);
	}

	@Test
	public void clearScoresClearsOnlyTheCurrentType()
	{
		mainMenu();
		GameScreen.gameType = 1;
		GameScreen.bestScore = 5;
		GameScreen.bestScore2 = 7;
		bluelava.pushScreen("clearscores", null);
		// Key 5 alone leaves every score. Key 2 then 5 clears only bestScore2, the score of the
		// current type 1, and loadData confirms the zero was saved.
		keys(5);
		assertTrue(bluelava.top() instanceof MainMenu);
		assertEquals(7, GameScreen.bestScore2);
		bluelava.pushScreen("clearscores", null);
		keys(2, 5);
		assertTrue(bluelava.top() instanceof MainMenu);
		assertEquals(0, GameScreen.bestScore2);
		assertEquals(5, GameScreen.bestScore);
		GameScreen.bestScore2 = 7;
		bluelava.loadData();
		assertEquals(0, GameScreen.bestScore2);
	}

	@Test
	public void handleKeyTellsWhenSomethingChanged()
	{
		Menu m = new Menu("basic", "T");
		MenuItem plain = new MenuItem(0, "A"), onOff = new MenuItem(1, "B"), speed = new MenuItem(2, "C");
		onOff.setMode(2);
		speed.setRange(1, 9);
		m.addItem(plain);
		m.addItem(onOff);
		m.addItem(speed);
		m.build();
		// Trace: key 1 at the first item and key 2 at the last change nothing. Key 4 sets onOff to
		// 1, and a second key 4 leaves it. Key 3 cannot lower speed below 1, but key 4 raises it
		// to 2.
		assertFalse(m.handleKey(1));
		assertFalse(m.handleKey(4));
		assertFalse(m.handleKey(5));
		assertTrue(m.handleKey(2));
		assertTrue(m.handleKey(4));
		assertFalse(m.handleKey(4));
		assertEquals(1, onOff.value);
		assertTrue(m.handleKey(2));
		assertFalse(m.handleKey(3));
		assertTrue(m.handleKey(4));
		assertFalse(m.handleKey(2));
		assertEquals(2, speed.value);
		assertEquals(2, m.getSelected());
	}

	@Test
	public void websitePageShowsTheAddressInRowsOf16()
	{
		mainMenu();
		bluelava.pushScreen("website", null);
		Image img = Image.createImage(bluelava.screenWidth(), bluelava.screenHeight());
		synchronized (bluelava.class)
		{
			bluelava.top().render(img.getGraphics(), true);
		}
		// the title, then one row per 16 characters (the first one dropped), 7 pixels each
		StringBuffer want = new StringBuffer().append(Strings.labels[Strings.WEBSITE].length() * 7).append(',');
		// For a 40-character address, n runs 39, 23, 7, giving widths 112, 112, 49.
		for (int n = bluelava.midlet.getAppProperty("BLW-VisitWebsiteURL").length() - 1; n > 0; n -= 16)
		{
			want.append(Math.min(n, 16) * 7).append(',');
		}
		assertEquals(want.toString(), whiteRows(img));
		keys(5);
		assertTrue(bluelava.top() instanceof MainMenu);
	}

	@Test
	public void fontDrawsEachCharacterFromItsCell() throws Exception
	{
		// glyph i of a 1x1 font, 8 per row, is the pixel of colour i + 1
		BufferedImage cells = new BufferedImage(8, 12, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 96; i++)
		{
			// Colours start at 1, so no glyph is black.
			cells.setRGB(i % 8, i / 8, i + 1);
		}
		// The sheet goes beside this default-package class, where "/cells.png" resolves.
		File dir = new File(UiTest.class.getResource("UiTest.class").toURI()).getParentFile();
		ImageIO.write(cells, "png", new File(dir, "cells.png"));
		BitmapFont font = new BitmapFont("/cells.png", 1, 1, 32, false, 8);
		Image img = Image.createImage(3, 1);
		font.drawString(img.getGraphics(), "a Z", 1, 0, 1);
		int[] rgb = new int[3];
		img.getRGB(rgb, 0, 3, 0, 0, 3, 1);
		// Glyph index is the character minus 32, and its colour is one more, so 'A' gives 34. The
		// lowercase 'a' is drawn with the 'A' glyph.
		assertEquals('A' - 31, rgb[0] & 0xFFFFFF);
		// The space draws nothing, leaving the mutable image's initial white.
		assertEquals(0xFFFFFF, rgb[1] & 0xFFFFFF);
		assertEquals('Z' - 31, rgb[2] & 0xFFFFFF);
	}
}
