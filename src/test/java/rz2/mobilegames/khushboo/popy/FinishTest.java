/*
 * Shows the door of level 18 and puts the player at 150,144, then checks that state 11 keeps the
 * score of 500 and saves level 1, score 0 and six lives for the next CONTINUE.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The door of level 18 ends the game. */
public class FinishTest {
    @Test
    public void theLastDoorConquersTheGameSavesAFreshStartAndKeepsTheScore() throws Exception {
        Host.toMenu();
        Host.continueAt(18, 500, 6);
        Level level = Host.level();
        level.doorSprite.setVisible(true);
        Host.player().setPosition(150, 144);
        Host.waitFor(11, 5000);
        assertEquals(500, PopyCanvas.score);
        int[] saved = Host.saved();
        assertEquals(1, saved[0]);
        assertEquals(0, saved[1]);
        assertEquals(6, saved[2]);
        Host.press(Host.SELECT);
        Host.waitFor(17);
    }
}
