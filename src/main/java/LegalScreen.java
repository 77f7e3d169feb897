/*
 * Shows a centred three-line notice, two fixed texts around the vendor property, and counts timer
 * ticks before changing to the splash page. reset sets the count and starts bluelava's timer, and
 * each tick calls isDone.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The copyright notice (the MIDlet's vendor) for a few timer ticks, then the splash page.
 */
public final class LegalScreen extends GameState
{
	private int timer;

	public final void enter(Object context)
	{
		super.active = true;
	}

	public final void reset()
	{
		// isDone decrements before it tests, so the state changes on the tenth tick.
		timer = 10;

		bluelava.startTimer();
	}

	public final void paintHud(Graphics g, int w, int h)
	{
		HudRenderer.drawGradient(bluelava.backgroundImage, 0xFFFFFFFF);
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		g.drawImage(bluelava.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		int x = bluelava.screenWidth() / 2;
		// The three lines are 20 pixels apart, so their tops run from 30 pixels above the middle
		// to 10 below it.
		int y = bluelava.screenHeight() / 2 - 30;

		// Graphics.HCENTER is 1, which BitmapFont.drawString takes as its centre anchor.
		HudRenderer.fontSoftkey.drawString(g, Strings.text[Strings.LEGAL_LINE1], x, y, Graphics.HCENTER);
		HudRenderer.fontSoftkey.drawString(g, bluelava.midlet.getAppProperty("MIDlet-Vendor").toUpperCase(), x, y + 20, Graphics.HCENTER);
		HudRenderer.fontSoftkey.drawString(g, Strings.text[Strings.LEGAL_LINE2], x, y + 40, Graphics.HCENTER);
	}

	public final boolean isDone()
	{
		timer--;

		if (timer <= 0)
		{
			bluelava.changeState("splash", null);
		}

		return true;
	}
}
