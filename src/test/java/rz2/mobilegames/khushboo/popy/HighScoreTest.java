/*
 * Ends a game at level 12 with 450 points and no lives, types a name at state 17, and checks the
 * table before and after the MIDlet starts again.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A name typed after a game over, the order of the table, and the table read back by a new start. */
public class HighScoreTest {
    @Test
    public void aNameIsTypedAndTheTableKeepsTheScoresInDescendingOrder() throws Exception {
        Host.toMenu();
        Host.continueAt(12, 450, 0);
        Host.waitFor(6, 10000);
        Host.press(Host.SELECT);
        Host.waitFor(17);
        String[] names = (String[]) Host.get("highScoreNames");
        int[] scores = (int[]) Host.get("highScores");
        // The top two rows are rewritten so that 450 has to go above both and push them down a
        // place.
        names[0] = "ZZZZZZ";
        scores[0] = 400;
        names[1] = "AAAAAA";
        scores[1] = 130;
        Host.press(Host.BACK);
        assertEquals("DONE needs a letter", 17, Host.state());
        // Key codes 50, 50, 49 give the name shown; places left untyped are spaces, six in all.
        type(50);
        type(50);
        type(49);
        assertEquals("B-    ", new String((char[]) Host.get("nameChars")));
        Host.press(Host.BACK);
        Host.waitFor(16);
        String[] table = {"B-    ", "ZZZZZZ", "AAAAAA", "XXXXXX", "XXXXXX"};
        int[] expected = {450, 400, 130, 0, 0};
        check(table, expected);
        Host.press(Host.BACK);
        Host.waitFor(0);
        // Host.exit and Host.launch keep the record stores, so the same table is read back.
        Host.exit();
        Host.launch();
        check(table, expected);
    }

    private static void type(int key) throws Exception {
        Host.display().keyPressed(key);
        Host.display().keyReleased(key);
        Thread.sleep(150);
    }

    private static void check(String[] names, int[] scores) throws Exception {
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((String[]) Host.get("highScoreNames"))[i]);
            assertEquals(scores[i], ((int[]) Host.get("highScores"))[i]);
        }
    }
}
