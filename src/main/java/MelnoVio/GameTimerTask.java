package MelnoVio;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {

    private GameCanvas canvas;
    private int collisionTicks = 0;
    private int levelTicks = 0;

    public GameTimerTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        // A collision clears after 10 ticks. Outside active play, levelComplete clears after 20 ticks
        // on the game screen, so the next-level image still shows once a full-screen ad is closed.
        // The canvas repaints every tick either way.
        if (GameCanvas.beginGame && GameCanvas.adds && !GameCanvas.gameOver) {
            if (!GameCanvas.levelComplete) {
                if (GameCanvas.Collision) {
                    collisionTicks += 1;
                    if (collisionTicks == 10) {
                        collisionTicks = 0;
                        GameCanvas.Collision = false;
                    }
                }
            }
        } else {
            if (GameCanvas.levelComplete && GameCanvas.CurrentScreen == GameCanvas.GScreen) {
                levelTicks += 1;
                if (levelTicks == 20) {
                    GameCanvas.levelComplete = false;
                    levelTicks = 0;
                }
                System.out.println(" Level Change");
            }
        }
        canvas.repaint();
    }
}
