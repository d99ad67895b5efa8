/*
 * Plays into game over and checks the best score kept under key HighScore through rms_counter. It
 * also checks restart by key 5 or by a tap on the restart image, and the ad shown after level
 * five. The tests run in name order on one ride started in setup, and each puts gameOver back so
 * the next can rely on it. bestAfterGameOver stores a record, sets the score and paints once, and
 * that paint is where the game compares and writes the best.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game over and the best score kept in a record store. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameOverTest {

    private static GameCanvas game;

    @BeforeClass
    public static void startRiding() throws Exception {
        game = GameHost.toGame(GameHost.toMenu(""));
        game.keyPressed(Constants.OK_KEY);
    }

    /**
     * Gives the HighScore record as it stands after one game-over paint.
     */
    private static String bestAfterGameOver(String stored, int score) {
        rms_counter.Set("HighScore", stored);
        GameCanvas.score = score;
        game.paint(GameHost.offScreen());
        return rms_counter.Get("HighScore");
    }

    @Test
    public void a_timeOutEndsTheGameKeepsTheBestScoreAndFiveStartsAgain() throws Exception {
        ((DrawMaps) GameHost.get(game, "drawMaps")).timeLeft = 1;
        GameHost.waitUntil(() -> GameCanvas.gameOver, 3000);
        assertTrue(GameCanvas.gameOver);
        ScreenText screen = new ScreenText();
        game.paint(screen);
        assertTrue(screen.shows("Your Best Score is :"));
        assertTrue(screen.shows("" + GameCanvas.score));
        assertEquals("" + GameCanvas.score, rms_counter.Get("HighScore"));
        game.keyPressed(Canvas.KEY_NUM5);
        assertFalse(GameCanvas.gameOver);
        assertEquals(0, GameCanvas.score);
    }

    @Test
    public void b_aTieOrAHigherScoreReplacesTheBestALowerOrUnreadableRecordStays() {
        GameCanvas.gameOver = true;
        // "007" against 7 is compared as a number, so the tie writes "7". 8 beats 7, and 5 leaves
        // 9 in place. A record that does not parse as a number stays "x" even against 8.
        assertEquals("7", bestAfterGameOver("007", 7));
        assertEquals("8", bestAfterGameOver("7", 8));
        assertEquals("9", bestAfterGameOver("9", 5));
        assertEquals("x", bestAfterGameOver("x", 8));
    }

    @Test
    public void c_aTapOnTheRestartImageStartsAgainAlsoAfterTheLastLevel() {
        GameCanvas.gameOver = true;
        // levelComplete is set as it is after the last level, and the tap must still restart.
        GameCanvas.levelComplete = true;
        game.pointerPressed(GameCanvas.restartX + 2, GameCanvas.restartY + 2);
        assertFalse(GameCanvas.gameOver);
    }

    @Test
    public void d_atTheEndOfLevelFiveALoadedAdShowsThenTheGameOverScreenAndFiveStartsAgain() throws Exception {
        game.keyPressed(Constants.OK_KEY);
        Vector answer = new Vector();
        answer.addElement(Image.createImage(100, 100));
        answer.addElement("http://localhost/ads/x");
        // Hands the ad a 100 by 100 image and a link directly, in the form of an ad answer, so the
        // test waits on no request.
        game.fullScreenAd.adsReceived(answer);
        DrawMaps maps = (DrawMaps) GameHost.get(game, "drawMaps");
        maps.Level = 5;
        maps.rowsCovered = 149;
        game.paint(GameHost.offScreen());
        ScreenText screen = new ScreenText();
        game.paint(screen);
        assertTrue(screen.images.contains(FullScreenAd.addImg));
        assertFalse(screen.shows("Your Best Score is :"));
        // The 100 high image is centred, so (height − 100) / 2 is the close band at the left edge.
        // Closing it reveals the game-over screen.
        game.pointerPressed(1, (game.fullScreenAd.height - 100) / 2);
        screen = new ScreenText();
        game.paint(screen);
        assertTrue(screen.shows("Your Best Score is :"));
        game.keyPressed(Canvas.KEY_NUM5);
        assertFalse(GameCanvas.gameOver);
    }
}
