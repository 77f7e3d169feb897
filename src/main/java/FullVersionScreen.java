import javax.microedition.lcdui.Graphics;

public final class FullVersionScreen extends Screen
{
	public final void enter(Object params)
	{
		needsLayout = true;
	}
	
	public final void layout(Graphics g, int w, int h)
	{
		Painter.fill(bluelava.backBuffer, 0xffffffff);
	}
	
	public final void paintScreen(Graphics g, boolean useLayout)
	{	
		g.drawImage(bluelava.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		
		int halfWidth = bluelava.screenWidth() >> 1;
		Painter.normalFont.drawString(g, "THIS FEATURE IS ONLY",
				halfWidth, 45, Graphics.HCENTER);
		Painter.normalFont.drawString(g, "AVAILABLE ON THE",
				halfWidth, 65, Graphics.HCENTER);
		Painter.normalFont.drawString(g, "FULL VERSION.",
				halfWidth, 85, Graphics.HCENTER);
		Painter.normalFont.drawString(g, "PRESS \"BUY\" TO",
				halfWidth, 105, Graphics.HCENTER);
		Painter.normalFont.drawString(g, "PURCHASE IT. ACCESS",
				halfWidth, 125, Graphics.HCENTER);
		Painter.normalFont.drawString(g, "REQUIRES WIRELESS",
				halfWidth, 145, Graphics.HCENTER);
		Painter.normalFont.drawString(g, "WEB SERVICE.",
				halfWidth, 165, Graphics.HCENTER);
		
		Painter.normalFont.drawString(g, "BACK", bluelava.rightSoftX, bluelava.softKeyY,
				2);
		Painter.normalFont.drawString(g, "BUY", bluelava.leftSoftX, bluelava.softKeyY,
				0);
	}
	
	public final boolean handleKey(int key)
	{
		if (key == 23)
			bluelava.goBack();
		else
		{
			String buyURL = bluelava.instance.getAppProperty("Buy-URI");			
			bluelava.openUrl(buyURL);
		}
		
		return true;
	}
}
