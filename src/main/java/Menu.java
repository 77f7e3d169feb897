import javax.microedition.lcdui.Graphics;

/**
 * SKELETON (contract only): a titled list of MenuItems. To be written by the UI kit work.
 */
public final class Menu
{
	public int width;
	public BitmapFont font;

	public Menu(String style, String title)
	{
	}

	public static void setColors(BitmapFont titleFont, BitmapFont itemFont, BitmapFont selectedFont,
			int background, int textColour, int highlight, String style)
	{
	}

	public final void addItem(MenuItem item) {}
	public final void build() {}
	public final void paint(Graphics g) {}
	public final boolean handleKey(int key) { return false; }
	public final int getSelected() { return 0; }
	public final void setSelected(int id) {}
}
