package MelnoVio;

import Maps.Level1;
import Maps.Level2;
import Maps.Level3;
import Maps.Level4;
import Maps.Level5;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Canvas that scrolls a 150-row, 3-column tile map of bikes down the screen and flags collisions
 * with the player's vehicle; paint is empty, so all drawing goes through drawBikes.
 */
public class DrawMaps extends Canvas {

	// This canvas is never shown, so it takes the game screen's size rather than its own.
	private int width = GameCanvas.screenWidth;
	private int height = GameCanvas.screenHeight;
	private Timer timer;

	public static int count = 0;
	// Number Of Row We have covered.
	public int rowsCovered;

	// Current Row
	public int currentRow;

	// Number of rows to be Drawn
	public int visibleRows;

	// tiles of the current level
	private int[][] tiles;

	// Sprite Height
	private static int spriteHeight;

	// Start point of Sprite.
	public static int startX;
	public static int startY;

	// End point of Sprite.
	public static int endX;

	public static int startXtemp;
	private int cellSize = 0;

	// Rows that rowsCovered advances by once a row has left the screen.
	private int rowStep;

	// Integer Array For track which fram to be draw at Specific Grid.
	private int[] frame2;
	private int[] frame3;
	private int[] frame4;
	private int[] frame5;
	private int[] frame1;

	int timeLeft = 0;
	private int scaledWidth;
	private int scaledHeight;
	private int scaleDivisor = 5;
	private int heightDivisor = 1;

	// Variable For Increment the Frame.
	private int[] counter2;
	private int[] counter3;
	private int[] counter4;
	private int[] counter5;
	private int[] counter1;

	// Move Speed of Frame from top to bottom.
	private static int moveSpeed;

	private Image bike1Image;
	private Image bike4Image;
	private Image bike2Image;
	private Image bike3Image;
	private Image bike5Image;

	private Sprite bike1Sprite;
	private Sprite bike4Sprite;
	private Sprite bike2Sprite;
	private Sprite bike3Sprite;
	private Sprite bike5Sprite;
	public boolean LevelChange = false;
	public int Level;
	GameCanvas gameCanvas;

	public DrawMaps(GameCanvas gameCanvas) {
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		this.gameCanvas = gameCanvas;
		// Scroll step per tick is 3% of the screen height, e.g. 9 px on a 320 px screen.
		moveSpeed = (int) (0.03 * height);
		Level = 1;
		// cellSize is the shorter screen side, so the lane area fits either orientation.
		if (width < height)
			cellSize = width;
		else
			cellSize = height;
		rowStep = 1;

		try {
			// Scale the Image Width as per the Device.
			scaledWidth = (int) (0.1375 * GameCanvas.screenWidth);
			scaledHeight = (int) (0.15 * GameCanvas.screenHeight);
			// Round scaledWidth down to a multiple of scaleDivisor, e.g. 0.1375 * 240 = 33 becomes
			// 30.
			if (scaledWidth % scaleDivisor != 0) {
				scaledWidth -= scaledWidth % scaleDivisor;
			}
			if (scaledHeight % heightDivisor != 0) {
				scaledHeight -= scaledWidth % heightDivisor;
			}
			// Each image holds scaleDivisor frames side by side, so the sheet is five frame widths
			// wide, e.g. 30 becomes 150.
			scaledWidth = scaledWidth * scaleDivisor;
			// The Sprites below slice each sheet into frames 0 to 4; the frame counters in
			// drawBikes stop at 4 to stay inside that range.
			bike1Image = LoadingCanvas.scaleImage(
					Image.createImage("/res/item/biker1.png"), scaledWidth,
					scaledHeight);
			bike4Image = LoadingCanvas.scaleImage(
					Image.createImage("/res/item/biker4.png"), scaledWidth,
					scaledHeight);
			bike2Image = LoadingCanvas.scaleImage(
					Image.createImage("/res/item/biker2.png"), scaledWidth,
					scaledHeight);
			bike3Image = LoadingCanvas.scaleImage(
					Image.createImage("/res/item/biker3.png"), scaledWidth,
					scaledHeight);
			bike5Image = LoadingCanvas.scaleImage(
					Image.createImage("/res/item/biker5.png"), scaledWidth,
					scaledHeight);

			// Setting The crate the frame images (to ITem)
			// into the Sprite object.
			bike1Sprite = new Sprite(bike1Image, bike1Image.getWidth()
					/ scaleDivisor, scaledHeight);
			bike4Sprite = new Sprite(bike4Image, bike4Image.getWidth()
					/ scaleDivisor, scaledHeight);
			bike2Sprite = new Sprite(bike2Image, bike2Image.getWidth()
					/ scaleDivisor, scaledHeight);
			bike3Sprite = new Sprite(bike3Image, bike3Image.getWidth()
					/ scaleDivisor, scaledHeight);
			bike5Sprite = new Sprite(bike5Image, bike5Image.getWidth()
					/ scaleDivisor, scaledHeight);

		} catch (Exception e) {
			System.out.println("Exceptionnnnnn = = = = " + e);
		}

		// Setting tiles.
		tiles = new int[150][3];
		// Each bike type keeps its own frames and counters.
		frame1 = new int[150];
		frame2 = new int[150];
		frame3 = new int[150];
		frame4 = new int[150];
		frame5 = new int[150];
		counter1 = new int[150];
		counter2 = new int[150];
		counter3 = new int[150];
		counter4 = new int[150];
		counter5 = new int[150];
		Level = 1;
	}

	protected void paint(Graphics g) {
	}

	/**
	 * Full restart: back to level 1, its tiles reloaded and all animation state cleared.
	 */
	public void resetItems() {

		LevelChange = false;
		count = 0;
		timeLeft = height / 4;
		spriteHeight = bike1Sprite.getHeight();
		startX = (int) (0.06 * GameCanvas.screenWidth);
		endX = startX + cellSize;
		startXtemp = (width / 2) - (cellSize / 2);
		// The newest visible row starts at the bottom edge; earlier rows are drawn above it at
		// decreasing y.
		startY = height;
		rowsCovered = 0;
		Level = 1;
		loadLevel(Level1.tiles);
	}

	/**
	 * Same position reset as resetItems, but keeps Level and LevelChange, so it can be used
	 * between levels.
	 */
	private void resetPositions() {
		count = 0;
		timeLeft = height / 4;
		spriteHeight = bike1Sprite.getHeight();
		startX = (int) (0.06 * GameCanvas.screenWidth);
		endX = startX + cellSize;
		startXtemp = (width / 2) - (cellSize / 2);
		startY = height;
		rowsCovered = 0;
	}

	/**
	 * Copies the map so scrolling never changes the level constants; the source must have at least
	 * 150 rows of 3 columns. Animation frames and counters restart at 0 for the new level.
	 */
	private void loadLevel(int[][] tiles) {
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 150; j++)
				this.tiles[j][i] = tiles[j][i];

		for (int i = 0; i < 150; i++) {
			frame1[i] = frame2[i] = frame3[i] = frame4[i] = frame5[i] = 0;
			counter1[i] = counter2[i] = counter3[i] = counter4[i] = counter5[i] = 0;
		}
	}

	/**
	 * Runs the switch only when both levelComplete and LevelChange are set, and clears LevelChange so it
	 * happens once. Level must already be advanced; values outside 2 to 5 load no map.
	 */
	private void changeLevel() {
		if (GameCanvas.levelComplete && LevelChange) {
			if (FullScreenAd.addImg != null) {
				GameCanvas.adds = false;
				GameCanvas.CurrentScreen = GameCanvas.FSAScreen;
			}
			GameCanvas.midlet.checkRateMe();
			LevelChange = false;
			if (Level == 2) {
				System.out.println("Level 2");
				loadLevel(Level2.tiles);
				resetPositions();
			}

			if (Level == 3) {
				System.out.println("Level 3");
				loadLevel(Level3.tiles);
				resetPositions();
			}

			if (Level == 4) {
				System.out.println("Level 4");
				loadLevel(Level4.tiles);
				resetPositions();
			}
			if (Level == 5) {
				System.out.println("Level 5");
				loadLevel(Level5.tiles);
				resetPositions();
			}

		}
	}

	public void drawBikes(Graphics g) {
		int x = startX;
		int tempy = startY; // tempy is for y co-ordinate of sprite Position.
		// currentRow counts down from 149 as rowsCovered grows; reaching 0 means the level is finished.
		currentRow = tiles.length - 1 - rowsCovered;

		// its the count Of Rows upto which we can see.
		visibleRows = 2 * height / bike4Sprite.getHeight();
		g.setColor(255, 255, 255);
		g.setFont(font);

		// The end of the map advances the level; after level 5 the game ends instead. levelComplete and
		// LevelChange are set first so changeLevel acts on this call.
		if (currentRow == 0) {
			LevelChange = true;
			gameCanvas.sounds.stopMusic();
			Level = Level + 1;
			System.out.println("Level=" + Level);
			if (Level > 5) {
				gameCanvas.sounds.stopMusic();
				GameCanvas.gameOver = true;
				GameCanvas.beginGame = false;
			}
			GameCanvas.adds = false;
			GameCanvas.levelComplete = true;
			LevelChange = true;
			changeLevel();
		}
		if (GameCanvas.CurrentScreen == GameCanvas.FSAScreen) {
			gameCanvas.fullScreenAd.DrawFullScreenAd(g);
		}

		// Walks from currentRow toward row 0, at most visibleRows + 1 rows, never below 0; i is
		// decremented at the end of the body.
		for (int i = currentRow; i >= (currentRow - visibleRows) && i >= 0;) {
			for (int j = 0; j < 3; j++) {
				// Tile values 1 to 5 choose the bike type; 0 or any other value leaves that column
				// empty.
				if (tiles[i][j] == 1) {
					counter1[i]++;
					// The frame advances once every (height - menuImage height + topOffset) / 7 draws and
					// holds at frame 4, the last one.
					if (counter1[i] == (height - GameCanvas.menuImage.getHeight() + GameCanvas.topOffset)
							/ 7 && (frame1[i] < 4)) {
						System.out.println("Value of frame bike1= " + frame1[i] + " Value of TempY= " + tempy);
						frame1[i]++;
						counter1[i] = 0;
					}
					bike1Sprite.setFrame(frame1[i]);
					bike1Sprite.setPosition(x, tempy);
					bike1Sprite.paint(g);
					// Collision is only tested while both Vehicle flags are false: pixel-level
					// overlap plus the vehicle's centre being above the sprite top or below its
					// middle.
					if ((Vehicle.jumping == false)
							&& (Vehicle.falling == false)) {
						if (bike1Sprite.collidesWith(Vehicle.sprite, true)
								&& (((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) < tempy) || ((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) > (tempy + bike1Sprite
										.getHeight() / 2)))) {
							GameCanvas.Collision = true;
						}
					}
				}
				if (tiles[i][j] == 2) {
					counter2[i]++;
					if (counter2[i] == (height - GameCanvas.menuImage.getHeight() + GameCanvas.topOffset)
							/ 7 && (frame2[i] < 4)) {
						frame2[i]++;
						counter2[i] = 0;
					}
					bike4Sprite.setFrame(frame2[i]);
					bike4Sprite.setPosition(x, tempy);
					bike4Sprite.paint(g);
					if ((Vehicle.jumping == false)
							&& (Vehicle.falling == false)) {
						if (bike4Sprite.collidesWith(Vehicle.sprite, true)
								&& (((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) < tempy) || ((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) > (tempy + bike4Sprite
										.getHeight() / 2)))) {
							GameCanvas.Collision = true;
						}
					}
				}
				if (tiles[i][j] == 3) {
					counter3[i]++;
					if (counter3[i] == (height - GameCanvas.menuImage.getHeight() + GameCanvas.topOffset)
							/ 7 && (frame3[i] < 4)) {
						frame3[i]++;
						counter3[i] = 0;
					}
					bike2Sprite.setFrame(frame3[i]);
					bike2Sprite.setPosition(x, tempy);
					bike2Sprite.paint(g);
					if ((Vehicle.jumping == false)
							&& (Vehicle.falling == false)) {
						if (bike2Sprite.collidesWith(Vehicle.sprite, true)
								&& (((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) < tempy) || ((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) > (tempy + bike2Sprite
										.getHeight() / 2)))) {
							GameCanvas.Collision = true;
						}
					}
				}
				if (tiles[i][j] == 4) {
					counter4[i]++;
					if (counter4[i] == (height - GameCanvas.menuImage.getHeight() + GameCanvas.topOffset)
							/ 7 && (frame4[i] < 4)) {
						frame4[i]++;
						counter4[i] = 0;
					}
					bike3Sprite.setFrame(frame4[i]);
					bike3Sprite.setPosition(x, tempy);
					bike3Sprite.paint(g);
					if ((Vehicle.jumping == false)
							&& (Vehicle.falling == false)) {
						if (bike3Sprite.collidesWith(Vehicle.sprite, true)
								&& (((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) < tempy) || ((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) > (tempy + bike3Sprite
										.getHeight() / 2)))) {
							GameCanvas.Collision = true;
						}
					}
				}
				if (tiles[i][j] == 5) {
					counter5[i]++;
					if (counter5[i] == (height - GameCanvas.menuImage.getHeight() + GameCanvas.topOffset)
							/ 7 && (frame5[i] < 4)) {
						frame5[i]++;
						counter5[i] = 0;
					}
					bike5Sprite.setFrame(frame5[i]);
					bike5Sprite.setPosition(x, tempy);
					bike5Sprite.paint(g);
					if ((Vehicle.jumping == false)
							&& (Vehicle.falling == false)) {
						if (bike5Sprite.collidesWith(Vehicle.sprite, true)
								&& (((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) < tempy) || ((Vehicle.vy + Vehicle.sprite
										.getHeight() / 2) > (tempy + bike5Sprite
										.getHeight() / 2)))) {
							GameCanvas.Collision = true;
						}
					}
				}
				// Columns are width / 3 apart, starting from startX.
				x = x + width / 3;
			}
			// Each earlier row sits one sprite height higher.
			tempy = tempy - bike2Sprite.getHeight(); // go to previous row.
			i--;
			x = startX; // reset x
		}// for loop

	}

	/**
	 * Moves rows down each tick, or back up after a collision. Once startY passes height +
	 * spriteHeight a full row has left the screen, so rowsCovered advances one row and startY wraps back
	 * to height.
	 */
	public void moveRows() {
		if (GameCanvas.Collision == false)
			startY = startY + moveSpeed;
		else if (GameCanvas.Collision == true)
			startY = startY - moveSpeed;
		if (startY >= height + spriteHeight) {
			rowsCovered += rowStep;
			startY = height;
		}
	}

	private Font font;

	/**
	 * The timer is created once; later calls do nothing. DrawMapsTask first runs after 50 ms, then every
	 * 75 ms.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new DrawMapsTask(this), 50, 75);
		}
	}
}
