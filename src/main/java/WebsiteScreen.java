/*
 * Shows the "BLW-VisitWebsiteURL" app property, uppercased and without its first character, as a
 * menu of 16-character rows, and any key press goes back. enter builds the menu, render paints it,
 * and leave drops it.
 */
import javax.microedition.lcdui.Graphics;

public final class WebsiteScreen extends GameState 
{
	public Menu textView;
	public int charsPerLine = 16;

	public final void enter(Object param) 
	{
		String content = bluelava.midlet.getAppProperty("BLW-VisitWebsiteURL").toUpperCase();
	    // substring(1) removes the first character, so a one-character property yields no rows.
	    content = content.substring(1);
		textView = new Menu("basic", Strings.labels[Strings.WEBSITE]);

		// A 20-character string gives one row of 16 and one of 4, with ids 0 and 1.
		for(int i = 0; content.length() > 0; i++) 
		{
			if(content.length() >= charsPerLine) 
			{
				textView.addItem(new MenuItem(i, content.substring(0, charsPerLine)));
				content = content.substring(charsPerLine);
			} 
			else 
			{
				textView.addItem(new MenuItem(i, content));
				content = "";
			}
		}
		
		textView.build();
	}
	
	public final void leave() 
	{
		textView = null;
	}

	public final void render(Graphics g, boolean isScreenBuffer) 
	{
		textView.paint(g);

		// When drawing straight to the screen, the display is refreshed after painting.
		if(!isScreenBuffer)
        {
			bluelava.updateDisplay();
        }
	}
	
	public final boolean onKeyPressed(int key) 
	{
		bluelava.goBack();
		return true;
	}
}
