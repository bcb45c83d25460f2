package rz2.mobilegames.khushboo.popy;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Music and sound effects. Sound n is the MIDI resource /sound<n>.mid: 0 is the tune of the
 * menus (also game over and game won), 2 the player being hit, 3 the door and CONTINUE. One
 * player plays at a time.
 */
public final class GameListener {
    /** What plays, or played last. Never null once the listener exists. */
    Player player;
    /**
     * The number of the sound loaded last. EnemyTest reads this field by name.
     */
    private int sound;
    private int volume;

    public GameListener(GameCanvas2 canvas) {
        // Loaded and realized only; nothing plays until play is called.
        load(0);
    }

    /**
     * Stops what plays and starts sound n, unless n is already playing.
     */
    public void play(int n) {
        // A request for the sound that already plays leaves it running instead of starting it
        // over.
        if (n == this.sound && this.player.getState() == Player.STARTED) {
            return;
        }
        // The old player is stopped and closed before the next is made, so only one holds the
        // device.
        stop();
        this.player.close();
        load(n);
        try {
            this.player.start();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("cant play sound ").append(n).append(e).toString());
        }
    }

    private void load(int n) {
        try {
            // If this throws, player keeps the closed one and sound its old number; the start in
            // play then fails and is logged.
            this.player = Manager.createPlayer(getClass().getResourceAsStream(new StringBuffer().append("/sound").append(n).append(".mid").toString()), "audio/midi");
            this.sound = n;
            this.player.realize();
            // A new player has its own level, so the stored one is set again.
            setVolume(this.volume);
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("cant load sound ").append(n).append(e).toString());
        }
    }

    public void stop() {
        try {
            this.player.stop();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the level, 0 to 100, of what plays and of what plays next.
     */
    public void setVolume(int level) {
        this.volume = level;
        VolumeControl control = (VolumeControl) this.player.getControl("VolumeControl");
        // Without a VolumeControl only the stored level changes, for the next player.
        if (control != null) {
            control.setLevel(level);
        }
    }

    public void stopMusic() {
        stop();
    }

    public void playSound(int n) {
        play(n);
    }
}
