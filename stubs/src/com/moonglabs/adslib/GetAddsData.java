/*
 * Stand-in for the ad library's ad server client (not served by any registry; an ad service is not
 * rebuilt). Each request answers its listener once, on a thread of its own and after about a
 * second, as a network round trip would: never on the caller's thread, so the ad screens have
 * started their timeout before the answer comes. An empty App-ID or a size that is not positive
 * gets an error; otherwise the ad is a plain one-colour image with a link to this machine.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData implements Runnable {

    /** The error answered where no ad can be had for the request. */
    public static final int NO_AD = 1;
    /** How long the answer takes, as a network round trip would. */
    private static final long ROUND_TRIP_MS = 1000;
    /** The banner height the game assumes everywhere. */
    private static final int BANNER_HEIGHT = 50;

    private final String appId;
    private final int width;
    private final int height;
    private final AddsResponce listener;
    private final boolean fullScreen;

    public GetAddsData(MIDlet midlet, String appId, int width, int height, AddsResponce listener,
            String store, String fullScreen) {
        this.appId = appId;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.fullScreen = "true".equals(fullScreen);
    }

    public void getAdsBannerInThread() {
        new Thread(this).start();
    }

    public void run() {
        try {
            Thread.sleep(ROUND_TRIP_MS);
        } catch (InterruptedException e) {
        }
        if (appId == null || appId.length() == 0 || width <= 0 || height <= 0) {
            listener.adsReceivedError(NO_AD);
            return;
        }
        // A full-screen ad covers four fifths of the size asked; a banner is the width by 50 px.
        Image ad = fullScreen ? Image.createImage(width * 4 / 5, height * 4 / 5)
                : Image.createImage(width, BANNER_HEIGHT);
        Graphics g = ad.getGraphics();
        g.setColor(fullScreen ? 0x3060C0 : 0x30A050);
        g.fillRect(0, 0, ad.getWidth(), ad.getHeight());
        Vector data = new Vector();
        data.addElement(ad);
        data.addElement("http://localhost/ads/" + appId);
        listener.adsReceived(data);
    }
}
