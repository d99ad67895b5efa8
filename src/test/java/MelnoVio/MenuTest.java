/*
 * Checks the main menu with an empty App-ID, so the banners are placeholders. It covers key moves
 * that wrap through the top banner, the items and the bottom banner, taps by band, and a banner
 * answer arriving. The page numbers kept here are used by the other tests.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main menu; the ad stand-in answers an error, so the banners are the placeholders. */
public class MenuTest {

    /**
     * Values of MenuCanvas.currentScreen for each page, as the tests observe them.
     */
    static final int HELP_SCREEN = 2;
    static final int ABOUT_SCREEN = 3;
    static final int DISCLAIMER_SCREEN = 4;
    private static MenuCanvas menu;

    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        menu = GameHost.toMenu("").menuCanvas;
    }

    private static void tap(int y) {
        menu.pointerPressed(10, y);
        menu.pointerReleased(10, y);
    }

    private static Object lastRequest() {
        return GameHost.requests.lastElement();
    }

    @Test
    public void upAndDownWrapThroughBannersAndItemsAndOkChooses() throws Exception {
        MenuCanvas.topAdUrl = "http://localhost/ads/top";
        MenuCanvas.bottomAdUrl = "http://localhost/ads/bottom";
        // A tap at y 1 selects and opens the top banner. UP from there wraps to the bottom banner,
        // and DOWN wraps back to the top.
        tap(1);
        assertEquals(MenuCanvas.topAdUrl, lastRequest());
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(MenuCanvas.bottomAdUrl, lastRequest());
        GameHost.requests.removeAllElements();
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(MenuCanvas.topAdUrl, lastRequest());
        // Two DOWNs from the top banner pass Start and reach item 2, Disclaimer.
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.DOWN_KEY);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(DISCLAIMER_SCREEN, MenuCanvas.currentScreen);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MAIN_SCREEN, MenuCanvas.currentScreen);
    }

    @Test
    public void tapsChooseByBand() throws Exception {
        GameHost.requests.removeAllElements();
        tap(Constants.CANVAS_HEIGHT - 1);
        assertEquals(MenuCanvas.bottomAdUrl, lastRequest());
        GameHost.choose(menu, 3);
        assertEquals(HELP_SCREEN, MenuCanvas.currentScreen);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        GameHost.choose(menu, 4);
        assertEquals(ABOUT_SCREEN, MenuCanvas.currentScreen);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        // Only the bottom-banner tap asks for a link; the item taps open pages.
        assertEquals(1, GameHost.requests.size());
    }

    @Test
    public void aBannerThatComesReplacesThePlaceholder() throws Exception {
        java.util.Vector ad = new java.util.Vector();
        ad.addElement(javax.microedition.lcdui.Image.createImage(Constants.CANVAS_WIDTH, 50));
        ad.addElement("http://localhost/ads/banner");
        menu.adsReceived(ad);
        // One answer sets the top image and the bottom link together.
        assertEquals(ad.elementAt(0), MenuCanvas.topAdImage);
        assertEquals("http://localhost/ads/banner", MenuCanvas.bottomAdUrl);
        menu.adsReceivedError(1);
        assertEquals(LoadingCanvas.topAdImage, MenuCanvas.bottomAdImage);
    }
}
