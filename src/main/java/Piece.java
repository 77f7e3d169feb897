import javax.microedition.lcdui.Graphics;

/**
 * Base of the seven pieces: four blocks around block (0,0), their four rotations, and each
 * piece's own tables saying where it fits (canMove) and whether it can fall a row (canDrop).
 */
public abstract class Piece
{
	public static final class Block
	{
		public int x, y;

		public final void set(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	}

	public Block[] blocks = { new Block(), new Block(), new Block(), new Block() };
	public int color;
	public int boxSize;
	/** the blocks of each rotation, shape[rot][i] */
	public Block[][] shape;
	/** the row a new piece starts on: its top block on the well's first shown row (10) */
	public int startY;

	/** Rotation r turns each block (x, y) into (-y, x) r times: a quarter turn right each. */
	protected final void initRotations()
	{
		shape = new Block[4][4];
		for (int r = 0; r < 4; r++)
		{
			for (int i = 0; i < 4; i++)
			{
				int x = blocks[i].x;
				int y = blocks[i].y;
				for (int n = 0; n < r; n++)
				{
					int t = x;
					x = -y;
					y = t;
				}
				shape[r][i] = new Block();
				shape[r][i].set(x, y);
			}
		}
	}

	/** The I piece: its tables turn it about block (0,0) in the same way. */
	protected final void initLongRotations()
	{
		initRotations();
	}

	/** Works out where a new piece starts. */
	public final void reset()
	{
		startY = 0;
		for (int i = 0; i < 4; i++)
		{
			startY = Math.max(startY, 10 - shape[0][i].y);
		}
	}

	public abstract boolean canMove(Grid grid, int x, int y, int rot);
	public abstract boolean canDrop(Grid grid, int x, int y, int rot);
	public abstract int getOffsetX(int rot);
	public abstract int getOffsetY(int rot);

	/** Draws rotation rot of shape with block (0,0) at x, y. */
	public final void draw(Graphics g, Block[][] shape, int x, int y, int rot)
	{
		paint(g, shape[rot], x, y, color);
	}

	/** A dark copy two pixels down and right, drawn before the piece. */
	public final void drawShadow(Graphics g, int x, int y, int rot)
	{
		paint(g, shape[rot], x + 2, y + 2, 0);
	}

	private static void paint(Graphics g, Block[] blocks, int x, int y, int color)
	{
		for (int i = 0; i < 4; i++)
		{
			BoardRenderer.drawCell(g, color, x + blocks[i].x * BoardRenderer.cellSize, y + blocks[i].y * BoardRenderer.cellSize);
		}
	}
}
