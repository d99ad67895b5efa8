/*
 * Steps the background sprite one frame per tick during active play, forward normally and backward
 * while GameCanvas.Collision is set. It does nothing when play is paused, over or at a level end.
 */
package MelnoVio;

import java.util.TimerTask;

final class BackGroundTask extends TimerTask {

    private Back_Ground backGround;

    public BackGroundTask(Back_Ground backGround) {
        this.backGround = backGround;
    }

    public final void run() {
        if (GameCanvas.beginGame && GameCanvas.adds && !GameCanvas.levelComplete && !GameCanvas.gameOver) {
            if (!GameCanvas.Collision) {
                backGround.sprite.nextFrame();
            } else {
                backGround.sprite.prevFrame();
            }
        }
    }
}
