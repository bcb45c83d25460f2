package rz2.mobilegames.khushboo.popy;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * The player of a Level. It walks along bricks and ropes, falls until it stands on one when
 * nothing is under it, climbs vines, takes the prizes it touches and shows the door once all are
 * taken. What is under the player is the 6-pixel tile below its centre. state is 0 while playing
 * and 5 while dying.
 */
public final class Player2 extends Sprite {
    /**
     * Indices into the frames of the image; walking rocks 0, 1, 2, 1.
     */
    private static final int[] RIGHT = {0, 1, 2, 1};
    private static final int[] LEFT = {3, 4, 5, 4};
    private static final int[] CLIMB = {6, 7};
    /** Frames 8 to 11, ten steps each: long enough for the enemy that hit to walk off the start. */
    private static final int[] DEATH = new int[40];
    /**
     * Climb step per frame in pixels; WALK is one 6-pixel tile a step.
     */
    private static final int STEP = 3;
    private static final int WALK = 6;
    /**
     * Most pixels fallen in one frame.
     */
    private static final int FALL = 6;
    private static final int PRIZE_SCORE = 10;
    int state;
    private Level level;
    private int[] sequence;
    private int taken;

    static {
        for (int i = 0; i < DEATH.length; i++) {
            // i / 10 runs 0 to 3, so frames 8 to 11, ten steps each.
            DEATH[i] = 8 + i / 10;
        }
    }

    public Player2(Image image, int frameWidth, int frameHeight, Level level) {
        super(image, frameWidth, frameHeight);
        this.level = level;
        show(RIGHT);
        // The start of every level; tests expect x 6 and y 144.
        setPosition(6, 144);
    }

    /**
     * Starts dying: a life less (a negative count is game over) and the death frames, which
     * Level plays to the last one.
     */
    public final void fall() {
        this.state = 5;
        PopyCanvas.lives--;
        show(DEATH);
    }

    /**
     * One step with the keys held (GameCanvas.getKeyStates bits).
     */
    public final void update(int keyStates) {
        int feet = getY() + getHeight();
        // Climbing is tried before falling and walking, so a falling player cannot walk. Up tests
        // the row the feet would rise into.
        if ((keyStates & GameCanvas.UP_PRESSED) != 0 && under(this.level.vineLayer, feet - STEP)) {
            step(0, -STEP, CLIMB);
        } else if ((keyStates & GameCanvas.DOWN_PRESSED) != 0 && under(this.level.vineLayer, feet + STEP - 1)) {
            step(0, STEP, CLIMB);
        } else if (!standing() && !under(this.level.vineLayer, feet - 1)) {
            // One pixel at a time, so the fall stops exactly on a tile top instead of passing it.
            for (int i = 0; i < FALL && !standing(); i++) {
                move(0, 1);
            }
        } else if ((keyStates & GameCanvas.LEFT_PRESSED) != 0 && getX() >= WALK) {
            step(-WALK, 0, LEFT);
        } else if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0 && getX() + getWidth() + WALK <= PopyCanvas.screenWidth) {
            step(WALK, 0, RIGHT);
        }
        // Checked after every move, falls included, so prizes are taken in the air.
        takePrizes();
    }

    private void step(int dx, int dy, int[] frames) {
        move(dx, dy);
        show(frames);
        nextFrame();
    }

    private void show(int[] frames) {
        // setFrameSequence starts the new sequence at its first frame. It is called only on a
        // change, or each step would restart the cycle.
        if (this.sequence != frames) {
            this.sequence = frames;
            setFrameSequence(frames);
        }
    }

    /** Whether layer has a tile in the column of the player's centre and the row of pixel y. */
    private boolean under(TiledLayer layer, int y) {
        // Tiles are 6 pixels: x 6 with width 12 puts the centre at 12, column 2.
        return layer.getCell((getX() + getWidth() / 2) / 6, y / 6) != 0;
    }

    /** Feet on the top of a brick, a rope or a vine. */
    private boolean standing() {
        int feet = getY() + getHeight();
        // Only with the feet on a tile boundary is row feet / 6 the tile just under them.
        return feet % 6 == 0 && (under(this.level.brickLayer, feet) || under(this.level.ropeLayer, feet) || under(this.level.vineLayer, feet));
    }

    private void takePrizes() {
        Level l = this.level;
        for (int i = 0; i < l.prizeCount; i++) {
            // Prize positions are in tiles; the hit box is a 9-pixel square from there.
            int x = l.prizeX[l.themeIndex][i] * 6;
            int y = l.prizeY[l.themeIndex][i] * 6;
            if (l.prizeVisible[i] == 1 && x < getX() + getWidth() && x + 9 > getX() && y < getY() + getHeight() && y + 9 > getY()) {
                l.prizeVisible[i] = 0;
                l.explodeTimers[i] = 2;
                PopyCanvas.score += PRIZE_SCORE;
                this.taken++;
                // Counts this player's takes, so the door shows once, on the last prize.
                if (this.taken == l.prizeCount) {
                    l.doorSprite.setVisible(true);
                }
            }
        }
    }
}
