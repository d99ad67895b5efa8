/*
 * Checks that pausing and restarting the MIDlet brings back the screen that was showing: first the
 * menu, then a running game whose level and score must not be reset. pauseAndResume is the shared
 * step, and the game half reuses the midlet that the menu half left at the menu.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

/** startApp after a pause. */
public class ResumeTest {

    private static void pauseAndResume(ApplicationMidlet midlet) throws Exception {
        // A Form is put on the display before the pause, so a MenuCanvas or GameCanvas found
        // afterwards must come from startApp and not from the screen left over.
        Display.getDisplay(midlet).setCurrent(new Form("paused"));
        GameHost.waitFor(Form.class, 2000);
        midlet.pauseApp();
        midlet.startApp();
    }

    @Test
    public void startAppBringsBackTheMenuOrTheGameAsItWas() throws Exception {
        ApplicationMidlet midlet = GameHost.toMenu("");
        pauseAndResume(midlet);
        assertTrue(GameHost.waitFor(MenuCanvas.class, 2000) instanceof MenuCanvas);

        GameCanvas game = GameHost.toGame(midlet);
        DrawMaps maps = (DrawMaps) GameHost.get(game, "drawMaps");
        game.keyPressed(Constants.OK_KEY);
        Thread.sleep(500);
        // Level is forced to 3 after OK starts the game, so keeping 3 proves that the resume does
        // not reload the level.
        maps.Level = 3;
        int score = GameCanvas.score;
        pauseAndResume(midlet);
        assertTrue(GameHost.waitFor(GameCanvas.class, 2000) instanceof GameCanvas);
        assertTrue(GameCanvas.beginGame);
        assertEquals(3, maps.Level);
        assertTrue(GameCanvas.score >= score);
    }
}
