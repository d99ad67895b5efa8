/*
 * Checks the full-screen ad before a menu page, before riding and at a level's end, using an
 * App-ID that gets an ad answer. The tests run in name order on one MIDlet, so each starts from
 * the state the previous one left. A page is left with the right soft key, and the level test
 * keeps riding. adLoaded makes sure an image is there and then clears the noted requests, so a
 * later isEmpty or lastElement sees only that test's links.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The full-screen ad before a page, before the game and at a level's end. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FullScreenAdTest {

    /**
     * The link the tests expect an opened ad to ask for with this App-ID.
     */
    private static final String AD_LINK = "http://localhost/ads/stuntfever";
    private static ApplicationMidlet midlet;
    private static MenuCanvas menu;
    private static FullScreenAd ad;

    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        midlet = GameHost.toMenu("stuntfever");
        menu = midlet.menuCanvas;
        ad = midlet.gameCanvas.fullScreenAd;
    }

    /** Asks for an ad now where none is loaded, rather than waiting for the 10 s refresh. */
    private static void adLoaded() throws Exception {
        if (FullScreenAd.addImg == null) {
            ad.getAd();
        }
        GameHost.waitUntil(() -> FullScreenAd.addImg != null, 3000);
        GameHost.requests.removeAllElements();
    }

    /** A point inside the close button's band at the left edge. */
    private static int closeY() {
        // The ad image is centred, so its top edge is (height − image height) / 2; a height of 320
        // and an image of 100 give 110. A tap on that row hits the close button.
        return (ad.height - FullScreenAd.addImg.getHeight()) / 2;
    }

    private static void selectClose(boolean close) throws Exception {
        // selectedButton 2 is taken as close, and one DOWN toggles between the two buttons. So a
        // single press flips the choice only when it differs from the wish.
        if ((((Integer) GameHost.get(ad, "selectedButton")).intValue() == 2) != close) {
            midlet.gameCanvas.keyPressed(Constants.DOWN_KEY);
        }
    }

    @Test
    public void a_beforeHelpUpAndDownToggleAndOkOpensThenHelpCarriesOn() throws Exception {
        adLoaded();
        GameHost.choose(menu, 3);
        assertTrue(menu.FSAScreen);
        ScreenText screen = new ScreenText();
        menu.paint(screen);
        assertTrue(screen.images.contains(FullScreenAd.addImg));
        int button = ((Integer) GameHost.get(ad, "selectedButton")).intValue();
        menu.keyPressed(Constants.UP_KEY);
        // UP toggles between buttons 1 and 2, so 3 − button is the other one: 1 becomes 2 and 2
        // becomes 1.
        assertEquals(3 - button, ((Integer) GameHost.get(ad, "selectedButton")).intValue());
        menu.keyPressed(Constants.DOWN_KEY);
        // After UP and DOWN the choice is back where it began, which may be close. Moving it to
        // the open button makes OK follow the ad link.
        selectClose(false);
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(AD_LINK, GameHost.requests.lastElement());
        assertFalse(menu.FSAScreen);
        screen = new ScreenText();
        menu.paint(screen);
        // The Help page shows once the ad is gone, so the ad came before the page and did not
        // replace it.
        assertTrue(screen.shows("Launch application"));
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
    }

    @Test
    public void b_aTapOnCloseClosesAnyOtherTapOpens() throws Exception {
        adLoaded();
        GameHost.choose(menu, 4);
        menu.pointerPressed(1, closeY());
        menu.pointerReleased(1, closeY());
        assertFalse(menu.FSAScreen);
        // A tap on close opens no link, yet the chosen About page still follows.
        assertTrue(GameHost.requests.isEmpty());
        assertEquals(MenuTest.ABOUT_SCREEN, MenuCanvas.currentScreen);
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        adLoaded();
        GameHost.choose(menu, 4);
        // Just below the close button.
        menu.pointerPressed(1, closeY() + FullScreenAd.close.getHeight() - 1);
        menu.pointerReleased(1, closeY() + FullScreenAd.close.getHeight() - 1);
        assertFalse(menu.FSAScreen);
        assertEquals(AD_LINK, GameHost.requests.lastElement());
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
    }

    @Test
    public void c_atALevelsEndTheAdShowsWholeClosesAndTheNextLevelWaitsForOk() throws Exception {
        adLoaded();
        GameCanvas game = GameHost.toGame(midlet);
        DrawMaps maps = (DrawMaps) GameHost.get(game, "drawMaps");
        // Choosing Start with an ad loaded shows the ad screen first. A tap in the close band
        // leads to the game screen, and OK then starts riding.
        assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
        game.pointerPressed(1, closeY());
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        game.keyPressed(Constants.OK_KEY);
        adLoaded();
        // Row 149 covered is the map's end, so the next paint ends the level. With an ad loaded,
        // the ad takes the screen instead of the next-level image.
        maps.rowsCovered = 149;
        game.paint(GameHost.offScreen());
        assertEquals(GameCanvas.FSAScreen, GameCanvas.CurrentScreen);
        ScreenText screen = new ScreenText();
        game.paint(screen);
        assertFalse(screen.images.contains(GameHost.get(game, "nextLevelImage")));
        assertTrue(screen.images.contains(FullScreenAd.addImg));
        Thread.sleep(1200);
        selectClose(true);
        game.keyPressed(Constants.OK_KEY);
        assertEquals(GameCanvas.GScreen, GameCanvas.CurrentScreen);
        // Closing with OK opens no link and brings the next-level image. Once levelComplete
        // clears, OK resumes riding on level 2.
        assertTrue(GameHost.requests.isEmpty());
        screen = new ScreenText();
        game.paint(screen);
        assertTrue(screen.images.contains(GameHost.get(game, "nextLevelImage")));
        GameHost.waitUntil(() -> !GameCanvas.levelComplete, 2000);
        game.keyPressed(Constants.OK_KEY);
        assertTrue(GameCanvas.adds);
        assertEquals(2, maps.Level);
    }
}
