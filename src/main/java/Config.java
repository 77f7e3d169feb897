/**
 * The game engine: plays one game in a thread of its own. Each step of the thread and each key
 * action runs under the engine's one lock (bluelava.class) and repaints after a change.
 */
public final class Config implements Runnable
{
	public static boolean leftHeld, rightHeld, pauseRequested, playing;
	/** 0 = paused, 1 = playing */
	public int state = 1;
	/** true once a piece is in play */
	public boolean ready;

	public Grid grid = new Grid();
	public PieceBag bag = new PieceBag();
	public ActivePiece current;
	public Piece held;
	/** in type 2 level counts the rows still to clear */
	public int score, lines, level;
	/** milliseconds played, pauses left out */
	public long elapsed;

	// points for clearing 1 to 4 rows at once, times the level
	private static final int[] POINTS = { 0, 100, 300, 500, 800 };
	static final int SPRINT_MS = 120000;
	private static final int COUNTDOWN_ROWS = 20;

	private Thread thread;
	private int fallWait;
	private boolean canHold, fast, themeOn;

	public Config()
	{
		level = GameScreen.gameType == 2 ? COUNTDOWN_ROWS : GameScreen.speed;
	}

	public final void start()
	{
		playing = true;
		thread = new Thread(this);
		thread.start();
	}

	public final boolean isAlive()
	{
		return thread != null && thread.isAlive();
	}

	/** Lets the thread end without waiting for it: the game's end calls this from the thread. */
	public final void stop()
	{
		thread = null;
		// a game left while in play (END GAME) takes its theme with it
		if (ready)
		{
			MusicPlayer.stop();
		}
	}

	public final void pause()
	{
		state = 0;
	}

	public final void resume()
	{
		state = 1;
	}

	public final void run()
	{
		Thread me = Thread.currentThread();
		long last = System.currentTimeMillis();
		while (playing && thread == me)
		{
			synchronized (bluelava.class)
			{
				long now = System.currentTimeMillis();
				if (playing && thread == me)
				{
					step((int) (now - last));
				}
				last = now;
			}
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	public final void rotateLeft()
	{
		act(1);
	}

	public final void rotateRight()
	{
		act(5);
	}

	/** Drops a row now and keeps the piece falling fast until a key is let go. */
	public final void softDrop()
	{
		act(2);
	}

	public final void moveLeft()
	{
		act(3);
	}

	public final void moveRight()
	{
		act(4);
	}

	public final void hold()
	{
		act(10);
	}

	public final void hardDrop()
	{
		act(11);
	}

	/** Any key let go ends a soft drop. */
	public final void stopMoving()
	{
		fast = false;
	}

	// one thread step: the countdown, the first piece, the clock and gravity
	private void step(int ms)
	{
		if (pauseRequested)
		{
			pauseRequested = false;
			state = 0;
			bluelava.repaintScreen();
		}
		if (state == 0 || GameScreen.countdown > 0)
		{
			return;
		}
		if (!ready)
		{
			bag.initialize();
			canHold = true;
			ready = true;
			spawn(bag.takeNextPiece(grid));
			bluelava.repaintScreen();
			return;
		}
		elapsed += ms;
		// the theme starts once go.mid has had its time
		if (!themeOn && elapsed >= 1500)
		{
			themeOn = true;
			if (GameScreen.musicOn)
			{
				MusicPlayer.play(GameScreen.gameType == 0 ? 3 : 4, 99);
			}
		}
		if (GameScreen.gameType == 1 && elapsed >= SPRINT_MS)
		{
			end();
			return;
		}
		fallWait -= ms;
		if (fallWait <= 0)
		{
			fallWait = fast ? 50 : interval();
			if (!current.drop())
			{
				lock();
			}
			else if (fast)
			{
				score += pace();
			}
			bluelava.repaintScreen();
		}
	}

	// the key actions, by GameScreen's key numbers
	private void act(int key)
	{
		synchronized (bluelava.class)
		{
			if (!ready || state == 0)
			{
				return;
			}
			switch (key)
			{
				case 1:
					current.rotate(3);
					break;

				case 5:
					current.rotate(1);
					break;

				case 2:
					fast = true;
					fallWait = 50;
					if (current.drop())
					{
						score += pace();
					}
					break;

				case 3:
					current.move(-1);
					break;

				case 4:
					current.move(1);
					break;

				case 10:
					// once per piece; the first hold takes the next piece
					if (canHold)
					{
						canHold = false;
						ActivePiece next = held == null ? bag.takeNextPiece(grid) : new ActivePiece(held, grid);
						held = current.piece;
						spawn(next);
					}
					break;

				case 11:
					int rows = 0;
					while (current.drop())
					{
						rows++;
					}
					score += 2 * rows * pace();
					lock();
					break;
			}
			bluelava.repaintScreen();
		}
	}

	// the level that sets the speed and scales the points
	private int pace()
	{
		return GameScreen.gameType == 2 ? GameScreen.speed : level;
	}

	// milliseconds per row of gravity: 1000 at level 1, down to 100
	private int interval()
	{
		return Math.max(100, 1090 - 90 * pace());
	}

	private void spawn(ActivePiece next)
	{
		current = next;
		fallWait = interval();
		if (!next.fits())
		{
			end();
		}
	}

	// locks the piece, clears full rows, scores them and brings the next piece
	private void lock()
	{
		current.lock();
		fast = false;
		canHold = true;
		int n = grid.clearRows();
		if (n == 0)
		{
			sound(6);
		}
		else
		{
			lines += n;
			score += POINTS[n] * pace();
			sound(2);
			if (GameScreen.gameType == 2)
			{
				level = Math.max(0, COUNTDOWN_ROWS - lines);
				if (level == 0)
				{
					end();
					return;
				}
			}
			else if (GameScreen.speed + lines / 10 > level)
			{
				level = GameScreen.speed + lines / 10;
				sound(5);
			}
		}
		spawn(bag.takeNextPiece(grid));
	}

	// MusicPlayer has one player: while the music is on the theme keeps it
	private static void sound(int track)
	{
		if (!GameScreen.musicOn)
		{
			MusicPlayer.play(track, 1);
		}
	}

	private void end()
	{
		ready = false;
		thread = null;
		MusicPlayer.play(1, 1);
		bluelava.changeState("records", new ScoreRecord(score, lines, level, elapsed));
	}
}
