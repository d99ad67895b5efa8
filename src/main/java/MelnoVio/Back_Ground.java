package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Back_Ground extends Canvas {

    private Image image;
    Sprite sprite;
    private int width;
    private int height;
    private int widthFactor = 2;
    private int heightFactor = 1;
     Timer timer;
    private int[] frameSequence = {0, 1};

    Back_Ground() {
        width = GameCanvas.screenWidth;
        height = GameCanvas.screenHeight;
        // Width is trimmed to an even value; with heightFactor 1 the height stays as it is. For
        // screenWidth 241, width becomes 240, the image is scaled to 480 wide and holds two 240-wide
        // frames.
        if (width % widthFactor != 0) {
            width = width - (width % widthFactor);
        }
        if (height % heightFactor != 0) {
            height = height - (height % heightFactor);
        }
        
        width = width * widthFactor;
        try {
            image = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), width, height);
            sprite = new Sprite(image, width / widthFactor, height);
            sprite.setFrameSequence(frameSequence);
        } catch (Exception e) {
            System.out.println("Exception in road= " + e);
        }

    }

    protected void paint(Graphics g) {

        sprite.setPosition(0, 0);
        sprite.paint(g);

    }
}
