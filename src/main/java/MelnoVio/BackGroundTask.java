package MelnoVio;

import java.util.TimerTask;

final class BackGroundTask extends TimerTask {

    private Back_Ground backGround;

    public BackGroundTask(Back_Ground backGround) {
        this.backGround = backGround;
    }

    public final void run() {
        // While play runs, the background steps forward, or backward during a collision.
        if (GameCanvas.beginGame && GameCanvas.adds & !GameCanvas.b_2 && !GameCanvas.gameOver) {
            if (!GameCanvas.Collision) {
                backGround.a_3.nextFrame();
            } else {
                backGround.a_3.prevFrame();
            }
        }
    }
}
