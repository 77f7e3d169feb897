/*
 * Builds a two-item menu in enter, paints it in render and drops it in leave, so render and
 * onKeyPressed depend on enter having run first. Keys the menu does not consume fall through to
 * the select check. Selecting item 1 clears the mode scores and saves before going back.
 */
import javax.microedition.lcdui.Graphics;

/**
 *
 * Displays a game (initial) menu.
 *
 */
public final class MenuState extends GameState {

	public final void enter(Object arg) {

		menu = new Menu("basic", Strings.text[Strings.menuTitle]); 
		menu.addItem(new MenuItem(0, Strings.text[Strings.menuItem0]));
		menu.addItem(new MenuItem(1, Strings.text[Strings.menuItem1]));
		menu.build();
	}


	public final void leave() {
		menu = null;
	}

	public final void render(Graphics g, boolean isScreenBuffer) {
		menu.paint(g);

		// updateDisplay is skipped when drawing into the screen buffer.
		if (!isScreenBuffer) {
			bluelava.updateDisplay();

		}
	}

	public final boolean onKeyPressed(int keyCode) {

		if (menu.handleKey(keyCode)) {
			bluelava.repaintScreen();

		} else {
			if (keyCode == 5 || keyCode == 22) {
				if (menu.getSelected() == 1) {
					GameBootstrap.clearModeScores();
					bluelava.saveData();

				} 
				bluelava.goBack();
			}

		}
		return true;
	}

	public Menu menu;

}
