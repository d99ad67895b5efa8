/*
 * Requests a full-screen banner through GetAddsData, with this canvas as the callback, and shows a
 * loading screen until it arrives. AdsForm starts each request and the half-second AdTimerTask.
 * adsReceived swaps in the image and commands, and adsReceivedError leaves the screen. Click opens
 * the ad link, and Option replaces itself with Skip for menu ads or Exit otherwise. AdTimerTask
 * reads and changes width, elapsedTicks, moveX and spriteLoading from the timer thread.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * Shown while an ad loads: a scrolling message and a spinner. It leaves through midlet.initForm() for
 * menu ads and midlet.exit() otherwise, on error, on an empty ad, or after 30 ticks.
 */
public class WrapperAd extends Canvas implements CommandListener, AddsResponce {

    /**
     * Static, so it holds the GetAddsData of the latest request; AdsForm replaces it on every
     * call.
     */
    public static GetAddsData getAds;
    private Image adImage = null;
    private Command clickCommand;
    private Command exitCommand;
    private Command skipCommand;
    private Command optionCommand;
    private Command optionCommandAlt;
    private String adUrl;
    private String message = "Acme Games believes in rapid, iterative customer driven development."
            + " Please download and try our products! As we are continually updating our products we welcome your suggestions."
            + " Send feedback to support@acmegames.example";
    /**
     * Picks the way out: true returns through midlet.initForm() with a Skip command, false through
     * midlet.exit() with Exit.
     */
    boolean isMenuAd = true;
    ApplicationMidlet midlet;
    int width = getWidth();
    private int height = getHeight();
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    int elapsedTicks = 0;
    /**
     * Starting x of the scrolling message, three quarters across: 180 px on a 240 px canvas.
     */
    public int moveX = width * 3 / 4;
    private Image loadingImage;
    public Sprite spriteLoading;
    /**
     * Twelve entries, one for each slice of the loading strip.
     */
    private int[] frameSequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    /**
     * Only the cached size changes; loadingImage keeps the scale chosen at construction.
     */
    public void sizeChanged(int width, int height) {
        this.height = height;
        this.width = width;
    }

    public WrapperAd(ApplicationMidlet midlet) {
        this.midlet = midlet;
        try {
            // Each spinner frame is a fixed fraction of the canvas, about 35 x 35 px on 240 x 320,
            // so the twelve-frame strip is about 420 px wide.
            int imgWidth = (int) (width * 0.14583333333333334);
            int imgHeight = (int) (height * 0.109375);
            loadingImage = LoadingCanvas.scaleImage(Image.createImage("/res/loading.png"), imgWidth * 12, imgHeight);
            spriteLoading = new Sprite(loadingImage, (loadingImage.getWidth() / 12), loadingImage.getHeight());
            spriteLoading.setFrameSequence(frameSequence);
        } catch (Exception ex) {
        }
    }

    /**
     * Resets the tick count so each request gets its own 15 second timeout, and drops an earlier
     * ad and its commands so the loading screen shows until the new one comes.
     */
    public void AdsForm(boolean isMenuFlag) {
        elapsedTicks = 0;
        adImage = null;
        adUrl = null;
        removeCommands();
        width = getWidth();
        height = getHeight();
        isMenuAd = isMenuFlag;
        // The result comes back through adsReceived or adsReceivedError on this canvas.
        getAds = new GetAddsData(midlet, Constants.MLID, width, height, this, Constants.AppStore, "true");
        getAds.getAdsBannerInThread();
        startTimer();
    }

    protected void paint(Graphics g) {
        // One store value gets black text on white; every other value gets white on black.
        if (Constants.AppStore.equals("nokia1")) {
            g.setColor(255, 255, 255);  // white color  
        } else {
            g.setColor(0, 0, 0);  // black color  
        }
        g.fillRect(0, 0, width, height);
        g.setFont(font);
        if (Constants.AppStore.equals("nokia1")) {
            g.setColor(0, 0, 0);    //black Color  
        } else {
            g.setColor(255, 255, 255);    //white Color  
        }
        if (adImage != null) {
            g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.drawString(message, moveX, height / 3, Graphics.TOP | Graphics.LEFT);
            // loadingImage.getWidth() / 24 is half of one frame, so the spinner is centred.
            spriteLoading.setPosition(width / 2 - loadingImage.getWidth() / (12 * 2), height / 2 - loadingImage.getHeight() / 2);
            spriteLoading.paint(g);
        }
    }

    protected void pointerPressed(int x, int y) {
        // Any tap within the canvas bounds opens adUrl, whatever is on screen.
        if (x < getWidth() && y < getHeight()) {
            openWrapperAd();
        }
        repaint();
    }

    public void startTimer() {
        // Guarded so repeated AdsForm calls share one timer, which ticks every 500 ms.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new AdTimerTask(this), 500, 500);
        }
    }

    final void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot take new tasks, so the field is cleared and startTimer can
            // make a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    public void removeCommands() {
        try {
            removeCommand(clickCommand);
            removeCommand(optionCommand);
            removeCommand(skipCommand);
            removeCommand(optionCommandAlt);
            removeCommand(exitCommand);
        } catch (Exception ex) {
            System.out.println("Exception in showOptionMenu " + ex);
        }
    }

    public void adsReceived(Vector data) {
        // The response vector holds the image at index 0 and the link at index 1.
        adImage = (Image) data.elementAt(0);
        adUrl = (String) data.elementAt(1);
        // A null image counts as no ad and leaves the screen the same way as an error.
        if (adImage != null) {
            if (isMenuAd) {
                repaint();
                serviceRepaints();

                // Old commands are cleared first. Menu ads get optionCommand and other ads get
                // optionCommandAlt, which commandAction turns into Skip or Exit.
                removeCommands();
                clickCommand = new Command("Click", Command.OK, 1);
                optionCommand = new Command("Option", Command.OK, 2);
                addCommand(clickCommand);
                addCommand(optionCommand);
                setCommandListener(this);
            } else {
                repaint();
                serviceRepaints();

                removeCommands();
                clickCommand = new Command("Click", Command.OK, 1);
                optionCommandAlt = new Command("Option", Command.OK, 2);
                addCommand(clickCommand);
                addCommand(optionCommandAlt);
                setCommandListener(this);
            }
            // With an ad shown, the timeout is cancelled, so the screen waits for a command or
            // tap.
            stopTimer();
        } else {
            if (isMenuAd) {
                midlet.initForm();
            } else {
                midlet.exit();
            }
            stopTimer();
        }
    }

    public void adsReceivedError(int response) {
        if (isMenuAd) {
            midlet.initForm();
        } else {
            midlet.exit();
        }
        stopTimer();
    }

    public void commandAction(Command c, Displayable d) {
        // Commands are matched by reference against the fields, so each branch fires only for the
        // object last created for it.
        if (c == clickCommand) {
            openWrapperAd();
        }
        // Option replaces every command with a single Skip, which returns through
        // midlet.initForm().
        if (c == optionCommand) {
            repaint();
            serviceRepaints();
            removeCommands();
            skipCommand = new Command("Skip", Command.CANCEL, 3);
            addCommand(skipCommand);
            setCommandListener(this);
        }
        if (c == optionCommandAlt) {
            repaint();
            serviceRepaints();
            removeCommands();
            exitCommand = new Command("Exit", Command.EXIT, 3);
            addCommand(exitCommand);
            setCommandListener(this);
        }

        if (c == skipCommand) {
            midlet.initForm();
        }
        if (c == exitCommand) {
            midlet.exit();
        }
    }

    public void openWrapperAd() {
        try {
            // Only ConnectionNotFoundException is caught here, and it is just printed.
            midlet.platformRequest(adUrl);
        } catch (ConnectionNotFoundException ex) {
            System.out.println("Exception commandAction : " + ex);
        }
    }
}
