package rz2.mobilegames.khushboo.popy;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the game canvas and ends when the canvas's game loop asks it to.
 */
public final class PopyMidlet extends MIDlet {
    private PopyCanvas canvas;

    protected void startApp() {
        // startApp runs again after a pause; reusing the canvas keeps the game where it was.
        if (this.canvas == null) {
            this.canvas = new PopyCanvas(this);
        }
        Display.getDisplay(this).setCurrent(this.canvas);
        this.canvas.start();
    }

    protected void pauseApp() {
    }

    /**
     * Called by PopyCanvas.run once the player has left the game.
     */
    protected void destroyApp(boolean unconditional) {
        // Tells the platform the MIDlet has ended.
        notifyDestroyed();
    }
}
