/*
 * Drives the About page through the real menu canvas, by keys and by taps, and checks which link
 * each choice hands to the device, as GameHost notes them. Both tests start from the main menu
 * reached once in setup and pick item 4. Each leaves with the right soft key or the bottom-right
 * corner, so the next test finds the menu again. Setup fixes both banner links so the asserted
 * addresses are known.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The About page: its lines, its three links and the way back. */
public class AboutTest {

    private static MenuCanvas menu;
    private static Aboutscreen about;

    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        // An empty App-ID makes the start-up ad end in an error, so the menu comes without
        // pressing Option and Skip.
        menu = GameHost.toMenu("").menuCanvas;
        about = (Aboutscreen) GameHost.get(menu, "aboutScreen");
        MenuCanvas.topAdUrl = "http://localhost/ads/top";
        MenuCanvas.bottomAdUrl = "http://localhost/ads/bottom";
    }

    private static void key(int keyCode) {
        menu.keyPressed(keyCode);
    }

    private static void tap(int x, int y) {
        menu.pointerPressed(x, y);
        menu.pointerReleased(x, y);
    }

    @Test
    public void aboutShowsTheGameAndOkOpensTheChosenLinkRoundAndRound() throws Exception {
        GameHost.choose(menu, 4);
        ScreenText screen = new ScreenText();
        menu.paint(screen);
        assertTrue(screen.shows("Version: 1.0.0"));
        assertTrue(screen.shows("Read Privacy policy"));
        // Putting the cursor on 1 makes OK open the page's own link, Constants.HyperLink. From
        // there one DOWN reaches the bottom banner and a second reaches the top banner. UP from
        // the top banner lands on 2, the place one DOWN from the link reached, so the order wraps
        // round.
        about.selected = 1;
        key(Constants.OK_KEY);
        assertEquals(Constants.HyperLink, GameHost.requests.lastElement());
        key(Constants.DOWN_KEY);
        key(Constants.OK_KEY);
        assertEquals(MenuCanvas.bottomAdUrl, GameHost.requests.lastElement());
        key(Constants.DOWN_KEY);
        key(Constants.OK_KEY);
        assertEquals(MenuCanvas.topAdUrl, GameHost.requests.lastElement());
        key(Constants.UP_KEY);
        assertEquals(2, about.selected);
        key(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MAIN_SCREEN, MenuCanvas.currentScreen);
    }

    @Test
    public void tapsChooseTheLinkByBandAndTheBackCornerReturns() throws Exception {
        GameHost.choose(menu, 4);
        // Taps are chosen by band. y 1 is in the top banner, a bar's height plus 2 above the foot
        // is on the link row, and 2 above the foot is in the bottom banner. The bar height is read
        // from the top ad image, so both bars are taken to share it.
        int bar = MenuCanvas.topAdImage.getHeight();
        tap(10, 1);
        assertEquals(MenuCanvas.topAdUrl, GameHost.requests.lastElement());
        tap(10, Constants.CANVAS_HEIGHT - bar - 2);
        assertEquals(Constants.HyperLink, GameHost.requests.lastElement());
        tap(10, Constants.CANVAS_HEIGHT - 2);
        assertEquals(MenuCanvas.bottomAdUrl, GameHost.requests.lastElement());
        // The very last pixel of the screen is the back corner.
        tap(Constants.CANVAS_WIDTH - 1, Constants.CANVAS_HEIGHT - 1);
        assertEquals(MenuCanvas.MAIN_SCREEN, MenuCanvas.currentScreen);
    }
}
