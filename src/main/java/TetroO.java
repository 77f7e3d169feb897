/*
Represents an O piece as shown below:

xx
xx

Each piece has 4 squares, at positions (0,0), (1,0), (0,-1), and (1,-1).
It looks the same turned any way, so its 4 rotations keep these squares
and share one table and one pair of offsets.
*/

public final class TetroO extends Piece
{
	public static int offsetsX[] = new int[] { -2, -2, -2, -2 };
	public static int offsetsY[] = new int[] { 0, 0, 0, 0 };

	public TetroO()
	{
		super.blocks[0].set(0, 0);
		super.blocks[1].set(1, 0);
		super.blocks[2].set(0, -1);
		super.blocks[3].set(1, -1);
		color = 6;
		boxSize = 2;
		shape = new Block[][] { blocks, blocks, blocks, blocks };
		reset();
	}

	/* Does the piece fit at this position? */
	public final boolean canMove(Grid grid, int x, int y, int rot)
	{
	  	if (x < 0)              return false;
		if (x > 8)              return false;
		if (y > 29)             return false;
		if (grid.overlapsRow(0x03 << x, y - 1)) return false;
		if (grid.overlapsRow(0x03 << x, y)) return false;
		return true;
	}

	/* Okay to keep dropping? */
	public final boolean canDrop(Grid grid, int x, int y, int rot)
	{
		/* Hit bottom of well */
	  	if (y >= 29)		 return false;
	  	if (grid.overlapsRow(0x03 << x, y + 1)) return false;

		/* No collision!  Keep dropping */
		return true;
	}

	public final int getOffsetX(int rot)
	{
		return offsetsX[rot] * BoardRenderer.cellSize / 2;
	}

	public final int getOffsetY(int rot)
	{
		return offsetsY[rot] * BoardRenderer.cellSize / 2;
	}
}
