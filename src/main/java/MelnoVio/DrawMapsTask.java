package MelnoVio;

import java.util.TimerTask;

final class DrawMapsTask extends TimerTask {

    private DrawMaps maps;
    private int ticks = 0;

    public DrawMapsTask(DrawMaps maps) {

        this.maps = maps;
    }

    public final void run() {
        if (GameCanvas.beginGame && GameCanvas.adds && GameCanvas.a_4 && !GameCanvas.b_2) {

            maps.movedeaca();
            ticks += 1;

            if (!GameCanvas.Collision) {
                // GameCanvas.d counts only the ticks without a collision.
                GameCanvas.d++;
            }

            // count down the remaining time once every 20 ticks
            if (ticks == 20) {
                ticks = 0;
                maps.c_2--;
            }
            // At zero, the game ends and adds is cleared, which idles every task gated on it.
            if (maps.c_2 <= 0) {
                GameCanvas.beginGame = false;
                maps.a_7.a_11.stopMusic();
                GameCanvas.gameOver = true;
                GameCanvas.adds = false;
            }

        }
    }
}
