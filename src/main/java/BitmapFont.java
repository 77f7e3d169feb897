import javax.microedition.lcdui.Graphics;

/**
 * SKELETON (contract only): a font whose glyphs are cut from an image. To be written by the UI kit work.
 */
public final class BitmapFont
{
	/** Only size is read: TutorialScreen's characters per line = width * lineMetrics.size / charMetrics.size + 2. */
	public static final class Metrics
	{
		public int size;
	}

	public Metrics lineMetrics = new Metrics();
	public Metrics charMetrics = new Metrics();

	public BitmapFont(String path, int charWidth, int charHeight, int firstChar, boolean flag, int n)
	{
	}

	/** anchor 0 left, 1 centre, 2 right. */
	public final void drawString(Graphics g, String text, int x, int y, int anchor)
	{
	}
}
