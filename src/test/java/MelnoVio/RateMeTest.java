/*
 * Checks the rate-me prompt that checkRateMe shows on every fifth call, with the count kept in the
 * first byte of the RameMyAppBasketball record store. The tests run in name order: Cancel resets
 * the count, and Rate now opens the store's comments page and stops the prompt.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import com.nokia.example.utils.RecordStoreUtils;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The rate-me prompt at every fifth level change. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RateMeTest {

    private static ApplicationMidlet midlet;

    @BeforeClass
    public static void startRiding() throws Exception {
        midlet = GameHost.toMenu("");
        GameHost.toGame(midlet);
    }

    private static int rateCount() {
        return RecordStoreUtils.load("RameMyAppBasketball")[0];
    }

    /**
     * Four checks leave the game showing; the fifth must bring up the Alert within 2 s.
     */
    private static Alert fifthCheck() throws Exception {
        for (int check = 1; check < 5; check++) {
            midlet.checkRateMe();
        }
        Thread.sleep(200);
        assertTrue(GameHost.current() instanceof GameCanvas);
        midlet.checkRateMe();
        return (Alert) GameHost.waitFor(Alert.class, 2000);
    }

    @Test
    public void a_theFifthCheckAsksAndCancelResetsTheCountAndReturnsToTheGame() throws Exception {
        Alert prompt = fifthCheck();
        assertEquals("Rate this game", prompt.getTitle());
        GameHost.press(prompt, "Cancel");
        assertEquals(0, rateCount());
        assertTrue(GameHost.waitFor(GameCanvas.class, 2000) instanceof GameCanvas);
    }

    @Test
    public void b_rateNowOpensTheCommentsAddressAndStopsAsking() throws Exception {
        GameHost.press(fifthCheck(), "Rate now");
        // The comments address is built from the JAD's contentNo.
        assertEquals("http://store.ovi.mobi/content/100001/comments/add", GameHost.requests.lastElement());
        // After Rate now the count stands at 6. The next check raises it to 7 with no prompt, and
        // the game stays on screen.
        assertEquals(6, rateCount());
        midlet.checkRateMe();
        Thread.sleep(200);
        assertEquals(7, rateCount());
        assertTrue(GameHost.current() instanceof GameCanvas);
    }
}
