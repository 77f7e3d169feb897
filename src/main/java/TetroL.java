/**
 * SKELETON (contract only): to be written by the game core work.
 */
public final class TetroL extends Piece
{
	public final boolean canMove(Grid grid, int x, int y, int rot) { return false; }
	public final boolean canDrop(Grid grid, int x, int y, int rot) { return false; }
	public final int getOffsetX(int rot) { return 0; }
	public final int getOffsetY(int rot) { return 0; }
}
