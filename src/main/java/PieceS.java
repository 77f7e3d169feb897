public final class PieceS extends Piece
{
	//   ..XX      X...
	//   .XX.      XX..
	//   ....  or  .X..
	//   ....      .X..
	//
	// 0 = 0, 0
	// 1 = 0, -1
	// 2 = -1, 0
	// 3 = 1, -1

	public static int[] xOffsets = {-1,-2,-1, 0};
	public static int[] yOffsets = { 0,-1,-2,-1};


	public PieceS()
	{
		super();

		(super.blocks[0]).set(0,0);
		(super.blocks[1]).set(0,-1);
		(super.blocks[2]).set(-1,0);
		(super.blocks[3]).set(1,-1);

		colour = 3;
		maxOrient = 3;

		computeBounds();
		resetPosition();
	}

	public final boolean canPlace(final Board b, final int x, final int y, final int orient)
	{
		switch (orient)
		{
			case 0:
			{
				if (x < 1) return false;
				if (x > 8) return false;
				if (y > 29) return false;

				// Check below.

				if (b.maskCollides(3<<x, y-1)) return false;

				// Check left of bottom.

				if (b.maskCollides(3<<(x-1), y)) return false;

				break;
			}

			case 1:
			{
				if (x < 0) return false;
				if (x > 8) return false;
				if (y > 28) return false;

				// Check below left column.

				if (b.isFilled(x, y-1)) return false;

				// Check below right columns.

				if (b.maskCollides(3<<x, y)) return false;

				// Check right of right colum.

				if (b.isFilled(x+1, y+1)) return false;

				break;
			}

			case 2:
			{
				if (x < 1) return false;
				if (x > 8) return false;
				if (y > 28) return false;

				// Check below right column.

				if (b.maskCollides(3<<x, y)) return false;

				// Check left of left column.

				if (b.maskCollides(3<<(x-1), y+1)) return false;

				break;
			}

			case 3:
			{
				if (x < 1) return false;
				if (x > 9) return false;
				if (y > 28) return false;

				// Check left of left column.

				if (b.isFilled(x-1, y-1)) return false;

				// Check below left column.

				if (b.maskCollides(3<<(x-1), y)) return false;

				// Check right of right column.

				if (b.isFilled(x, y+1)) return false;

				break;
			}
		}

		return true;
	}

	public final boolean canDrop(final Board b, final int x, final int y, final int orient)
	{
		switch (orient)
		{
			case 0:
			{
				if (y >= 29) return false;

				// Check below the right column.

				if (b.isFilled(x+1, y)) return false;

				// Check to the left of the left column.

				if (b.maskCollides(3<<(x-1), y+1)) return false;

				break;
			}

			case 1:
			{
				if (y >= 28) return false;

				// Check below the left column.

				if (b.isFilled(x, y+1)) return false;

				// Check below the right column.

				if (b.isFilled(x+1, y+2)) return false;

				break;
			}

			case 2:
			{
				if (y >= 28) return false;

				// Check below the right column.

				if (b.isFilled(x+1, y+1)) return false;

				// Check to the left of the left column.

				if (b.maskCollides(3<<(x-1), y+2)) return false;

				break;
			}

			case 3:
			{
				if (y >= 28) return false;

				// Check below the left column.

				if (b.isFilled(x-1, y+1)) return false;

				// Check below the right column.

				if (b.isFilled(x, y+2)) return false;

				break;
			}
		}

		return true;
	}

	public final int getOffsetX(final int orient)
	{
		return (xOffsets[orient] * BoardRenderer.cellSize) / 2;
	}

	public final int getOffsetY(final int orient)
	{
		return (yOffsets[orient] * BoardRenderer.cellSize) / 2;
	}
}
