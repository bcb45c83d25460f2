/*
 * Runs level 1 in real time, using go to move the player to set positions and pause to hold play,
 * and checks the score, time bonus, lives and save at the end.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Level 1 played with the arrow keys, prize by prize, to its door and on to level 2. The time
 * bonus counts play time alone: pauses are left out, and so is a pause of an earlier game.
 */
public class PlayTest {
    @Test
    public void levelOneIsPlayedToItsDoorAndLevelTwoFollows() throws Exception {
        Host.toMenu();
        Host.newGame();
        // A 4-second pause in an abandoned game must not count toward the elapsed time of the next
        // one.
        pause(4000);
        Host.toMainMenu();
        Host.newGame();
        long start = System.currentTimeMillis();
        assertEquals(0, PopyCanvas.score);
        // Set to 4 so that the 5 at the end shows that finishing the level gives one life.
        PopyCanvas.lives = 4;
        Level level = Host.level();
        go(Host.RIGHT, 150);
        assertEquals(144, Host.player().getY());
        // Eight prizes at 10 points each on the way to x 150.
        assertEquals(80, PopyCanvas.score);
        long paused = pause(1000);
        go(Host.LEFT, 66);
        go(Host.UP, 60);
        go(Host.RIGHT, 108);
        assertEquals("walked off the edge onto the platform below", 96, Host.player().getY());
        go(Host.LEFT, 90);
        go(Host.RIGHT, 150);
        go(Host.UP, 0);
        go(Host.LEFT, 84);
        assertEquals("took the prizes in the air while falling", 60, Host.player().getY());
        go(Host.LEFT, 60);
        go(Host.LEFT, 24);
        go(Host.LEFT, 0);
        go(Host.UP, 24);
        assertFalse(level.doorSprite.isVisible());
        go(Host.RIGHT, 72);
        // All 27 prizes at 10 points each; only taking the last one showed the door.
        assertEquals(270, PopyCanvas.score);
        for (int i = 0; i < level.prizeCount; i++) {
            assertEquals(0, level.prizeVisible[i]);
        }
        assertTrue(level.doorSprite.isVisible());
        go(Host.RIGHT, 108);
        go(Host.RIGHT, 156);
        Host.waitFor(14, 5000);
        // Wall time since the second NEW GAME, less the held pause; the game's own count must
        // agree within 1.5 s.
        long played = System.currentTimeMillis() - start - paused;
        int bonus = ((Integer) Host.field(PopyCanvas.class, "timeBonus").get(null)).intValue();
        int seconds = ((Integer) Host.get("elapsedSeconds")).intValue();
        assertEquals(played / 1000.0, seconds, 1.5);
        // The bonus is 5 points for each second under 28: 20 seconds give 5 * 8 = 40, and 28
        // seconds or more give 0.
        assertEquals(seconds > 0 && seconds < 28 ? 5 * (28 - seconds) : 0, bonus);
        assertEquals(270 + bonus, PopyCanvas.score);
        assertEquals(5, PopyCanvas.lives);
        assertEquals(2, PopyCanvas.level);
        int[] saved = Host.saved();
        assertEquals(2, saved[0]);
        assertEquals(270 + bonus, saved[1]);
        assertEquals(5, saved[2]);
        Host.press(Host.SELECT);
        Host.waitFor(3);
        assertEquals(6 * 6, Host.player().getX() * 6);
        assertEquals(144, Host.player().getY());
    }

    /** Pauses with the right soft key, waits, and resumes: returns how long play was held. */
    private static long pause(int millis) throws Exception {
        // Includes the 250 ms waits of both presses, so the result is a little over millis.
        long start = System.currentTimeMillis();
        Host.press(Host.BACK);
        Thread.sleep(millis);
        Host.press(Host.SELECT);
        Host.waitFor(3);
        return System.currentTimeMillis() - start;
    }

    /**
     * Holds the arrow key until the player's x (LEFT, RIGHT) or y (UP, DOWN) is at target, then
     * waits until the player stands still (a fall ends).
     */
    private static void go(int key, int target) throws Exception {
        boolean across = key == Host.LEFT || key == Host.RIGHT;
        int sign = key == Host.RIGHT || key == Host.DOWN ? 1 : -1;
        // One update moves the player 6 pixels across or 3 up or down, Player2's WALK and STEP.
        int step = across ? 6 : 3;
        Host.display().keyPressed(key);
        long end = System.currentTimeMillis() + 20000;
        // Holding the key moves one step each frame, so it is let go within one step of the
        // target; taps then cover the rest one step at a time.
        while (sign * (target - at(across)) > step && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        Host.display().keyReleased(key);
        settle();
        while (sign * (target - at(across)) > 0 && System.currentTimeMillis() < end) {
            Host.display().keyPressed(key);
            Host.display().keyReleased(key);
            settle();
        }
        // An overshoot, or the 20-second deadline, ends the loops with the player off target, and
        // this check fails.
        assertEquals(target, at(across));
    }

    private static int at(boolean across) throws Exception {
        return across ? Host.player().getX() : Host.player().getY();
    }

    /**
     * Two reads 300 ms apart that agree mean no walk or fall is still under way.
     */
    private static void settle() throws Exception {
        int x;
        int y;
        do {
            x = Host.player().getX();
            y = Host.player().getY();
            Thread.sleep(300);
        } while (x != Host.player().getX() || y != Host.player().getY());
    }
}
