package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start and the exit, with the ad stand-in answering an ad. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void a_startUpAdOffersClickAndOptionThenSkipGoesOnToSplashAndMenu() throws Exception {
        ApplicationMidlet midlet = GameHost.start("stuntfever");
        WrapperAd ad = (WrapperAd) GameHost.waitFor(WrapperAd.class, 2000);
        assertNotNull(GameHost.offered(ad, "Click"));
        // A resume asks for a new ad: the loading screen shows until it comes, not the old one.
        midlet.startApp();
        ScreenText loading = new ScreenText();
        ad.paint(loading);
        // No image is drawn after the resume, so the old ad is not painted. Click is gone until
        // the new ad arrives, and then it is offered again.
        assertTrue(loading.images.isEmpty());
        assertNull(GameHost.command(ad, "Click"));
        assertNotNull(GameHost.offered(ad, "Click"));
        GameHost.press(ad, "Option");
        assertNotNull(GameHost.command(ad, "Skip"));
        GameHost.press(ad, "Skip");
        LoadingCanvas splash = (LoadingCanvas) GameHost.waitFor(LoadingCanvas.class, 2000);
        ScreenText screen = new ScreenText();
        splash.paint(screen);
        assertTrue(screen.shows("www.studio.example"));
        // The splash is painted eleven more times off-screen before the test waits for the menu.
        for (int frame = 1; frame < 12; frame++) {
            splash.paint(GameHost.offScreen());
        }
        assertTrue(GameHost.waitFor(MenuCanvas.class, 2000) instanceof MenuCanvas);
    }

    @Test
    public void b_exitShowsTheExitAdWhoseOptionThenExitEndsTheGame() throws Exception {
        MenuCanvas menu = (MenuCanvas) GameHost.current();
        // Three UP presses and then OK select the menu item that opens the exit ad.
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.UP_KEY);
        menu.keyPressed(Constants.OK_KEY);
        WrapperAd ad = (WrapperAd) GameHost.waitFor(WrapperAd.class, 2000);
        GameHost.press(ad, "Option");
        // destroyed is still false after Option, which shows that Option alone does not end the
        // MIDlet and only Exit does.
        assertEquals(false, GameHost.destroyed);
        GameHost.press(ad, "Exit");
        assertTrue(GameHost.destroyed);
    }
}
