package MelnoVio;

import java.util.TimerTask;

final class LoadingTask extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingTask(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Each paint moves the splash one frame on; at frame 11 the canvas cancels this timer and
     * shows the menu.
     */
    public final void run() {
        canvas.mypaint();
    }
}
