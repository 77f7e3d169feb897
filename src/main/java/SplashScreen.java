/*
 * Shows a centred logo over the gradient background for 13 timer ticks, then switches to the main
 * menu. reset sets the count and starts the timer, and each isDone call counts one down. paintHud
 * loads the logo and works out its position; render draws it, adding the subtitle only when
 * bluelava.licenceError is set.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends GameState
{
	private Image logo;
	private int timer;

	private int logoX, logoY, textY;

	public final void reset()
	{
		timer = 13;

		bluelava.startTimer();
	}

	public final void onPause()
	{
		bluelava.stopTimer();
	}

	public final void enter(Object context)
	{
		super.active = true;
	}

	public final void paintHud(Graphics g, int w, int h)
	{
		try
		{
			logo = Image.createImage("/tlogo.png");
		}
		catch (IOException e)
		{
			return;
		}

		logoX = bluelava.screenWidth()/2;
		// Centres the logo vertically; a 200-pixel screen and a 60-pixel logo give logoY 70 and
		// textY 70 + 60 + 5 = 135.
		logoY = bluelava.screenHeight()/2 - logo.getHeight()/2;
		textY = logoY + logo.getHeight() + 5;

		HudRenderer.drawGradient(bluelava.backgroundImage, 0xFFFFFFFF);
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		g.drawImage( bluelava.backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT );

		g.drawImage(logo, logoX, logoY, Graphics.TOP | Graphics.HCENTER);

		if (bluelava.licenceError)
		{
			HudRenderer.fontHighlight.drawString(g, Strings.text[Strings.SUBTITLE], logoX, textY, Graphics.HCENTER);
		}
	}

	public final boolean isDone()
	{
		timer--;

		if (timer <= 0)
		{
			bluelava.changeState("mainmenu", null);
		}

		return true;
	}

	public final boolean onKeyPressed(int key)
	{
		return true;
	}
}
