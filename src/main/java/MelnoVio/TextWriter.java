package MelnoVio;

import javax.microedition.lcdui.Graphics;

/**
 * Writes one line of text on the splash in the colour set just before.
 */
public class TextWriter {

    /**
     * The line is centred on x with its top at y. The last two numbers are not needed for one
     * line and are not used.
     */
    public void paint(Graphics g, String text, int x, int y, int unusedA, int unusedB) {
        g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
    }
}
