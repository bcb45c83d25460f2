package rz2.mobilegames.khushboo.popy;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An enemy moving to and fro along one line: a vertical one keeps x = lane and moves y, a
 * horizontal one keeps y = lane and moves x. It starts at start and moves speed pixels a frame,
 * first down or right (forward) through start + range, else up or left through start - range,
 * and turns at either end. Flyers (birds and dragons, given a Random) fly on until they are off
 * the screen before they turn, then stay there a random number of frames, up to their delay.
 */
public final class Enemy extends Sprite {
    /** Frames left to wait before moving; a waiting enemy other than a flyer is held at its start. */
    int delay;
    private boolean vertical;
    private int lane;
    private int start;
    private int low;
    private int high;
    private int speed;
    private int direction;
    private Random random;
    private int maxDelay;

    public Enemy(boolean vertical, int lane, int start, int range, int speed, boolean forward, Image image, int frameWidth, int frameHeight, Random random, int delay) {
        super(image, frameWidth, frameHeight);
        this.vertical = vertical;
        this.lane = lane;
        this.start = start;
        // A forward enemy runs start to start + range, a backward one start - range to start.
        // Start 60 and range 40 give 60 to 100 forward, 20 to 60 backward.
        this.low = forward ? start : start - range;
        this.high = this.low + range;
        this.speed = speed;
        this.direction = forward ? 1 : -1;
        this.random = random;
        this.maxDelay = delay;
        this.delay = delay;
        place(start);
    }

    /**
     * Moves one step, animates and paints the enemy. Level calls it every frame.
     */
    public final void draw(Graphics g) {
        // While waiting, any enemy still animates below, but only a walker is put back at its
        // start each frame. A flyer stays where it turned, off the screen.
        if (this.delay > 0) {
            this.delay--;
            if (this.random == null) {
                place(this.start);
            }
        } else {
            int pos = (this.vertical ? getY() : getX()) + this.direction * this.speed;
            // The end just crossed depends on the direction: high when going down or right, low
            // when going up or left.
            if (this.direction > 0 ? pos >= this.high : pos <= this.low) {
                if (this.random == null) {
                    // A walker is clamped to the end it passed, so it never leaves low..high.
                    pos = this.direction > 0 ? this.high : this.low;
                    this.direction = -this.direction;
                } else if (pos < -16 - getWidth() || pos > PopyCanvas.screenWidth + 16) {
                    this.direction = -this.direction;
                    // The wait is 0 to maxDelay frames, both included. nextInt throws on a bound
                    // of 0 or less, so a flyer's delay must not be negative.
                    this.delay = this.random.nextInt(this.maxDelay + 1);
                }
            }
            place(pos);
        }
        nextFrame();
        paint(g);
    }

    /**
     * Used on the levels of birds and dragons, where Level keeps the hit player on the enemy
     * that hit it: a flyer turns only off the screen, so it takes that player off the screen.
     */
    public final void drawWithPlayer(Graphics g, Player2 player) {
        draw(g);
    }

    /**
     * lane is the coordinate that never changes; pos is the one along the path.
     */
    private void place(int pos) {
        if (this.vertical) {
            setPosition(this.lane, pos);
        } else {
            setPosition(pos, this.lane);
        }
    }
}
