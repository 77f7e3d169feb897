import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class MusicPlayer {

	public static boolean isSupported() {
		return true;
	}

	/**
	 * num indexes sNames. loops is the loop count, and values of 0 or below play once.
	 */
	public static void play(int num, int loops) {
		if (muted) {
			return;
		}
		try {
			// The open player is only replaced when a different track is asked for.
			if ((player != null) && (currentTrack != num)) {
				player.stop();
				player.deallocate();
				// close also releases what deallocate keeps, so replaced players do not pile up
				player.close();
				player = null;
			}
			if (player == null) {
				player = Manager.createPlayer("".getClass().getResourceAsStream(
						sNames[num]), "audio/midi");
				player.prefetch();
				currentTrack = num;
			}
			if (player != null) {
				// setLoopCount rejects 0 and reads -1 as endless looping, so non-positive counts
				// become 1.
				player.setLoopCount(loops <= 0 ? 1 : loops);
				player.start();
			}
		} catch (Exception ee) {
			// Errors are printed, not thrown, so a music failure leaves the game running.
			ee.printStackTrace();
		}
	}

	/**
	 * Stops without deallocating, so a later play can restart the same player.
	 */
	public static void stop() {
		try {
			if (player != null) {
				player.stop();
			}
		} catch (Exception ignore) {
		}
	}

	// set to off, i.e. no music
	public static void setMuted(boolean mute) {
		muted = mute;
		if (muted) {
			stop();
		}
	}

	// is music muted?
	public static boolean isMuted() {
		return muted;
	}

	private static final String[] sNames = {"/go.mid",
			"/over.mid",
			"/clr.mid", "/t.mid", "/tx2.mid", "/lvl.mid", "/lck.mid"};
	static private Player player = null;
	static private int currentTrack = -1;
	public static boolean muted = false;
	
	
}
