package rz2.mobilegames.khushboo.popy;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in a headless MicroEmulator (record stores in memory) and drives it through
 * the host's key path, as a player would. Each test class runs in a JVM of its own.
 */
final class Host {
    /**
     * Key codes as the emulator sends them; BACK is the right soft key PlayTest pauses with.
     */
    static final int SELECT = -6;
    static final int BACK = -7;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;

    static PopyMidlet midlet;
    static PopyCanvas canvas;

    /** A fresh device and a first start of the MIDlet: the first splash shows. */
    static void boot() throws Exception {
        // With the system class loader the game's classes are the test's own, so static fields set
        // here reach the running game.
        Headless.main(new String[]{"--usesystemclassloader", PopyMidlet.class.getName()});
        midlet = (PopyMidlet) MIDletBridge.getCurrentMIDlet();
        showing();
    }

    /** Boots, waits out the splash and presses a key: the main menu. */
    static void toMenu() throws Exception {
        boot();
        pastSplash();
    }

    private static void showing() throws Exception {
        // Waits up to 2 seconds for the canvas to be shown.
        for (int i = 0; i < 100 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            Thread.sleep(20);
        }
        canvas = (PopyCanvas) Display.getDisplay(midlet).getCurrent();
    }

    private static void pastSplash() throws Exception {
        // Waits up to 5 seconds for the second splash, since a key on the first is ignored.
        for (int i = 0; i < 100 && ((Integer) get("splashIndex")).intValue() != 1; i++) {
            Thread.sleep(50);
        }
        press(SELECT);
        waitFor(0);
    }

    /** From the main menu: EXIT, YES. The MIDlet is destroyed. */
    static void exit() throws Exception {
        press(UP);
        press(SELECT);
        waitFor(7);
        press(BACK);
        // The emulator's MIDlet keeps this private flag; it is polled for up to 2 seconds.
        Field destroyed = MIDlet.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        for (int i = 0; i < 100 && !destroyed.getBoolean(midlet); i++) {
            Thread.sleep(20);
        }
        if (!destroyed.getBoolean(midlet)) {
            throw new AssertionError("the MIDlet was not destroyed");
        }
    }

    /** After exit: starts the MIDlet anew on the same device and record stores, to the menu. */
    static void launch() throws Exception {
        // A new instance on the same device, so the in-memory record stores are kept.
        midlet = new PopyMidlet();
        midlet.startApp();
        showing();
        pastSplash();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** A short press, then the frames the game needs to take it. */
    static void press(int code) throws Exception {
        display().keyPressed(code);
        display().keyReleased(code);
        Thread.sleep(250);
    }

    /** Goes down the menu to item i and selects it. */
    static void choose(int item) throws Exception {
        for (int i = 0; i < item; i++) {
            press(DOWN);
        }
        press(SELECT);
    }

    static int state() throws Exception {
        return ((Integer) get("state")).intValue();
    }

    static void waitFor(int state) throws Exception {
        waitFor(state, 5000);
    }

    static void waitFor(int state, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Polls every 10 ms; the failure names the state last seen.
        while (state() != state && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        if (state() != state) {
            throw new AssertionError("state " + state() + ", expected " + state);
        }
    }

    static Object get(String name) throws Exception {
        return get(canvas, name);
    }

    static void set(String name, Object value) throws Exception {
        field(canvas.getClass(), name).set(canvas, value);
    }

    static Object get(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        return field(owner.getClass(), name).get(owner);
    }

    static Field field(Class owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Level level() throws Exception {
        return (Level) get("currentLevel");
    }

    static Player2 player() throws Exception {
        return (Player2) get(level(), "player");
    }

    /** Record 1 of "database_20": level, score, lives, volume, language. */
    static int[] saved() throws Exception {
        // false: the store must exist already. Record 1 holds five ints in that order.
        RecordStore store = RecordStore.openRecordStore("database_20", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        int[] values = new int[5];
        for (int i = 0; i < 5; i++) {
            values[i] = in.readInt();
        }
        return values;
    }

    /** From play or the pause menu: MAINMENU, YES. */
    static void toMainMenu() throws Exception {
        // From play (3), BACK opens the pause menu (2). Item 2 there is MAINMENU, and BACK answers
        // yes.
        if (state() == 3) {
            press(BACK);
            waitFor(2);
        }
        choose(2);
        waitFor(7);
        press(BACK);
        waitFor(0);
    }

    /** NEW GAME from the main menu, with YES if the game asks first: level 1 is played. */
    static void newGame() throws Exception {
        choose(0);
        // Gives the question time to appear before state 18 is checked.
        Thread.sleep(200);
        if (state() == 18) {
            press(BACK);
        }
        waitFor(3);
    }

    /** Saves a game in progress the way the game does, then CONTINUE from the main menu. */
    static void continueAt(int level, int score, int lives) throws Exception {
        PopyCanvas.level = level;
        PopyCanvas.score = score;
        PopyCanvas.lives = lives;
        PopyCanvas.saveProgress();
        // Cleared so CONTINUE must load level and score from the save.
        PopyCanvas.level = 1;
        PopyCanvas.score = 0;
        choose(1);
        waitFor(3);
    }
}
