/*
 * Shows a two-item menu over a game, RESUME (id 0) and END GAME (id 1). A select on END GAME
 * pushes the "endgameconfirm" question, while a select on RESUME or the back key goes back to the
 * game.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The pause menu over a game: resume it, or end it after a question.
 */
public final class PausedScreen extends GameState
{
	private Menu menu;

	public final void enter(Object context)
	{
		menu = new Menu("basic", Strings.labels[Strings.PAUSED]);
		menu.addItem(new MenuItem(0, Strings.labels[Strings.RESUME]));
		menu.addItem(new MenuItem(1, Strings.labels[Strings.END_GAME]));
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
		if (menu.handleKey(key))
		{
			bluelava.repaintScreen();
		}
		else if (key == 5 || key == 22 || key == 24)
		{
			if (menu.getSelected() == 1)
			{
				// Pushed rather than changed to, so a NO on the question goes back to this menu.
				bluelava.pushScreen("endgameconfirm", null);
			}
			else
			{
				// The game beneath resumes when it comes back.
				bluelava.goBack();
			}
		}
		else if (key == 23)
		{
			// The back key resumes the game, the same as selecting RESUME.
			bluelava.goBack();
		}

		return true;
	}
}
