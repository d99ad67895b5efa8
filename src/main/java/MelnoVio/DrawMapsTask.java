/*
 * Moves the map rows once per tick of active play and adds to the score on ticks without a
 * collision. It counts maps.timeLeft down once per 20 ticks. At zero it ends the game by clearing
 * beginGame and adds, setting gameOver and stopping the music.
 */
package MelnoVio;

import java.util.TimerTask;

final class DrawMapsTask extends TimerTask {

    private DrawMaps maps;
    /**
     * Ticks since the last timeLeft decrement, 0 to 20; it is kept while play is paused and is
     * reset only on reaching 20.
     */
    private int ticks = 0;

    public DrawMapsTask(DrawMaps maps) {

        this.maps = maps;
    }

    public final void run() {
        if (GameCanvas.beginGame && GameCanvas.adds && GameCanvas.sizeMatches && !GameCanvas.levelComplete) {

            maps.moveRows();
            ticks += 1;

            if (!GameCanvas.Collision) {
                // GameCanvas.score counts only the ticks without a collision.
                GameCanvas.score++;
            }

            // count down the remaining time once every 20 ticks
            if (ticks == 20) {
                ticks = 0;
                maps.timeLeft--;
            }
            if (maps.timeLeft <= 0) {
                GameCanvas.beginGame = false;
                maps.gameCanvas.sounds.stopMusic();
                GameCanvas.gameOver = true;
                GameCanvas.adds = false;
            }

        }
    }
}
