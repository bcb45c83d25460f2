/*
 * Runs every screen of the game as one state machine on a full-screen GameCanvas. A thread started
 * by start() polls keys and advances the current state each frame, then repaints and sleeps to
 * hold a frame of about 70 ms. The int field state selects both the per-frame logic in run and the
 * screen that paint draws. keyPressed only latches the last key; run consumes it once per frame
 * and moves between states through handleSelect or its back-key branch. Play is handed to a Level
 * object, and progress and five high scores are kept in two record stores.
 */
package rz2.mobilegames.khushboo.popy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class PopyCanvas extends GameCanvas implements Runnable, RecordComparator {
    /**
     * Set by keyPressed on the event thread and cleared by run after each frame, so at most one
     * press is acted on per frame; a second press in the same frame overwrites keyCode.
     */
    private boolean keyPending;
    private int keyCode;
    /**
     * Capacity of nameChars; keyReleased appends only while nameLength is below this, so a name
     * holds at most six characters.
     */
    private static int maxNameLength = 6;
    private boolean nameEntryActive;
    private char[] nameChars;
    private int nameLength;
    private int repeatCount;
    private int lastKey;
    /**
     * Until this time, pressing lastKey again replaces the last character instead of appending;
     * each digit press sets it to now plus keyTimeout.
     */
    private long keyDeadline;
    private static long keyTimeout = 3000L;
    /**
     * With pausedTotal this gives the play time for the time bonus, (now - (levelStart +
     * pausedTotal)) / 1000 seconds, so time spent in the pause menu is not counted.
     */
    private long levelStart;
    /**
     * Set when play enters the pause menu; choosing resume adds now minus this to pausedTotal.
     */
    private long pauseStart;
    private long pausedTotal;
    private int elapsedSeconds;
    private Thread thread;
    private GameListener sound;
    private static long splashDelay = 2000L;
    /**
     * Bonus for the last finished level; it is added to score and shown on the level summary
     * screen.
     */
    private static int timeBonus;
    public static int lives;
    public static int score;
    private boolean stopRequested;
    /**
     * Selects both the frame logic in run and the screen in paint. Going by what is drawn: -1
     * splash, 0 main menu, 1 language menu, 2 pause menu, 3 play, 6 game over, 7 exit
     * confirmation, 11 game completed, 12 press-any-key, 13 volume, 14 level summary, 15 and 19
     * scrolled text, 16 high scores, 17 name entry, 18 overwrite confirmation, 20 interrupted.
     * States 4, 5, 8, 9 and 10 are one-frame transitions handled in run.
     */
    private int state;
    /**
     * 1-based; run reads levelTimes[level - 1] with it, and the save stores it first.
     */
    static int level;
    public static Random random;
    /**
     * Logical width and height. The Graphics is translated 16 px right, so fills of the whole
     * screen start at x = -16 and are 208 px wide.
     */
    public static int screenWidth;
    public static int screenHeight;
    private Level currentLevel;
    private Graphics graphics;
    private GameCanvas2 renderer;
    private Image backImage;
    private Image cursorImage;
    private PopyMidlet midlet;
    private Font currentFont;
    /**
     * Opened and closed around each read or write; all progress lives in record id 1.
     */
    private static RecordStore progressStore;
    private RecordStore highScoreStore;
    /**
     * Slot 0 is drawn at the top of the high score screen and slot scoreSlots - 1 is compared
     * against and replaced by a new qualifying score.
     */
    private String[] highScoreNames;
    private int[] highScores;
    private int scoreSlots;
    /**
     * run sets this true before each Level update and hideNotify clears it; if it is false after
     * the update, play is forced into the pause menu.
     */
    private boolean levelActive;
    /**
     * 0 when the exit confirmation came from the main menu, 1 when it came from the pause menu; it
     * decides where either key leads.
     */
    private int confirmChoice;
    /**
     * 0 when the volume screen was opened from the main menu, 1 from the pause menu; it picks the
     * screen to return to and whether the running score is put back after saving.
     */
    private int volumeReturnMode;
    private int splashCount;
    private int splashIndex;
    private Image[] splashImages;
    private Image titleImage;
    /**
     * Time the constructor finished; the first splash stays until splashDelay ms past it.
     */
    private static long startTime;
    private int frameDelay;
    /**
     * Upper bound for volume; LEFT and RIGHT on the volume screen move volume in steps of 20
     * between 0 and this.
     */
    private static int MAX_VOLUME = 100;
    private int charWidth;
    private int itemHeight;
    /**
     * Assumed pixel width of one character when wrapping help text; 16 characters (112 px) already
     * reach wrapWidth 110.
     */
    private int wrapCharWidth;
    /**
     * Extra gap between wrapped lines; the line pitch in drawWrappedText is this plus 10, giving
     * 17 px.
     */
    private int lineGap;
    private int titleY;
    private int textAreaHeight;
    private int wrapWidth;
    private int menuGap;
    private int menuOffset;
    private int hintY;
    /**
     * Capacity of wrappedLines, the most lines the help text may wrap into.
     */
    private int maxLines;
    private int bottomY;
    private int continueY;
    private static int unusedCounter;
    private String[] helpTexts;
    /**
     * Kept in steps of 20 from 0 to MAX_VOLUME; it is also the pixel width of the red bar on the
     * volume screen.
     */
    static int volume = 20;
    private Image arrowImage;
    /**
     * How many wrapped lines fit the text area; drawWrappedText computes it while painting and run
     * reads it to bound scrolling.
     */
    private int visibleLines;
    private int scrollOffset;
    private int lineCount;
    /**
     * State that select returns to from the interrupted screen; set by hideNotify.
     */
    private int resumeState;
    /**
     * Index 0, 1 or 2 into each menu table, helpTexts and the title images; it is saved with the
     * progress.
     */
    private static int language = 2;
    private Font smallFont;
    private int keyStates;
    private int tempVolume;
    /**
     * Target seconds per level for the time bonus, indexed by level - 1; 18 entries.
     */
    private int[] levelTimes;
    /**
     * Row 0 is the main menu, row 1 the language menu, row 2 the pause menu; the row is picked by
     * state itself, so these menus must stay states 0, 1 and 2.
     */
    private String[][] traditionalMenus;
    private String[][] simplifiedMenus;
    private String[][] englishMenus;
    private int menuItemCount;
    /**
     * Y of the first menu item, set by initMenu and used by drawMenu.
     */
    private int menuStartY;
    private int selectedItem;
    /**
     * Help text split into screen lines by handleSelect; unused slots stay null and
     * drawWrappedText skips them.
     */
    private String[] wrappedLines;

    /**
     * Loads images, then reads or creates the saved progress and the high scores before the splash
     * starts. loadProgress must come before loadTitleImage because it sets language, which picks
     * the title image.
     */
    public PopyCanvas(PopyMidlet midlet) {
        super(false);
        this.nameEntryActive = true;
        // Six blanks, one per allowed name character; the array is turned into the stored name as
        // is, trailing blanks included.
        this.nameChars = new char[]{' ', ' ', ' ', ' ', ' ', ' '};
        this.lastKey = -1;
        this.stopRequested = false;
        this.scoreSlots = 5;
        this.splashCount = 2;
        this.frameDelay = 70;
        this.charWidth = 10;
        this.itemHeight = 10;
        this.wrapCharWidth = 7;
        this.lineGap = 7;
        this.titleY = 43;
        this.textAreaHeight = 125;
        this.wrapWidth = 110;
        this.menuGap = 7;
        this.menuOffset = 10;
        this.hintY = 190;
        this.maxLines = 50;
        this.bottomY = 205;
        this.continueY = 10;
        this.helpTexts = new String[]{
                "操作 :~ ~ 6 : 向右移動~ 4 : 向左移動~ 2 : 攀藤而上 ~ 8 : 攀藤而下~~右軟鍵 : 遊戲暫停.",
                "操作 :~ ~ 6 : 向右移动~ 4 : 向左移动~ 2 : 攀藤而上~ 8 : 攀藤而下~~右软键 : 游戏暂停.",
                "CONTROLS :~ ~KEY 6 : MOVE RIGHT~KEY 4 : MOVE LEFT~KEY 2 : CLIMB UP A VINE~KEY 8 : CLIMB DOWN A VINE~RSK : PAUSE THE GAME."};
        // Entry i is the target time in seconds for level i + 1; finishing faster earns 5 points
        // per second saved.
        this.levelTimes = new int[]{28, 58, 50, 45, 55, 89, 101, 51, 53, 83, 80, 70, 115, 121, 58, 103, 90, 131};
        this.traditionalMenus = new String[][]{{"新遊戲", "繼續", "分數", "聲音", "語言", "幫助", "退出"}, {"繁體中文", "簡體中文", "英文"}, {"重新開始", "聲音", "主目錄"}};
        this.simplifiedMenus = new String[][]{{"新游戏", "继续", "分数", "声音", "語言", "帮助", "退出"}, {"繁体中文", "简体中文", "英文"}, {"重新开始", "声音", "主目录"}};
        this.englishMenus = new String[][]{{"NEW GAME", "CONTINUE", "HIGH SCORES", "SOUNDS", "LANGUAGE", "HELP", "EXIT"}, {"TRADITIONAL", "SIMPLIFIED", "ENGLISH"}, {"RESUME", "SOUNDS", "MAINMENU"}};
        this.midlet = midlet;
        setFullScreenMode(true);
        random = new Random();
        this.graphics = getGraphics();
        // Shifts drawing 16 px right so the 176-wide layout sits centered; code that fills the
        // whole screen draws from x = -16 over 208 px.
        this.graphics.translate(16, 0);
        screenWidth = 176;
        screenHeight = 208;
        // renderer and sound share this Graphics; the listener is built on the renderer.
        this.renderer = new GameCanvas2(this.graphics, screenWidth, screenHeight);
        this.sound = new GameListener(this.renderer);
        this.splashImages = new Image[this.splashCount];
        try {
            this.backImage = Image.createImage("/back.png");
            this.cursorImage = Image.createImage("/sl.png");
            Image.createImage("/life.png");
            this.smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
            this.splashImages[0] = Image.createImage("/splash1.png");
            this.splashImages[1] = Image.createImage("/splash2.png");
            this.arrowImage = Image.createImage("/arrow.png");
        } catch (Exception err) {
            System.out.println(new StringBuffer().append("cant find image").append(err).toString());
        }
        try {
            // Opening without create tells a first run apart: only a missing store leads to
            // createDefaultSave, which writes record 1 with defaults.
            progressStore = RecordStore.openRecordStore("database_20", false);
        } catch (RecordStoreNotFoundException ex2) {
            createDefaultSave();
        } catch (Exception ex3) {
            System.err.println(new StringBuffer().append("Caught in openRecStore : ").append(ex3.toString()).toString());
        } finally {
            try {
                // Closes whichever handle was opened or created above; any failure here, including
                // having no handle, is only printed.
                progressStore.closeRecordStore();
            } catch (Exception ex) {
                System.out.println(new StringBuffer().append(" caught").append(ex).toString());
            }
        }
        this.highScoreNames = new String[this.scoreSlots];
        this.highScores = new int[this.scoreSlots];
        try {
            // Created if absent; loadHighScores in the finally runs whether or not this open
            // succeeded.
            this.highScoreStore = RecordStore.openRecordStore("HighScore", true);
        } catch (RecordStoreNotFoundException ex4) {
        } catch (RecordStoreException ee) {
        } finally {
            loadHighScores();
        }
        // Fills level, score, lives, volume and language from record 1, so the title image loaded
        // next matches the saved language.
        loadProgress();
        loadTitleImage();
        System.gc();
        startTime = System.currentTimeMillis();
        this.splashIndex = 0;
        // Start on the first splash; run switches to the second after splashDelay and waits for a
        // key.
        this.state = -1;
    }

    /**
     * Creates the frame thread only on the first call; later calls just clear stopRequested.
     */
    public final void start() {
        this.stopRequested = false;
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }

    /**
     * Prepares the name entry screen: a blank buffer and no previous key, so the first digit press
     * always appends.
     */
    private void resetNameInput() {
        this.nameEntryActive = true;
        for (int i = 0; i < maxNameLength; i++) {
            this.nameChars[i] = ' ';
        }
        this.nameLength = 0;
        this.repeatCount = 0;
        this.lastKey = -1;
    }

    /**
     * Handles a select press, the FIRE action or keyCode -6, for the current state; states with no
     * case, or with an empty one, ignore it.
     */
    private void handleSelect() {
        switch (this.state) {
            case -1:
            default:
                return;
            case 0:
                switch (this.selectedItem) {
                    case 0:
                        // 4 is a one-frame state: run either starts a game at once or first asks
                        // before overwriting a saved level above 1.
                        this.state = 4;
                        this.sound.stop();
                        return;
                    case 1:
                        // 8 makes run restore the saved level on the next frame.
                        this.state = 8;
                        this.sound.stop();
                        this.sound.play(3);
                        return;
                    case 2:
                        this.state = 16;
                        return;
                    case 3:
                        this.volumeReturnMode = 0;
                        this.state = 13;
                        return;
                    case 4:
                        // The cursor opens on the current language.
                        this.selectedItem = language;
                        this.state = 1;
                        // The count is set directly instead of through initMenu, so the cursor
                        // keeps its place on the current language and menuStartY stays as computed
                        // for the main menu.
                        this.menuItemCount = this.traditionalMenus[this.state].length;
                        return;
                    case 5:
                        // word-wrap the help text into wrappedLines; '~' forces a line break
                        String source = this.helpTexts[language];
                        String buffer = "";
                        // A fresh array per visit, so lines from an earlier text never remain.
                        this.wrappedLines = new String[this.maxLines];
                        int lineIndex = 0;
                        int lastBreak = 0;
                        int bufferOffset = 0;
                        int line = 0;
                        // saved is the source index of the last break character, and lastBreak is
                        // its 1-based position in buffer.
                        int saved = 0;
                        for (int index = 0; index < source.length(); index++) {
                            char ch = source.charAt(index);
                            bufferOffset++;
                            buffer = new StringBuffer().append(buffer).append(source.charAt(index)).toString();
                            // Estimated pixel width of the buffer; with wrapCharWidth 7 the line
                            // counts as full at 16 characters, since 16 × 7 = 112 ≥ 110.
                            line = buffer.length() * this.wrapCharWidth;
                            if (ch == ' ' || ch == '.' || ch == '!' || ch == '?' || ch == ',' || ch == '-' || ch == '=') {
                                saved = index;
                                lastBreak = bufferOffset;
                            }
                            if (ch == '~') {
                                // A '~' that is the first character after a break adds no line, so
                                // '~~' gives one break; in '~ ~' the space between them becomes a
                                // line of its own.
                                if (bufferOffset != 1) {
                                    if (buffer.length() > 0) {
                                        // Drops the '~' that was just appended.
                                        this.wrappedLines[lineIndex] = buffer.substring(0, buffer.length() - 1);
                                    } else {
                                        this.wrappedLines[lineIndex] = "";
                                    }
                                    lineIndex++;
                                }
                                buffer = "";
                                bufferOffset = 0;
                                lastBreak = 0;
                            }
                            // Line is full (or the source has ended) and a break point exists. The
                            // line is cut after the break char, and index goes back to saved so
                            // the loop's ++ resumes right after it.
                            if ((line >= this.wrapWidth || index >= source.length() - 1) && lastBreak > 0) {
                                if (line >= this.wrapWidth) {
                                    this.wrappedLines[lineIndex] = buffer.substring(0, lastBreak);
                                    index = saved;
                                    lineIndex++;
                                    buffer = "";
                                    bufferOffset = 0;
                                    lastBreak = 0;
                                } else {
                                    // The source ended before the line filled: the rest of the
                                    // buffer becomes the last line and the loop ends.
                                    this.wrappedLines[lineIndex] = buffer.substring(0, buffer.length());
                                    lineIndex++;
                                    break;
                                }
                            } else if ((line >= this.wrapWidth || index >= source.length() - 1) && lastBreak <= 0) {
                                // Full line with no break point. The last char is dropped and
                                // index is stepped back one, so that char starts the next line.
                                if (line >= this.wrapWidth) {
                                    if (buffer.length() > 0) {
                                        this.wrappedLines[lineIndex] = buffer.substring(0, buffer.length() - 1);
                                    } else {
                                        this.wrappedLines[lineIndex] = "";
                                    }
                                    index--;
                                    lineIndex++;
                                    buffer = "";
                                    bufferOffset = 0;
                                    lastBreak = 0;
                                } else {
                                    this.wrappedLines[lineIndex] = buffer.substring(0, buffer.length());
                                    lineIndex++;
                                    break;
                                }
                            } else {
                                continue;
                            }
                        }
                        // lineCount bounds scrolling in run, and the text is shown from the top.
                        this.lineCount = lineIndex;
                        this.scrollOffset = 0;
                        this.state = 15;
                        return;
                    case 6:
                        // run turns 10 into the exit confirmation with confirmChoice 0.
                        this.state = 10;
                        return;
                    default:
                        return;
                }
            case 1:
                // The save is read back first, as on exit, so a game left from the pause menu is
                // not written with the language.
                loadProgress();
                switch (this.selectedItem) {
                    case 0:
                        language = this.selectedItem;
                        // Each choice saves at once, so the language holds after a restart, and
                        // reloads the title image for the splash.
                        saveProgress();
                        loadTitleImage();
                        break;
                    case 1:
                        language = this.selectedItem;
                        saveProgress();
                        loadTitleImage();
                        break;
                    case 2:
                        language = this.selectedItem;
                        saveProgress();
                        loadTitleImage();
                        break;
                    default:
                        break;
                }
                this.state = 0;
                initMenu();
                return;
            case 2:
                switch (this.selectedItem) {
                    case 0:
                        // Resume: the paused span is added to pausedTotal so the time bonus
                        // ignores it.
                        this.pausedTotal += System.currentTimeMillis() - this.pauseStart;
                        this.state = 3;
                        return;
                    case 1:
                        this.volumeReturnMode = 1;
                        this.state = 13;
                        return;
                    case 2:
                        // Leaving to the main menu goes through the exit confirmation with
                        // confirmChoice 1; the menu music restarts first.
                        this.sound.stop();
                        this.sound.play(0);
                        this.confirmChoice = 1;
                        this.state = 7;
                        return;
                    default:
                        return;
                }
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
                return;
            case 6:
            case 11:
                // A score qualifies when it is at least the lowest stored score, in slot
                // scoreSlots - 1, so a tie also qualifies.
                if (score >= this.highScores[this.scoreSlots - 1]) {
                    this.state = 17;
                    resetNameInput();
                    return;
                }
                this.state = 16;
                return;
            case 7:
                // Select answers no: go back to the screen the confirmation came from.
                if (this.confirmChoice == 0) {
                    this.state = 0;
                    initMenu();
                    return;
                }
                if (this.confirmChoice == 1) {
                    this.state = 2;
                    initMenu();
                    return;
                }
                return;
            case 12:
                return;
            case 13:
                return;
            case 14:
                // Summary done: play resumes, and the level clock restarts here so time on the
                // summary is not counted.
                this.sound.stop();
                this.state = 3;
                this.levelStart = System.currentTimeMillis();
                return;
            case 15:
                return;
            case 18:
                // Select declines overwriting the saved game; the other key starts a new game in
                // run.
                this.state = 0;
                initMenu();
                return;
            case 20:
                // Returns to the state hideNotify saved.
                this.state = this.resumeState;
                return;
        }
    }

    /**
     * Resets score to 0, lives to 6 and level to 1 and writes them over the saved progress, then
     * builds level 1 and enters play. It is called from state 4 when no level above 1 is saved and
     * from the overwrite confirmation.
     */
    private void startNewGame() {
        score = 0;
        lives = 6;
        level = 1;
        timeBonus = 0;
        this.pausedTotal = 0L;
        // Dropping the old level before building the new one lets the collector reclaim it first.
        if (this.currentLevel != null) {
            this.currentLevel = null;
            System.gc();
        }
        saveProgress();
        // pausedTotal was reset above, and the clock starts now, so the first level's bonus starts
        // from zero.
        this.currentLevel = new Level(level, this.renderer, this.sound);
        this.levelStart = System.currentTimeMillis();
        this.state = 3;
    }

    /**
     * Draws the screen for the current state; run calls it every frame with the canvas's own
     * Graphics and then flushes. Coordinates are in the translated space, where x = -16 is the
     * device's left edge.
     */
    public final void paint(Graphics g) {
        this.currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        g.setFont(this.smallFont);
        switch (this.state) {
            case -1:
                if (this.splashIndex == 0) {
                    g.setColor(0);
                    // Black over the whole 208 × 208 area; anchor 3 is HCENTER | VCENTER,
                    // centering the splash.
                    g.fillRect(-16, 0, 208, 208);
                    g.drawImage(this.splashImages[this.splashIndex], screenWidth / 2, screenHeight / 2, 3);
                    return;
                } else if (this.splashIndex == 1) {
                    // Anchor 20 is TOP | LEFT; the second splash fills the screen and the title
                    // sits 20 px above the bottom, anchored HCENTER | TOP.
                    g.drawImage(this.splashImages[this.splashIndex], -16, 0, 20);
                    g.drawImage(this.titleImage, screenWidth / 2, (screenHeight - this.titleImage.getHeight()) - 20, 17);
                    // 16711680 is 0xFF0000, pure red.
                    g.setColor(16711680);
                    if (language == 0) {
                        g.drawString("按任何鍵繼續遊戲", screenWidth / 2, this.hintY, 17);
                        return;
                    } else if (language == 1) {
                        g.drawString("按任何键继续游戏", screenWidth / 2, this.hintY, 17);
                        return;
                    } else {
                        g.drawString("Press any key to continue", screenWidth / 2, this.hintY, 17);
                        return;
                    }
                } else {
                    return;
                }
            case 0:
                drawMenu(g);
                return;
            case 1:
                g.drawImage(this.backImage, -16, 0, 0);
                if (language == 0) {
                    drawSoftKeys(g, null, "回上頁");
                } else if (language == 1) {
                    drawSoftKeys(g, null, "回");
                } else {
                    drawSoftKeys(g, null, "BACK");
                }
                drawMenu(g);
                return;
            case 2:
                drawMenu(g);
                return;
            case 3:
                // The level draws the playfield first, then the status boxes with score and level
                // are drawn over the bottom rows.
                this.currentLevel.paint2(g);
                g.setColor(0);
                g.drawRect(2, 177, 72, 27);
                g.setFont(this.smallFont);
                if (language == 0) {
                    drawText(g, "分數", 39, 180, 17);
                    drawText(g, "等級", 96, 180, 17);
                } else if (language == 1) {
                    drawText(g, "分数", 39, 180, 17);
                    drawText(g, "等级", 96, 180, 17);
                } else {
                    drawText(g, "SCORE", 39, 180, 17);
                    drawText(g, "LVL", 96, 180, 17);
                }
                g.drawRect(78, 177, 36, 27);
                drawNumber(g, 39, 192, score);
                drawNumber(g, 96, 192, level);
                g.drawRect(120, 177, 54, 27);
                return;
            case 4:
                return;
            case 5:
            case 8:
            case 9:
                return;
            case 6:
                g.drawImage(this.backImage, -16, 0, 0);
                g.setColor(140, 15, 9);
                if (language == 0) {
                    g.drawString("遊戲結束", screenWidth / 2, screenHeight / 2, 17);
                } else if (language == 1) {
                    g.drawString("游戏结束", screenWidth / 2, screenHeight / 2, 17);
                } else {
                    g.drawString("GAME OVER", screenWidth / 2, screenHeight / 2, 17);
                }
                this.currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                g.setFont(this.currentFont);
                if (language == 0) {
                    // Anchor 33 is HCENTER | BOTTOM, placing the hint 52 px above the bottom.
                    g.drawString(" 繼續遊戲", screenWidth / 2, screenHeight - 52, 33);
                } else if (language == 1) {
                    g.drawString(" 继续游戏", screenWidth / 2, screenHeight - 52, 33);
                } else {
                    g.drawString(" Select To Continue..", screenWidth / 2, screenHeight - 52, 33);
                }
                if (language == 0) {
                    drawSoftKeys(g, "選擇", null);
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, "选择", null);
                    return;
                } else {
                    drawSoftKeys(g, "SELECT", null);
                    return;
                }
            case 7:
                g.drawImage(this.backImage, -16, 0, 0);
                if (language == 0) {
                    drawText(g, "確認退出遊戲", screenWidth / 2, (screenHeight / 2) - 20, 17);
                } else if (language == 1) {
                    drawText(g, "确认退出游戏", screenWidth / 2, (screenHeight / 2) - 20, 17);
                } else {
                    drawText(g, "ARE YOU SURE", screenWidth / 2, (screenHeight / 2) - 20, 17);
                    drawText(g, "YOU WANT TO", screenWidth / 2, (screenHeight / 2) - 5, 17);
                    drawText(g, "EXIT", (screenWidth / 2) - 6, (screenHeight / 2) + 10, 17);
                }
                if (language == 0) {
                    drawSoftKeys(g, "否", "是");
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, "否", "是");
                    return;
                } else {
                    drawSoftKeys(g, "NO", "YES");
                    return;
                }
            case 10:
                return;
            case 11:
                g.drawImage(this.backImage, -16, 0, 0);
                g.drawString("GAME CONQUERED", screenWidth / 2, screenHeight / 2, 17);
                this.currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                g.setFont(this.currentFont);
                g.setColor(140, 15, 9);
                if (language == 0) {
                    g.drawString(" 繼續遊戲", screenWidth / 2, screenHeight - 52, 33);
                } else if (language == 1) {
                    g.drawString(" 继续游戏", screenWidth / 2, screenHeight - 52, 33);
                } else {
                    g.drawString(" Select To Continue..", screenWidth / 2, screenHeight - 52, 33);
                }
                if (language == 0) {
                    drawSoftKeys(g, "選擇", null);
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, "选择", null);
                    return;
                } else {
                    drawSoftKeys(g, "SELECT", null);
                    return;
                }
            case 12:
                g.setFont(this.smallFont);
                if (language == 0) {
                    g.drawString("按任何鍵繼續遊戲", screenWidth / 2, this.continueY, 17);
                } else if (language == 1) {
                    g.drawString("按任何键继续游戏", screenWidth / 2, this.continueY, 17);
                } else {
                    g.drawString("Press any key to continue", screenWidth / 2, this.continueY, 17);
                }
                return;
            case 13:
                g.drawImage(this.backImage, -16, 0, 0);
                if (language == 0) {
                    drawSoftKeys(g, null, "回上頁");
                } else if (language == 1) {
                    drawSoftKeys(g, null, "回");
                } else {
                    drawSoftKeys(g, null, "BACK");
                }
                if (language == 0) {
                    drawText(g, "音量", screenWidth / 2, (screenHeight / 2) - 60, 17);
                } else if (language == 1) {
                    drawText(g, "音量", screenWidth / 2, (screenHeight / 2) - 60, 17);
                } else {
                    drawText(g, "VOLUME", screenWidth / 2, (screenHeight / 2) - 60, 17);
                }
                g.setColor(255, 255, 255);
                // A white track 100 px wide from x = 40; the red part is volume px wide, so each
                // step of 20 fills a fifth, and the lines at 60, 80, 100 and 120 mark the steps.
                g.fillRect(40, 80, 100, 10);
                g.setColor(255, 0, 0);
                g.fillRect(40, 80, volume, 10);
                g.setColor(0);
                g.drawLine(60, 80, 60, 89);
                g.drawLine(80, 80, 80, 89);
                g.drawLine(100, 80, 100, 89);
                g.drawLine(120, 80, 120, 89);
                return;
            case 14:
                g.drawImage(this.backImage, -16, 0, 0);
                if (language == 0) {
                    drawText(g, "等級", screenWidth / 2, (screenHeight / 2) - 65, 17);
                    drawText(g, "完成", screenWidth / 2, (screenHeight / 2) - 45, 17);
                    // level has already been increased when the summary shows, so level - 1 is the
                    // level just finished.
                    drawText(g, new StringBuffer().append(" ").append(level - 1).toString(), screenWidth / 2, (screenHeight / 2) - 30, 17);
                    drawText(g, " 獎勵 ", screenWidth / 2, (screenHeight / 2) - 10, 17);
                    drawText(g, new StringBuffer().append(" ").append(timeBonus).toString(), screenWidth / 2, (screenHeight / 2) + 5, 17);
                    drawText(g, " 總分 ", screenWidth / 2, (screenHeight / 2) + 25, 17);
                    drawText(g, new StringBuffer().append(" ").append(score).toString(), screenWidth / 2, (screenHeight / 2) + 40, 17);
                } else if (language == 1) {
                    drawText(g, "等级", screenWidth / 2, (screenHeight / 2) - 65, 17);
                    drawText(g, "完成", screenWidth / 2, (screenHeight / 2) - 45, 17);
                    drawText(g, new StringBuffer().append(" ").append(level - 1).toString(), screenWidth / 2, (screenHeight / 2) - 30, 17);
                    drawText(g, " 奖励 ", screenWidth / 2, (screenHeight / 2) - 10, 17);
                    drawText(g, new StringBuffer().append(" ").append(timeBonus).toString(), screenWidth / 2, (screenHeight / 2) + 5, 17);
                    drawText(g, " 总分", screenWidth / 2, (screenHeight / 2) + 25, 17);
                    drawText(g, new StringBuffer().append(" ").append(score).toString(), screenWidth / 2, (screenHeight / 2) + 40, 17);
                } else {
                    drawText(g, "LEVEL", screenWidth / 2, (screenHeight / 2) - 65, 17);
                    drawText(g, "COMPLETED", screenWidth / 2, (screenHeight / 2) - 45, 17);
                    drawText(g, new StringBuffer().append(" ").append(level - 1).toString(), screenWidth / 2, (screenHeight / 2) - 30, 17);
                    drawText(g, " TIME BONUS ", screenWidth / 2, (screenHeight / 2) - 10, 17);
                    drawText(g, new StringBuffer().append(" ").append(timeBonus).toString(), screenWidth / 2, (screenHeight / 2) + 5, 17);
                    drawText(g, " TOTAL SCORE", screenWidth / 2, (screenHeight / 2) + 25, 17);
                    drawText(g, new StringBuffer().append(" ").append(score).toString(), screenWidth / 2, (screenHeight / 2) + 40, 17);
                }
                if (language == 0) {
                    drawSoftKeys(g, "完成", null);
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, "完成", null);
                    return;
                } else {
                    drawSoftKeys(g, "DONE", null);
                    return;
                }
            case 15:
                g.drawImage(this.backImage, -16, 0, 0);
                drawScrollArrows(g);
                if (language == 0) {
                    drawSoftKeys(g, null, "回上頁");
                } else if (language == 1) {
                    drawSoftKeys(g, null, "回");
                } else {
                    drawSoftKeys(g, null, "BACK");
                }
                // Red text 43 px from the top inside a 125 px tall area.
                drawWrappedText(g, screenWidth / 2, this.titleY, 17, 16711680, this.textAreaHeight);
                return;
            case 16:
                g.drawImage(this.backImage, -16, 0, 0);
                if (language == 0) {
                    drawText(g, "分數 ", screenWidth / 2, 36, 17);
                } else if (language == 1) {
                    drawText(g, "分数 ", screenWidth / 2, 36, 17);
                } else {
                    drawText(g, "HIGH SCORES ", screenWidth / 2, 36, 17);
                }
                // Slot i is drawn at y = 58 + 20 × i, so slot 0 is on top; names start at x = 27
                // and scores are centered 42 px from the right.
                int y = 58;
                for (int yy = 4; yy >= 0; yy--) {
                    drawText(g, this.highScoreNames[yy], 27, y + (20 * yy), 20);
                    drawNumber(g, screenWidth - 42, y + (20 * yy), this.highScores[yy]);
                }
                if (language == 0) {
                    drawSoftKeys(g, null, "回上頁");
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, null, "回");
                    return;
                } else {
                    drawSoftKeys(g, null, "BACK");
                    return;
                }
            case 17:
                g.drawImage(this.backImage, -16, 0, 0);
                this.currentFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                g.setFont(this.currentFont);
                g.setColor(140, 15, 9);
                if (language == 0) {
                    g.drawString(" 輸入你的名字 : ", screenWidth / 2, (screenHeight / 2) - 50, 17);
                } else if (language == 1) {
                    g.drawString(" 输入你的名字 : ", screenWidth / 2, (screenHeight / 2) - 50, 17);
                } else {
                    g.drawString(" Enter Your Name : ", screenWidth / 2, (screenHeight / 2) - 50, 17);
                }
                // Once a name is confirmed, entry is closed and the buffer is no longer drawn.
                if (this.nameEntryActive) {
                    g.drawString(new String(this.nameChars), screenWidth / 2, (screenHeight / 2) - 20, 17);
                }
                if (language == 0) {
                    drawSoftKeys(g, null, "完成");
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, null, "完成");
                    return;
                } else {
                    drawSoftKeys(g, null, "DONE");
                    return;
                }
            case 18:
                g.drawImage(this.backImage, -16, 0, 0);
                if (language == 0) {
                    drawText(g, "所儲存遊戲進度將", screenWidth / 2, (screenHeight / 2) - 42, 17);
                    drawText(g, "會被刪除", screenWidth / 2, (screenHeight / 2) - 24, 17);
                    drawText(g, "確認嗎", screenWidth / 2, (screenHeight / 2) + 30, 17);
                } else if (language == 1) {
                    drawText(g, "所储存游戏进度将", screenWidth / 2, (screenHeight / 2) - 42, 17);
                    drawText(g, "会被删除", screenWidth / 2, (screenHeight / 2) - 24, 17);
                    drawText(g, "确认吗", screenWidth / 2, (screenHeight / 2) + 30, 17);
                } else {
                    drawText(g, "YOUR SAVED", screenWidth / 2, (screenHeight / 2) - 42, 17);
                    drawText(g, "GAME WILL BE", screenWidth / 2, (screenHeight / 2) - 24, 17);
                    drawText(g, "DELETED", screenWidth / 2, (screenHeight / 2) - 6, 17);
                    drawText(g, "ARE YOU SURE", screenWidth / 2, (screenHeight / 2) + 30, 17);
                }
                if (language == 0) {
                    drawSoftKeys(g, "否", "是");
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, "否", "是");
                    return;
                } else {
                    drawSoftKeys(g, "NO", "YES");
                    return;
                }
            case 19:
                g.drawImage(this.backImage, -16, 0, 0);
                drawScrollArrows(g);
                if (language == 0) {
                    drawSoftKeys(g, null, "回上頁");
                } else if (language == 1) {
                    drawSoftKeys(g, null, "回");
                } else {
                    drawSoftKeys(g, null, "BACK");
                }
                drawWrappedText(g, screenWidth / 2, this.titleY, 17, 16711680, this.textAreaHeight);
                return;
            case 20:
                g.drawImage(this.backImage, -16, 0, 0);
                if (language == 0) {
                    drawText(g, "按選擇鍵繼續遊戲", screenWidth / 2, (screenHeight / 2) - 30, 17);
                } else if (language == 1) {
                    drawText(g, "按选择键继续游戏", screenWidth / 2, (screenHeight / 2) - 30, 17);
                } else {
                    drawText(g, "PRESS SELECT", screenWidth / 2, (screenHeight / 2) - 30, 17);
                    drawText(g, "TO CONTINUE", (screenWidth / 2) - 6, (screenHeight / 2) - 12, 17);
                }
                if (language == 0) {
                    drawSoftKeys(g, "選擇", null);
                    return;
                } else if (language == 1) {
                    drawSoftKeys(g, "选择", null);
                    return;
                } else {
                    drawSoftKeys(g, "SELECT", null);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Frame loop: handle at most one latched key, advance the state, manage the music, paint, then
     * sleep out the rest of frameDelay. It ends when stopRequested is set, by a confirmed exit or
     * an interrupted sleep, and then stops the sound and destroys the MIDlet.
     */
    public final void run() {
        long now;
        while (true) {
            if (!this.stopRequested) {
                long frameStart = System.currentTimeMillis();
                // Held-key bits are polled each frame and passed to the level for movement, apart
                // from the latched press used for menus.
                this.keyStates = getKeyStates();
                if (this.keyPending) {
                    // Any key leaves the press-any-key screen, and the same key is then handled
                    // below as a press in play.
                    if (this.state == 12) {
                        this.state = 3;
                    }
                    // On the splash only the second image reacts to a key, opening the main menu
                    // with music at the saved volume.
                    if (this.state == -1) {
                        if (this.splashIndex == 1) {
                            this.state = 0;
                            initMenu();
                            this.sound.stop();
                            this.sound.play(0);
                            this.sound.setVolume(volume);
                        }
                    } else if (this.keyCode == -6) {
                        handleSelect();
                    } else if (this.keyCode == -7) {
                        switch (this.state) {
                            case 1:
                                this.state = 0;
                                initMenu();
                                break;
                            case 3:
                                this.pauseStart = System.currentTimeMillis();
                                this.state = 2;
                                initMenu();
                                break;
                            case 7:
                                // Confirmed exit from the main menu: the saved progress is
                                // reloaded so in-memory game values are not written, only the
                                // current volume is kept, and the loop is told to stop.
                                if (this.confirmChoice == 0) {
                                    this.tempVolume = volume;
                                    loadProgress();
                                    volume = this.tempVolume;
                                    saveProgress();
                                    this.stopRequested = true;
                                    break;
                                } else {
                                    // From the pause-menu path this key goes to the main menu.
                                    if (this.confirmChoice == 1) {
                                        this.state = 0;
                                        initMenu();
                                        break;
                                    }
                                    break;
                                }
                            case 13:
                                // Only the volume comes from memory; level, score, lives and
                                // language are written back as saved.
                                if (this.volumeReturnMode == 0) {
                                    this.tempVolume = volume;
                                    loadProgress();
                                    volume = this.tempVolume;
                                    saveProgress();
                                    this.state = 0;
                                    initMenu();
                                    break;
                                } else {
                                    if (this.volumeReturnMode == 1) {
                                        // The save gets the new volume with the stored values,
                                        // then the running score is put back; level and lives keep
                                        // the values just read.
                                        this.tempVolume = volume;
                                        int saved = score;
                                        loadProgress();
                                        volume = this.tempVolume;
                                        saveProgress();
                                        score = saved;
                                        this.state = 2;
                                        initMenu();
                                        break;
                                    }
                                    break;
                                }
                            case 15:
                                this.state = 0;
                                initMenu();
                                break;
                            case 16:
                                System.gc();
                                this.state = 0;
                                initMenu();
                                break;
                            case 17:
                                // At least one character is required. The score replaces the
                                // lowest slot, then saveHighScores rewrites the store and reloads
                                // every slot in comparator order.
                                if (this.nameLength >= 1) {
                                    this.nameEntryActive = false;
                                    System.gc();
                                    this.highScores[this.scoreSlots - 1] = score;
                                    // The name keeps its trailing blanks up to six characters.
                                    this.highScoreNames[this.scoreSlots - 1] = new String(this.nameChars);
                                    try {
                                        saveHighScores(false);
                                    } catch (Exception ignored) {
                                    }
                                    this.state = 16;
                                    break;
                                }
                                break;
                            case 18:
                                // This key on the overwrite confirmation starts a new game over
                                // the saved progress.
                                startNewGame();
                                break;
                            case 19:
                                this.state = 0;
                                initMenu();
                                break;
                            default:
                                break;
                        }
                    } else if (getGameAction(this.keyCode) == FIRE) {
                        handleSelect();
                    } else if (getGameAction(this.keyCode) == DOWN) {
                        // In menu states 0 to 2 the cursor wraps from the last item to the first.
                        if (this.state >= 0 && this.state <= 2) {
                            if (this.selectedItem >= this.menuItemCount - 1) {
                                this.selectedItem = 0;
                            } else {
                                this.selectedItem++;
                            }
                        } else if (this.state == 15) {
                            // Scrolls down only while lines remain below the visible window.
                            if (this.scrollOffset + this.visibleLines < this.lineCount) {
                                this.scrollOffset++;
                            }
                        } else if (this.state == 19 && this.scrollOffset + this.visibleLines < this.lineCount) {
                            this.scrollOffset++;
                        }
                    } else if (getGameAction(this.keyCode) == UP) {
                        if (this.state >= 0 && this.state <= 2) {
                            if (this.selectedItem <= 0) {
                                this.selectedItem = this.menuItemCount - 1;
                            } else {
                                this.selectedItem--;
                            }
                        } else if (this.state == 15) {
                            if (this.scrollOffset > 0) {
                                this.scrollOffset--;
                            }
                        } else if (this.state == 19 && this.scrollOffset > 0) {
                            this.scrollOffset--;
                        }
                    } else if (getGameAction(this.keyCode) == LEFT) {
                        if (this.state == 13) {
                            // Lowers by 20 until 0; the player gets the new level at once.
                            if (volume != 0) {
                                volume -= 20;
                                this.sound.setVolume(volume);
                            }
                        }
                    } else {
                        // RIGHT raises the volume by one step, up to MAX_VOLUME.
                        if (getGameAction(this.keyCode) == RIGHT && this.state == 13) {
                            if (volume < MAX_VOLUME) {
                                volume += 20;
                                this.sound.setVolume(volume);
                            }
                        }
                    }
                }
                // The latch is cleared whether or not a key was handled this frame.
                this.keyPending = false;
                switch (this.state) {
                    case -1:
                        // After 2000 ms the second splash is shown and waits for a key.
                        if (System.currentTimeMillis() - startTime > splashDelay) {
                            this.splashIndex = 1;
                            break;
                        }
                        break;
                    case 2:
                        // there is no player here: the call always fails and the failure is ignored
                        try {
                            ((Player) null).stop();
                        } catch (Exception ignored) {
                        }
                        break;
                    case 3:
                        this.levelActive = true;
                        // The level's return value becomes the next state.
                        this.state = this.currentLevel.update(this.keyStates);
                        // hideNotify clears levelActive on the event thread; if that happened
                        // during the update, the returned state is replaced by the pause menu.
                        if (!this.levelActive) {
                            this.state = 2;
                            initMenu();
                            break;
                        }
                        break;
                    case 4:
                        // A saved level above 1 means there is progress to lose, so the player is
                        // asked first.
                        if (level > 1) {
                            this.state = 18;
                            break;
                        } else {
                            startNewGame();
                            break;
                        }
                    case 5:
                        now = System.currentTimeMillis();
                        // Example: level 1 has a target of 28 s; finishing in 20 s gives 5 × (28 −
                        // 20) = 40 points, while 0 s, or 28 s and more, give none.
                        this.elapsedSeconds = (int) ((now - (this.levelStart + this.pausedTotal)) / 1000);
                        if (this.elapsedSeconds <= 0 || this.elapsedSeconds >= this.levelTimes[level - 1]) {
                            timeBonus = 0;
                        } else {
                            timeBonus = 5 * (this.levelTimes[level - 1] - this.elapsedSeconds);
                        }
                        score += timeBonus;
                        this.currentLevel = null;
                        System.gc();
                        level++;
                        // Each finished level gives one life, capped at 6.
                        lives++;
                        if (lives >= 6) {
                            lives = 6;
                        }
                        // Saved after level and lives change, so continuing resumes at the next
                        // level.
                        saveProgress();
                        // currentLevel was just cleared, so the next level is built here with a
                        // fresh pause total.
                        if (this.currentLevel == null) {
                            this.pausedTotal = 0L;
                            this.currentLevel = new Level(level, this.renderer, this.sound);
                        }
                        this.state = 14;
                        break;
                    case 6:
                    case 11:
                        this.currentLevel = null;
                        System.gc();
                        break;
                    case 8:
                        // Continue: a Level built without a number is given the saved level once
                        // loadProgress has filled level, score and lives.
                        if (this.currentLevel == null) {
                            this.currentLevel = new Level(this.renderer, this.sound);
                        }
                        loadProgress();
                        this.currentLevel.setLevel(level);
                        this.levelStart = System.currentTimeMillis();
                        this.pausedTotal = 0L;
                        this.state = 3;
                        break;
                    case 9:
                        this.state = 3;
                        break;
                    case 10:
                        // Exit from the main menu: confirmChoice 0 makes select lead back there.
                        this.confirmChoice = 0;
                        this.state = 7;
                        break;
                    case 18:
                        try {
                            this.sound.stop();
                        } catch (Exception ex) {
                            System.out.println(new StringBuffer().append("in interrupt state : ").append(ex).toString());
                        }
                        break;
                    case 20:
                        try {
                            this.sound.stop();
                        } catch (Exception ex) {
                            System.out.println(new StringBuffer().append("in interrupt state : ").append(ex).toString());
                        }
                        break;
                    default:
                        break;
                }
                // Music only for screens not in the list, restarted when the player is not in the
                // started state. The pause menu stops it each frame.
                if (isShown()) {
                    if (this.state != 3 && this.state != -1 && this.state != 2 && this.state != 12 && this.state != 20 && this.state != 18 && this.state != 14 && this.state != 5 && this.state != 7 && this.state != 13) {
                        // Player.STARTED is the MMAPI state of a playing player, so the music is
                        // restarted only once it has stopped.
                        if (this.sound.player.getState() != Player.STARTED) {
                            this.sound.play(0);
                        }
                    } else {
                        if (this.state == 2) {
                            this.sound.stop();
                        }
                    }
                }
                // Paints with the Graphics obtained once in the constructor; flushGraphics then
                // copies the off-screen buffer to the display.
                paint(this.graphics);
                flushGraphics();
                now = System.currentTimeMillis();
                int elapsed = (int) (now - frameStart);
                // Example: a frame that took 30 ms sleeps 40 ms; one of 70 ms or more only yields.
                if (elapsed >= this.frameDelay) {
                    Thread.yield();
                } else {
                    try {
                        Thread.sleep(this.frameDelay - elapsed);
                    } catch (InterruptedException ex) {
                        this.stopRequested = true;
                        this.sound.player.close();
                    }
                }
            } else {
                break;
            }
        }
        this.sound.stop();
        this.midlet.destroyApp(true);
    }

    /**
     * Draws n centered on x with its top at y; anchor 17 is HCENTER | TOP.
     */
    private static void drawNumber(Graphics g, int x, int y, int n) {
        g.drawString(String.valueOf(n), x, y, 17);
    }

    /**
     * First-run setup: creates the progress store and adds a record with level 1, score 0, six
     * lives, volume 20 and the current language as five big-endian ints, 20 bytes. It also sets
     * those statics and leaves the store open for the constructor's finally to close.
     */
    private static void createDefaultSave() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream writer = new DataOutputStream(out);
        try {
            progressStore = RecordStore.openRecordStore("database_20", true);
            level = 1;
            score = 0;
            lives = 6;
            volume = 20;
            writer.writeInt(level);
            writer.writeInt(score);
            writer.writeInt(lives);
            writer.writeInt(volume);
            writer.writeInt(language);
        } catch (Exception err) {
            System.out.println(" caught in creating new record store");
        }
        byte[] rec = out.toByteArray();
        try {
            // As the first record of a new store it gets id 1, the id every later read and write
            // uses.
            progressStore.addRecord(rec, 0, rec.length);
            writer.close();
        } catch (RecordStoreException ex2) {
            System.out.println(new StringBuffer().append("caught in adding the record to record store ").append(ex2).toString());
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(" caught here").append(ex).toString());
        }
    }

    /**
     * Overwrites record 1 with level, score, lives, volume and language in that order, the same
     * order loadProgress reads. Failures are printed, not thrown.
     */
    public static void saveProgress() {
        try {
            // Makes sure the store exists before it is opened again for the write.
            RecordStore.openRecordStore("database_20", true).closeRecordStore();
        } catch (Exception ignored) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream writer = new DataOutputStream(out);
        try {
            writer.writeInt(level);
            writer.writeInt(score);
            writer.writeInt(lives);
            writer.writeInt(volume);
            writer.writeInt(language);
        } catch (IOException err) {
            System.out.println(new StringBuffer().append(" caught in save ").append(err).toString());
        }
        byte[] rec = out.toByteArray();
        try {
            progressStore = RecordStore.openRecordStore("database_20", true);
            progressStore.setRecord(1, rec, 0, rec.length);
        } catch (Exception err) {
            System.out.println(new StringBuffer().append("caught in adding the record to record store in save ").append(err).toString());
        }
        try {
            progressStore.closeRecordStore();
            writer.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads record 1 back into the static fields in write order. If opening the store or getRecord
     * fails, the fields keep their current values.
     */
    private static void loadProgress() {
        try {
            progressStore = RecordStore.openRecordStore("database_20", true);
        } catch (Exception ignored) {
        }
        try {
            ByteArrayInputStream inStream = new ByteArrayInputStream(progressStore.getRecord(1));
            DataInputStream reader = new DataInputStream(inStream);
            level = reader.readInt();
            score = reader.readInt();
            lives = reader.readInt();
            volume = reader.readInt();
            language = reader.readInt();
            progressStore.closeRecordStore();
            reader.close();
        } catch (RecordStoreException ex) {
        } catch (Exception err) {
            System.out.println(new StringBuffer().append(" caught in load 1 ").append(err).toString());
        }
    }

    /**
     * Fills the slots from the store, or seeds an empty store with five defaults. Records arrive
     * in comparator order and fill from slot scoreSlots - 1 down, so the first record returned
     * lands in the last slot. Any exception ends loading silently.
     */
    private void loadHighScores() {
        try {
            if (this.highScoreStore.getNumRecords() == 0) {
                saveHighScores(true);
                return;
            }
            // No filter, this class as comparator, and no live updates to the enumeration.
            RecordEnumeration records = this.highScoreStore.enumerateRecords(null, this, false);
            int k = this.scoreSlots - 1;
            while (records.hasNextElement()) {
                byte[] c = records.nextRecord();
                ByteArrayInputStream bais = new ByteArrayInputStream(c, 0, c.length);
                DataInputStream dis = new DataInputStream(bais);
                this.highScores[k] = dis.readInt();
                this.highScoreNames[k] = dis.readUTF();
                dis.close();
                k--;
            }
            this.highScoreStore.closeRecordStore();
        } catch (Exception ignored) {
        }
    }

    /**
     * With resetAll, fills all five slots with "XXXXXX" and 0 and appends them to the open store.
     * Otherwise it deletes and recreates the store, writes the five current slots and reloads them
     * in comparator order so memory matches the stored order. Each record is an int score followed
     * by a UTF name.
     */
    private void saveHighScores(boolean resetAll) {
        try {
            if (!resetAll) {
                // Deleting first means the store holds exactly scoreSlots records after the loop
                // below.
                RecordStore.deleteRecordStore("HighScore");
                this.highScoreStore = RecordStore.openRecordStore("HighScore", true);
            }
            for (int ii = 0; ii < this.scoreSlots; ii++) {
                if (resetAll) {
                    this.highScoreNames[ii] = "XXXXXX";
                    this.highScores[ii] = 0;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(this.highScores[ii]);
                dos.writeUTF(this.highScoreNames[ii]);
                dos.close();
                byte[] c = baos.toByteArray();
                this.highScoreStore.addRecord(c, 0, c.length);
            }
            if (!resetAll) {
                RecordEnumeration records = this.highScoreStore.enumerateRecords(null, this, false);
                int k = this.scoreSlots - 1;
                while (records.hasNextElement()) {
                    byte[] c = records.nextRecord();
                    ByteArrayInputStream bais = new ByteArrayInputStream(c, 0, c.length);
                    DataInputStream dis = new DataInputStream(bais);
                    this.highScores[k] = dis.readInt();
                    this.highScoreNames[k] = dis.readUTF();
                    dis.close();
                    k--;
                }
            }
            this.highScoreStore.closeRecordStore();
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("Record Store Writing exception ").append(ex).toString());
        }
    }

    /**
     * Orders records by their raw bytes read as strings in the default encoding; the leading bytes
     * are the big-endian score. It returns -1, 0 or 1, the values of RecordComparator's PRECEDES,
     * EQUIVALENT and FOLLOWS.
     */
    public final int compare(byte[] rec1, byte[] rec2) {
        String str1 = new String(rec1);
        int cmp = str1.compareTo(new String(rec2));
        if (cmp == 0) {
            return 0;
        }
        if (cmp < 0) {
            return -1;
        }
        return 1;
    }

    /**
     * Draws the menu row for state 0, 1 or 2, with the cursor image just right of the selected
     * label. Label width is estimated as length × charWidth, so a 4-letter label of 40 px puts the
     * cursor 40 / 2 + 5 = 25 px right of center.
     */
    private void drawMenu(Graphics g) {
        String label;
        try {
            g.drawImage(this.backImage, -16, 0, 0);
            for (int j = 0; j < this.menuItemCount; j++) {
                if (j == this.selectedItem) {
                    if (language == 0) {
                        g.drawImage(this.cursorImage, (screenWidth / 2) + ((this.traditionalMenus[this.state][j].length() * this.charWidth) / 2) + 5, (this.menuStartY + (j * (this.itemHeight + this.menuGap))) - 6, 0);
                    } else if (language == 1) {
                        g.drawImage(this.cursorImage, (screenWidth / 2) + ((this.simplifiedMenus[this.state][j].length() * this.charWidth) / 2) + 5, (this.menuStartY + (j * (this.itemHeight + this.menuGap))) - 6, 0);
                    } else {
                        g.drawImage(this.cursorImage, (screenWidth / 2) + ((this.englishMenus[this.state][j].length() * this.charWidth) / 2) + 5, (this.menuStartY + (j * (this.itemHeight + this.menuGap))) - 6, 0);
                    }
                }
                if (language == 0) {
                    label = this.traditionalMenus[this.state][j];
                } else if (language == 1) {
                    label = this.simplifiedMenus[this.state][j];
                } else {
                    label = this.englishMenus[this.state][j];
                }
                // Items sit 17 px apart: itemHeight 10 plus menuGap 7.
                int itemY = this.menuStartY + (j * (this.itemHeight + this.menuGap));
                drawText(g, label, screenWidth / 2, itemY, 17);
            }
        } catch (Exception err) {
        }
        if (this.state == 0 || this.state == 2 || this.state == 1) {
            if (language == 0) {
                drawSoftKeys(g, "選擇", "回上頁");
            } else if (language == 1) {
                drawSoftKeys(g, "选择", "回");
            } else {
                drawSoftKeys(g, "SELECT", "BACK");
            }
        }
    }

    /**
     * Left label anchored BOTTOM | LEFT (36) at x = -14 and right label BOTTOM | RIGHT (40) at x =
     * 190, both on bottomY; a null skips that side.
     */
    private void drawSoftKeys(Graphics g, String leftText, String rightText) {
        if (leftText != null) {
            drawText(g, leftText, -14, this.bottomY, 36);
        }
        if (rightText != null) {
            drawText(g, rightText, 190, this.bottomY, 40);
        }
    }

    /**
     * Call after changing state to 0, 1 or 2: takes the item count from that menu row, centers the
     * list and puts the cursor on the first item. Example: 7 items give span 6 × 15 = 90, so the
     * first item is at 104 − 10 − 45 = 49.
     */
    private void initMenu() {
        this.menuItemCount = this.traditionalMenus[this.state].length;
        int span = (this.menuItemCount - 1) * (this.itemHeight + 5);
        this.menuStartY = (screenHeight / 2) - this.menuOffset - (span / 2);
        this.selectedItem = 0;
    }

    /**
     * Draws in the small font, black during play and dark red elsewhere, then resets the clip to
     * the full 208 × 208 area, which also undoes the arrow clips.
     */
    private void drawText(Graphics g, String txt, int x, int y, int anchor) {
        g.setFont(this.smallFont);
        if (this.state == 3) {
            g.setColor(0);
        } else {
            g.setColor(140, 15, 9);
        }
        g.drawString(txt, x, y, anchor);
        g.setClip(-16, 0, 208, 208);
    }

    /**
     * Draws the window of wrappedLines that starts at scrollOffset and sets visibleLines. With
     * lineGap 7 the pitch is 17 px, so a 125 px area shows 125 / 17 = 7 lines.
     */
    private void drawWrappedText(Graphics g, int x, int startY, int anchor, int color, int height) {
        g.setColor(color);
        int lineHeight = this.lineGap + 10;
        this.visibleLines = height / lineHeight;
        int index = this.scrollOffset;
        while (index < this.scrollOffset + this.visibleLines) {
            if (this.wrappedLines[index] != null) {
                drawText(g, this.wrappedLines[index], x, startY + (lineHeight * (index - this.scrollOffset)), 17);
            }
            index++;
        }
    }

    /**
     * The arrow image holds two frames side by side, and each arrow is drawn through a clip half
     * the image wide. The up arrow shows the left half when the text is scrolled; the down arrow,
     * anchored TOP | RIGHT, shows the right half while lines remain below.
     */
    private void drawScrollArrows(Graphics g) {
        if (this.scrollOffset > 0) {
            g.setClip((screenWidth / 2) - 3, ((screenHeight / 2) - this.arrowImage.getHeight()) - 66, this.arrowImage.getWidth() / 2, this.arrowImage.getHeight());
            g.drawImage(this.arrowImage, (screenWidth / 2) - 3, ((screenHeight / 2) - this.arrowImage.getHeight()) - 66, 20);
        }
        if (this.scrollOffset + this.visibleLines < this.lineCount) {
            g.setClip(((screenWidth / 2) + 9) - (this.arrowImage.getWidth() / 2), ((screenHeight / 2) - this.arrowImage.getHeight()) + 72, this.arrowImage.getWidth() / 2, this.arrowImage.getHeight());
            g.drawImage(this.arrowImage, (screenWidth / 2) + 9, ((screenHeight / 2) - this.arrowImage.getHeight()) + 72, 24);
        }
        g.setClip(-16, 0, 208, 208);
    }

    /**
     * Picks the title image for language; if loading fails, titleImage stays null.
     */
    private void loadTitleImage() {
        this.titleImage = null;
        try {
            if (language == 0) {
                this.titleImage = Image.createImage("/title_t.png");
            } else if (language == 1) {
                this.titleImage = Image.createImage("/title_s.png");
            } else {
                this.titleImage = Image.createImage("/title_e.png");
            }
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("Exception in loading images ").append(ex.getMessage()).toString());
        }
    }

    /**
     * Called when the canvas is hidden. Play moves to the pause menu with the pause clock started.
     * Other screens, except splash, pause, interrupted and overwrite confirmation, are remembered
     * in resumeState and replaced by the interrupted screen.
     */
    protected final void hideNotify() {
        try {
            // The music is stopped, except in states whose sound run already handles.
            if (this.state != 3 && this.state != -1 && this.state != 20 && this.state != 18 && this.state != 2) {
                this.sound.stop();
            }
            if (this.state == 3) {
                this.pauseStart = System.currentTimeMillis();
                this.state = 2;
                initMenu();
                // Tells run to override whatever state a Level update in progress returns.
                this.levelActive = false;
            } else if (this.state != -1 && this.state != 2 && this.state != 20 && this.state != 18) {
                this.resumeState = this.state;
                this.state = 20;
            }
            repaint();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append(" caught in hide notify").append(e).toString());
        }
    }

    protected final void showNotify() {
        try {
            repaint();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append(" caught in showNotify").append(e).toString());
        }
    }

    /**
     * Runs on the event thread and only latches the key; run acts on it in its next frame.
     */
    protected final void keyPressed(int i) {
        this.keyPending = true;
        this.keyCode = i;
    }

    // multi-tap name entry: pressing the same key again before the timeout cycles through its characters
    protected final void keyReleased(int key) {
        // Only the name entry screen, with entry still open, reacts.
        if (this.state != 17 || !this.nameEntryActive) {
            return;
        }
        // Digits 1 to 9; KEY_NUM0 is excluded.
        if (key > KEY_NUM0 && key <= KEY_NUM9) {
            // Same key again within keyTimeout: step back one and overwrite the last character
            // with the next one in that key's cycle.
            if (this.lastKey == key && this.keyDeadline > System.currentTimeMillis() && this.nameLength > 0) {
                --this.nameLength;
                ++this.repeatCount;
                this.keyDeadline = System.currentTimeMillis() + keyTimeout;
                this.lastKey = key;
                switch (key) {
                    // Key 1 cycles '-', '_', '+', ':', '?' and back to '-'.
                    case KEY_NUM1:
                        switch (this.repeatCount) {
                            case 1:
                                this.nameChars[this.nameLength] = '_';
                                ++this.nameLength;
                                return;
                            case 2:
                                this.nameChars[this.nameLength] = '+';
                                ++this.nameLength;
                                return;
                            case 3:
                                this.nameChars[this.nameLength] = ':';
                                ++this.nameLength;
                                return;
                            case 4:
                                this.nameChars[this.nameLength] = '?';
                                ++this.nameLength;
                                return;
                            default:
                                this.repeatCount = 0;
                                this.nameChars[this.nameLength] = '-';
                                ++this.nameLength;
                                return;
                        }
                    case KEY_NUM7:
                        if (this.repeatCount < 4) {
                            // KEY_NUM7 has four letters: 55 + 15 + 2 × 5 = 80, 'P', then 'Q', 'R',
                            // 'S'. The fifth press gives the digit '7' and the sixth wraps to 'P'.
                            this.nameChars[this.nameLength] = (char) (key + 15 + 2 * (key - KEY_NUM2) + this.repeatCount);
                            ++this.nameLength;
                            return;
                        } else if (this.repeatCount == 4) {
                            this.nameChars[this.nameLength] = (char) key;
                            ++this.nameLength;
                            return;
                        } else {
                            this.repeatCount = 0;
                            this.nameChars[this.nameLength] = (char) (key + 15 + 2 * (key - KEY_NUM2));
                            ++this.nameLength;
                            return;
                        }
                    case KEY_NUM8:
                        if (this.repeatCount < 3) {
                            // Key 8 gives 'T', 'U', 'V', then '8', then wraps.
                            this.nameChars[this.nameLength] = (char) ('T' + this.repeatCount);
                            ++this.nameLength;
                            return;
                        } else if (this.repeatCount == 3) {
                            this.nameChars[this.nameLength] = (char) key;
                            ++this.nameLength;
                            return;
                        } else {
                            this.repeatCount = 0;
                            this.nameChars[this.nameLength] = 'T';
                            ++this.nameLength;
                            return;
                        }
                    case KEY_NUM9:
                        if (this.repeatCount < 4) {
                            // Key 9 gives 'W' through 'Z', then '9', then wraps.
                            this.nameChars[this.nameLength] = (char) ('W' + this.repeatCount);
                            ++this.nameLength;
                            return;
                        } else if (this.repeatCount == 4) {
                            this.nameChars[this.nameLength] = (char) key;
                            ++this.nameLength;
                            return;
                        } else {
                            this.repeatCount = 0;
                            this.nameChars[this.nameLength] = 'W';
                            ++this.nameLength;
                            return;
                        }
                    default:
                        if (this.repeatCount < 3) {
                            // Keys 2 to 6 use key + 15 + 2 × (key − KEY_NUM2): key 2 (50) gives
                            // 65, 'A', and key 3 (51) gives 68, 'D'. Three letters, then the digit
                            // itself, then a wrap.
                            this.nameChars[this.nameLength] = (char) (key + 15 + 2 * (key - KEY_NUM2) + this.repeatCount);
                            ++this.nameLength;
                            return;
                        } else if (this.repeatCount == 3) {
                            this.nameChars[this.nameLength] = (char) key;
                            ++this.nameLength;
                            return;
                        } else {
                            this.repeatCount = 0;
                            this.nameChars[this.nameLength] = (char) (key + 15 + 2 * (key - KEY_NUM2));
                            ++this.nameLength;
                            return;
                        }
                }
            } else if (this.nameLength < maxNameLength) {
                this.repeatCount = 0;
                this.keyDeadline = System.currentTimeMillis() + keyTimeout;
                this.lastKey = key;
                switch (key) {
                    case KEY_NUM1:
                        this.nameChars[this.nameLength] = '-';
                        ++this.nameLength;
                        return;
                    case KEY_NUM8:
                        this.nameChars[this.nameLength] = 'T';
                        ++this.nameLength;
                        return;
                    case KEY_NUM9:
                        this.nameChars[this.nameLength] = 'W';
                        ++this.nameLength;
                        return;
                    default:
                        this.nameChars[this.nameLength] = (char) (key + 15 + 2 * (key - KEY_NUM2));
                        ++this.nameLength;
                        return;
                }
            } else {
                return;
            }
        } else if (key == -8 && this.nameLength > 0) {
            --this.nameLength;
            this.nameChars[this.nameLength] = ' ';
        } else {
            // keyCode -4 ends the repeat window, so the next press of the same key appends.
            if (key != -4) {
                return;
            } else {
                this.keyDeadline = System.currentTimeMillis();
                return;
            }
        }
    }
}
