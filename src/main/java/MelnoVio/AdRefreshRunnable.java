/*
 * Calls ad.getAd() about every ten seconds, forever; any exception from the fetch or the sleep is
 * ignored and the loop continues.
 */
package MelnoVio;

final class AdRefreshRunnable implements Runnable {

    private final FullScreenAd ad;

    AdRefreshRunnable(FullScreenAd ad) {
        this.ad = ad;
    }

    public final void run() {
        do {
            try {
                ad.getAd();
                Thread.sleep(10000);
            } catch (Exception exception) {
            }
        } while (true);
    }
}
