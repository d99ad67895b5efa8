/*
 * Runs level 1 to the end of its map with no full-screen ad loaded (empty App-ID), then checks
 * that the end of level five ends the game. The tests run in name order on one ride started in
 * setup.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nokia.example.utils.RecordStoreUtils;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The end of a level's map, with no full-screen ad loaded. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTest {

    private static GameCanvas game;
    private static DrawMaps maps;

    @BeforeClass
    public static void startRiding() throws Exception {
        game = GameHost.toGame(GameHost.toMenu(""));
        maps = (DrawMaps) GameHost.get(game, "drawMaps");
        game.keyPressed(Constants.OK_KEY);
    }

    @Test
    public void a_theMapsEndShowsTheNextLevelImagePausesAndLoadsTheNextMap() throws Exception {
        // 149 covered rows is the map's end, so this paint finishes level 1. The level becomes 2,
        // rowsCovered restarts at 0, the next-level image shows and the rate-me count in the
        // RameMyAppBasketball record store reaches 1.
        maps.rowsCovered = 149;
        ScreenText screen = new ScreenText();
        game.paint(screen);
        assertTrue(GameCanvas.levelComplete);
        assertEquals(2, maps.Level);
        assertEquals(0, maps.rowsCovered);
        assertTrue(screen.images.contains(GameHost.get(game, "nextLevelImage")));
        assertEquals(1, RecordStoreUtils.load("RameMyAppBasketball")[0]);
        // OK while the level is still complete does not restart riding; OK after levelComplete
        // clears does.
        game.keyPressed(Constants.OK_KEY);
        assertFalse(GameCanvas.adds);
        GameHost.waitUntil(() -> !GameCanvas.levelComplete, 2000);
        game.keyPressed(Constants.OK_KEY);
        assertTrue(GameCanvas.adds);
    }

    @Test
    public void b_theEndOfLevelFiveEndsTheGame() throws Exception {
        maps.Level = 5;
        maps.rowsCovered = 149;
        game.paint(GameHost.offScreen());
        assertTrue(GameCanvas.gameOver);
        assertFalse(GameCanvas.beginGame);
    }
}
