/**
 * SKELETON (contract only): the falling piece. To be written by the game core work.
 */
public final class ActivePiece
{
	public ActivePiece(Piece piece, Grid grid)
	{
	}
}
