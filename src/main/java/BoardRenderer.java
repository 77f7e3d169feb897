import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a game: the well's shown rows (10..29), the falling piece, and in the sidebar right of
 * the well the next four pieces, the held piece and the score.
 */
public final class BoardRenderer
{
	public static int cellSize = 10;

	/** colours by Piece.color; 0 is the shadow */
	private static final int[] PALETTE = { 0x303030, 0x2050ff, 0xff8000, 0xff2020, 0x20d020, 0x20e0e0, 0xffe020, 0xa030f0 };
	// the sidebar's centre, the first next piece, the held piece and the first score line
	private static final int SIDE_X = 142, NEXT_Y = 21, HOLD_Y = 112, STATS_Y = 131;

	/** the fixed parts of the screen, drawn once by init */
	private static Image frame;

	private int boardX, boardY;

	public final void init(int boardX, int boardY)
	{
		this.boardX = boardX;
		this.boardY = boardY;
		frame = Image.createImage(bluelava.screenWidth(), bluelava.screenHeight());
		Graphics g = frame.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, frame.getWidth(), frame.getHeight());
		g.setColor(0x101830);
		g.fillRect(boardX, boardY, 10 * cellSize, 20 * cellSize);
		g.setColor(0x4080ff);
		g.drawRect(boardX - 1, boardY - 1, 10 * cellSize + 1, 20 * cellSize + 1);
		g.drawRect(SIDE_X - 32, HOLD_Y - 14, 64, 28);
	}

	public final void render(Graphics g, Config engine)
	{
		g.drawImage(frame, 0, 0, Graphics.TOP | Graphics.LEFT);

		Grid grid = engine.grid;
		for (int y = 10; y < 30; y++)
		{
			for (int x = 0; x < 10; x++)
			{
				if (grid.isFilled(x, y))
				{
					drawCell(g, grid.colors[y][x], boardX + x * cellSize, boardY + (y - 10) * cellSize);
				}
			}
		}

		// the falling piece, cut to the well where it pokes above the shown rows
		ActivePiece a = engine.current;
		if (a != null)
		{
			g.setClip(boardX, boardY, 10 * cellSize, 20 * cellSize);
			a.piece.draw(g, a.piece.shape, boardX + a.x * cellSize, boardY + (a.y - 10) * cellSize, a.rot);
			g.setClip(0, 0, bluelava.screenWidth(), bluelava.screenHeight());
		}

		engine.bag.paint(g, SIDE_X, NEXT_Y, 22);

		Piece held = engine.held;
		if (held != null)
		{
			held.drawShadow(g, SIDE_X + held.getOffsetX(0), HOLD_Y + held.getOffsetY(0), 0);
			held.draw(g, held.shape, SIDE_X + held.getOffsetX(0), HOLD_Y + held.getOffsetY(0), 0);
		}

		// type 1 counts its time down, type 2 up; type 2's level is the rows left
		int type = GameScreen.gameType;
		int y = STATS_Y;
		if (type != 0)
		{
			long ms = type == 1 ? Math.max(0, Config.SPRINT_MS - engine.elapsed) : engine.elapsed;
			y = stat(g, Strings.labels[Strings.TIME], ms / 1000 + "." + ms / 100 % 10, y);
		}
		y = stat(g, Strings.labels[Strings.SCORE], Integer.toString(engine.score), y);
		if (type == 2)
		{
			stat(g, Strings.labels[Strings.ROWS], Integer.toString(engine.level), y);
		}
		else
		{
			y = stat(g, Strings.labels[Strings.LEVEL], Integer.toString(engine.level), y);
			stat(g, Strings.labels[Strings.LINES], Integer.toString(engine.lines), y);
		}
	}

	// a label over its value; returns the next label's y
	private static int stat(Graphics g, String label, String value, int y)
	{
		HudRenderer.fontSoftkey.drawString(g, label, SIDE_X, y, 1);
		HudRenderer.fontSoftkey.drawString(g, value, SIDE_X, y + 10, 1);
		return y + 21;
	}

	static void drawCell(Graphics g, int color, int x, int y)
	{
		g.setColor(PALETTE[color]);
		g.fillRect(x, y, cellSize - 1, cellSize - 1);
	}

	public static void release()
	{
		frame = null;
	}
}
