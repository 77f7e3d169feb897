/*
 * Shows a notice that the chosen feature needs the full version. render paints the background
 * image, seven centered text lines and two soft-key labels; onKeyPressed either goes back or opens
 * the address held in the "Buy-URI" application property. enter only marks the state active, and
 * every key press is reported as consumed.
 */
import javax.microedition.lcdui.Graphics;

public final class FullVersionScreen extends GameState
{
	public final void enter(Object params)
	{
		active = true;
	}
	
	public final void paintHud(Graphics g, int w, int h)
	{
		HudRenderer.drawGradient(bluelava.backgroundImage, 0xffffffff);
	}
	
	public final void render(Graphics g, boolean isScreenBuffer)
	{	
		g.drawImage(bluelava.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		// Shifting right by one halves the width, e.g. 240 becomes 120, the centre x used by every
		// line below.
		int halfWidth = bluelava.screenWidth() >> 1;
		HudRenderer.fontLabel.drawString(g, "THIS FEATURE IS ONLY",
				halfWidth, 45, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "AVAILABLE ON THE",
				halfWidth, 65, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "FULL VERSION.",
				halfWidth, 85, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "PRESS \"BUY\" TO",
				halfWidth, 105, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "PURCHASE IT. ACCESS",
				halfWidth, 125, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "REQUIRES WIRELESS",
				halfWidth, 145, Graphics.HCENTER);
		HudRenderer.fontLabel.drawString(g, "WEB SERVICE.",
				halfWidth, 165, Graphics.HCENTER);
		
		HudRenderer.fontLabel.drawString(g, "BACK", bluelava.rightSoftKeyX, bluelava.softKeyY,
				2);
		HudRenderer.fontLabel.drawString(g, "BUY", bluelava.leftSoftKeyX, bluelava.softKeyY,
				0);
	}
	
	public final boolean onKeyPressed(int key)
	{
		// Key code 23 leaves the screen; every other key, not just one labelled buy, opens the
		// purchase address.
		if (key == 23)
			bluelava.goBack();
		else
		{
			String buyURL = bluelava.midlet.getAppProperty("Buy-URI");			
			bluelava.openUrl(buyURL);
		}
		
		return true;
	}
}
