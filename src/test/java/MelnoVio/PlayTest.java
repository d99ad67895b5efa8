/*
 * Rides level 1 through the real game canvas. It covers the start, lane moves by key and by drag,
 * a jump, the clock and score, the ad bars with the music, and the return to the menu. It then
 * checks a collision against a tile in the bike's lane. The tests run in name order on one MIDlet,
 * and the first ends at the menu so the second can start a new ride.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.sound.sampled.Clip;

import Maps.Level1;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Riding: start, lanes, jumps, score, time, the ad bars, the way back, and collisions. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

    private static ApplicationMidlet midlet;

    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        midlet = GameHost.toMenu("");
    }

    /**
     * Paints once so the sprite takes its new lane position, then reads its x.
     */
    private static int bikeX(GameCanvas game) {
        game.paint(GameHost.offScreen());
        return Vehicle.sprite.getX();
    }

    @Test
    public void a_okStartsTheRideLanesJumpScoreTimeAdBarsAndBackToMenu() throws Exception {
        GameCanvas game = GameHost.toGame(midlet);
        DrawMaps maps = (DrawMaps) GameHost.get(game, "drawMaps");
        assertFalse(GameCanvas.beginGame);
        game.keyPressed(Constants.OK_KEY);
        assertTrue(GameCanvas.beginGame && GameCanvas.adds);
        Clip music = (Clip) GameHost.get(GameHost.get(game.sounds, "player"), "clip");
        Thread.sleep(100);
        assertTrue(music.isRunning());
        game.keyPressed(Constants.RIGHT_KEY);
        // Lanes sit at thirds of the width. RIGHT from the middle puts the bike at 2/3 of
        // screenWidth, and a drag of 50 pixels to the left puts it back at 1/3.
        assertEquals(GameCanvas.screenWidth * 2 / 3, bikeX(game));
        Thread.sleep(150);
        game.pointerPressed(100, 100);
        game.pointerDragged(50, 100);
        assertEquals(GameCanvas.screenWidth / 3, bikeX(game));
        game.keyPressed(Constants.OK_KEY);
        assertTrue(Vehicle.jumping);
        // 1.7 s of riding must be enough for the clock to fall and the score to rise.
        int timeLeft = maps.timeLeft;
        Thread.sleep(1700);
        assertTrue(maps.timeLeft < timeLeft);
        assertTrue(GameCanvas.score > 0);
        // UP brings the ad bars, so adds turns false and the music stops. OK then opens the top
        // banner link, and the right soft key goes back to the menu.
        game.keyPressed(Constants.UP_KEY);
        assertFalse(GameCanvas.adds);
        Thread.sleep(100);
        assertFalse(music.isRunning());
        game.keyPressed(Constants.OK_KEY);
        assertEquals(MenuCanvas.topAdUrl, GameHost.requests.lastElement());
        game.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertTrue(GameHost.waitFor(MenuCanvas.class, 2000) instanceof MenuCanvas);
    }

    @Test
    public void b_aBikeInTheLaneCollidesUnlessJumpingAndACollisionPushesBack() throws Exception {
        GameCanvas game = GameHost.toGame(midlet);
        DrawMaps maps = (DrawMaps) GameHost.get(game, "drawMaps");
        game.keyPressed(Constants.OK_KEY);
        // Searches upward from the last map row for a row with any tile, then for the first lane
        // in it that holds one.
        int row = 149;
        int lane = 0;
        while (Level1.tiles[row][0] + Level1.tiles[row][1] + Level1.tiles[row][2] == 0) {
            row--;
        }
        while (Level1.tiles[row][lane] == 0) {
            lane++;
        }
        // The bike starts in the middle lane, 1. LEFT reaches lane 0 and RIGHT lane 2; for lane 1
        // the LEFT undoes the RIGHT.
        game.keyPressed(lane == 0 ? Constants.LEFT_KEY : Constants.RIGHT_KEY);
        if (lane == 1) {
            game.keyPressed(Constants.LEFT_KEY);
        }
        game.keyPressed(Constants.UP_KEY);
        // rowsCovered makes the found row the one drawn, and startY puts that row just below the
        // bike's centre, so it overlaps the sprite.
        maps.rowsCovered = 149 - row;
        DrawMaps.startY = Vehicle.vy + Vehicle.sprite.getHeight() / 2 + 1;
        GameCanvas.Collision = false;
        Vehicle.jumping = true;
        game.paint(GameHost.offScreen());
        assertFalse(GameCanvas.Collision);
        Vehicle.jumping = false;
        game.paint(GameHost.offScreen());
        assertTrue(GameCanvas.Collision);
        int y = DrawMaps.startY;
        // Right after a collision moveRows pushes the map back, so startY falls. With Collision
        // cleared it moves forward again, so startY rises.
        maps.moveRows();
        assertTrue(DrawMaps.startY < y);
        GameCanvas.Collision = false;
        y = DrawMaps.startY;
        maps.moveRows();
        assertTrue(DrawMaps.startY > y);
    }
}
