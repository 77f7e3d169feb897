/*
 * Checks the game's rules in two ways. The piece and bag tests build Grids and pieces directly.
 * The other tests start the MIDlet in the emulator and use play to put a GameScreen on top. They
 * then drive its engine by calling onKeyPressed while holding the lock on bluelava.class, the same
 * lock the key thread and the timer take.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;

import org.junit.Test;

/** The game core's rules, through the pieces, the bag and GameScreen's engine. */
public class CoreTest
{
	// does rotation rot at (x, y) keep all four blocks in the well and off filled cells?
	private static boolean covers(Piece p, Grid grid, int x, int y, int rot)
	{
		// A placement fits only if all four blocks, placed by the rotation's shape offsets, lie in
		// columns 0 to 9, in no row below 29, and on empty cells.
		for (int i = 0; i < 4; i++)
		{
			int bx = x + p.shape[rot][i].x, by = y + p.shape[rot][i].y;
			if (bx < 0 || bx > 9 || by > 29 || grid.isFilled(bx, by))
			{
				return false;
			}
		}
		return true;
	}

	@Test
	public void piecesFitAndDropWhereTheirBlocksDo()
	{
		Piece[] pieces = { new IPiece(), new TetroJ(), new TetroL(), new TetroO(), new SPiece(), new TPiece(), new ZPiece() };
		// The fixed seed gives the same grids on every run; grid n gets n * 10 random fills, so 0
		// to 110 cells, fewer where fills repeat.
		Random random = new Random(4);
		for (int n = 0; n < 12; n++)
		{
			Grid grid = new Grid();
			for (int i = 0; i < n * 10; i++)
			{
				grid.fill(random.nextInt(10), random.nextInt(30), 1);
			}
			for (Piece p : pieces)
			{
				for (int rot = 0; rot < 4; rot++)
				{
					for (int x = -3; x < 13; x++)
					{
						for (int y = -2; y < 32; y++)
						{
							String at = p.getClass().getName() + " rot " + rot + " at " + x + "," + y;
							boolean fits = covers(p, grid, x, y, rot);
							assertEquals(at, fits, p.canMove(grid, x, y, rot));
							// canDrop is checked only where the piece fits, and must agree with
							// whether the same rotation fits one row lower.
							if (fits)
							{
								assertEquals(at, covers(p, grid, x, y + 1, rot), p.canDrop(grid, x, y, rot));
							}
						}
					}
				}
			}
		}
	}

	@Test
	public void bagHandsOutSevenTypesPerBag()
	{
		PieceBag bag = new PieceBag();
		bag.initialize();
		for (int b = 0; b < 3; b++)
		{
			HashSet<Class<?>> seen = new HashSet<Class<?>>();
			for (int i = 0; i < 7; i++)
			{
				seen.add(bag.takeNextPiece(new Grid()).piece.getClass());
			}
			assertEquals(7, seen.size());
		}
	}

	// a game of this type and speed, begun behind the gate, once its first piece is in play
	private static GameScreen play(int type, int speed) throws Exception
	{
		Emulator.start();
		synchronized (bluelava.class)
		{
			GameScreen.gameType = (byte) type;
			GameScreen.speed = (byte) speed;
			bluelava.changeState("tetris", null);
		}
		GameScreen game = (GameScreen) bluelava.top();
		// Waits up to 1000 times 10 ms for the first piece to be in play.
		for (int i = 0; i < 1000 && !game.engine.ready; i++)
		{
			Thread.sleep(10);
		}
		assertTrue(game.engine.ready);
		return game;
	}

	// fills rows from..29, all but column gap
	private static void fill(Grid grid, int from, int gap)
	{
		for (int y = from; y < 30; y++)
		{
			for (int x = 0; x < 10; x++)
			{
				// A gap of -1 matches no column, so each row is filled completely.
				if (x != gap)
				{
					grid.fill(x, y, 1);
				}
			}
		}
	}

	@Test
	public void fullRowsClearAndScoreByLevelAndTheLevelRisesEvery10Rows() throws Exception
	{
		GameScreen game = play(0, 3);
		Config c = game.engine;
		synchronized (bluelava.class)
		{
			for (int n = 1; n <= 3; n++)
			{
				fill(c.grid, 26, -1);
				ActivePiece a = c.current;
				int rows = 0;
				while (a.piece.canDrop(c.grid, a.x, a.y + rows, a.rot))
				{
					rows++;
				}
				int score = c.score;
				game.onKeyPressed(11);
				// Key 11 is the 1 key, and pressing it drops the piece. The expected gain is 800
				// for the four full rows plus 2 per row fallen, times 3 for speed 3; a 20-row fall
				// gives (800 + 40) * 3 = 2520. The third clear, which takes the lines from 8 to
				// 12, still scores times 3.
				assertEquals((800 + 2 * rows) * 3, c.score - score);
				assertEquals(4 * n, c.lines);
				assertEquals(0, c.grid.rows[26]);
			}
			assertEquals(4, c.level);
		}
	}

	@Test
	public void holdSwapsOncePerPiece() throws Exception
	{
		GameScreen game = play(0, 1);
		Config c = game.engine;
		synchronized (bluelava.class)
		{
			Piece first = c.current.piece;
			Piece next = (Piece) c.bag.upcoming.elementAt(0);
			// Key 10 is the 0 key; the second press on the same piece changes nothing.
			game.onKeyPressed(10);
			game.onKeyPressed(10);
			assertSame(first, c.held);
			assertSame(next, c.current.piece);
			game.onKeyPressed(11);
			Piece third = c.current.piece;
			game.onKeyPressed(10);
			assertSame(third, c.held);
			assertSame(first, c.current.piece);
		}
	}

	@Test
	public void gamesEndBlockedOutAfterTwoMinutesOrAfter20Rows() throws Exception
	{
		GameScreen game = play(0, 1);
		synchronized (bluelava.class)
		{
			Config c = game.engine;
			// score times lines past the int range still gives the record its rate
			c.score = 300000;
			c.lines = 150;
			fill(c.grid, 10, 0);
			game.onKeyPressed(11);
			GameOverScreen over = (GameOverScreen) bluelava.top();
			assertEquals(c.score, over.score);
			assertEquals((long) c.score * c.lines * 100 / 1789110, over.rate);
			assertTrue(!c.isAlive());
		}

		game = play(1, 1);
		synchronized (bluelava.class)
		{
			// 120000 ms is two minutes; the timer's tick should end the game, and the loop waits
			// up to 10 seconds for it.
			game.engine.elapsed = 120000;
		}
		for (int i = 0; i < 1000 && bluelava.top() == game; i++)
		{
			Thread.sleep(10);
		}
		assertTrue(bluelava.top() instanceof GameOverScreen);

		game = play(2, 1);
		// 9999 is the best time loadData gives with no saved data, and this 20-row finish is
		// expected to set a record against it.
		GameScreen.bestTime3 = 9999;
		synchronized (bluelava.class)
		{
			assertEquals(20, game.engine.level);
			for (int i = 0; i < 5; i++)
			{
				fill(game.engine.grid, 26, -1);
				game.onKeyPressed(11);
			}
			GameOverScreen over = (GameOverScreen) bluelava.top();
			assertEquals(0, over.level);
			assertEquals(20, over.lines);
			assertEquals(Strings.text[Strings.NEW_RECORD], over.message);
		}
	}
}
