/*
Represents a J piece as shown below:

x
xxx

Each piece has 4 squares, at positions (0,0), (-1,0), (1,0), and (-1,-1)
and directional offsets for the 4 rotations.
*/

public final class TetroJ extends Piece
{
	public static int offsetsX[] = new int[] { -1, -2, -1, 0 };
	public static int offsetsY[] = new int[] { 0, -1, -2, -1 };

	public TetroJ()
	{
		super.blocks[0].set(0, 0);
		super.blocks[1].set(-1, 0);
		super.blocks[2].set(1, 0);
		super.blocks[3].set(-1, -1);
		color = 1;
		boxSize = 3;
		initRotations();
		reset();
	}

	/* Does the piece fit at this position? */
	public final boolean canMove(Grid grid, int x, int y, int rot)
	{
		switch (rot)
		{
		case 0:
		  	if (x < 1)              return false;
			if (x > 8)              return false;
			if (y > 29)             return false;
			if (grid.isFilled(x - 1, y - 1)) return false;
			if (grid.overlapsRow(0x07 << x - 1, y)) return false;
			break;

		case 1:
		  	if (x < 0)              return false;
			if (x > 8)              return false;
			if (y > 28)             return false;
			if (grid.overlapsRow(0x03 << x, y - 1)) return false;
			if (grid.isFilled(x, y)) return false;
			if (grid.isFilled(x, y + 1)) return false;
			break;

		case 2:
		  	if (x < 1)              return false;
			if (x > 8)              return false;
			if (y > 28)             return false;
			if (grid.overlapsRow(0x07 << x - 1, y)) return false;
			if (grid.isFilled(x + 1, y + 1)) return false;
			break;

		case 3:
		  	if (x < 1)              return false;
			if (x > 9)              return false;
			if (y > 28)             return false;
			if (grid.isFilled(x, y - 1)) return false;
			if (grid.isFilled(x, y)) return false;
			if (grid.overlapsRow(0x03 << x - 1, y + 1)) return false;
			break;
		}
		return true;
	}

	/* Okay to keep dropping? */
	public final boolean canDrop(Grid grid, int x, int y, int rot)
	{
		switch (rot)
		{
		case 0:
			/* Hit bottom of well */
		  	if (y >= 29)		 return false;
		  	if (grid.overlapsRow(0x07 << x - 1, y + 1)) return false;
		  	break;

		case 1:
			/* Hit bottom of well */
		  	if (y >= 28)	  	      return false;
		  	if (grid.isFilled(x + 1, y)) return false;
		  	if (grid.isFilled(x, y + 2)) return false;
		  	break;

		case 2:
			/* Hit bottom of well */
		  	if (y >= 28)	      return false;
		  	if (grid.overlapsRow(0x03 << x - 1, y + 1)) return false;
		  	if (grid.isFilled(x + 1, y + 2)) return false;
		  	break;

		case 3:
			/* Hit bottom of well */
		  	if (y >= 28)	      return false;
		  	if (grid.overlapsRow(0x03 << x - 1, y + 2)) return false;
		  	break;
		}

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
