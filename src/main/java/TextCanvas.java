/*
 * Full-screen canvas that shows a long text over the shared background, wrapped to the screen
 * width, with the accept and decline labels at the bottom corners. paint rewraps the text on every
 * call and sets visibleLines; keyPressed then uses both as the scroll bound for DOWN. scrollOffset
 * picks the first line drawn. The two softkeys and the GAME_A and GAME_B actions forward the
 * accept or decline command to the listener, together with the current displayable.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextCanvas extends Canvas {

    private Display display = null;
    public CommandListener commandListener = null;
    public Command acceptCommand = null;
    public Command declineCommand = null;
    private int scrollOffset = 0;
    private int visibleLines = 0;
    private String title = null;
    private Vector wrappedLines = null;
    private int width;
    private int height;

    /**
     * Width and height are read once, after switching to full screen. The background gradient is
     * drawn into bluelava.backgroundImage here, so paint only copies that image.
     */
    public TextCanvas(Display d, String s, CommandListener l, Command accept, Command decline)  {
        super();
        
        display = d;
        
        
        title = s;
        this.setCommandListener(l);
        commandListener = l;
        
        acceptCommand = accept;
        declineCommand = decline;
        
        setFullScreenMode(true);
        width = this.getWidth();
        height = this.getHeight();
        HudRenderer.drawGradient(bluelava.backgroundImage, -1);
        
    }


    /**
     * The raw codes -32 and -33 replace the game action from getGameAction. The softkey codes -6
     * and -7 are checked on the key code alone, before the switch runs.
     */
    public final void keyPressed(int keyCode) {
        int iGameAction = this.getGameAction(keyCode);
        
        // the A925 side keys act as GAME_A and GAME_B
        if (keyCode == -32)
        {
            iGameAction = Canvas.GAME_A;
        }
        if (keyCode == -33)
        {
            iGameAction = Canvas.GAME_B;
        }
        
        ////////////////////////
        // Handle game keys
        ////////////////////////

        // Handle LEFT SOFTKEY
        if (keyCode == -6)
        {
            commandListener.commandAction(acceptCommand, display.getCurrent());
        }

        // Handle RIGHT SOFTKEY
        if (keyCode == -7)
        {
        	commandListener.commandAction(declineCommand, display.getCurrent());
            
        }

        switch (iGameAction) {
            case Canvas.UP:
                if (scrollOffset > 0) {
                    scrollOffset--;
                }
                repaint();
                serviceRepaints();
                break;
            case Canvas.DOWN:
                // DOWN uses the wrappedLines left by the last paint. It stops once the lines from
                // scrollOffset to the end fit in visibleLines; for example, 12 lines with 10
                // visible allow offsets up to 2.
                if ((wrappedLines.size() - scrollOffset) > visibleLines) {
                    scrollOffset++;
                }
                repaint();
                serviceRepaints();
                break;
            case Canvas.FIRE:
                // Do nothing
                break;
            case Canvas.GAME_A:
                DebugLog.getInstance();
                DebugLog.log("A925, GAME_A selected, AOC ACCEPT triggered");
                commandListener.commandAction(acceptCommand, display.getCurrent());
                break;
            case Canvas.GAME_B:
                DebugLog.getInstance();
                DebugLog.log("A925, GAME_B selected, AOC DECLINE triggered");
                commandListener.commandAction(declineCommand, display.getCurrent());
                break;
            default:
                // Do nothing here.
                break;
        }
    }

    public final void paint(Graphics g) {
        Font f = g.getFont();
        g.drawImage( bluelava.backgroundImage, 0, 0, Graphics.LEFT|Graphics.TOP);
        int lineHeight = f.getHeight();
        int y = 0;

        // One line of the height is held back. For example, a height of 320 with 16-pixel lines
        // gives 19 visible lines.
        visibleLines = height / lineHeight - 1;

        g.setFont(Font.getFont(f.getFace(), Font.STYLE_BOLD | Font.STYLE_UNDERLINED, f.getSize()));
        g.setColor(0);
        
        if( acceptCommand != null ) {
        	
        	// The labels sit 12 pixels above the bottom edge and 20 pixels in from the left or
        	// right edge.
        	HudRenderer.fontSoftkey.drawString(g, acceptCommand.getLabel().toUpperCase(), 20, height - 12, 0);
        }
        if( declineCommand != null ) {
        	HudRenderer.fontSoftkey.drawString(g, declineCommand.getLabel().toUpperCase(), width - 20, height - 12 , 2);
        }
        
        // Each line is drawn at lineHeight + y, so the first body line lands three line heights
        // down.
        y = lineHeight * 2;

        g.setFont(f);

        int n = 0;
        String theLine = null;
        // The wrap width is measured with the canvas font f, at the screen width less 10 pixels.
        wrappedLines = wrapLines( title, f, width - 10 );
        g.setColor(0x4a4a9c);

        if (!wrappedLines.isEmpty()) {
            // Draws from scrollOffset onward, centred at half the width. Drawing stops at the end
            // of the list or after visibleLines lines, whichever comes first.
            for (n = scrollOffset;
                    n < wrappedLines.size() && (n - scrollOffset) < visibleLines;
                    n++) {
                theLine = (String) wrappedLines.elementAt(n);
                HudRenderer.fontSoftkey.drawString(g, theLine.toUpperCase(), width / 2, lineHeight + y, 1);
                y += lineHeight;
            }
        }
    }

    public final void hideNotify() {
    }

    public final void showNotify() {
    }

    /**
     * Splits source into lines that measure under width in font f. A line breaks at a newline
     * first, otherwise at the last space before the overflow, otherwise just before the character
     * that overflows. A null or empty source gives an empty vector.
     */
    private static Vector wrapLines(String source, Font f, int width) {
        Vector lines = new Vector();
        int charPos = 0;
        int lastBreakPos = 0;
        int firstCharPos = 0;
        boolean wrapping = true;

        // in case we get a null
        if (source == null || source.equals("")) {
            return lines;
        }

        char[] chars = source.toCharArray();

        while (wrapping) {
            // The rest fits and holds no newline, so it becomes the last line and wrapping ends.
            if (f.charsWidth(chars, firstCharPos, chars.length - firstCharPos) < width
                    && source.indexOf('\n', firstCharPos) < 0)
            {
                // take the rest of the line
                lines.addElement(new String(chars, firstCharPos,
                        chars.length - firstCharPos));
                wrapping = false;
            } else {
                // try to wrap a line
                // 1st line wrap on the width
                while (charPos < chars.length && f.charsWidth(chars, firstCharPos, charPos
                        - firstCharPos) < width)
                {
                    charPos++;
                }

                // 2nd if we hit a return, wrap there.
                lastBreakPos = charPos;
                // A newline inside the measured span takes priority over a break on the width.
                for (int i = firstCharPos; i < charPos; i++) {
                    if (chars[i] == '\n') {
                        lastBreakPos = i;
                        break;
                    }
                }

                // see if we have an overflow...
                if (lastBreakPos == charPos) {
                    // we wrapped on width: charPos - 1 is the first character that does not fit
                    lastBreakPos = charPos - 1;
                    // See if there is a space nearby for it...
                    for (int i = charPos - 1; i > firstCharPos; i--) {
                        // The search stops before reaching firstCharPos. A line with no later
                        // space is therefore cut at charPos - 1, in the middle of a word.
                        if (chars[i] == ' ') {
                            lastBreakPos = i;
                            break;
                        }
                    }
                }

                lines.addElement(new String(chars, firstCharPos,
                        lastBreakPos - firstCharPos));
                // The next line starts one past a space or newline, so it is not carried over, and
                // at a break on the width itself, so no character is dropped.
                firstCharPos = chars[lastBreakPos] == ' ' || chars[lastBreakPos] == '\n'
                        ? lastBreakPos + 1 : lastBreakPos;
                // charPos restarts at the new line's start, so the next width scan measures only
                // the new line.
                charPos = firstCharPos;
            }
        }

        return lines;
    }
}
