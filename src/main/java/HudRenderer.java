import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudRenderer {
	

	/**
	 * draw gradient
	 * 
	 * @param image
	 * @param scheme
	 */
	public static void drawGradient(Image image, int scheme) {
		// scheme picks the colour scheme. Values -1, 0 and 1 all give scheme 0.
		fillGradient(image.getGraphics(), image.getWidth(), image.getHeight(), scheme);
	}
	
	/**
	 * fill background gradient
	 * 
	 * @param g
	 * @param w
	 * @param h
	 * @param scheme
	 */
	private static void fillGradient(Graphics g, int w, int h, int scheme) {
		if (random == null) {
			random = new Random();
		}
		// e.g. scheme 1 becomes 0, and scheme -1 becomes -2 and is clamped to 0.
		if (--scheme < 0) {
			scheme = 0;
		}
		// the colours repeat every five steps
		int grad = scheme % 5;
		int topRed = grad * 8;
		int topBlue = 40 - grad * 8;
		int bottomRed = grad * 51;
		int bottomBlue = 255 - grad * 51;
		// 16.16 fixed point colour steps per row
		int redStep = ((bottomRed - topRed) << 16) / h;
		int blueStep = ((bottomBlue - topBlue) << 16) / h;
		int cr = topRed << 16;
		int cb = topBlue << 16;
		for (int row = 0; row < h; row++) {
			g.setColor(cr >> 16, 0, cb >> 16);
			g.drawLine(0, row, w, row);
			cr += redStep;
			cb += blueStep;
		}
		// add some noise: random squares on a grid
		int noiseRed = bottomRed - bottomRed / 5;
		int noiseGreen = 0;
		int noiseBlue = bottomBlue - bottomBlue / 5;
		int noiseRedStep = ((bottomRed - noiseRed) << 16) / 12;
		// green rises by 5 per row
		int noiseGreenStep = 5 << 16;
		int noiseBlueStep = ((bottomBlue - noiseBlue) << 16) / 12;
		int nr = noiseRed << 16;
		int nb = noiseBlue << 16;
		// Needs h of at least 11, since cell is a divisor below. Squares are cell - 2 wide,
		// leaving a 2 pixel gap.
		int cell = h / 11;
		int square = cell - 2;
		int y = 1;
		// Thirteen rows of eleventh-height cells, so the last rows may fall below h.
		for (int row = 0; row <= 12; row++) {
			g.setColor(nr >> 16, noiseGreen >> 16, nb >> 16);
			// The clamps keep each channel within 0..255 for setColor.
			if ((nr += noiseRedStep) > 255 << 16) {
				nr = 255 << 16;
			} else
				if (nr < 0) {
					nr = 0;
				}
			if ((noiseGreen += noiseGreenStep) > 255 << 16) {
				noiseGreen = 255 << 16;
			} else
				if (noiseGreen < 0) {
					noiseGreen = 0;
				}
			if ((nb += noiseBlueStep) > 255 << 16) {
				nb = 255 << 16;
			} else
				if (nb < 0) {
					nb = 0;
				}
			int x = 1;
			for (int i = 0; i <= w / cell; i++) {
				// True for roughly half the cells.
				if (random.nextInt() > 0) {
					g.fillRect(x, y, square, square);
				}
				x += cell;
			}
			y += cell;
		}
		// The next call creates a new Random.
		random = null;
	}

	/**
	 * show end game stats in background
	 * @param subtitle
	 * @param points
	 * @param level
	 * @param lines
	 * @param eff
	 * @param pow
	 */
	public static void drawEndScreen(String subtitle, int points, int level, int lines,
			int eff, int pow) {
		drawGradient(bluelava.backgroundImage, 1);
		Graphics g = bluelava.backgroundImage.getGraphics();

		final int screenWidth = bluelava.screenWidth();
		final int screenHeight = bluelava.screenHeight();

		// e.g. screenHeight 208 gives (208 - 62) / 2 + 6 = 79, then 54 after the shift up.
		int y = ((screenHeight - 17 - 29 - 16) / 2) + 6;
		y -= 25;

		final int centerX = screenWidth / 2;
		int quarterX = centerX / 2;

		quarterX += 2;
		
		// game mode title
		fontHighlight.drawString(g, Strings.text[Strings.modeName0], centerX, 2, 1);
		
		// subtitle
		if (Strings.language.compareTo("fr") != 0) {
			fontHighlight.drawString(g,subtitle, centerX, 19, 1);
		} else {
			fontFrench.drawString(g,subtitle, centerX, 19, 1);
		}

		fontLabel.drawString(g, "SCORE", centerX, y, 1);
		y += 12;
		fontHighlight.drawString(g, Integer.toString(points), centerX, y, 1);
		y += 31;

		// levels and lines
		fontLabel.drawString(g, "LEVEL", quarterX, y, 1);
		fontLabel.drawString(g, "LINES", centerX + quarterX, y, 1);
		y += 12;
		fontHighlight.drawString(g, Integer.toString(level), quarterX, y, 1);
		fontHighlight.drawString(g, Integer.toString(lines), centerX + quarterX, y, 1);
		y += 31;

		// eff and pow
		fontLabel.drawString(g, "EFFICIENCY", quarterX, y, 1);
		fontLabel.drawString(g, "POWER", centerX + quarterX, y, 1);
		y += 12;
		fontHighlight.drawString(g, Integer.toString(eff) + "%", quarterX, y, 1);
		fontHighlight.drawString(g, Integer.toString(pow), centerX + quarterX, y, 1);
	}
	
	/**
	 * draw stage_clear end text
	 * @param subtitle
	 * @param points
	 * @param level
	 * @param lines
	 */
	public static void drawStageClear(String subtitle, int points, int level, int lines) {
		drawGradient(bluelava.backgroundImage, 1);
		Graphics g = bluelava.backgroundImage.getGraphics();

		final int screenWidth = bluelava.screenWidth();
		final int screenHeight = bluelava.screenHeight();

		int y = ((screenHeight  - 40) / 2) + 6;
		y -= 30;
		
		
		final int centerX = screenWidth / 2;
		final int quarterX = centerX / 2;

		// game mode title
		fontHighlight.drawString(g, Strings.text[Strings.modeName1], centerX, 2, 1);
		
		// subtitle
		if (Strings.language.compareTo("fr") != 0) {
			fontHighlight.drawString(g,subtitle, centerX, 19, 1);
		} else {
			fontFrench.drawString(g,subtitle, centerX, 19, 1);
		}

		fontLabel.drawString(g, "SCORE", centerX, y, 1);
		y += 12;
		fontHighlight.drawString(g, Integer.toString(points), centerX, y, 1);
		y += 31;

		// levels and lines
		fontLabel.drawString(g, "LEVEL", quarterX, y, 1);
		fontLabel.drawString(g, "LINES", centerX + quarterX, y, 1);
		y += 12;
		fontHighlight.drawString(g, Integer.toString(level), quarterX, y, 1);
		fontHighlight.drawString(g, Integer.toString(lines), centerX + quarterX, y, 1);
	}

	/**
	 * draw time_attack end text
	 * @param subtitle
	 * @param points
	 * @param time
	 */
	public static void drawTimeAttack(String subtitle, int points, int time) {
		drawGradient(bluelava.backgroundImage, 1);
		Graphics g = bluelava.backgroundImage.getGraphics();

		final int screenWidth = bluelava.screenWidth();
		final int screenHeight = bluelava.screenHeight();

		int y = ((screenHeight  - 40) / 2) + 6;
		y -= 30;
		final int centerX = screenWidth / 2;

		// game mode title
		fontHighlight.drawString(g, Strings.text[Strings.modeName2], centerX, 2, 1);
		
		// subtitle
		if (Strings.language.compareTo("fr") != 0) {
			fontHighlight.drawString(g,subtitle, centerX, 19, 1);
		} else {
			fontFrench.drawString(g,subtitle, centerX, 19, 1);
		}

		// time in tenths of a second
		fontLabel.drawString(g, "TIME", centerX, y, 1);
		y += 12;
		// e.g. 1234 shows as "123.4".
		fontHighlight.drawString(g, Integer.toString(time / 10) + "." + Integer.toString(time % 10), centerX, y, 1);
		y += 31;

		// score
		fontLabel.drawString(g, "SCORE", screenWidth / 2, y, 1);
		y += 12;
		fontHighlight.drawString(g, Integer.toString(points), screenWidth / 2, y, 1);
	}

	public static Random random;
	public static BitmapFont fontSoftkey;
	public static BitmapFont fontLabel;
	public static BitmapFont fontFrench;
	public static BitmapFont fontHighlight;

}
