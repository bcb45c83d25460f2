/*
 * Drives the main menu, the pause menu and their YES questions through Host, with a save on record
 * changing what NEW GAME does.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.TiledLayer;

import org.junit.BeforeClass;
import org.junit.Test;

/** New game, continue, pause and interruptions: each test begins and ends on the main menu. */
public class GameTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.toMenu();
    }

    @Test
    public void newGameStartsLevelOneAndAsksFirstOverASaveBeyondIt() throws Exception {
        // A save beyond level 1 makes NEW GAME ask first, at state 18; SELECT there goes back to
        // the menu and keeps the save, while BACK says yes and writes a fresh level 1 game.
        PopyCanvas.level = 3;
        PopyCanvas.saveProgress();
        Host.choose(0);
        Host.waitFor(18);
        Host.press(Host.SELECT);
        Host.waitFor(0);
        assertEquals(3, Host.saved()[0]);
        Host.choose(0);
        Host.waitFor(18);
        Host.press(Host.BACK);
        Host.waitFor(3);
        assertEquals(1, PopyCanvas.level);
        assertEquals(0, PopyCanvas.score);
        assertEquals(6, PopyCanvas.lives);
        assertEquals(1, Host.saved()[0]);
        assertEquals(6, Host.player().getX());
        assertEquals(144, Host.player().getY());
        Host.toMainMenu();
    }

    @Test
    public void continueResumesTheSavedLevelScoreAndLives() throws Exception {
        // Playing level 1 first loads its layers, so the cell-by-cell check against a freshly
        // built level 3 shows that CONTINUE replaced every brick.
        Host.newGame();
        Host.toMainMenu();
        Host.continueAt(3, 120, 4);
        assertEquals(3, PopyCanvas.level);
        assertEquals(120, PopyCanvas.score);
        assertEquals(4, PopyCanvas.lives);
        Level level = Host.level();
        assertEquals(2, level.themeIndex);
        assertEquals(28, level.prizeCount);
        TiledLayer bricks = new Level(3, (GameCanvas2) Host.get("renderer"), (GameListener) Host.get("sound")).brickLayer;
        for (int row = 0; row < 30; row++) {
            for (int col = 0; col < 30; col++) {
                assertEquals("no level 1 brick is left", bricks.getCell(col, row), level.brickLayer.getCell(col, row));
            }
        }
        Host.toMainMenu();
    }

    @Test
    public void pauseResumesWithoutCountingThePauseAndMainMenuAsksFirst() throws Exception {
        Host.newGame();
        // The pause menu, state 2, has three items; the player's y is unchanged after a second
        // held there, and pausedTotal counts that second.
        Host.press(Host.BACK);
        Host.waitFor(2);
        assertEquals(3, ((Integer) Host.get("menuItemCount")).intValue());
        int y = Host.player().getY();
        Thread.sleep(1000);
        Host.press(Host.SELECT);
        Host.waitFor(3);
        assertTrue(((Long) Host.get("pausedTotal")).longValue() >= 1000);
        assertEquals(y, Host.player().getY());
        Host.press(Host.BACK);
        Host.waitFor(2);
        // The third item, MAIN MENU, asks at state 7; SELECT there answers no and goes back to the
        // pause menu.
        Host.choose(2);
        Host.waitFor(7);
        Host.press(Host.SELECT);
        Host.waitFor(2);
        Host.toMainMenu();
    }

    @Test
    public void hidingTheCanvasPausesPlayAndHoldsOtherScreensUntilSelect() throws Exception {
        Host.newGame();
        // hideNotify during play opens the pause menu; on the high-score table it moves to state
        // 20, which SELECT leaves for the table again.
        Host.canvas.hideNotify();
        Host.waitFor(2);
        Host.toMainMenu();
        Host.choose(2);
        Host.waitFor(16);
        Host.canvas.hideNotify();
        Host.waitFor(20);
        Host.press(Host.SELECT);
        Host.waitFor(16);
        Host.press(Host.BACK);
        Host.waitFor(0);
    }
}
