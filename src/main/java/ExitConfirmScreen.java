/**
 * SKELETON (contract only): to be written by the screens work.
 */
public final class ExitConfirmScreen extends GameState
{
	public static final int ENDGAME = 1;

	public ExitConfirmScreen()
	{
	}

	public ExitConfirmScreen(int kind)
	{
	}
}
