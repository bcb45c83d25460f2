/*
 * Checks the start-up splashes and the help and high-score screens; start records the splash
 * sequence for the first test, since the class sees it only once, at boot.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Start, help and high scores: each test begins and ends on the main menu. */
public class MenuTest {
    private static int firstSplash;
    private static int stateAfterEarlyKey;
    private static int secondSplash;

    @BeforeClass
    public static void start() throws Exception {
        Host.boot();
        firstSplash = ((Integer) Host.get("splashIndex")).intValue();
        // A key during the first splash leaves the state at -1; after 2.2 s the second splash
        // shows, and a key then opens the main menu.
        Host.press(Host.SELECT);
        stateAfterEarlyKey = Host.state();
        Thread.sleep(2200);
        secondSplash = ((Integer) Host.get("splashIndex")).intValue();
        Host.press(Host.SELECT);
    }

    @Test
    public void startShowsBothSplashesThenTheMainMenu() throws Exception {
        assertEquals(0, firstSplash);
        assertEquals(-1, stateAfterEarlyKey);
        assertEquals(1, secondSplash);
        assertEquals(0, Host.state());
        assertEquals(7, ((Integer) Host.get("menuItemCount")).intValue());
    }

    @Test
    public void helpIsWrappedAndScrollsWithinItsLines() throws Exception {
        Host.choose(5);
        Host.waitFor(15);
        String[] lines = (String[]) Host.get("wrappedLines");
        int count = ((Integer) Host.get("lineCount")).intValue();
        assertEquals("CONTROLS :", lines[0]);
        for (int i = 0; i < count; i++) {
            // No line keeps a '~', and each fits 110 pixels at 7 pixels a character, with one
            // character to spare.
            assertTrue(lines[i], lines[i].indexOf('~') < 0 && lines[i].length() * 7 <= 110 + 7);
        }
        // With 17-pixel lines in 125 pixels, 7 lines show, so the offset stops at count - 7
        // however many DOWN presses come, and at 0 going up.
        int visible = 125 / 17;
        assertTrue(count > visible);
        for (int i = 0; i < count; i++) {
            Host.press(Host.DOWN);
        }
        assertEquals(count - visible, ((Integer) Host.get("scrollOffset")).intValue());
        for (int i = 0; i < count; i++) {
            Host.press(Host.UP);
        }
        assertEquals(0, ((Integer) Host.get("scrollOffset")).intValue());
        Host.press(Host.BACK);
        assertEquals(0, Host.state());
    }

    @Test
    public void highScoresShowFiveEmptyRowsOnAFirstStart() throws Exception {
        // Item 2 is the table, state 16; a fresh device holds five rows of XXXXXX and 0.
        Host.choose(2);
        Host.waitFor(16);
        String[] names = (String[]) Host.get("highScoreNames");
        int[] scores = (int[]) Host.get("highScores");
        for (int i = 0; i < 5; i++) {
            assertEquals("XXXXXX", names[i]);
            assertEquals(0, scores[i]);
        }
        Host.press(Host.BACK);
        assertEquals(0, Host.state());
    }
}
