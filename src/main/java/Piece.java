import javax.microedition.lcdui.Graphics;

/**
 * SKELETON (contract only): base of the seven pieces. To be written by the game core work.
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

	protected final void initRotations() {}
	protected final void initLongRotations() {}
	public final void reset() {}

	public abstract boolean canMove(Grid grid, int x, int y, int rot);
	public abstract boolean canDrop(Grid grid, int x, int y, int rot);
	public abstract int getOffsetX(int rot);
	public abstract int getOffsetY(int rot);

	public final void draw(Graphics g, Block[][] shape, int x, int y, int rot) {}
	public final void drawShadow(Graphics g, int x, int y, int rot) {}
}
