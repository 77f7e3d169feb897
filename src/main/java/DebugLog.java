import javax.microedition.lcdui.Form;

/**
 * Simple logging helper: prints messages and keeps them in a buffer.
 */
public final class DebugLog {

    private static StringBuffer buffer = null;
    /**
     * Singleton instance.
     */
    private static DebugLog instance = null;

    /**
     * The default constructor is hidden, as this is a singleton.
     */
    private DebugLog()
    {
        // buffer is only created here, so getInstance must run before log.
        buffer = new StringBuffer();
        new Form("Tracer");
    }

    /**
     * Singleton method. Create one instance and reuse.
     * @return the singleton Logger object.
     */
    public static DebugLog getInstance()
    {
        if (instance == null) {
            instance = new DebugLog();
        }
        return instance;
    }

    /**
     * Prints the message and appends it to the buffer.
     */
    public synchronized static void log(String logMsg)
            
    {
	// log is static and synchronized, so messages from different threads do not interleave in the
	// buffer.
	System.out.println(logMsg);
    	buffer.append(logMsg);
    	buffer.append("\n");
    }
}
