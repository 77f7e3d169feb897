/*
 * Lists the three game modes as menu items, each carrying up to three lines of help text split at
 * spaces, and preselects the current GameScreen.gameType. Choosing a mode stores it in
 * GameScreen.gameType, saves, sets active and goes back. When bluelava.freeGame is set, any mode
 * past the first pushes the "unavail" screen instead. enter clears active, so active is true only
 * after a mode has been chosen.
 */
import javax.microedition.lcdui.Graphics;

public final class TutorialScreen extends GameState {

	@Override
	public final void enter(Object arg) {
		active = false;
		menu = new Menu("basic", Strings.text[Strings.tutorialTitle]);

		// Derived from menu.width scaled by the ratio of the two font metric sizes, plus two.
		// pagedText treats the result as a count of characters per line.
		final int lineWidth = menu.width
				* menu.font.lineMetrics.size
				/ (menu.font.charMetrics.size) + 2;

		MenuItem item;

		item = new MenuItem(0, Strings.text[Strings.modeName0]);
		pagedText(item, Strings.text[Strings.modeHelp0], lineWidth);
		menu.addItem(item);

		item = new MenuItem(1, Strings.text[Strings.modeName1]);
		pagedText(item, Strings.text[Strings.modeHelp1], lineWidth);
		menu.addItem(item);

		item = new MenuItem(2, Strings.text[Strings.modeName2]);
		pagedText(item, Strings.text[Strings.modeHelp2], lineWidth);
		menu.addItem(item);

		menu.build();
		menu.setSelected(GameScreen.gameType);
	}

	/**
	 * Each pass scans up to lineWidth characters. If the scan reaches the end of the string, the
	 * rest becomes the final line. Otherwise the text is cut at the last space seen and that space
	 * is dropped. Text left after three lines is not added. With no space in range, lastSpace
	 * stays 0, which adds an empty line and drops the first character.
	 */
	private static void pagedText(MenuItem mi, String str, int lineWidth) {
		int count = 3; // at most three lines
		while (count-- > 0) {
			int n = str.length();
			int i = 0;
			int lastSpace = 0;
			// remember the last space within the line width
			for (i = 0; i < n && i < lineWidth; i++) {
				char c = str.charAt(i);
				if (c == ' ') {
					lastSpace = i;
				}
			}
			if (i == n) {
				mi.addLine(str);
				return;
			}
			mi.addLine(str.substring(0, lastSpace));
			str = str.substring(lastSpace + 1);
		}
	}

	@Override
	public final void leave() {
		menu = null;
	}

	public final void render(Graphics g, boolean isScreenBuffer) {
		menu.paint(g);
		if (!isScreenBuffer) {
			bluelava.updateDisplay();
		}
	}

	public final boolean onKeyPressed(int key) {
		if (menu.handleKey(key)) {
			bluelava.repaintScreen();
		} else {
			if (key == 5 || key == 22) {
				// Begin a game of the selected type, unless the demo locks it
				if (bluelava.freeGame && (byte) menu.getSelected() > 0)
					bluelava.pushScreen("unavail", null);
				else {
					GameScreen.gameType = (byte) menu.getSelected();
					bluelava.saveData();
					active = true;
					bluelava.goBack();
				}
			}
		}
		return true;
	}
	public Menu menu;

}
