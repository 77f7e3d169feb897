/*
 * Builds a four-item settings menu seeded from the current values: music and sound as on/off items
 * (mode 2), the starting speed as a number, and a clear-scores action. Each change accepted by the
 * menu is written back at once to GameScreen and MusicPlayer. The back key saves the data and goes
 * back, and a select on the clear-scores item pushes the "clearscores" screen.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The settings: music and sound on/off, the starting speed, and clearing the scores.
 */
public final class OptionsScreen extends GameState
{
	private Menu menu;
	private MenuItem music, sound, speed;

	public final void enter(Object context)
	{
		menu = new Menu("basic", Strings.text[Strings.optionsTitle]);

		music = new MenuItem(0, Strings.labels[Strings.MUSIC]);
		music.setMode(2);
		// Menu.paint shows OFF for value 0 and ON for anything else.
		music.value = GameScreen.musicOn ? 1 : 0;
		menu.addItem(music);

		sound = new MenuItem(1, Strings.labels[Strings.SOUND]);
		sound.setMode(2);
		// The item reads "on" when sound is not muted, the inverse of the player's flag.
		sound.value = MusicPlayer.isMuted() ? 0 : 1;
		menu.addItem(sound);

		// The starting level of a game.
		speed = new MenuItem(2, Strings.labels[Strings.SPEED]);
		speed.value = GameScreen.speed;
		// Menu.handleKey steps the value only between min and max, so left and right keep the
		// speed within 1..9; the number is drawn because max is above min.
		speed.setRange(1, 9);
		menu.addItem(speed);

		menu.addItem(new MenuItem(3, Strings.labels[Strings.CLEAR_SCORES]));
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
			// Values take effect at once; muting stops the track now playing.
			GameScreen.musicOn = music.value == 1;
			MusicPlayer.setMuted(sound.value == 0);
			// The range 1..9 fits in a byte.
			GameScreen.speed = (byte) speed.value;
			bluelava.repaintScreen();
		}
		else if (key == 23)
		{
			// Settings reach storage only on this way out; the changes above live in memory until
			// then.
			bluelava.saveData();
			bluelava.goBack();
		}
		else if ((key == 5 || key == 22 || key == 24) && menu.getSelected() == 3)
		{
			bluelava.pushScreen("clearscores", null);
		}

		return true;
	}
}
