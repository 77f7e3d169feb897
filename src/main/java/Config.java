/**
 * SKELETON (contract only): the game engine; plays in a thread of its own. To be written by the game core work.
 */
public final class Config
{
	public static boolean leftHeld, rightHeld, pauseRequested, playing;
	/** 0 = paused */
	public int state;
	/** true once a piece is in play */
	public boolean ready;

	public final void start() {}
	public final boolean isAlive() { return false; }
	public final void stop() {}
	public final void pause() {}
	public final void resume() {}
	public final void rotateLeft() {}
	public final void rotateRight() {}
	public final void softDrop() {}
	public final void moveLeft() {}
	public final void moveRight() {}
	public final void hold() {}
	public final void hardDrop() {}
	public final void stopMoving() {}
}
