/*
 * Checks the Help and Disclaimer pages reached from the menu, and how HelpScreen.getTextRows
 * splits a text into rows no wider than a given pixel width. Both page tests leave through the
 * right soft key or the bottom-right corner, so the menu is back for the next test.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Help and Disclaimer pages, which share HelpScreen's layout. */
public class HelpTest {

    private static MenuCanvas menu;

    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        menu = GameHost.toMenu("").menuCanvas;
    }

    @Test
    public void helpShowsItsTextOkOpensTheBottomLinkAndTheRightSoftKeyReturns() throws Exception {
        GameHost.choose(menu, 3);
        assertEquals(MenuTest.HELP_SCREEN, MenuCanvas.currentScreen);
        ScreenText screen = new ScreenText();
        menu.paint(screen);
        // OK on Help opens the bottom banner's link, not a link of the page.
        assertTrue(screen.shows("Launch application"));
        menu.keyPressed(Constants.OK_KEY);
        assertEquals(MenuCanvas.bottomAdUrl, GameHost.requests.lastElement());
        menu.keyPressed(Constants.RIGHT_SOFT_KEY);
        assertEquals(MenuCanvas.MAIN_SCREEN, MenuCanvas.currentScreen);
    }

    @Test
    public void disclaimerShowsItsTextAndTheBackCornerReturns() throws Exception {
        GameHost.choose(menu, 2);
        assertEquals(MenuTest.DISCLAIMER_SCREEN, MenuCanvas.currentScreen);
        ScreenText screen = new ScreenText();
        menu.paint(screen);
        assertTrue(screen.shows("Disclaimer:"));
        assertTrue(screen.shows("This game is for entertainment"));
        menu.pointerPressed(Constants.CANVAS_WIDTH - 1, Constants.CANVAS_HEIGHT - 1);
        menu.pointerReleased(Constants.CANVAS_WIDTH - 1, Constants.CANVAS_HEIGHT - 1);
        assertEquals(MenuCanvas.MAIN_SCREEN, MenuCanvas.currentScreen);
    }

    @Test
    public void textRowsBreakAtTheMarkWhereTheRowIsFullAndAroundAWideWord() {
        Font font = Font.getDefaultFont();
        // A '!' starts a new row even with room to spare. At the width of "aaa" each word gets a
        // row, and at the width of "aaa bbb" the third word moves down. A word wider than the row
        // gets a row of its own and is not cut. An empty text gives no rows.
        assertArrayEquals(new String[] {"How to use it.", "Then ride on"},
                HelpScreen.getTextRows("How to use it. !Then ride on", font, 1000));
        assertArrayEquals(new String[] {"aaa", "bbb", "ccc"},
                HelpScreen.getTextRows("aaa bbb !ccc", font, font.stringWidth("aaa")));
        assertArrayEquals(new String[] {"aaa bbb", "ccc"},
                HelpScreen.getTextRows("aaa bbb ccc", font, font.stringWidth("aaa bbb")));
        assertArrayEquals(new String[] {"a", "verylongword", "b"},
                HelpScreen.getTextRows("a verylongword b", font, font.stringWidth("a b")));
        assertEquals(0, HelpScreen.getTextRows("", font, 1000).length);
    }
}
