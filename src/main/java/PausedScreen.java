/**
 * SKELETON (contract only): to be written by the screens work.
 */
public final class PausedScreen extends GameState
{
}
