import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A titled list of MenuItems painted over the whole screen in a style kept by setColors. The
 * selected item sits on a highlight bar in the selected font, with its value and help lines.
 */
public final class Menu
{
	/** The inner width of the list, and the item font. */
	public int width;
	public BitmapFont font;

	private static Hashtable styles = new Hashtable();

	private BitmapFont titleFont;
	private BitmapFont selectedFont;
	private int background;
	private int textColour;
	private int highlight;

	private String title;
	private Vector list = new Vector();
	private MenuItem[] items;
	private int selected;
	private int x;
	private int top;
	private int rowHeight;

	private Menu()
	{
	}

	public Menu(String style, String title)
	{
		Menu s = (Menu) styles.get(style);
		titleFont = s.titleFont;
		font = s.font;
		selectedFont = s.selectedFont;
		background = s.background;
		textColour = s.textColour;
		highlight = s.highlight;
		this.title = title;
		width = bluelava.screenWidth() - 40;
	}

	/** Keeps a style by name for the menus made later. */
	public static void setColors(BitmapFont titleFont, BitmapFont itemFont, BitmapFont selectedFont,
			int background, int textColour, int highlight, String style)
	{
		Menu s = new Menu();
		s.titleFont = titleFont;
		s.font = itemFont;
		s.selectedFont = selectedFont;
		s.background = background;
		s.textColour = textColour;
		s.highlight = highlight;
		styles.put(style, s);
	}

	public final void addItem(MenuItem item)
	{
		list.addElement(item);
	}

	/** Lays out the list, with room for a gap and three help lines under it, in the middle of the screen. */
	public final void build()
	{
		items = new MenuItem[list.size()];
		list.copyInto(items);
		rowHeight = font.lineMetrics.size + 4;
		x = (bluelava.screenWidth() - width) / 2;
		top = (bluelava.screenHeight() - (items.length + 4) * rowHeight) / 2;
	}

	public final void paint(Graphics g)
	{
		int w = bluelava.screenWidth();
		g.setColor(background);
		g.fillRect(0, 0, w, bluelava.screenHeight());
		titleFont.drawString(g, title, w / 2, top - 2 * rowHeight, 1);
		g.setColor(textColour);
		g.drawRect(x - 2, top - 2, width + 3, items.length * rowHeight + 3);
		int y = top;
		for (int i = 0; i < items.length; i++, y += rowHeight)
		{
			MenuItem item = items[i];
			BitmapFont f = font;
			if (i == selected)
			{
				g.setColor(highlight);
				g.fillRect(x, y, width, rowHeight);
				f = selectedFont;
			}
			f.drawString(g, item.text, x + 2, y + 2, 0);
			if (item.mode == 2)
			{
				f.drawString(g, Strings.labels[item.value == 0 ? Strings.OFF : Strings.ON], x + width - 2, y + 2, 2);
			}
			else if (item.max > item.min)
			{
				f.drawString(g, Integer.toString(item.value), x + width - 2, y + 2, 2);
			}
		}
		MenuItem item = items[selected];
		for (int i = 0; i < item.lineCount; i++)
		{
			y += rowHeight;
			font.drawString(g, item.lines[i], x + 2, y, 0);
		}
	}

	/** Up/down move the selection, left/right change the selected value; true when something changed. */
	public final boolean handleKey(int key)
	{
		MenuItem item = items[selected];
		if (key == 1 && selected > 0)
		{
			selected--;
		}
		else if (key == 2 && selected < items.length - 1)
		{
			selected++;
		}
		else if (key == 3 && item.value > item.min)
		{
			item.value--;
		}
		else if (key == 4 && item.value < item.max)
		{
			item.value++;
		}
		else
		{
			return false;
		}
		return true;
	}

	public final int getSelected()
	{
		return items[selected].id;
	}

	public final void setSelected(int id)
	{
		for (int i = 0; i < items.length; i++)
		{
			if (items[i].id == id)
			{
				selected = i;
			}
		}
	}
}
