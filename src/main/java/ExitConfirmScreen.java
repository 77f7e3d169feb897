/*
 * One screen asks either of two yes/no questions, chosen by kind when it is built: exit the MIDlet
 * (kind 0) or end the running game (ENDGAME). Keys go to the menu first, so up and down only move
 * the selection. A select on YES then exits or changes to the main menu, while a select on NO or
 * the back key goes back.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Asks before leaving: exit the MIDlet, or (ENDGAME) end the game and go to the main menu.
 */
public final class ExitConfirmScreen extends GameState
{
	public static final int ENDGAME = 1;

	private final int kind;
	private Menu menu;

	/**
	 * Kind 0 asks EXIT_QUESTION, and a YES calls bluelava.exitGame.
	 */
	public ExitConfirmScreen()
	{
		kind = 0;
	}

	public ExitConfirmScreen(int kind)
	{
		this.kind = kind;
	}

	public final void enter(Object context)
	{
		menu = new Menu("basic", Strings.text[kind == ENDGAME ? Strings.END_QUESTION : Strings.EXIT_QUESTION]);
		// NO is added first, so the menu's initial selection sits on it and pressing select at
		// once leaves everything as it was.
		menu.addItem(new MenuItem(0, Strings.labels[Strings.NO]));
		menu.addItem(new MenuItem(1, Strings.labels[Strings.YES]));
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
		// A true result means the selection moved, so the only work left is a repaint.
		if (menu.handleKey(key))
		{
			bluelava.repaintScreen();
		}
		else if ((key == 5 || key == 22 || key == 24) && menu.getSelected() == 1)
		{
			if (kind == ENDGAME)
			{
				// Changing state leaves the game, which stops its engine.
				bluelava.changeState("mainmenu", null);
			}
			else
			{
				bluelava.exitGame();
			}
		}
		else if (key == 5 || key == 22 || key == 24 || key == 23)
		{
			bluelava.goBack();
		}

		return true;
	}
}
