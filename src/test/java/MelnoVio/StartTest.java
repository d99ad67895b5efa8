package MelnoVio;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void hostStartsTheGameOnTheStartUpAdScreen() throws Exception {
        GameHost.start("stuntfever");
        assertTrue(GameHost.waitFor(WrapperAd.class, 2000) instanceof WrapperAd);
    }
}
