/*
 * Builds a one-item menu whose item opens the website screen and carries the MIDlet's name,
 * version and vendor as its help lines. enter builds the menu, render paints it with the select
 * and back soft-key labels, and leave drops it. Keys 5, 22 and 24 push the "website" screen, so
 * going back from it returns here, and key 23 goes back.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The MIDlet's name, version and vendor, and an item that opens the website page.
 */
public final class AboutScreen extends GameState
{
	private Menu menu;

	public final void enter(Object context)
	{
		menu = new Menu("visit", Strings.text[Strings.aboutTitle]);

		// The properties show as the item's lines under the list.
		MenuItem item = new MenuItem(0, Strings.labels[Strings.VISIT_WEBSITE]);
		// Menu.paint draws the selected item's lines under the list, and with one item that item
		// is always selected; three lines fill the room Menu.build leaves below the list.
		item.addLine(bluelava.midlet.getAppProperty("MIDlet-Name").toUpperCase());
		item.addLine(Strings.labels[Strings.VERSION] + " " + bluelava.midlet.getAppProperty("MIDlet-Version").toUpperCase());
		item.addLine(bluelava.midlet.getAppProperty("MIDlet-Vendor").toUpperCase());
		menu.addItem(item);
		menu.build();
	}

	public final void leave()
	{
		menu = null;
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		menu.paint(g);

		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.SOFTKEY_SELECT], bluelava.leftSoftKeyX, bluelava.softKeyY, 0);
		HudRenderer.fontLabel.drawString(g, Strings.text[Strings.SOFTKEY_BACK], bluelava.rightSoftKeyX, bluelava.softKeyY, 2);
	}

	public final boolean onKeyPressed(int key)
	{
		// With a single item there is nothing to move through, so the keys are not passed to
		// Menu.handleKey and each select key opens the page directly.
		if (key == 5 || key == 22 || key == 24)
		{
			bluelava.pushScreen("website", null);
		}
		else if (key == 23)
		{
			bluelava.goBack();
		}

		// Every key counts as handled, including the ones that do nothing here.
		return true;
	}
}
