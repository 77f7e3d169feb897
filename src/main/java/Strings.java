/**
 * The texts the screens show, in capitals (the bitmap fonts hold capitals only).
 */
public final class Strings
{
	// text
	public static final int HIGH_SCORES = 0;
	/**
	 * Each text constant is the position of its entry in text, built by init, so an entry added or
	 * moved must keep these numbers in step.
	 */
	public static final int NEW_RECORD = 1;
	public static final int PRESS_KEY = 2;
	public static final int SOFTKEY_EXIT = 3;
	public static final int SOFTKEY_SELECT = 4;
	public static final int SUBTITLE = 5;
	public static final int TITLE_LINE1 = 6;
	public static final int TITLE_LINE2 = 7;
	public static final int menuTitle = 8;
	public static final int menuItem0 = 9;
	public static final int menuItem1 = 10;
	public static final int modeName0 = 11;
	public static final int modeName1 = 12;
	public static final int modeName2 = 13;
	public static final int modeHelp0 = 14;
	public static final int modeHelp1 = 15;
	public static final int modeHelp2 = 16;
	public static final int tutorialTitle = 17;
	public static final int LAUNCH_MESSAGE = 18;
	public static final int SOFTKEY_BACK = 19;
	public static final int LEGAL_LINE1 = 20;
	public static final int LEGAL_LINE2 = 21;
	public static final int helpTitle = 22;
	public static final int optionsTitle = 23;
	public static final int aboutTitle = 24;
	public static final int EXIT_QUESTION = 25;
	public static final int END_QUESTION = 26;
	/**
	 * HelpScreen splits this entry at each '\n', and an empty part between two breaks becomes a
	 * blank row.
	 */
	public static final int HELP_TEXT = 27;

	// labels
	public static final int PAUSED = 0;
	/**
	 * Label numbers restart at 0 and overlap the text numbers, so each constant only means
	 * something with its own array: text[YES] would give text[4], "SELECT", not "YES".
	 */
	public static final int WEBSITE = 1;
	public static final int ON = 2;
	public static final int OFF = 3;
	public static final int YES = 4;
	public static final int NO = 5;
	public static final int MUSIC = 6;
	public static final int SOUND = 7;
	public static final int SPEED = 8;
	public static final int CLEAR_SCORES = 9;
	public static final int RESUME = 10;
	public static final int END_GAME = 11;
	public static final int VERSION = 12;
	public static final int VISIT_WEBSITE = 13;
	public static final int SCORE = 14;
	public static final int LEVEL = 15;
	public static final int LINES = 16;
	public static final int TIME = 17;
	public static final int ROWS = 18;

	public static String language;
	/**
	 * Both arrays stay null until init runs, so init must come before any screen reads a string.
	 */
	public static String[] text;
	public static String[] labels;

	public static void init()
	{
		// e.g. "en-GB" gives "en"
		language = System.getProperty("microedition.locale");
		// A missing or one-character locale falls back to "en"; otherwise only the first two
		// characters are kept and lower-cased, so "FR-ca" gives "fr".
		language = (language == null || language.length() < 2) ? "en" : language.substring(0, 2).toLowerCase();

		// 28 entries, index 0 (HIGH_SCORES) through 27 (HELP_TEXT).
		text = new String[]
		{
			"HIGH SCORES",
			"NEW RECORD!",
			"PRESS ANY KEY",
			"EXIT",
			"SELECT",
			"DEMO VERSION",
			"PRESS SELECT",
			"TO PLAY",
			"CLEAR SCORES?",
			"NO",
			"YES",
			"CLASSIC",
			"SPRINT",
			"COUNTDOWN",
			"CLEAR ROWS. THE LEVEL RISES EVERY 10 ROWS.",
			"SCORE ALL YOU CAN IN 2 MINUTES.",
			"CLEAR 20 ROWS AS FAST AS YOU CAN.",
			"GAME TYPE",
			"LOADING...",
			"BACK",
			"COPYRIGHT",
			"ALL RIGHTS RESERVED",
			"HELP",
			"OPTIONS",
			"ABOUT",
			"EXIT GAME?",
			"END THIS GAME?",
			// one line per row, at most 24 characters
			"KEYS\n"
			+ "UP, 2: ROTATE LEFT\n"
			+ "FIRE, 3, 5, 7, #:\n"
			+ "   ROTATE RIGHT\n"
			+ "LEFT, 4: MOVE LEFT\n"
			+ "RIGHT, 6: MOVE RIGHT\n"
			+ "DOWN, 8: SOFT DROP\n"
			+ "1, 9, *: INSTANT DROP\n"
			+ "0: HOLD\n"
			+ "LEFT SOFT KEY: PAUSE\n"
			+ "\n"
			+ "HOW TO PLAY\n"
			+ "MOVE AND TURN THE\n"
			+ "FALLING BLOCKS TO FILL\n"
			+ "ROWS. A FULL ROW CLEARS\n"
			+ "AND SCORES; MORE ROWS AT\n"
			+ "ONCE SCORE MORE. HOLD\n"
			+ "KEEPS A BLOCK FOR LATER.\n"
			+ "THE GAME ENDS WHEN THE\n"
			+ "BLOCKS REACH THE TOP."
		};

		// 19 entries, index 0 (PAUSED) through 18 (ROWS).
		labels = new String[]
		{
			"PAUSED",
			"WEBSITE",
			"ON",
			"OFF",
			"YES",
			"NO",
			"MUSIC",
			"SOUND",
			"SPEED",
			"CLEAR SCORES",
			"RESUME",
			"END GAME",
			"VERSION",
			"VISIT WEBSITE",
			"SCORE",
			"LEVEL",
			"LINES",
			"TIME",
			"ROWS"
		};
	}
}
