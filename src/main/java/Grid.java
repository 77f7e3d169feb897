/**
 * The well: 10 columns by 30 rows, row 29 at the bottom. Each row is a bit mask with column x at
 * bit x; colors keeps each filled cell's Piece.color for drawing.
 */
public final class Grid
{
	private static final int FULL = 0x3ff;

	public int[] rows = new int[30];
	public byte[][] colors = new byte[30][10];

	/** Rows above the top (y < 0) count as empty. */
	public final boolean overlapsRow(int mask, int y)
	{
		return y >= 0 && (rows[y] & mask) != 0;
	}

	public final boolean isFilled(int x, int y)
	{
		return overlapsRow(1 << x, y);
	}

	public final void fill(int x, int y, int color)
	{
		rows[y] |= 1 << x;
		colors[y][x] = (byte) color;
	}

	/** Takes out the full rows, moving the rows above them down, and returns how many went. */
	public final int clearRows()
	{
		int to = 29;
		for (int y = 29; y >= 0; y--)
		{
			if (rows[y] != FULL)
			{
				rows[to] = rows[y];
				colors[to] = colors[y];
				to--;
			}
		}
		for (int y = to; y >= 0; y--)
		{
			rows[y] = 0;
			colors[y] = new byte[10];
		}
		return to + 1;
	}
}
