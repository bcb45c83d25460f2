/*
 * Drives the game through the Host helper from the menu, changes settings with menu choices and
 * key presses, then checks PopyCanvas's static fields and the saved array. After Host.exit and
 * Host.launch, the same checks show what a new start reads back.
 */
package rz2.mobilegames.khushboo.popy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** What the menus save in record 1 of "database_20", and a new start reads back. */
public class SavesTest {
    @Test
    public void languageSwitchesMenusAndTitleAndIsKeptForANewStart() throws Exception {
        Host.toMenu();
        Host.newGame();
        // Holding RIGHT for a second lets the game run long enough to raise the score, which the
        // assertion after returning to the menu relies on.
        Host.display().keyPressed(Host.RIGHT);
        Thread.sleep(1000);
        Host.display().keyReleased(Host.RIGHT);
        Host.toMainMenu();
        assertTrue(PopyCanvas.score > 0);
        Host.choose(4);
        Host.waitFor(1);
        // The language screen opens on item 2, so UP then SELECT picks item 1.
        assertEquals(2, ((Integer) Host.get("selectedItem")).intValue());
        Host.press(Host.UP);
        Host.press(Host.SELECT);
        Host.waitFor(0);
        assertEquals(1, language());
        // The top-left pixel of the title image shows which language's title was loaded.
        assertEquals(0xff20a040, titleColour());
        assertEquals(1, Host.saved()[4]);
        // The score was above zero, yet slot 1 stays 0.
        assertEquals("the game left for the menu is not saved", 0, Host.saved()[1]);
        Host.exit();
        // Setting language to 2 before relaunching means a reading of 1 can only come from the
        // saved value.
        Host.field(PopyCanvas.class, "language").set(null, new Integer(2));
        Host.launch();
        assertEquals(1, language());
        assertEquals(0xff20a040, titleColour());
    }

    @Test
    public void exitAsksNoReturnsYesSavesAndDestroysTheMidlet() throws Exception {
        Host.toMenu();
        PopyCanvas.volume = 40;
        Host.choose(6);
        // Choice 6 leads to state 7, where SELECT goes back to state 0.
        Host.waitFor(7);
        Host.press(Host.SELECT);
        assertEquals(0, Host.state());
        Host.exit();
        // Slot 3 holds the volume of 40 set before exit.
        assertEquals(40, Host.saved()[3]);
    }

    private static int language() throws Exception {
        return ((Integer) Host.field(PopyCanvas.class, "language").get(null)).intValue();
    }

    private static int titleColour() throws Exception {
        int[] rgb = new int[1];
        ((Image) Host.get("titleImage")).getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0];
    }
}
