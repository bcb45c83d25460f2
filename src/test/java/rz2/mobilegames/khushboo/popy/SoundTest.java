/*
 * Tests the volume screen and the menu music through Host, starting from one menu that the class
 * opens once. Volume tests read both PopyCanvas.volume and the volume field of the canvas's sound
 * listener, so they check that each change is passed on. The tests that start a game finish with
 * Host.toMainMenu, which returns the game to the menu the other tests start from.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** The volume screen, from the main menu and from the pause menu, and the music. */
public class SoundTest {
    @BeforeClass
    public static void start() throws Exception {
        Host.toMenu();
    }

    @Test
    public void volumeMovesInStepsOfTwentyWithinZeroToHundredAndIsSaved() throws Exception {
        Host.choose(3);
        Host.waitFor(13);
        assertEquals(20, PopyCanvas.volume);
        // Starting from 20, each RIGHT adds 20; the fifth press stays at 100, the upper limit.
        int[] expected = {40, 60, 80, 100, 100};
        for (int i = 0; i < expected.length; i++) {
            Host.press(Host.RIGHT);
            assertEquals(expected[i], PopyCanvas.volume);
            assertEquals(expected[i], listenerVolume());
        }
        // Six LEFT presses from 100 would reach -20 without the lower limit, so 0 is expected.
        for (int i = 0; i < 6; i++) {
            Host.press(Host.LEFT);
        }
        assertEquals(0, PopyCanvas.volume);
        assertEquals(0, listenerVolume());
        // Two RIGHT presses from 0 give 40, which BACK then writes to slot 3.
        Host.press(Host.RIGHT);
        Host.press(Host.RIGHT);
        Host.press(Host.BACK);
        Host.waitFor(0);
        assertEquals(40, Host.saved()[3]);
        Host.exit();
        // Resetting to 20 before relaunching shows that the 40 afterwards was read from the save.
        PopyCanvas.volume = 20;
        Host.launch();
        assertEquals(40, PopyCanvas.volume);
    }

    @Test
    public void volumeFromThePauseMenuKeepsTheGameInProgress() throws Exception {
        Host.newGame();
        // A marker score of 50 that should survive the trip through the volume screen.
        PopyCanvas.score = 50;
        Host.press(Host.BACK);
        Host.waitFor(2);
        // From the pause menu (state 2), choice 1 opens the same volume screen, state 13.
        Host.choose(1);
        Host.waitFor(13);
        Host.press(Host.RIGHT);
        Host.press(Host.BACK);
        Host.waitFor(2);
        assertEquals(50, PopyCanvas.score);
        assertEquals(PopyCanvas.volume, Host.saved()[3]);
        Host.toMainMenu();
    }

    @Test
    public void theMenuPlaysTuneZeroAgainWhenItStopsAndThePauseMenuSilencesIt() throws Exception {
        GameListener sound = (GameListener) Host.get("sound");
        // The pauses give the player time to change state before it is checked.
        Thread.sleep(300);
        assertEquals(Player.STARTED, sound.player.getState());
        assertEquals(0, ((Integer) Host.get(sound, "sound")).intValue());
        // After a manual stop the player is started again, and its sound field stays at tune 0.
        sound.player.stop();
        Thread.sleep(300);
        assertEquals(Player.STARTED, sound.player.getState());
        Host.newGame();
        Host.press(Host.BACK);
        Host.waitFor(2);
        Thread.sleep(300);
        assertTrue(sound.player.getState() != Player.STARTED);
        Host.toMainMenu();
    }

    private static int listenerVolume() throws Exception {
        return ((Integer) Host.get(Host.get("sound"), "volume")).intValue();
    }
}
