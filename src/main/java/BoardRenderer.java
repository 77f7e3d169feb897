import javax.microedition.lcdui.Graphics;

/**
 * SKELETON (contract only): draws the well, pieces and scores. To be written by the game core work.
 */
public final class BoardRenderer
{
	public static int cellSize = 10;

	public final void init(int boardX, int boardY) {}
	public final void render(Graphics g, Config engine) {}
	public static void release() {}
}
