/*
 * Keeps every string and image passed to drawString and drawImage, and forwards them, with the
 * other overridden calls, to an off-screen Graphics from GameHost. A test paints a canvas into it
 * and asks what the player would see. shows is the only query and looks through the kept strings.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An off-screen Graphics of the screen's size that also notes the texts and images drawn on it,
 * so a test can see what a paint shows the player.
 */
final class ScreenText extends Graphics {

    final Vector texts = new Vector();
    final Vector images = new Vector();
    private final Graphics screen = GameHost.offScreen();

    boolean shows(String part) {
        for (int i = 0; i < texts.size(); i++) {
            // This is a substring match, so with "Level 3" drawn, shows("Level") is true. An empty
            // part matches as soon as any string has been drawn, and nothing matches before that.
            if (((String) texts.elementAt(i)).indexOf(part) >= 0) {
                return true;
            }
        }
        return false;
    }

    public void drawString(String text, int x, int y, int anchor) {
        texts.addElement(text);
        screen.drawString(text, x, y, anchor);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        images.addElement(image);
        screen.drawImage(image, x, y, anchor);
    }

    /**
     * drawRegion is forwarded but not added to images, so frames drawn this way never appear
     * there.
     */
    public void drawRegion(Image image, int x, int y, int w, int h, int t, int dx, int dy, int a) {
        screen.drawRegion(image, x, y, w, h, t, dx, dy, a);
    }

    public void setColor(int red, int green, int blue) {
        screen.setColor(red, green, blue);
    }

    public void setColor(int rgb) {
        screen.setColor(rgb);
    }

    public void setFont(Font font) {
        screen.setFont(font);
    }

    public void fillRect(int x, int y, int width, int height) {
        screen.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        screen.drawRect(x, y, width, height);
    }
}
