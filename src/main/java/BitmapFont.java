import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font whose glyphs are cells of one image: the glyph of character c is cell c - firstChar,
 * columns cells per image row. Lower-case letters draw as capitals.
 */
public final class BitmapFont
{
	/** One measure of the font. */
	public static final class Metrics
	{
		public int size;
	}

	/** size: the line height in pixels. */
	public Metrics lineMetrics = new Metrics();
	/** size: the number of glyphs, one per character code firstChar..127. */
	public Metrics charMetrics = new Metrics();

	private Image image;
	private int charWidth;
	private int firstChar;
	private int columns;

	/** flag is unused: every caller passes false. */
	public BitmapFont(String path, int charWidth, int charHeight, int firstChar, boolean flag, int columns)
	{
		try
		{
			image = Image.createImage(path);
		}
		catch (IOException e)
		{
		}
		this.charWidth = charWidth;
		this.firstChar = firstChar;
		this.columns = columns;
		lineMetrics.size = charHeight;
		charMetrics.size = 128 - firstChar;
	}

	/** anchor 0 left, 1 centre, 2 right; y is the top of the text. */
	public final void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		int len = text.length();
		// anchor 1 moves half the width left, anchor 2 the whole width
		x -= len * charWidth * anchor / 2;
		int h = lineMetrics.size;
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		for (int i = 0; i < len; i++, x += charWidth)
		{
			char c = text.charAt(i);
			if (c == ' ')
			{
				continue;
			}
			if (c >= 'a' && c <= 'z')
			{
				c -= 32;
			}
			int index = c - firstChar;
			g.clipRect(x, y, charWidth, h);
			g.drawImage(image, x - index % columns * charWidth, y - index / columns * h, Graphics.TOP | Graphics.LEFT);
			g.setClip(cx, cy, cw, ch);
		}
	}
}
