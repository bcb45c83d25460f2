/*
 * Plays the enemies in Host's emulator: it builds every level from 2 to 18 and runs 300 frames of
 * each, lets a walker and then a bird take a life, and lets a death with no life left end the
 * game. The class boots to the main menu once, and each play test starts from it with
 * Host.continueAt and returns to it.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Enemies on every level, a death, a bird carrying the player off, and game over. */
public class EnemyTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.toMenu();
    }

    @Test
    public void everyLevelBuildsAllItsEnemiesAndTheyMoveAlongTheirPaths() throws Exception {
        // Indexed by level number; places 0 and 1 are unused because the loop starts at level 2.
        int[] counts = {0, 0, 5, 2, 4, 3, 3, 8, 2, 4, 6, 3, 3, 7, 12, 4, 9, 5, 13};
        // An off-screen target for paint2; the test reads sprite positions, not pixels.
        Graphics g = Image.createImage(208, 208).getGraphics();
        g.translate(16, 0);
        for (int n = 2; n <= 18; n++) {
            Level level = new Level(n, (GameCanvas2) Host.get("renderer"), (GameListener) Host.get("sound"));
            Enemy[] enemies = (Enemy[]) Host.get(level, "enemies");
            assertEquals("level " + n, counts[n], enemies.length);
            int[][] seen = new int[enemies.length][];
            for (int i = 0; i < enemies.length; i++) {
                assertNotNull("level " + n + " enemy " + i, enemies[i]);
                // Lowest x, highest x, lowest y and highest y seen so far, starting at the enemy's
                // start.
                seen[i] = new int[]{enemies[i].getX(), enemies[i].getX(), enemies[i].getY(), enemies[i].getY()};
            }
            for (int frame = 0; frame < 300; frame++) {
                level.paint2(g);
                for (int i = 0; i < enemies.length; i++) {
                    seen[i][0] = Math.min(seen[i][0], enemies[i].getX());
                    seen[i][1] = Math.max(seen[i][1], enemies[i].getX());
                    seen[i][2] = Math.min(seen[i][2], enemies[i].getY());
                    seen[i][3] = Math.max(seen[i][3], enemies[i].getY());
                }
            }
            for (int i = 0; i < enemies.length; i++) {
                int across = seen[i][1] - seen[i][0];
                int down = seen[i][3] - seen[i][2];
                // Exactly one span must be above zero: an enemy that never moved in 300 frames, or
                // one that moved on both axes, fails.
                assertTrue("level " + n + " enemy " + i + " moves along one line", across > 0 != down > 0);
            }
        }
    }

    @Test
    public void anEnemyTakesALifeAndAKeyPutsThePlayerBackAtTheStart() throws Exception {
        Host.continueAt(12, 0, 6);
        Enemy snake = ((Enemy[]) Host.get(Host.level(), "enemies"))[2];
        // No key is pressed, so the player stays at the start until the game reaches state 12;
        // lives drop from 6 to 5 and sound 2, the hit sound, is the one loaded.
        Host.waitFor(12, 10000);
        assertEquals(5, PopyCanvas.lives);
        assertEquals(2, ((Integer) Host.get(Host.get("sound"), "sound")).intValue());
        // While its delay lasts, each draw puts a walker back at its start, so half a second later
        // its x is still 165.
        assertEquals(165, snake.delay);
        Host.press(Host.SELECT);
        Host.waitFor(3);
        assertEquals(0, Host.player().state);
        assertEquals(6, Host.player().getX());
        assertEquals(144, Host.player().getY());
        Thread.sleep(500);
        assertEquals("the walker waits at its start", 165, snake.getX());
        Host.toMainMenu();
    }

    @Test
    public void aBirdCarriesThePlayerOffTheScreenBeforeItComesBack() throws Exception {
        Host.continueAt(4, 0, 6);
        Enemy bird = ((Enemy[]) Host.get(Host.level(), "enemies"))[1];
        Host.player().setPosition(12, 18);
        boolean carried = false;
        long end = System.currentTimeMillis() + 30000;
        while (Host.state() != 12 && System.currentTimeMillis() < end) {
            Player2 player = Host.player();
            carried |= player.state == 5 && player.getX() > 12 && player.getY() == bird.getY();
            Thread.sleep(5);
        }
        assertTrue(carried);
        Host.waitFor(12);
        assertEquals(5, PopyCanvas.lives);
        Host.press(Host.SELECT);
        Host.waitFor(3);
        assertEquals(6, Host.player().getX());
        Host.toMainMenu();
    }

    @Test
    public void dyingWithNoLifeLeftIsGameOverThenTheTableForALowScore() throws Exception {
        Host.continueAt(12, 30, 0);
        Host.waitFor(6, 10000);
        assertEquals(-1, PopyCanvas.lives);
        ((int[]) Host.get("highScores"))[4] = 50;
        Host.press(Host.SELECT);
        Host.waitFor(16);
        Host.press(Host.BACK);
        Host.waitFor(0);
    }
}
