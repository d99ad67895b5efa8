/*
 * Drives the splash, the menu and a game through sizeChanged with width and height swapped and
 * then restored. It checks that each screen paints its unsupported-size text, that OK starts no
 * game while the size is wrong, and that the game's message still shows at the wrong size. shows
 * reads the drawn text through ScreenText, and readable reads pixels.
 */
package MelnoVio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Splash, menu and game at a size other than the one the game started at. */
public class SizeChangeTest {

    private static boolean shows(javax.microedition.lcdui.Canvas canvas, String text) {
        ScreenText screen = new ScreenText();
        // paint is called on the concrete class. Any canvas that is neither a LoadingCanvas nor a
        // MenuCanvas is cast to GameCanvas, so any other type throws ClassCastException.
        if (canvas instanceof LoadingCanvas) {
            ((LoadingCanvas) canvas).paint(screen);
        } else if (canvas instanceof MenuCanvas) {
            ((MenuCanvas) canvas).paint(screen);
        } else {
            ((GameCanvas) canvas).paint(screen);
        }
        return screen.shows(text);
    }

    /** Whether the message's rows hold more than one colour: its lines and the screen beneath. */
    private static boolean readable(GameCanvas game) {
        Image shot = Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
        game.paint(shot.getGraphics());
        int[] rows = new int[Constants.CANVAS_WIDTH * 80];
        // This reads rows 55 to 134 across the full width, so a 240-wide canvas gives 19200
        // pixels. One pixel that differs from the first counts as readable.
        shot.getRGB(rows, 0, Constants.CANVAS_WIDTH, 0, 55, Constants.CANVAS_WIDTH, 80);
        for (int i = 1; i < rows.length; i++) {
            if (rows[i] != rows[0]) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void splashMenuAndGameEachSayTheSizeIsNotSupported() throws Exception {
        ApplicationMidlet midlet = GameHost.start("");
        LoadingCanvas splash = (LoadingCanvas) GameHost.waitFor(LoadingCanvas.class, 3000);
        int w = Constants.CANVAS_WIDTH;
        int h = Constants.CANVAS_HEIGHT;
        // Passing h, w swaps the sides, and each later call with w, h restores the size before the
        // next step.
        splash.sizeChanged(h, w);
        assertTrue(shows(splash, "SIZE NOT SUPORTED."));
        splash.sizeChanged(w, h);
        GameHost.throughSplash();

        MenuCanvas menu = midlet.menuCanvas;
        menu.sizeChanged(h, w);
        assertTrue(shows(menu, "is not supported"));
        menu.sizeChanged(w, h);
        assertFalse(shows(menu, "is not supported"));

        GameCanvas game = GameHost.toGame(midlet);
        game.sizeChanged(h, w);
        assertTrue(shows(game, "is not supported"));
        game.keyPressed(Constants.OK_KEY);
        assertFalse(GameCanvas.beginGame);
        game.sizeChanged(w, h);
        game.keyPressed(Constants.OK_KEY);
        assertTrue(GameCanvas.beginGame);
        // The size is swapped again once the game has begun, to check the message over a running
        // game by its pixels rather than its text.
        game.sizeChanged(h, w);
        assertTrue(readable(game));
    }
}
