/**
 * SKELETON (contract only): the well, 10 columns by 30 rows. To be written by the game core work.
 */
public final class Grid
{
	public final boolean overlapsRow(int mask, int y) { return false; }
	public final boolean isFilled(int x, int y) { return false; }
}
