/**
 * The falling piece: which piece, its place in the grid and its rotation. Every move is checked
 * with the piece's canMove/canDrop tables.
 */
public final class ActivePiece
{
	public Piece piece;
	public Grid grid;
	public int x, y, rot;

	/** A new piece at the top of the shown rows, in its first rotation. */
	public ActivePiece(Piece piece, Grid grid)
	{
		this.piece = piece;
		this.grid = grid;
		x = 4;
		y = piece.startY;
	}

	/** False for a new piece means the well is full. */
	public final boolean fits()
	{
		return piece.canMove(grid, x, y, rot);
	}

	public final boolean move(int dx)
	{
		if (!piece.canMove(grid, x + dx, y, rot))
		{
			return false;
		}
		x += dx;
		return true;
	}

	/** Turns by quarters (1 right, 3 left). */
	public final boolean rotate(int quarters)
	{
		int r = rot + quarters & 3;
		if (!piece.canMove(grid, x, y, r))
		{
			return false;
		}
		rot = r;
		return true;
	}

	public final boolean drop()
	{
		if (!piece.canDrop(grid, x, y, rot))
		{
			return false;
		}
		y++;
		return true;
	}

	/** Leaves the piece's blocks in the grid. */
	public final void lock()
	{
		Piece.Block[] blocks = piece.shape[rot];
		for (int i = 0; i < 4; i++)
		{
			grid.fill(x + blocks[i].x, y + blocks[i].y, piece.color);
		}
	}
}
