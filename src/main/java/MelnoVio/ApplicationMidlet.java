/*
 * Runs the game's MIDlet lifecycle. The constructor reads the App-ID and store properties and
 * builds the ad, loading, menu and game screens once, and startApp shows one of them according to
 * ScreenNo. initForm builds the localized rate-me commands, an info form and the navigation stack,
 * then picks the screen. checkRateMe keeps a one-byte launch counter in a record store and pushes
 * a rate prompt at the fifth count, and commandAction handles the answer. initForm must run before
 * checkRateMe or commandAction, since both use the L10n, commands and stack it creates.
 */
package MelnoVio;

import com.nokia.example.utils.L10nResources;
import com.nokia.example.utils.RecordStoreUtils;
import com.nokia.example.utils.UINavigationStack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

/**
 * The static instance holds the running MIDlet. ScreenNo is 0 for ad or loading, 1 for menu and 2
 * for game, so startApp can restore the right screen after a pause.
 */
public class ApplicationMidlet extends MIDlet implements CommandListener {

    private WrapperAd wrapperAd;
    private LoadingCanvas loadingCanvas;
    MenuCanvas menuCanvas;
    GameCanvas gameCanvas;
    /**
     * Constants.MLID and Constants.AppStore copy appId and store when Constants is first loaded,
     * so they see only values set before then.
     */
    static String appId = "";
    public static String store;
    public static int ScreenNo;

    private static String contentNo = "";
    private static String commentsUrl = "";
    public static Command RATEME_NOW;
    public static Command RATEME_LATER;
    public static Command RATEME_CANCEL;
    
    private L10nResources L10n;
    private Form form = null;
    private int rateCount;
    private UINavigationStack navigationStack = null;
    public static ApplicationMidlet instance;
    public ApplicationMidlet() {
        // Reset so the first startApp shows the ad.
        ScreenNo = 0;
        instance = this;
        appId = getAppProperty("App-ID");
        store = getAppProperty("store");
        wrapperAd = new WrapperAd(this);
        loadingCanvas = new LoadingCanvas(this);
        menuCanvas = new MenuCanvas(this);
        gameCanvas = new GameCanvas(this);
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void iOpenUrl(String url) {
        System.out.println("oepn URL" + url);
        try {
            platformRequest(url);
        } catch (Exception exception) {
        }
    }

    /**
     * notifyDestroyed follows destroyApp(false) directly, so the MIDlet ends without waiting.
     */
    final void exit() {
        destroyApp(false);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    final void showMenu() {
        ScreenNo = 1;
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    final void showGame() {
        ScreenNo = 2;
        // Resets the game state before showing it, unlike resumeGame, which shows the canvas as it
        // was left.
        gameCanvas.SetIninitalValues();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    private void resumeGame() {
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    protected final void initForm() {
        contentNo = getAppProperty("contentNo");
        System.out.println("contentNo" + contentNo);

        // Built from the contentNo property read just above.
        commentsUrl = "http://store.ovi.mobi/content/" + contentNo + "/comments/add";

        L10n = L10nResources.getL10nResources(null);
        RATEME_NOW = new Command(L10n.getString("RATE_ME_NOW"), Command.OK, 2);
        RATEME_LATER = new Command(L10n.getString("RATE_ME_LATER"), Command.CANCEL, 3);
        RATEME_CANCEL = new Command(L10n.getString("RATE_ME_CANCEL"), Command.CANCEL, 4);

        navigationStack = new UINavigationStack(this);

        form = new Form(L10n.getString("StuntFever"));
        form.setCommandListener(this);

        StringItem label = new StringItem(L10n.getString("LABEL"), L10n.getString("CONTENT"));
        form.append(label);
        // The form goes onto the navigation stack before the screen choice below sets what is
        // shown.
        navigationStack.pushView(form);
        if (ScreenNo == 1) {
            showMenu();        //start menu
        } else if (ScreenNo == 2) {
            resumeGame();     //start game
        } else {
            Display.getDisplay(this).setCurrent(loadingCanvas);
        }
    }

    public void constructorMainApp() {
    }

    /**
     * After a pause ScreenNo is 1 or 2, so the menu or game comes back instead of the ad; any
     * other value leaves the display unchanged.
     */
    public void startApp() {
        if (ScreenNo == 0) {
            wrapperAd.AdsForm(true);        // start Ad
            Display.getDisplay(this).setCurrent(wrapperAd);
        } else if (ScreenNo == 1) {
            showMenu();        //start menu
        } else if (ScreenNo == 2) {
            resumeGame();     //start game
        }
    }

    public void commandAction(Command command, Displayable dsplbl) {
        if (command == RATEME_NOW) {
            navigationStack.popView();
            try {
                // platformRequest returns true when the MIDlet must exit before the request can be
                // handled, so that case ends the app and the other one pauses it.
                boolean result = platformRequest(commentsUrl);
                // Storing 6 moves the count past the trigger, so later calls to checkRateMe count
                // up from 6 and skip the prompt at 5.
                saveRateCount(6);
                if (!result) {
                    // Comments form displayed
                    notifyPaused();
                } else {
                    notifyDestroyed();
                }
            } catch (Exception e) {
                // If the request throws, an error alert shows for 3 seconds and then the form
                // returns.
                Alert a = new Alert(L10n.getString("RATE_ERROR_TITLE"));
                a.setString(L10n.getString("RATE_ERROR_MESSAGE"));
                a.setType(AlertType.ERROR);
                a.setTimeout(3000);
                Display.getDisplay(this).setCurrent(a, form);
            }
        } else if (command == RATEME_LATER || command == RATEME_CANCEL) {
            // Resetting to 0 brings the prompt back on the fifth later call of checkRateMe.
            rateCount = 0;
            saveRateCount(rateCount);
            navigationStack.popView();
        }

    }

    public void checkRateMe() {

        byte[] theNumber = RecordStoreUtils.load("RameMyAppBasketball");
        // Only the first byte of the record counts; a missing record starts from 0, so the first
        // call stores 1.
        rateCount = (theNumber != null) ? theNumber[0] : 0;

        rateCount++;
        saveRateCount(rateCount);

        // The prompt appears only when the count is exactly 5, and it offers only Now and Cancel.
        if (rateCount == 5) {
            Alert a = new Alert(L10n.getString("RATE_ME_TITLE"));
            a.setString(L10n.getString("RATE_ME_MESSAGE"));
            a.setCommandListener(this);
            a.addCommand(RATEME_NOW);
            a.addCommand(RATEME_CANCEL);
            a.setTimeout(Alert.FOREVER);
            navigationStack.pushView(a);

        }

    }

    private static void saveRateCount(int rateCount) {
        byte[] rateCountByte = new byte[1];
        // The cast keeps the low 8 bits, so values over 127 read back as negative: 200 is stored
        // as -56.
        rateCountByte[0] = (byte) rateCount;
        RecordStoreUtils.save("RameMyAppBasketball", rateCountByte);
    }
}
