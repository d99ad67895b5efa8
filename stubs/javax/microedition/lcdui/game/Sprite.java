/*
 * Stand-in for MicroEmulator 2.0.4's own Sprite, whose collidesWith(sprite, true) throws as soon
 * as either sprite shows any frame but the first. Written from the MIDP 2.0 specification, with
 * only what the game calls; it comes before the host's jar on every class path.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private final Image image;
    /** Frames are cut from the image row by row, left to right, this many to a row. */
    private final int columns;
    private int[] sequence;
    private int sequenceIndex = 0;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        sequence = new int[columns * (image.getHeight() / frameHeight)];
        for (int i = 0; i < sequence.length; i++) {
            sequence[i] = i;
        }
    }

    public void setFrameSequence(int[] sequence) {
        this.sequence = sequence;
        sequenceIndex = 0;
    }

    public void setFrame(int sequenceIndex) {
        this.sequenceIndex = sequenceIndex;
    }

    public void nextFrame() {
        sequenceIndex = (sequenceIndex + 1) % sequence.length;
    }

    public void prevFrame() {
        sequenceIndex = (sequenceIndex + sequence.length - 1) % sequence.length;
    }

    private int frameX() {
        return sequence[sequenceIndex] % columns * getWidth();
    }

    private int frameY() {
        return sequence[sequenceIndex] / columns * getHeight();
    }

    public final void paint(Graphics g) {
        g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(),
                Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The two frames' rectangles overlap and, with pixelLevel, at least one screen pixel is opaque
     * in both.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = new int[width * height];
        int[] theirs = new int[width * height];
        image.getRGB(mine, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
        other.image.getRGB(theirs, 0, width, other.frameX() + left - other.getX(),
                other.frameY() + top - other.getY(), width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }
}
