import javax.microedition.lcdui.Graphics;

/**
 *
 * Base model for a game state, such as a menu, in-game or end screen.
 *
 */
public class GameState {

	/**
	 * Set by subclasses. TutorialScreen clears it on enter and raises it only once a game type is
	 * chosen.
	 */
	public boolean active;

	/**
	 * Enter this state, optionally with some arguments.
	 * 
	 * @param model
	 */
	public void enter(final Object model) {
	}

	/**
	 * Set state to uninitialized.
	 */
	public void reset() {
	}

	/**
	 * The set of tasks that should be performed by this state in every frame.
	 */
	public void update() {
	}

	/**
	 * Renders this state to the screen.
	 * 
	 * @param g
	 *            graphics context
	 * @param isScreenBuffer
	 *            true if we are going to render directly to the screen
	 */
	public void render(final Graphics g, final boolean isScreenBuffer) {
	}

	/**
	 * Called when the view is shown.
	 */
	public void onShow() {
	}

	/**
	 * Called when the view is hidden.
	 */
	public void onHide() {
	}

	/**
	 * Pause events
	 */
	public void onPause() {
	}

	/**
	 * Called when a key is pressed
	 * 
	 * @param key
	 * @return
	 */
	public boolean onKeyPressed(final int key) {
		// Every key is reported as handled unless a subclass overrides this.
		return true;
	}

	/**
	 * Called when key released
	 * 
	 * @param key
	 * @return
	 */
	public boolean onKeyReleased(final int key) {
		return true;
	}

	/**
	 * Leave state
	 */
	public void leave() {
	}

	/**
	 * Returns whether the previous state is rendered, or only drawn on top of.
	 * 
	 * @return true if the underlying menu may be rendered
	 */
	public static boolean isBlocking() {
		// Static, so subclasses can only hide it, and a call through a GameState reference always
		// returns true.
		return true;
	}

	/**
	 * Check if this state is done (applies to game state)
	 * 
	 * @return
	 */
	public boolean isDone() {
		// States that never finish keep this default.
		return false;
	}
	
	/**
	 * draw the hud
	 * @param g
	 * @param x
	 * @param y
	 */
	public void paintHud (Graphics g, int x, int y) {
		
	}
}
