/*
 * Shows the results of a finished game or, when entered with no context, the stored best results
 * for the current GameScreen.gameType. enter fills the stat fields from a ScoreRecord or from
 * GameScreen's best-of fields, and paintHud passes them to the layout for that game type. Each
 * isDone tick lowers countdown from 8; at zero a press-key prompt appears and keys start to be
 * acted on. A key then opens the main menu after a game, or goes back otherwise.
 */
import javax.microedition.lcdui.Graphics;

public final class GameOverScreen extends GameState
{
	public int score, lines, level, rate, ratio, time;
	public int countdown;
	public String message;
	public boolean fromGame = false;
	public boolean timedOut = false;

	public final void enter(Object context)
	{
		timedOut = false;

		// Eight isDone ticks must pass before onKeyPressed acts on any key.
		countdown = 8;
		super.active = true;

		// Cleared first so stats a game type does not supply (time for type 0, rate and ratio for
		// type 2) read as zero instead of keeping values from an earlier visit.
		score = 0;
		lines = 0;
		level = 0;
		rate = 0;
		ratio = 0;
		time = 0;

		if (context != null)
		{
			// A non-null context must be a ScoreRecord; any other object throws ClassCastException
			// here.
			ScoreRecord record = (ScoreRecord) context;

			fromGame = true;

			if (record.isRecord)
			{
				message = Strings.text[Strings.NEW_RECORD];
			}
			else
			{
				message = "GAME OVER";
			}

			score = record.score;
			lines = record.lines;
			level = record.level;

			rate = record.rate;
			ratio = record.ratio;
			time = record.time;
		}
		else
		{
			fromGame = false;
			message = Strings.text[Strings.HIGH_SCORES];

			// Only types 0 to 2 are handled; any other type leaves the zeroed stats.
			switch (GameScreen.gameType)
			{
				case 0:
				{
					score = GameScreen.bestScore;
					lines = GameScreen.bestLines;
					level = GameScreen.bestLevel;
					rate = GameScreen.bestRate;
					ratio = GameScreen.bestRatio;
					break;
				}

				case 1:
				{
					score = GameScreen.bestScore2;
					lines = GameScreen.bestLines2;
					level = GameScreen.bestLevel2;
					break;
				}

				case 2:
				{
					score = GameScreen.bestScore3;
					time = GameScreen.bestTime3;
					break;
				}
			}
		}
	}

	public final void reset()
	{
		bluelava.startTimer();
	}

	public final void onPause()
	{
		bluelava.stopTimer();
	}

	public final void paintHud(Graphics g, int w, int h)
	{
		switch (GameScreen.gameType)
		{
			case 0:
			{
				HudRenderer.drawEndScreen(message, score, level, lines, rate, ratio);
				break;
			}

			case 1:
			{
				HudRenderer.drawStageClear(message, score, level, lines);
				break;
			}

			case 2:
			{
				HudRenderer.drawTimeAttack(message, score, time);
				break;
			}
		}
	}

	public final void render(Graphics g, boolean isScreenBuffer)
	{
		g.drawImage( bluelava.backgroundImage, 0, 0, Graphics.TOP|Graphics.LEFT );

		if (timedOut)
		{
			HudRenderer.fontLabel.drawString(g, Strings.text[Strings.PRESS_KEY], bluelava.screenWidth()/2, bluelava.softKeyY, Graphics.HCENTER);
		}
	}

	public final boolean isDone()
	{
		// Keeps counting below zero, so after timeout every later tick sets timedOut again and
		// requests a repaint.
		countdown--;

		if (countdown <= 0)
		{
			timedOut = true;
			bluelava.repaintScreen();
		}

		return true;
	}

	public final boolean onKeyPressed(int key)
	{
		// Keys pressed before the countdown ends are swallowed, since true is returned either way.
		if (countdown <= 0)
		{
			// fromGame records which branch enter took: after a game the player goes to the main
			// menu, otherwise back to the screen that opened the high scores.
			if (fromGame)
			{
				bluelava.changeState("mainmenu", null);
			}
			else
			{
				bluelava.goBack();
			}
		}

		return true;
	}
}
