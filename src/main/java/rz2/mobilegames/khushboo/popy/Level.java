/*
 * Builds and runs one stage of a platform game on a 30 by 30 grid of 6-pixel cells. Each level
 * number from 1 to 18 maps to one of seven layouts (themeIndex), which select the bricks, vines,
 * ropes and prizes, while a separate per-level switch places the exit door and creates the
 * enemies. The owner calls setLevel or the loading constructor, then alternates update and paint2:
 * update moves the player, tests enemy and door contact and returns a state code; paint2 draws the
 * sky, layers, prizes, door, enemies, player and remaining lives. The prize arrays, door sprite,
 * enemies array and hitIndex are shared by those two calls, and paint2 also advances the explosion
 * timers.
 */
package rz2.mobilegames.khushboo.popy;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class Level
{	
	// y position the player restarts at
	private int startY=144;


	/**
	 * State code returned by update. Both constructors set it to 3, and update sets it to 5 when
	 * the door animation ends, 11 after level 18 and 6 when lives run out. Because it is static,
	 * every Level instance shares it, and setLevel does not reset it.
	 */
	private static int nextState;
	
	private static int lastLevel = 8;
	
	private static int maxStage = 9;

	/**
	 * Player sprite, rebuilt on every loadLevel call; update drives it and paint2 draws it after
	 * the enemies.
	 */
	private Player2 player;

	/**
	 * Receives audio requests from update: stop music and sound 2 on an enemy hit, sound 3 while
	 * the door animates, and sound 0 at game end or when lives run out.
	 */
	GameListener gameListener;

	/**
	 * Current level number. The switches in loadLevel, loadEnemies, paint2 and update handle 1 to
	 * 18, and loadPrizes uses it minus one as an array index.
	 */
	private int level;
	
	/**
	 * Platform tiles. In the layouts below, a platform normally has tile 1 at its left cell, tile
	 * 2 along its middle and tile 3 at its right cell, and row 28 is always a full floor of tile
	 * 2.
	 */
	public TiledLayer brickLayer, vineLayer;

	/**
	 * Horizontal rope tiles, rebuilt by buildRopes from the rope tables for the current theme.
	 */
	public TiledLayer ropeLayer;

	/**
	 * Exit door built from 18 by 27 pixel frames. loadLevel hides it and loadEnemies positions it
	 * per level; while it is visible, touching it hides the player and starts the door animation
	 * in update.
	 */
	Sprite doorSprite;

	/**
	 * Enemies of the current level, built in loadEnemies. paint2 and update skip them while null,
	 * and hitIndex stores a position in this array.
	 */
	private Enemy[] enemies;

	/**
	 * Each of frames 0 to 8 appears twice, so each lasts two ticks, and the 20-entry sequence ends
	 * on frame 0. update treats the door as finished when getFrame() returns to sequence index 0,
	 * which happens 20 nextFrame calls after starting at index 0, when the index wraps from 19.
	 */
	private static int[] doorFrames = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 
				7, 7, 8, 8, 0, 0};
	
		/**
		 * Number of prizes in the current level, copied from prizeCounts by loadPrizes; paint2
		 * walks this many entries of the theme's prize rows.
		 */
		int prizeCount;
	
	/**
	 * Prize count per level, indexed by level - 1. Each entry equals the length of the prizeX row
	 * for that level's theme: level 9 reads index 8, which is 21, and its theme 3 row holds 21
	 * columns. Changing a theme's prizes needs matching entries here for every level that uses it.
	 */
	private int [] prizeCounts = { 27, 22,28,21,26,29,32,27,21,22,26,28,29,32, 27,22,28,32};
	
	/**
	 * Horizontal strip of 9-pixel prize frames; paint2 selects a frame by shifting the image left
	 * under a 9 by 9 clip.
	 */
	private Image prizeImage;
	
		/**
		 * Horizontal strip of 9-pixel explosion frames, selected the same way from the countdown
		 * in explodeTimers.
		 */
		private Image explosionImage;
	
	/**
	 * One countdown per prize, with -1 meaning idle. loadPrizes sets every entry to -1; paint2
	 * draws frame n while the value is n and lowers it by one per paint until it is back at -1.
	 */
	int []explodeTimers;

	/**
	 * Prize cell columns, one row per theme and one entry per prize. paint2 multiplies each value
	 * by 6 to get pixels, so column 14 is x 84.
	 */
	int[][] prizeX =
				{
					{16, 18, 20, 22, 14, 14, 14, 14, 6, 8, 16, 18, 
			20, 22, 4, 6, 15, 17, 19, 21, 23, 25, 4, 6, 8, 10, 3},
			{16, 18, 20, 22, 24, 26, 3, 5, 3, 5, 10, 12, 16, 18, 3,
			5, 25, 25, 9, 11, 18, 20},
			{5, 7, 10, 12, 15, 17, 19, 4, 8, 15, 19, 10, 13, 5, 17,
			4, 6, 8, 10, 12, 14, 16 ,18, 27, 24, 27, 24, 26},
			{4, 6,12, 14, 16, 18, 20, 22, 24, 5, 7, 12, 
			14, 20, 22, 24, 20, 22, 24, 3,3},
			{4, 6, 11, 13, 15, 17, 19, 22, 24, 
			26, 12, 14, 16, 18, 18, 10, 12, 14, 
			16, 18, 20, 22, 24, 5, 14, 23},
			{10, 12, 14, 16, 21, 23, 25, 1, 3, 
			5, 1, 3, 5, 1, 3, 5, 22, 24, 26, 
			22, 24, 26, 22, 24, 26, 10, 12, 13, 15},
			{2, 6, 8, 12, 14, 18, 20, 24, 6, 
			10, 12, 16, 18, 22, 24, 4, 4, 8, 
			10, 14, 16, 20, 22, 4, 6, 10, 12, 
			16, 18, 22, 24, 4}
		};
	/**
	 * Prize cell rows, parallel to prizeX: entry i in a theme's row belongs to the same prize. Row
	 * 26 is y 156, so a 9-pixel prize ends at y 165, just above the floor at 168.
	 */
	int[][] prizeY =
				{
					{2, 2, 2, 2, 5, 7, 9, 11, 14, 
					14, 18, 18, 18, 18,
					26, 26, 26, 26, 26, 26, 26, 26,
					6, 6, 6, 6, 21},
					{26, 26, 26, 26, 26, 26, 10, 10, 
					16, 16, 21, 21, 11, 11, 3, 3,
					8, 16, 26, 26, 21, 21},
					{26, 26, 26, 26, 26, 26, 26, 20, 20, 20,
					20, 14, 14, 8, 8, 3, 3, 3, 3, 3, 3, 3, 3,
					8, 13, 18, 26, 26},
					{26, 26, 26, 26, 26, 26, 26, 26, 26, 12, 12,
					19, 19, 14, 14, 14, 21, 21, 21, 5, 19},
					{26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 21,
					21, 21, 21, 16, 16, 16, 16, 16, 16, 16, 16, 16,
					9,
					9, 9},
					{26, 26, 26, 26, 26, 26, 26, 20, 20, 20, 13, 13,
					13, 6, 6, 6, 6, 6, 6, 13, 13, 13, 20, 20, 20,
					21, 21, 11, 11},
					{6, 6, 6, 6, 6, 6, 6, 6, 11, 11, 11, 11, 11, 11,
					11, 11, 16, 16, 16, 16, 16, 16, 16, 16, 21, 21,
					21, 21, 21, 21, 21, 21, 21}
				};

	/**
	 * Frame of the prize strip used by each prize, parallel to prizeX and prizeY; value n shows
	 * pixels 9n to 9n + 8 of prizeImage.
	 */
	private int [][] prizeFrameOffsets =
				{
					{0, 0, 0, 0, 3, 3, 3, 3, 5, 5, 2, 2, 
					2, 2, 4, 4, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5, 2},
					{1, 1, 1, 1, 1, 1, 0, 0, 3, 3, 4, 4,
					5, 5, 2, 2, 2, 0, 0, 0, 3, 3},
					{2, 2, 2, 2, 2, 2, 2, 1, 1, 5, 5, 4,
					4, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 5, 2, 1, 2, 2},
					{5, 5, 5, 5, 5, 5, 5, 5, 5, 1, 1, 2, 2, 3, 3,
					3, 4, 4, 4, 3, 2},
					{5, 5, 1, 1, 1, 1, 1, 2, 2, 2, 4, 4,
					4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 0, 1},
					{5, 5, 5, 5, 1, 1, 1, 0, 0, 0,
					1, 1, 1, 2, 2, 2, 4, 4, 4, 0,
					0, 0, 3, 3, 3, 1, 1, 5, 5},
					{5, 4, 4, 3, 3, 2, 2, 1, 0, 1, 1, 5, 5, 4, 4,
					1, 1, 2, 2, 0, 0, 3, 3, 1, 1, 2, 2, 3, 3, 4, 4, 4}
				};
		
	//vine cells per theme: column, top row and length
	private int [][] vineX = 
			{
								{12, 1, 26},
								{6, 8, 14, 23},
								{1, 22, 9, 14, 6, 17, 15, 8},
								{1, 9, 17, 27},
								{1, 9, 20, 27},
								{7, 19},
								{1, 27}
			}, vineY = {
								{14, 8, 4},
								{23, 5, 13, 10},
								{5, 5, 22, 22, 16, 16, 10, 10},
								{7, 7, 16, 16},
								{4, 23, 23, 4},
								{5,5},
								{4, 4}
			}, vineLength = {
								{14, 15, 16},
								{5, 18, 15, 13},
								{23, 23, 6, 6, 6, 6, 6, 6},
								{14, 21, 7, 12},
								{24, 5, 5, 24},
								{23,23},
								{24,24}
			};	
	
	//rope cells per theme: column, row, length and tile
	private int [][] ropeX = 
			{
								{0, 0, 0},
								{9, 10, 24},
								{23, 24, 28},
								{10, 11, 21},
								{2, 3, 26},
								{0, 1, 23},
								{1, 2, 27}
			};

	/**
	 * Rope rows per theme. Each theme puts all three pieces on one row; theme 3, for example, uses
	 * row 7, which is y 42.
	 */
	int [][] ropeY = {
								{0, 0, 0},
								{5, 5, 5},
								{5, 5, 5},
								{7, 7, 7},
								{4, 4, 4},
								{4, 4, 4},
								{4, 4, 4}
			};

	/**
	 * Rope widths in cells. The middle entry is the span and the outer two are single end cells,
	 * so theme 1 covers columns 9 to 24 on row 5.
	 */
	private int [][] ropeLength = {
								{0, 0, 0},
								{1, 14, 1},
								{1, 4, 1},
								{1, 10, 1},
								{1, 23, 1},
								{1, 22, 1},
								{1, 25, 1}
			};
	
	/**
	 * Tile for each rope piece: 1 at the left cell, 2 along the span and 3 at the right cell.
	 * Theme 0 uses tile 0, the empty tile of a TiledLayer, with zero length, so that theme shows
	 * no rope.
	 */
	private int [][] ropeTile = {
								{0, 0, 0},
								{1, 2, 3},
								{1, 2, 3},
								{1, 2, 3},
								{1, 2, 3},
								{1, 2, 3},
								{1, 2, 3}
			};
	
	/** During collision with an enemy, we need to know which one. */
	private int hitIndex;
	
	/**
	 * 1 while a prize is shown. loadPrizes sets every entry to 1, and paint2 draws only entries
	 * equal to 1.
	 */
	int[] prizeVisible;
	
	/** image for the life icon */
	private Image lifeImage;

	/** ground image, drawn at the bottom left */
	private Image groundImage;
	
	/** mirrored ground image, drawn at the bottom right */
	private Image groundTile;
	
	/**
	 * Layout index from 0 to 6, chosen from the level number in loadLevel. It selects the row of
	 * every prize, vine and rope table, so it must be set before any of those tables is read.
	 */
	int themeIndex;
	
	/**
	 * Initialize the level number and load rest according to it.
	 */
	public Level(int levelNum, GameCanvas2 myParent, GameListener listener)
	{
		// Set before loading, so update returns 3 until something in play changes it.
		nextState = 3;
		level = levelNum;
		gameListener =listener;
		// loadLevel must run first, because loadEnemies positions the doorSprite that loadLevel
		// creates.
		loadLevel();
		loadEnemies();
	}

	/**
	 * This provides with the Level object, to be populated later.
	 */
	public Level(GameCanvas2 myParent, GameListener listener)
	{
		// Level, layers, player and door stay unset here, so setLevel must be called before update
		// or paint2.
		nextState = 3;
		gameListener =listener;
	}
	
	/**
	 * Set the level and load rest according to it.
	 */
	public final void setLevel(int levelNum)
	{
		// Same order as the loading constructor. The player and door are replaced, while the three
		// tiled layers are reused and cleared.
		level = levelNum;
		loadLevel();
		loadEnemies();
	}

	/**
	 * Paint the tile map and all the sprites.
	 */
	public final void paint2(Graphics g)
	{
		// Any exception while drawing is swallowed, so a missing image or layer leaves the frame
		// partly drawn with no error shown.
		try
		{
		// Sky colour per level; a level outside 1 to 18 keeps whatever colour the Graphics object
		// already holds.
		switch(level)
		{
		case 1:  g.setColor(155, 205, 255); break;
		case 2:  g.setColor(94, 174, 255); break;
		case 3:  g.setColor(47, 151, 255); break;
		case 4: g.setColor(89, 172, 255); break;
		case 5: g.setColor(0, 87, 174); break;
		case 6: g.setColor(0, 46, 91); break;
		case 7: g.setColor(0, 0, 74); break;
		case 8: g.setColor(155, 205, 255); break;
		case 9: g.setColor(89, 172, 255); break;
		case 10: g.setColor(94, 174, 255); break;
		case 11: g.setColor(0, 87, 174); break;
		case 12: g.setColor(47, 151, 255); break;
		case 13: g.setColor(0, 46, 91); break;
		case 14: g.setColor(0, 0, 74); break;
		case 15: g.setColor(155, 205, 255); break;
		case 16: g.setColor(94, 174, 255); break;
		case 17: g.setColor(47, 151, 255); break;
		case 18: g.setColor(0, 0, 74); break;
		
		}
		// The clip starts at x -16 and is 208 pixels wide, leaving room for sprites partly off the
		// left edge. Each prize draw below narrows the clip and then restores this one.
		g.setClip(-16, 0, 208, 208);
		// The sky fill stops 35 pixels above the screen bottom, where the green strip drawn next
		// begins.
		g.fillRect(-16,0, PopyCanvas.screenWidth + 32, PopyCanvas.screenHeight - 35);
		// The bottom is anchored at y 174, which is 29 * 6, the lower edge of floor row 28. The
		// mirrored copy is anchored to the right screen edge, so the pair covers both sides.
		g.drawImage(groundImage, 0, 174, Graphics.BOTTOM | Graphics.LEFT);
		g.drawImage(groundTile, PopyCanvas.screenWidth, 174, Graphics.BOTTOM | Graphics.RIGHT );
		g.setColor(0, 98, 0);
		g.fillRect(-16,PopyCanvas.screenHeight - 35, 208, 35);
		// Painted in this order, vines cover bricks and ropes cover both.
		brickLayer.paint(g);
		vineLayer.paint(g);
		ropeLayer.paint(g);
		
		// prizes and their explosions
		for(int i = 0; i<prizeCount; i++)
		{
			// Example: a prize at cell (14, 5) with offset 3 sets the clip to (84, 30, 9, 9) and
			// draws the strip at x 84 - 27 = 57, so only strip pixels 27 to 35, frame 3, appear.
			if(prizeVisible[i]==1)
			{
				g.setClip(prizeX[themeIndex][i]*6, prizeY[themeIndex][i]*6, 9, 9);
				g.drawImage(prizeImage, prizeX[themeIndex][i]*6 - prizeFrameOffsets[themeIndex][i]*9, prizeY[themeIndex][i]*6, Graphics.TOP |Graphics.LEFT);
				g.setClip(-16, 0, 208, 208);
			}
			// An explosion plays whether or not the prize is still visible. Counting down here
			// ties the animation speed to the paint rate.
			if(explodeTimers[i] != -1)
			{
				g.setClip(prizeX[themeIndex][i]*6, prizeY[themeIndex][i]*6, 9, 9);
				g.drawImage(explosionImage, prizeX[themeIndex][i]*6-explodeTimers[i]*9, prizeY[themeIndex][i]*6, Graphics.TOP |Graphics.LEFT);
				--explodeTimers[i];
				g.setClip(-16, 0, 208, 208);
			}
		}
		
		g.setClip(-16, 0, 208, 208);

		if( doorSprite.isVisible())
		{
			doorSprite.paint(g);
		}

		// The array is null until loadEnemies builds one, for example on a first load of level 1.
		if(enemies != null)
		{
			for(int i = 0; i < enemies.length; i++)
			{
				// On levels 4, 5, 9 and 11 each enemy is drawn with the player passed in; update
				// treats the same four levels specially when the player dies.
				if(level==4 || level==5 || level==9 || level==11)
					enemies[i].drawWithPlayer(g, player);
				else
					enemies[i].draw(g);
			}
		}
		player.paint(g);

		// draw the life
		for(int i=0;i< PopyCanvas.lives;i++)
		{
			// Three icons fit per row, 15 pixels apart, and rows are 12 pixels apart. For i = 4
			// the icon goes at (126 + 15, 180 + 12) = (141, 192).
			g.drawImage(lifeImage, 126+ (i%3)*15, 180 +(i/3)*12  , 0);
		}
		}
		catch(Exception e){}
	}

	/**
	 * Advances one tick and returns a state code: 3 to keep playing, 5 when the door has finished,
	 * 11 after the last level, 6 when no lives remain, or 12 right after a respawn. Enemy contact
	 * is tested first, then the door, and then either the death sequence or normal movement from
	 * keyStates.
	 */
	public final int update(int keyStates)
	{
		// test collision with all enemies; player state 5 means dying
		if(enemies != null)
		{
			// Only the first enemy touching the player counts, and hitIndex keeps its index for
			// the carried-away death on levels 4, 5, 9 and 11. The state 5 check stops a dying
			// player from being hit again.
			for(int i = 0; i < enemies.length; i++)
			{
				if(player.collidesWith(enemies[i], true)&&(player.state != 5))
				{
					gameListener.stopMusic();
					gameListener.playSound(2);
					player.fall();
					hitIndex = i;
					break;
				}
			}
		}
		
		try{		
	
		// The door reacts only while visible. Touching it hides the player, and from then on each
		// tick advances the door and returns early, skipping the death handling and player
		// movement below.
		if( doorSprite.isVisible())
		{
			if(
					player.collidesWith(doorSprite,true))
			{
				player.setVisible(false);
			}
			// Example: starting at sequence index 0, the index wraps back to 0 after 20 ticks and
			// the code becomes 5. Until then nextState is returned unchanged, normally 3, and the
			// music stop and sound 3 are requested on every one of these ticks.
			if(level<18 && !player.isVisible() )
			{

				gameListener.stopMusic();
				gameListener.playSound(3);
				doorSprite.nextFrame();
				if(doorSprite.getFrame() == 0)
				{
					// door animation finished: level completed
					nextState = 5;
				}
				
				
			
				return nextState;
				
			}
			else if (level==18 && !player.isVisible())
			{
				
				
				gameListener.stopMusic();
				gameListener.playSound(3);
				doorSprite.nextFrame();
				if(doorSprite.getFrame() == 0)
				{
					// store a fresh start at level 1, then restore the score
					int temp = PopyCanvas.score;
					// saveProgress runs while score, lives and level hold a fresh start of 0, 6
					// and 1. The score from this run is then put back, so it stays in
					// PopyCanvas.score.
					PopyCanvas.score = 0;
					PopyCanvas.lives = 6;
					PopyCanvas.level = 1;
					
					  PopyCanvas.saveProgress();
					 
					  PopyCanvas.score = temp;
					  
					  // finish game
					  nextState = 11;
					  gameListener.stopMusic();
					  gameListener.playSound(0);
				}
				
				
			
				return nextState;
				
			}
			
		}
	
		
		}
		catch(Exception e){ System.out.println("a"+e);}
		// While dying, no key input reaches the player: either the enemy that hit it carries it,
		// or its death frames play.
		if(player.state == 5)
		{
			if(level==4 || level==5||level==9 || level==11)
			{
				// the player is carried away by the enemy that hit it
				player.setPosition(enemies[hitIndex].getX(),enemies[hitIndex].getY());
				// The player counts as off screen once its x is below -18 or past screenWidth + 6;
				// only then are lives checked.
				if(player.getX() < -18 || player.getX() > PopyCanvas.screenWidth+6)
				{
					// A respawn happens while lives is zero or more, so at 0 the player still
					// returns once more; only a negative count ends the game.
					if(PopyCanvas.lives >= 0)
					{
						player.state = 0;
						// The player respawns at x 6 on the floor line, and 12 is returned at
						// once, leaving nextState untouched.
						player.setPosition(6, startY);
						return 12;
					}
					else
					{
						// out of lives
						nextState = 6;
						// nextState becomes 6 and is returned at the end of this call.
						gameListener.stopMusic();
						gameListener.playSound(0);
					}
				}
			}
			else
			{
				// Death animation: one frame per tick until the last frame of the player's
				// sequence.
				player.nextFrame();
				if(player.getFrame() == player.getFrameSequenceLength()-1)
				{
					// Before a respawn some enemy delays are set again: index 2 on levels 12 and
					// 17, index 3 also on 17, indexes 0 and 2 on levels 6 and 13, and index 12 on
					// level 18. These indexes follow the enemy order in loadEnemies, so reordering
					// enemies there must be matched here.
					if(level==12)
					{
						enemies[2].delay = 165;
					}
					if(level==17)
					{
						enemies[2].delay = 165;
						enemies[3].delay = 30;
					}
					if(level==6 || level==13)
					{
						enemies[0].delay = 30;
						enemies[2].delay = 168;
					}
					if(level==18)
					{
						enemies[12].delay = 165;
					}
					 if(PopyCanvas.lives >= 0)
						{
							player.state = 0;
							player.setPosition(6, startY);
							return 12;
						}
						else
						{
							// out of lives
							nextState = 6;
							gameListener.stopMusic();
							gameListener.playSound(0);
						}
				}
			}
		}
		else
		{
			// Normal movement; Player2.update receives keyStates unchanged.
			player.update(keyStates);
		}

		// Usually 3. Once set to 5, 6 or 11 it stays there, since only the constructors set it
		// back to 3.
		return nextState;
	}
	
		/**
	 * Set the bricks for the vine tiles.
	 */
	private void buildVines()
	{
		// The layer and its image are created once and reused for later levels. If creation fails,
		// vineLayer stays null, the fillCells below throws, and loadLevel's catch ends the load.
		if(vineLayer == null)
		{
			try
			{
				Image vineTiles = Image.createImage("/vines.png");
				vineLayer = new TiledLayer(30, 30, vineTiles, 6, 6);
			}
			catch(Exception y){}
		}
		
		// Clearing every cell to tile 0 removes the previous level's vines before this theme's
		// vines are laid.
		vineLayer.fillCells(0, 0, 30, 30, 0);
		
		for(int i = 0; i<vineLength[themeIndex].length; i++)
		{
			// Each vine is one column wide and runs downward. Theme 0's first vine covers column
			// 12, rows 14 to 27, which is pixel x 72 and y 84 to 167.
			vineLayer.fillCells(vineX[themeIndex][i], vineY[themeIndex][i], 1, vineLength[themeIndex][i], 1);
		}
	}
	
	
	////Prizes
		private void loadPrizes(int prizeLevel)
	{
		// Both images are reloaded on every call. A failure while loading prize.png is printed and
		// leaves the previous level's count and arrays in place.
		try
		{
			prizeImage = Image.createImage("/prize.png");
			// prizeLevel is a level number from 1 to 18, so level 1 reads index 0; a value outside
			// that range throws ArrayIndexOutOfBoundsException, which the catch below prints.
			prizeCount = prizeCounts[prizeLevel-1];
			prizeVisible = new int[prizeCount];
			explodeTimers = new int[prizeCount];
			for(int i = 0; i<prizeCount; i++)
			{
				prizeVisible[i] = 1;
				// -1 marks that no explosion is running, which paint2 checks.
				explodeTimers[i] = -1;
			}			
			explosionImage = Image.createImage("/explod.png");
			
		}
		catch(Exception e)
		{
			System.out.println(" caught in creating prizes"+e);
		}
			
		
		}		
	
	/**
	 * Set the bricks for the rope tiles.
	 */
	private void buildRopes()
	{
		// Created once and reused, like the vine layer.
		if(ropeLayer == null)
		{
			try
			{
				Image ropeTiles = Image.createImage("/rope.png");
				ropeLayer = new TiledLayer(30, 30, ropeTiles, 6, 6);
			}
			catch(Exception j){}
		}
		// Tile 0 is empty, so clearing removes the previous level's ropes.
		ropeLayer.fillCells(0, 0, 30, 30, 0);

		
		for(int i = 0; i<ropeLength[themeIndex].length; i++)
		{
			// Pieces run along a single row; for theme 3 they cover column 10, columns 11 to 20,
			// and column 21, all on row 7.
			ropeLayer.fillCells(ropeX[themeIndex][i], ropeY[themeIndex][i], ropeLength[themeIndex][i], 1, ropeTile[themeIndex][i]);
		}
	}

	/**
	 * Load all the tiles, player and enemies.
	 */
	private void loadLevel()
	{
		// One try covers the whole load, so the first exception silently stops every later step,
		// such as building bricks or prizes.
		try
		{
			Image playerImage = Image.createImage("/player3.png");
			// New player and door objects are created on each load.
			player = new Player2(playerImage, 18, 24, this);

			Image doorImage = Image.createImage("/door1.png");
			doorSprite = new Sprite(doorImage, 18, 27);
			// The door starts hidden; update handles it only once it is visible.
			doorSprite.setFrameSequence(doorFrames);
			doorSprite.setVisible(false);
			
			lifeImage = Image.createImage("/life.png");
						
			try
			{
				// Levels that share a layout fall into the same case; for example, 3, 12 and 17
				// all use theme 2. Every case loads the same ground image and a mirrored copy, and
				// a level outside 1 to 18 keeps the previous themeIndex and ground images.
				switch(level)
				{
				case 1: case 8: case 15:
					themeIndex = 0;
					groundImage = Image.createImage("/ground.png");	
					groundTile = Image.createImage(groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), Sprite.TRANS_MIRROR);
					break;
					
				case 2: case 10: case 16:
					themeIndex = 1;
					groundImage = Image.createImage("/ground.png");
					groundTile = Image.createImage(	groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), Sprite.TRANS_MIRROR);
					break;
					
				case 3:case 12: case 17:
					themeIndex = 2;
					groundImage = Image.createImage("/ground.png");
					groundTile = Image.createImage(	groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), Sprite.TRANS_MIRROR);
					break;
					
				case 4: case 9:
					themeIndex = 3;	
					groundImage = Image.createImage("/ground.png");
					groundTile = Image.createImage(	groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), Sprite.TRANS_MIRROR);
					break;
					
				case 5:case 11:
					themeIndex = 4;
					groundImage = Image.createImage("/ground.png");
					groundTile = Image.createImage(	groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), Sprite.TRANS_MIRROR);
					break;
					
				case 6:case 13:
					themeIndex = 5;	
					groundImage = Image.createImage("/ground.png");
					groundTile = Image.createImage(	groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), Sprite.TRANS_MIRROR);
					break;
					
				case 7: case 14: case 18:				
					themeIndex = 6;	
					groundImage = Image.createImage("/ground.png");
					groundTile = Image.createImage(	groundImage, 0, 0, groundImage.getWidth(), groundImage.getHeight(), Sprite.TRANS_MIRROR);
					break;
					
				};
				
			}catch(Exception t){}
			
			// Ropes, vines, bricks and prizes all read themeIndex, so they must come after the
			// switch above.
			buildRopes();
			
			buildVines();
							
			// Created once and reused, like the other layers.
			if(brickLayer == null)
			{
				try
				{
					Image brickImages = Image.createImage("/bricks.png");
					brickLayer = new TiledLayer(30, 30, brickImages, 6, 6);
				}
				catch(Exception e){}
			}
			// Every cell is emptied. Each case below then lays row 28 as a full-width floor of tile 2.
			brickLayer.fillCells(0, 0, 30, 30, 0);
				
			// This switch groups the levels exactly as the theme switch does, so the bricks always
			// match the prize, vine and rope tables. Each fillCells call takes column, row, width,
			// height and tile.
			switch(level)
			{
				case 1: case 8: case 15:
				

						brickLayer.fillCells(0, 28, 30, 1, 2);
				
						// Example platform: tile 1 at column 1, tile 2 at columns 2 to 4 and tile
						// 3 at column 5, all on row 23, covering pixels x 6 to 35 at y 138.
						brickLayer.fillCells(1, 23, 1, 1, 1);
						brickLayer.fillCells(2, 23, 3, 1, 2);
						brickLayer.fillCells(5, 23, 1, 1, 3);

						brickLayer.fillCells(6, 16, 1, 1, 1);
						brickLayer.fillCells(7, 16, 4, 1, 2);
						brickLayer.fillCells(11, 16, 1, 1, 3);

						brickLayer.fillCells(2, 8, 1, 1, 1);
						brickLayer.fillCells(3, 8, 9, 1, 2);
						brickLayer.fillCells(12, 8, 1, 1, 3);

						brickLayer.fillCells(15, 20, 1, 1, 1);
						brickLayer.fillCells(16, 20, 10, 1, 2);
						brickLayer.fillCells(26, 20, 1, 1, 3);
		
						brickLayer.fillCells(13, 14, 1, 1, 1);
						brickLayer.fillCells(14, 14, 4, 1, 2);
						brickLayer.fillCells(18, 14, 1, 1, 3);

						brickLayer.fillCells(16, 4, 1, 1, 1);
						brickLayer.fillCells(17, 4, 8, 1, 2);
						brickLayer.fillCells(25, 4, 1, 1, 3);

          			break;
          		
				case 2: case 10: case 16:
					

					brickLayer.fillCells(0, 28, 30, 1, 2);

					brickLayer.fillCells(0, 18, 1, 1, 1);
					brickLayer.fillCells(1, 18, 6, 1, 2);
					brickLayer.fillCells(7, 18, 1, 1, 3);


					brickLayer.fillCells(0, 12, 1, 1, 1);
					brickLayer.fillCells(1, 12, 6, 1, 2);
					brickLayer.fillCells(7, 12, 1, 1, 3);


					brickLayer.fillCells(24, 10, 1, 1, 1);
					brickLayer.fillCells(25, 10, 3, 1, 2);
					brickLayer.fillCells(28, 10, 1, 1, 3);

					brickLayer.fillCells(24, 18, 1, 1, 1);
					brickLayer.fillCells(25, 18, 3, 1, 2);
					brickLayer.fillCells(28, 18, 1, 1, 3);

					brickLayer.fillCells(0, 5, 1, 1, 1);
					brickLayer.fillCells(1, 5, 6, 1, 2);
					brickLayer.fillCells(7, 5, 1, 1, 3);
	
					brickLayer.fillCells(7, 23, 1, 1, 1);
					brickLayer.fillCells(8, 23, 5, 1, 2);
					brickLayer.fillCells(13, 23, 1, 1, 3);
	
					brickLayer.fillCells(15, 13, 1, 1, 1);
					brickLayer.fillCells(16, 13, 3, 1, 2);
					brickLayer.fillCells(19, 13, 1, 1, 3);

					// The first call fills columns 18 to 22 with tile 1 and the next one
					// overwrites 19 to 22 with tile 2, so only column 18 keeps tile 1; the order
					// of these calls matters.
					brickLayer.fillCells(18, 23, 5, 1, 1);
					brickLayer.fillCells(19, 23, 4, 1, 2);
					brickLayer.fillCells(23, 23, 1, 1, 3);
					
          			break;
          		
				case 3: case 12: case 17:
		
		
					brickLayer.fillCells(0, 28, 30, 1, 2);

					brickLayer.fillCells(2, 5, 1, 1, 1);
					brickLayer.fillCells(3, 5, 18, 1, 2);
					brickLayer.fillCells(21, 5, 1, 1, 3);

					brickLayer.fillCells(4, 10, 1, 1, 1);
					brickLayer.fillCells(5, 10, 2, 1, 2);
					brickLayer.fillCells(7, 10, 1, 1, 3);

					brickLayer.fillCells(16, 10, 1, 1, 1);
					brickLayer.fillCells(17, 10, 2, 1, 2);
					brickLayer.fillCells(19, 10, 1, 1, 3);

					brickLayer.fillCells(7, 16, 1, 1, 1);
					brickLayer.fillCells(8, 16, 8, 1, 2);
					brickLayer.fillCells(16, 16, 1, 1, 3);
	
					brickLayer.fillCells(4, 22, 1, 1, 1);
					brickLayer.fillCells(5, 22, 3, 1, 2);
					brickLayer.fillCells(8, 22, 1, 1, 3);

					brickLayer.fillCells(15, 22, 1, 1, 1);
					brickLayer.fillCells(16, 22, 3, 1, 2);
					brickLayer.fillCells(19, 22, 1, 1, 3);

					brickLayer.fillCells(26, 10, 1, 1, 1);
					brickLayer.fillCells(27, 10, 1, 1, 2);
					brickLayer.fillCells(28, 10, 1, 1, 3);
					
					brickLayer.fillCells(23, 15, 1, 1, 1);
					brickLayer.fillCells(24, 15, 1, 1, 2);
					brickLayer.fillCells(25, 15, 1, 1, 3);					


					brickLayer.fillCells(26, 20, 1, 1, 1);
					brickLayer.fillCells(27, 20, 1, 1, 2);
					brickLayer.fillCells(28, 20, 1, 1, 3);
	
          			break;
          		
				case 4: case 9:
					

					brickLayer.fillCells(0, 28, 30, 1, 2);


					brickLayer.fillCells(2, 7, 1, 1, 1);
					brickLayer.fillCells(3, 7, 2, 1, 2);
					brickLayer.fillCells(5, 7, 1, 1, 3);
	

					brickLayer.fillCells(5, 14, 1, 1, 1);
					brickLayer.fillCells(6, 14, 2, 1, 2);
					brickLayer.fillCells(8, 14, 1, 1, 3);


					brickLayer.fillCells(2, 21, 1, 1, 1);
					brickLayer.fillCells(3, 21, 2, 1, 2);
					brickLayer.fillCells(5, 21, 1, 1, 3);

					brickLayer.fillCells(10, 21, 1, 1, 1);
					brickLayer.fillCells(11, 21, 5, 1, 2);
					brickLayer.fillCells(16, 21, 1, 1, 3);

					brickLayer.fillCells(18, 16, 1, 1, 1);
					brickLayer.fillCells(19, 16, 7, 1, 2);
					brickLayer.fillCells(26, 16, 1, 1, 3);

					
					brickLayer.fillCells(18, 23, 1, 1, 1);
					brickLayer.fillCells(19, 23, 7, 1, 2);
					brickLayer.fillCells(26, 23, 1, 1, 3);
					
          			break;
          		
				case 5: case 11:
					
					brickLayer.fillCells(0, 28, 30, 1, 2);

					brickLayer.fillCells(10, 23, 1, 1, 1);
					brickLayer.fillCells(11, 23, 8, 1, 2);
					brickLayer.fillCells(19, 23, 1, 1, 3);

					brickLayer.fillCells(6, 18, 1, 1, 1);
					brickLayer.fillCells(7, 18, 18, 1, 2);
					brickLayer.fillCells(25, 18, 1, 1, 3);
	

					brickLayer.fillCells(4, 11, 1, 1, 1);
					brickLayer.fillCells(5, 11, 1, 1, 2);
					brickLayer.fillCells(6, 11, 1, 1, 3);

					brickLayer.fillCells(13, 11, 1, 1, 1);
					brickLayer.fillCells(14, 11, 1, 1, 2);
					brickLayer.fillCells(15, 11, 1, 1, 3);

					brickLayer.fillCells(22, 11, 1, 1, 1);
					brickLayer.fillCells(23, 11, 1, 1, 2);
					brickLayer.fillCells(24, 11, 1, 1, 3);

					
	

          			break;
          		
				case 6: case 13:


					brickLayer.fillCells(0, 28, 30, 1, 2);


					brickLayer.fillCells(0, 22, 1, 1, 1);
					brickLayer.fillCells(1, 22, 5, 1, 2);
					brickLayer.fillCells(6, 22, 1, 1, 3);


					brickLayer.fillCells(0, 15, 1, 1, 1);
					brickLayer.fillCells(1, 15, 5, 1, 2);
					brickLayer.fillCells(6, 15, 1, 1, 3);

					brickLayer.fillCells(0, 8, 1, 1, 1);
					brickLayer.fillCells(1, 8, 5, 1, 2);
					brickLayer.fillCells(6, 8, 1, 1, 3);


					brickLayer.fillCells(20, 15, 1, 1, 1);
					brickLayer.fillCells(21, 15, 7, 1, 2);
					brickLayer.fillCells(28, 15, 1, 1, 3);

					brickLayer.fillCells(20, 22, 1, 1, 1);
					brickLayer.fillCells(21, 22, 7, 1, 2);
					brickLayer.fillCells(28, 22, 1, 1, 3);

					brickLayer.fillCells(20, 8, 1, 1, 1);
					brickLayer.fillCells(21, 8, 7, 1, 2);
					brickLayer.fillCells(28, 8, 1, 1, 3);

	
					brickLayer.fillCells(9, 23, 1, 1, 1);
					brickLayer.fillCells(10, 23, 4, 1, 2);
					brickLayer.fillCells(14, 23, 1, 1, 3);

					brickLayer.fillCells(12, 13, 1, 1, 1);
					brickLayer.fillCells(13, 13, 4, 1, 2);
					brickLayer.fillCells(17, 13, 1, 1, 3);
					

          			break;
          		
				case 7: case 14: case 18:
		
					brickLayer.fillCells(0, 28, 30, 1, 2); // entire width

					brickLayer.fillCells(4, 23, 1, 1, 1);
					brickLayer.fillCells(5, 23, 2, 1, 2);
					brickLayer.fillCells(7, 23, 1, 1, 3);

					brickLayer.fillCells(10, 23, 1, 1, 1);
					brickLayer.fillCells(11, 23, 2, 1, 2);
					brickLayer.fillCells(13, 23, 1, 1, 3);

					brickLayer.fillCells(16, 23, 1, 1, 1);
					brickLayer.fillCells(17, 23, 2, 1, 2);
					brickLayer.fillCells(19, 23, 1, 1, 3);

					brickLayer.fillCells(22, 23, 1, 1, 1);
					brickLayer.fillCells(23, 23, 2, 1, 2);
					brickLayer.fillCells(25, 23, 1, 1, 3);

					// This platform has only its two end tiles, at columns 3 and 4; the same holds
					// at columns 24 and 25 and at columns 2 and 3 on row 8 below.
					brickLayer.fillCells(3, 18, 1, 1, 1);
					brickLayer.fillCells(4, 18, 1, 1, 3);
					
					brickLayer.fillCells(8, 18, 1, 1, 1);
					brickLayer.fillCells(9, 18, 2, 1, 2);
					brickLayer.fillCells(11, 18, 1, 1, 3);

					brickLayer.fillCells(14, 18, 1, 1, 1);
					brickLayer.fillCells(15, 18, 2, 1, 2);
					brickLayer.fillCells(17, 18, 1, 1, 3);

					brickLayer.fillCells(20, 18, 1, 1, 1);
					brickLayer.fillCells(21, 18, 2, 1, 2);
					brickLayer.fillCells(23, 18, 1, 1, 3);


					brickLayer.fillCells(4, 13, 1, 1, 1);
					brickLayer.fillCells(5, 13, 2, 1, 2);
					brickLayer.fillCells(7, 13, 1, 1, 3);

					brickLayer.fillCells(10, 13, 1, 1, 1);
					brickLayer.fillCells(11, 13, 2, 1, 2);
					brickLayer.fillCells(13, 13, 1, 1, 3);

					brickLayer.fillCells(16, 13, 1, 1, 1);
					brickLayer.fillCells(17, 13, 2, 1, 2);
					brickLayer.fillCells(19, 13, 1, 1, 3);

					brickLayer.fillCells(22, 13, 1, 1, 1);
					brickLayer.fillCells(23, 13, 2, 1, 2);
					brickLayer.fillCells(25, 13, 1, 1, 3);

					brickLayer.fillCells(6, 8, 1, 1, 1);
					brickLayer.fillCells(7, 8, 2, 1, 2);
					brickLayer.fillCells(9, 8, 1, 1, 3);

					brickLayer.fillCells(12, 8, 1, 1, 1);
					brickLayer.fillCells(13, 8, 2, 1, 2);
					brickLayer.fillCells(15, 8, 1, 1, 3);

					brickLayer.fillCells(18, 8, 1, 1, 1);
					brickLayer.fillCells(19, 8, 2, 1, 2);
					brickLayer.fillCells(21, 8, 1, 1, 3);

					brickLayer.fillCells(24, 8, 1, 1, 1);
					brickLayer.fillCells(25, 8, 1, 1, 3);
					
					brickLayer.fillCells(2, 8, 1, 1, 1);
					brickLayer.fillCells(3, 8, 1, 1, 3);				
			
	

          			break;
          		
          	}
			// Runs last, once themeIndex is set, and is passed the level number rather than the
			// theme index.
			loadPrizes(level);
				
		
		}
		catch(Exception e)
		{
		}		
	}

	/**
	 * Load the enemies in the levels
	 */
	private void loadEnemies()
	{
		// Depends on the doorSprite built by loadLevel. Each case places the door and, except for
		// level 1, replaces the enemies array. Numbers passed to Enemy are often written as a cell
		// times 6, for example 13*6 = 78.
		switch(level)
		{
			case 1:
                // At y 141 the 27-pixel door ends at y 168, the top of floor row 28.
                doorSprite.setPosition(144, 141);
			break;
			case 18:
				   try
				   {
					   // Both sequences run forward and back: 0 to 4 and back again, and 0 to 2
					   // and back again.
					   int[] frames = new int[]{0, 1, 2, 3, 4, 3, 2, 1};
					   int[] frames1 = new int[]{0, 1, 2, 1};
					   // Level 18 repeats level 14's twelve enemies and adds a thirteenth from
					   // benemy.png at index 12, the index whose delay update resets after a
					   // death.
					   enemies = new Enemy[13];
                       doorSprite.setPosition(150, 141);
	  
					   enemies[0] = new Enemy(true, 1*36, 13*6, 9*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[0].setFrameSequence(frames);

					   enemies[1] = new Enemy(true, 1*51, 105, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[1].setFrameSequence(frames);
		  	
					   enemies[2] = new Enemy(true, 1*72,22*6, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[2].setFrameSequence(frames);
			 
					   enemies[3] = new Enemy(true, 1*108,14*6, 8*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[3].setFrameSequence(frames);
        	
					   enemies[4] = new Enemy(true, 1*87,8*6, 9*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[4].setFrameSequence(frames);

					   enemies[5] = new Enemy(true, 1*144,135, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[5].setFrameSequence(frames);

					   enemies[6] = new Enemy(true, 1*123,18*6, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[6].setFrameSequence(frames);
	 
					   enemies[7] = new Enemy(true, 1*15,8*6, 9*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[7].setFrameSequence(frames);
		  	
					   enemies[8] = new Enemy(true, 1*24,3, 12*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[8].setFrameSequence(frames);
			 
					   enemies[9] = new Enemy(true, 1*63,12*6, 12*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[9].setFrameSequence(frames);
        	
					   enemies[10] = new Enemy(true, 1*99,3, 12*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[10].setFrameSequence(frames);

					   enemies[11] = new Enemy(true, 1*135,12*6, 12*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					   enemies[11].setFrameSequence(frames);

					   // Uses the 24 by 24 frames of benemy.png with the four-step sequence.
					   enemies[12] = new Enemy(false, 144*1,153, 165, 2, false,Image.createImage("/benemy.png"), 24, 24,null,0);
					   enemies[12].setFrameSequence(frames1);
					   
				   }catch(Exception e){
				}
				break;
		case 17:
			try
			{
				 int[] frames = new int[]{0, 1, 2, 1};
				 // Level 17 repeats level 12's three snakes and adds two spiders at indexes 3 and
				 // 4; update resets the delays of indexes 2 and 3 after a death.
				 enemies = new Enemy[5];
				 // The door sits near the top of the map, covering y 6 to 33.
				 doorSprite.setPosition(105, 6);
	 
				 enemies[0] = new Enemy(false, 3*6, 15, 17*6, 4,  true, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[0].setFrameSequence(frames);

				 enemies[1] = new Enemy(false, 14*6, 15*6, 8*6, 3, false, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[1].setFrameSequence(frames);
		  	
				 enemies[2] = new Enemy(false, 26*6, 165, 165, 3, false, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[2].setFrameSequence(frames);

				enemies[3] = new Enemy(true, 1*6, 5*6, 21*6, 2, true, Image.createImage("/spider.png"), 12, 15,null,0);
				enemies[3].setFrameSequence(frames);
        	
				enemies[4] = new Enemy(true, 22*6, 159, 129, 3, false, Image.createImage("/spider.png"), 12, 15,null,0);
				enemies[4].setFrameSequence(frames);
					   		   
			}catch(Exception e){}
			break;
		case 16:
		{
			int[] frames = new int[]{0, 1, 2, 3, 4, 3, 2, 1};
			int [] frames1 = new int []{6,7};
		   try
		   {
			   // Level 16 repeats level 10's six enemies on frames 6 and 7, then adds three more:
			   // index 6 on the same frames, and indexes 7 and 8 on the longer sequence.
			   enemies = new Enemy[9];
               doorSprite.setPosition(144, 141);
			   enemies[0] = new Enemy(false, 21, 0, 36, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[0].setFrameSequence(frames1);
		
			   enemies[1] = new Enemy(false, 63, 33, 42, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[1].setFrameSequence(frames1);
		
			   enemies[2] = new Enemy(false, 99, 1, 36, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[2].setFrameSequence(frames1);
		
			   enemies[3] = new Enemy(false, 99, 147, 27, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[3].setFrameSequence(frames1);
		
			   enemies[4] = new Enemy(false, 51, 168, 21, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[4].setFrameSequence(frames1);
		
			   enemies[5] = new Enemy(false, 159, 45, 135, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[5].setFrameSequence(frames1);
		
			   enemies[6] = new Enemy(false, 24, 60, 87, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[6].setFrameSequence(frames1);
		
			   enemies[7] = new Enemy(true, 60, 48, 87, 4,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[7].setFrameSequence(frames);
		
			   enemies[8] = new Enemy(true, 123, 138, 87, 4, false, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[8].setFrameSequence(frames);
		   }catch(Exception e){}
		break;
		}
		
		case 15: 
		{
			int[] frames = new int[]{0, 1, 2, 1};
			int[] frames1 = new int[]{0, 1, 2, 3,4,3, 2, 1};
		   try
		   {
			   // Level 15 starts with the same two snakes as level 8, then adds a third snake and
			   // an enemy.png enemy on the longer sequence.
			   enemies = new Enemy[4];
               doorSprite.setPosition(150, 141);
			   enemies[0] = new Enemy(false, 1*36, 1*6, 10*6, 3,  true, Image.createImage("/snake.png"), 15, 12,null,0);
			   enemies[0].setFrameSequence(frames);
		
			   enemies[1] = new Enemy(false, 1*108, 25*6, 10*6, 3, false, Image.createImage("/snake.png"), 15, 12,null,0);
			   enemies[1].setFrameSequence(frames);
		
			   enemies[2] = new Enemy(false, 26*6, 13*6, 105, 4, true, Image.createImage("/snake.png"), 15, 12,null,0);
			   enemies[2].setFrameSequence(frames);

			   enemies[3] = new Enemy(true, 3*6, 9*6, 81, 4, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			   enemies[3].setFrameSequence(frames1);
			   
		   }catch(Exception r){}
		}
		break;
			case 14:
		
        try
        		{
		int[] frames = new int[]{0, 1, 2, 3, 4, 3, 2, 1};

		// Level 14 builds the same eight enemies as level 7, then four more at indexes 8 to 11.
		enemies = new Enemy[12];
		 doorSprite.setPosition(150, 141);
		
		enemies[0] = new Enemy(true, 1*36, 13*6, 9*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[0].setFrameSequence(frames);

	      enemies[1] = new Enemy(true, 1*51, 105, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[1].setFrameSequence(frames);
	  	
	      enemies[2] = new Enemy(true, 1*72,22*6, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[2].setFrameSequence(frames);
	 
	      enemies[3] = new Enemy(true, 1*108,14*6, 8*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[3].setFrameSequence(frames);
	        	
	      enemies[4] = new Enemy(true, 1*87,8*6, 9*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[4].setFrameSequence(frames);

	      enemies[5] = new Enemy(true, 1*144,135, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[5].setFrameSequence(frames);

	      enemies[6] = new Enemy(true, 1*123,18*6, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[6].setFrameSequence(frames);
	 
	      enemies[7] = new Enemy(true, 1*15,8*6, 9*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[7].setFrameSequence(frames);
	  	
	      enemies[8] = new Enemy(true, 1*24,3, 12*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[8].setFrameSequence(frames);
	 
	      enemies[9] = new Enemy(true, 1*63,12*6, 12*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[9].setFrameSequence(frames);
        	
	      enemies[10] = new Enemy(true, 1*99,3, 12*6, 2,  true, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[10].setFrameSequence(frames);

	      enemies[11] = new Enemy(true, 1*135,12*6, 12*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	      enemies[11].setFrameSequence(frames);
	}catch(Exception h){}
	break;
		case 13:
			try
			{
			int[] frames = new int[]{0, 1, 2, 1};
			 int[] frames1 = new int[]{6,7};
				// Level 13 starts with two spiders and a benemy.png enemy at indexes 0 to 2, much
				// like level 6, then adds four enemy.png enemies on frames 6 and 7; update resets
				// indexes 0 and 2 after a death.
				enemies = new Enemy[7];
				 
				 // The door's bottom is at 63 + 27 = 90, which is row 15, on the platform spanning
				 // columns 20 to 28 (x 120 to 173); the door itself covers x 150 to 167.
				 doorSprite.setPosition(150, 63);
				 
			 enemies[0] = new Enemy(true, 3*13, 33, 21*6, 2, true, Image.createImage("/spider.png"), 12, 15,null,0);
			 enemies[0].setFrameSequence(frames);

			 enemies[1] = new Enemy(true, 3*37, 27*6, 135, 3, false, Image.createImage("/spider.png"), 12, 15,null,0);
			 enemies[1].setFrameSequence(frames);
		  	
			 enemies[2] = new Enemy(false, 144, 153, 165, 3, false, Image.createImage("/benemy.png"), 24, 24,null,0);
			 enemies[2].setFrameSequence(frames);
			 
		 enemies[3] = new Enemy(false, 81*1, -21, 57, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
	        enemies[3].setFrameSequence(frames1);

	        enemies[4] = new Enemy(false, 39*1, 30*6, 10*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	        enemies[4].setFrameSequence(frames1);
			
	        enemies[5] = new Enemy(false, 69*1, 10*6, 39, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
	        enemies[5].setFrameSequence(frames1);
			
	        enemies[6] = new Enemy(false, 129*1, 15*6, 39, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
	        enemies[6].setFrameSequence(frames1);
			
		    }catch(Exception p){}
		 
			 break;
		
		case 2:
			try
			{
				int[] frames = new int[]{6,7};
				// Five enemy.png enemies cycling only frames 6 and 7.
				enemies = new Enemy[5];
				 
				 doorSprite.setPosition(144, 141);
				 
			 enemies[0] = new Enemy(false, 21, 0, 36, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[0].setFrameSequence(frames);

			 enemies[1] = new Enemy(false, 63, 33, 42, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[1].setFrameSequence(frames);
		  	
			 enemies[2] = new Enemy(false, 99, 1, 36, 1, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[2].setFrameSequence(frames);
			 
			 enemies[3] = new Enemy(false, 99, 147, 27, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[3].setFrameSequence(frames);
			 
			 enemies[4] = new Enemy(false, 51, 168, 21, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[4].setFrameSequence(frames);
		    }catch(Exception p){}
		 
			 break;
		
		case 10:
			try
			{
				int []frames = {6,7};
				// The same five enemies as level 2, except for the third's fifth argument, plus a
				// sixth at x 159.
				enemies = new Enemy[6];
				 
				 doorSprite.setPosition(144, 141);
				 
			 enemies[0] = new Enemy(false, 21, 0, 36, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[0].setFrameSequence(frames);

			 enemies[1] = new Enemy(false, 63, 33, 42, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[1].setFrameSequence(frames);
		  	
			 enemies[2] = new Enemy(false, 99, 1, 36, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[2].setFrameSequence(frames);
			 
			 enemies[3] = new Enemy(false, 99, 147, 27, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[3].setFrameSequence(frames);
			 
			 enemies[4] = new Enemy(false, 51, 168, 21, 1, false, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[4].setFrameSequence(frames);
			 
			 enemies[5] = new Enemy(false, 159, 45, 135, 3, true, Image.createImage("/enemy.png"), 9, 9,null,0);
			 enemies[5].setFrameSequence(frames);
		    }catch(Exception p){}
		 
			 break;
		
		case 12:
			try
			{
				 int[] frames = new int[]{0, 1, 2, 1};
				 // Level 3's two snakes with fifth arguments raised by one, plus a third at index
				 // 2 whose delay update resets to 165 after a death.
				 enemies = new Enemy[3];
				 doorSprite.setPosition(105, 6);
	 
				 enemies[0] = new Enemy(false, 3*6, 15, 17*6, 4,  true, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[0].setFrameSequence(frames);

				 enemies[1] = new Enemy(false, 14*6, 15*6, 8*6, 3, false, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[1].setFrameSequence(frames);
		  	
				 enemies[2] = new Enemy(false, 26*6, 165, 165, 3, false, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[2].setFrameSequence(frames);
			}catch(Exception e){}
			break;
		case 9:
			try
			{
				 
		 int[] frames = new int[]{0, 1, 2, 3, 2, 1};
	     // Four enemies from the bird images, each given PopyCanvas.random and its own last
	     // argument; level 4 builds the same four with smaller fifth arguments.
	     enemies = new Enemy[4];
	     doorSprite.setPosition(144, 141);
	    
	     enemies[0] = new Enemy(false, 1*15, PopyCanvas.screenWidth, 45*6, 9, false, Image.createImage(	
	     		"/bird.png"), 18, 15,PopyCanvas.random,21*6);
	     enemies[0].setFrameSequence(frames);
	     
	     enemies[1] = new Enemy(false, 1*30, -3, PopyCanvas.screenWidth, 7, true, Image.createImage(	
		     		"/bird1.png"), 18, 15,PopyCanvas.random,123);
	     enemies[1].setFrameSequence(frames);
	     
	     enemies[2] = new Enemy(false, 1*45, 1*0, PopyCanvas.screenWidth, 8, true, Image.createImage(	
		     		"/bird2.png"), 18, 15,PopyCanvas.random,20*6);
	     enemies[2].setFrameSequence(frames);
	     
	     enemies[3] = new Enemy(false, 1*15, PopyCanvas.screenWidth, 50*6, 6, false, Image.createImage(	
		     		"/bird3.png"), 18, 15,PopyCanvas.random,21*6);
	     enemies[3].setFrameSequence(frames);
	    
			}catch(Exception o){}
			break;
        
		case 8:
			try
			{
				 int[] frames = new int[]{0, 1, 2, 1};
				 // Two snakes sharing one frame sequence, with the door resting on the floor at x
				 // 150.
				 enemies = new Enemy[2];
				 
				 doorSprite.setPosition(150, 141);
				 enemies[0] = new Enemy(false, 6*6,1*6, 10*6, 3, true, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[0].setFrameSequence(frames);

				 enemies[1] = new Enemy(false, 18*6, 25*6, 10*6, 3, false, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[1].setFrameSequence(frames);
			}catch(Exception e){}
			break;

		case 4:
			try
			{
			 int[] frames = new int[]{0, 1, 2, 3, 2, 1};
		     // The same images and arguments as level 9, except the fifth. paint2 draws these
		     // enemies with the player, and update carries a dying player with whichever one hit
		     // it.
		     enemies = new Enemy[4];
		     
		     doorSprite.setPosition(144, 141);
		    
		     enemies[0] = new Enemy(false, 1*15, PopyCanvas.screenWidth, 45*6, 5, false, Image.createImage(	
		     		"/bird.png"), 18, 15,PopyCanvas.random,21*6);
		     enemies[0].setFrameSequence(frames);
		     
		     enemies[1] = new Enemy(false, 1*30, -3, PopyCanvas.screenWidth, 3, true, Image.createImage(	
			     		"/bird1.png"), 18, 15,PopyCanvas.random,123);
		     enemies[1].setFrameSequence(frames);
		     
		     enemies[2] = new Enemy(false, 1*45, 1*0, PopyCanvas.screenWidth, 4, true, Image.createImage(	
			     		"/bird2.png"), 18, 15,PopyCanvas.random,20*6);
		     enemies[2].setFrameSequence(frames);
		     
		     enemies[3] = new Enemy(false, 1*15, PopyCanvas.screenWidth, 50*6, 6, false, Image.createImage(	
			     		"/bird3.png"), 18, 15,PopyCanvas.random,21*6);
		     enemies[3].setFrameSequence(frames);
			
			}catch(Exception e){}
		break;
		
		
		case 5:
			try
			{
			 int[] frames = new int[]{0, 1, 2, 3, 2, 1};
		     // Three dragon enemies; level 11 uses the same values with each fifth argument raised
		     // by 2.
		     enemies = new Enemy[3];
		     
		     // The door's bottom is at 81 + 27 = 108, which is row 18, on the platform spanning
		     // columns 6 to 25.
		     doorSprite.setPosition(42, 81);
		    
		     enemies[0] = new Enemy(false, 1*30, 1*-12, PopyCanvas.screenWidth, 6, true, Image.createImage(	
		     		"/dragon.png"), 18, 12,PopyCanvas.random,20*6);
		     enemies[0].setFrameSequence(frames);
		     
		     enemies[1] = new Enemy(false, 1*90, PopyCanvas.screenWidth, 20*12, 5, false, Image.createImage(	
			     		"/dragon.png"), 18, 12,PopyCanvas.random,123);
		    enemies[1].setFrameSequence(frames);
		     
		     enemies[2] = new Enemy(false, 1*120, 1*-36, PopyCanvas.screenWidth, 7, true, Image.createImage(	
			     		"/dragon.png"), 18, 12,PopyCanvas.random,21*6);
		    enemies[2].setFrameSequence(frames);
			}catch(Exception e){}
		break;
		
		case 11:
			try
			{
			 int[] frames = new int[]{0, 1, 2, 3, 2, 1};
		     enemies = new Enemy[3];
		     
		     doorSprite.setPosition(42, 81);
		    
		     enemies[0] = new Enemy(false, 1*30, 1*-12, PopyCanvas.screenWidth, 8, true, Image.createImage(	
		     		"/dragon.png"), 18, 12,PopyCanvas.random,20*6);
		     enemies[0].setFrameSequence(frames);
		     
		     enemies[1] = new Enemy(false, 1*90, PopyCanvas.screenWidth, 20*12, 7, false, Image.createImage(	
			     		"/dragon.png"), 18, 12,PopyCanvas.random,123);
		    enemies[1].setFrameSequence(frames);
		     
		     enemies[2] = new Enemy(false, 1*120, 1*-36, PopyCanvas.screenWidth, 9, true, Image.createImage(	
			     		"/dragon.png"), 18, 12,PopyCanvas.random,21*6);
		    enemies[2].setFrameSequence(frames);
			}catch(Exception e){
				// This is the only case that prints on failure; the catch blocks of the other
				// cases are empty.
				System.out.println("Error in initializing the Dragon ");
			}
		break;
		
		case 3:
			try
			{
				 int[] frames = new int[]{0, 1, 2, 1};
				 // Two snakes, with the door at (105, 6) near the top of the map, as on levels 12
				 // and 17.
				 enemies = new Enemy[2];
				 
				 doorSprite.setPosition(105, 6);
	 
	
				 enemies[0] = new Enemy(false, 3*6, 15, 17*6, 3, true, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[0].setFrameSequence(frames);

				 enemies[1] = new Enemy(false, 14*6, 15*6, 8*6, 2, false, Image.createImage("/snake.png"), 15, 12,null,0);
				 enemies[1].setFrameSequence(frames);
			}catch(Exception e){}
			break;
		
			case 6:
				
				try
				{
                 int[] frames = new int[]{0, 1, 2, 1};
                 // Two spiders and a benemy.png enemy at index 2; update resets index 0 to 30 and
                 // index 2 to 168 after a death.
                 enemies = new Enemy[3];
                 
                 doorSprite.setPosition(150, 63);                   
  
                 enemies[0] = new Enemy(true, 39, 33, 21*6, 2, true, Image.createImage("/spider.png"), 12, 15,null,0);
                 enemies[0].setFrameSequence(frames);

                 enemies[1] = new Enemy(true, 111, 27*6, 135, 3, false, Image.createImage("/spider.png"), 12, 15,null,0);
                 enemies[1].setFrameSequence(frames);
                 
                 
                 enemies[2] = new Enemy(false, 144, 153, 165, 2, false, Image.createImage("/benemy.png"), 24, 24,null,0);
			 enemies[2].setFrameSequence(frames);
                
				}catch(Exception e){}
				
				 
				 break;
		
			case 7:
					
					try
					{
					 int[] frames = new int[]{0, 1, 2, 3, 4, 3, 2, 1};
					 
					 // Eight enemy.png enemies on the five-frame forward-and-back sequence; level
					 // 14 repeats them, and level 18 extends level 14.
					 enemies = new Enemy[8];
					 
					 doorSprite.setPosition(150, 141);  
					 
					 
					 enemies[0] = new Enemy(true, 36, 13*6, 9*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[0].setFrameSequence(frames);

					 enemies[1] = new Enemy(true, 51, 105, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[1].setFrameSequence(frames);
				  	
					 enemies[2] = new Enemy(true, 72,22*6, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[2].setFrameSequence(frames);
					 
					 enemies[3] = new Enemy(true, 108,14*6, 8*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[3].setFrameSequence(frames);
			        	
					 enemies[4] = new Enemy(true, 87,8*6, 9*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[4].setFrameSequence(frames);
					 
					 enemies[5] = new Enemy(true, 144,135, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[5].setFrameSequence(frames);
	 
					 enemies[6] = new Enemy(true, 123,18*6, 9*6, 2, false, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[6].setFrameSequence(frames);
					 
					 enemies[7] = new Enemy(true, 15,8*6, 9*6, 2, true, Image.createImage("/enemy.png"), 9, 9,null,0);
					 enemies[7].setFrameSequence(frames);
					 	
					}catch(Exception e){
				}
				break;
		
		}
	
	}
}
