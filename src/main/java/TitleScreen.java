/*
 * Draws the title page: a background image loaded in paintHud, a column of centred text lines, and
 * soft-key labels. paintHud fixes the centre x from the screen width. Key 24 switches to the
 * tetris state and key 23 exits the game.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScreen extends GameState
{
	private int textY, centerX;
	private Image background;

	public final void enter(Object context)
	{
		super.active = true;
	}

	public final void paintHud(Graphics g, int w, int h)
	{
		try
		{
			background = Image.createImage("/voda.png");
		}
		catch (IOException e)
		{
			return;
		}

		centerX = bluelava.screenWidth()/2;
		textY = 120;
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		// Reset on every render because the steps below advance textY in place, putting the lines
		// at 120, 150, 180 and 200; without it each repaint would push the text further down.
		textY = 120;

		g.drawImage(background, 0, 0, Graphics.TOP|Graphics.LEFT);
		HudRenderer.fontHighlight.drawString(g, "TETRIS", centerX, textY, Graphics.HCENTER);

		textY += 30;
		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.SUBTITLE], centerX, textY, Graphics.HCENTER);

		textY += 30;
		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.TITLE_LINE1], centerX, textY, Graphics.HCENTER);

		textY += 20;
		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.TITLE_LINE2], centerX, textY, Graphics.HCENTER);

		// Alignment 0 = left, 2 = right.
		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.SOFTKEY_SELECT], bluelava.leftSoftKeyX, bluelava.softKeyY, 0);
		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.SOFTKEY_EXIT], bluelava.rightSoftKeyX, bluelava.softKeyY, 2);
	}

	public final boolean onKeyPressed(int key)
	{
		// 24 = left soft key, 23 = right soft key.
		if (key == 24)
		{
			bluelava.changeState("tetris", null);
		}
		else if (key == 23)
		{
			bluelava.exitGame();
		}

		return true;
	}
}
