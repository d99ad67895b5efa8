/*
 * Chooses Exit with an empty App-ID, so the exit ad ends in an error; the ad wrapper must still
 * show and the MIDlet must then end within 3 s.
 */
package MelnoVio;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Exit when the exit ad cannot be had. */
public class ExitTest {

    @Test
    public void exitEndsTheGameByItselfOnAnAdError() throws Exception {
        ApplicationMidlet midlet = GameHost.toMenu("");
        GameHost.choose(midlet.menuCanvas, 5);
        assertTrue(GameHost.waitFor(WrapperAd.class, 2000) instanceof WrapperAd);
        GameHost.waitUntil(() -> GameHost.destroyed, 3000);
        assertTrue(GameHost.destroyed);
    }
}
