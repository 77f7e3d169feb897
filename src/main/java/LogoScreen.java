/*
 * Shows the logo image centred on the background for ten timer ticks, then changes to "demosplash"
 * in a free game or to "ttclegal" otherwise. The logo loads in paintHud, and if loading fails,
 * that method returns before it draws the gradient.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The publisher's logo for a few timer ticks, then the legal notice (the title page in a free
 * game).
 */
public final class LogoScreen extends GameState
{
	private Image logo;
	private int timer;

	public final void enter(Object context)
	{
		super.active = true;
	}

	public final void reset()
	{
		timer = 10;

		bluelava.startTimer();
	}

	public final void paintHud(Graphics g, int w, int h)
	{
		try
		{
			// render draws this image, so it must be loaded by paintHud before the first render.
			logo = Image.createImage("/logo.png");
		}
		catch (IOException e)
		{
			return;
		}

		HudRenderer.drawGradient(bluelava.backgroundImage, 0xFFFFFFFF);
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		g.drawImage(bluelava.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		g.drawImage(logo, bluelava.screenWidth() / 2, bluelava.screenHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
	}

	public final boolean isDone()
	{
		// Counts one tick per call: ten calls after reset, the state changes.
		timer--;

		if (timer <= 0)
		{
			bluelava.changeState(bluelava.freeGame ? "demosplash" : "ttclegal", null);
		}

		return true;
	}
}
