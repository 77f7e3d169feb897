import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The keys and how to play, one text line per row; up and down scroll, the back key returns.
 */
public final class HelpScreen extends GameState
{
	private Vector lines;
	private int top, rows;

	public final void enter(Object context)
	{
		super.active = true;
		top = 0;

		// The help text holds its line breaks.
		lines = new Vector();
		String text = Strings.text[Strings.HELP_TEXT];
		int start = 0;
		int end;
		while ((end = text.indexOf('\n', start)) >= 0)
		{
			lines.addElement(text.substring(start, end));
			start = end + 1;
		}
		lines.addElement(text.substring(start));
	}

	public final void leave()
	{
		lines = null;
	}

	public final void paintHud(Graphics g, int w, int h)
	{
		// Rows of 12 pixels between the title and the soft keys.
		rows = (bluelava.softKeyY - 28) / 12;

		HudRenderer.drawGradient(bluelava.backgroundImage, 0xFFFFFFFF);
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		g.drawImage(bluelava.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		HudRenderer.fontHighlight.drawString(g, Strings.text[Strings.helpTitle], bluelava.screenWidth() / 2, 4, Graphics.HCENTER);

		for (int i = 0; i < rows && top + i < lines.size(); i++)
		{
			HudRenderer.fontSoftkey.drawString(g, (String) lines.elementAt(top + i), 4, 28 + i * 12, 0);
		}

		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.SOFTKEY_BACK], bluelava.rightSoftKeyX, bluelava.softKeyY, 2);
	}

	public final boolean onKeyPressed(int key)
	{
		// 1 = up, 2 = down, 23 = back.
		if (key == 1 && top > 0)
		{
			top--;
			bluelava.repaintScreen();
		}
		else if (key == 2 && top + rows < lines.size())
		{
			top++;
			bluelava.repaintScreen();
		}
		else if (key == 23)
		{
			bluelava.goBack();
		}

		return true;
	}
}
