/*
 * Drives a WrapperAd loading screen, one call per timer tick: it advances the spinner, scrolls the
 * message left and repaints. After 30 ticks it leaves the screen and stops its own timer.
 */
package MelnoVio;

import java.util.TimerTask;

final class AdTimerTask extends TimerTask {

    private WrapperAd ad;

    public AdTimerTask(WrapperAd ad) {
        this.ad = ad;
    }

    public final void run() {
        ad.spriteLoading.nextFrame();
        ad.elapsedTicks++;
        // The step is a twelfth of the width, so on a 240 px canvas the message moves 20 px per
        // tick.
        ad.moveX -= ad.width / 12;
        if (ad.elapsedTicks >= 30) {
            if (ad.isMenuAd) {
                ad.midlet.initForm();
            } else {
                ad.midlet.exit();
            }
            ad.stopTimer();
        }
        ad.repaint();
        ad.serviceRepaints();
    }
}
