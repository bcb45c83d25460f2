package rz2.mobilegames.khushboo.popy;

import javax.microedition.lcdui.Graphics;

/**
 * The drawing surface PopyCanvas hands to each Level and to the GameListener: the canvas's
 * graphics and the logical screen size.
 */
public final class GameCanvas2 {
    /**
     * Fixed once built, so every level draws through the same graphics and size.
     */
    final Graphics graphics;
    final int width;
    final int height;

    public GameCanvas2(Graphics graphics, int width, int height) {
        this.graphics = graphics;
        this.width = width;
        this.height = height;
    }
}
