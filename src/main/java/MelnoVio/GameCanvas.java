/*
 * Full-screen game canvas that draws each frame and routes key and touch input for the bike game.
 * The constructor loads scaled images and builds the background, vehicle, map, sound and ad
 * helpers. SetIninitalValues must run before play, because it places the restart image and starts
 * the timers. A GameTimerTask is scheduled every 50 ms. paint picks between the rotation message,
 * the running game, the ad, the game-over view and the start view using the static flags
 * beginGame, gameOver, CurrentScreen and sizeMatches. The input handlers send events to the
 * vehicle or the ad according to CurrentScreen.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends Canvas {

	private Timer timer;
	/**
	 * Screen ids compared against CurrentScreen in paint and in the input handlers.
	 */
	public static int GScreen = 1;
	public static int RScreen = 2;
	public static int FSAScreen = 3;
	public static int CurrentScreen = GScreen;
	static int screenHeight, screenWidth;
	
	
	public static boolean up = false, down = false, draw = false;

	

	static ApplicationMidlet midlet;
	private boolean initialized = false;
	/**
	 * Set to 15 on screens 240 px tall or shorter, which lifts the top bar and lowers the bottom
	 * bar; otherwise 0.
	 */
	static int topOffset = 0;
	/**
	 * While false, paint shows only the rotation message and every input handler except
	 * keyReleased ignores events.
	 */
	static boolean sizeMatches;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public static boolean beginGame = false;
	public static boolean adds = false;
	public static boolean Collision = false;
	public static boolean gameOver = false;

	static int score = 0;
	private static int highScore = 0;
	static boolean levelComplete = false;

	static int restartX, restartY;

	static Image restartImage;
	private static Image nextLevelImage;
	private static Image initialImage;
	static Image menuImage = null;
	

	private static Image backgroundImage;
	private static Image pauseImage;
	private static Image scoreImage;
	public static int number = 0;
	
	public static int gameLevel = 0;
	
	private Back_Ground background;
	private Vehicle vehicle;
	private DrawMaps drawMaps;
	FullScreenAd fullScreenAd;
	Sounds sounds;
	
	protected void sizeChanged(int w, int h) {

		// Only the exact canvas size from Constants counts as a match, so any other size, such as
		// a rotated screen, is a mismatch.
		if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
			sizeMatches = true;

		} else {
			sizeMatches = false;
		}
	}

	public GameCanvas(ApplicationMidlet midlet) {

		setFullScreenMode(true);
		// The initial size is assumed to match until sizeChanged reports otherwise.
		sizeMatches = true;

		menuImage = MenuCanvas.topAdImage;

		screenHeight = getHeight();
		screenWidth = getWidth();

		// For example, a height of 240 gives topOffset 15, so the top bar's lower edge moves from
		// y 50 to y 35.
		if (screenHeight <= 240) {
			topOffset = 15;
		} else {
			topOffset = 0;
		}

		GameCanvas.midlet = midlet;

		fullScreenAd = new FullScreenAd(midlet, this);
		fullScreenAd.height = getHeight();
		fullScreenAd.width = getWidth();
		try {
			// Scaled to two thirds of the width and one third of the height; a 240x320 screen
			// gives 160x106.
			restartImage = LoadingCanvas.scaleImage(
					Image.createImage("/res/item/restart.png"),
					(2 * screenWidth / 3),
					(screenHeight / 3));
		} catch (Exception e) {
			System.out.println("Exception in the Boom image");
		}

		loadImages();


		fullScreenAd.LoadImages(screenWidth, screenHeight);

		background = new Back_Ground();
		vehicle = new Vehicle(this);

		sounds = new Sounds();

		drawMaps = new DrawMaps(this);
		


		
	}

	/**
	 * Resets the per-round state. It must run after the constructor because it reads
	 * restartImage's width, e.g. width 240 and image width 160 give restartX 40.
	 */
	public void SetIninitalValues() {
		
		System.out.println("SET INITIAL OF GAME CANVAS.....");
		
		vehicle.reset();
		drawMaps.resetItems();
		restartX = screenWidth / 2 - restartImage.getWidth() / 2;
		restartY = 50 - topOffset;
		
		beginGame = false;
		gameOver = false;
		score = 0;
		
		// When an ad image is loaded, the round opens on the ad screen instead of the game.
		if(FullScreenAd.addImg!=null)
		{
			CurrentScreen=FSAScreen;
		}
		else
		{
			CurrentScreen=GScreen;
		}
		System.out.println("CURRENT SCREEN::::::"+CurrentScreen);

		
		// Created only once, so calling this again on restart does not stack more 50 ms game
		// ticks.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new GameTimerTask(this), 50, 50);

		}

		drawMaps.startTimer();
		// start the background animation timer only once
		if (background.timer == null) {
			background.timer = new Timer();
			background.timer.schedule(new BackGroundTask(background), 60, 150);
		}
		vehicle.startTimer();
		gameLevel = 0;
		down = false;
		up = false;
		Collision = false;
		levelComplete = false;
		System.out.println("Value of appid = "+ApplicationMidlet.appId);
		
	}
	
	/**
	 * Stops music while hidden. Clearing adds makes paint draw the pause image over the game when
	 * it comes back.
	 */
	protected void hideNotify() {
		sounds.stopMusic();
		super.hideNotify();
		adds = false;

	}

	protected void showNotify() {
		super.showNotify();

	}

	private void loadImages() {
		try {
			
			backgroundImage = LoadingCanvas.scaleImage(
					Image.createImage("/res/item/game_background.png"),
					screenWidth, screenHeight);


			LoadingCanvas
			.scaleImage(
					Image.createImage("/res/back.png"),
					(int) (screenWidth * 0.20833333333333337),
					(int) (screenHeight * 0.09375));

			nextLevelImage = LoadingCanvas
					.scaleImage(
							Image.createImage("/res/item/next_level.png"),
							(int) (screenWidth * 0.8333333333333334),
							(int) (screenHeight * 0.3125));

			initialImage = LoadingCanvas.scaleImage(Image
					.createImage("/res/item/initial.png"), screenWidth,
					screenHeight - 100 + 2 * topOffset);

			pauseImage = LoadingCanvas.scaleImage(Image
					.createImage("/res/item/pause.png"),
					(int) (screenWidth * 0.8333333333333334),
					(int) (screenHeight * 0.5));

			scoreImage = LoadingCanvas.scaleImage(Image
					.createImage("/res/item/Score.png"), screenWidth,
					(int) (screenHeight * 0.0625));

		} catch (IOException ex) {
			System.out.println("Helloo =" + ex);
		}
	}

	private static void drawBackground(Graphics g) {
		g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * While beginGame is false, paint shows the start view, the ad or the game-over view; once it
	 * is true, it shows the live game or the game-over view.
	 */
	public void paint(Graphics g) {

		if (beginGame) {

			// A size mismatch overrides every other state.
			if (!sizeMatches) {
				drawBackButton(g);
				drawRotationMessage(g);
				return;
			}
			

			if (gameOver == false) {
				
				if (CurrentScreen == GScreen) {

					background.paint(g);
					drawMaps.drawBikes(g);
					
					vehicle.paint(g);
				
					drawSelectionBars(g);
					drawBackButton(g);

					if (adds == false) {
						g.drawImage(pauseImage, screenWidth / 2, 50
								- topOffset, Graphics.TOP | Graphics.HCENTER);
					}
					// The next-level banner is drawn at the same spot as the pause image, so it
					// covers it.
					if(levelComplete)
					{
						g.drawImage(nextLevelImage, screenWidth / 2, 50
								- topOffset, Graphics.TOP | Graphics.HCENTER);
					}

					g.drawImage(scoreImage, 0, 50 - topOffset,
							Graphics.TOP | Graphics.LEFT);
					g.setFont(font);
					g.setColor(0, 0, 0);
					// Score and time left sit at 30% and 84% of the width, two pixels below the
					// top of the score strip.
					g.drawString(score + "", (int) (screenWidth * 0.3), 52
							- topOffset, Graphics.TOP | Graphics.LEFT);

					// time left in the level
					g.drawString(drawMaps.timeLeft + "", (int) (screenWidth * 0.84), 52
							- topOffset, Graphics.TOP | Graphics.LEFT);

				} else if (CurrentScreen == FSAScreen) {
					fullScreenAd.DrawFullScreenAd(g);
				}
			} else if (gameOver) {
				// The high score is read from and written to the record store on every game-over
				// frame.
				saveHighScore();
				drawBackground(g);
				drawSelectionBars(g);
				drawBackButton(g);
				g.setColor(255, 255, 255);
				g.setFont(font);
				drawGameOver(g);
			}

		} else if (beginGame == false) {
			
			if (sizeMatches == false) {

				drawBackground(g);
				drawRotationMessage(g);
			} else {

				// A level-end ad after the last map shows before the game-over screen.
				if (gameOver && CurrentScreen != FSAScreen) {
					
					saveHighScore();
					background.paint(g);
					vehicle.paint(g);
					
					drawSelectionBars(g);
					drawBackButton(g);

					g.setFont(font);
					g.setColor(255, 255, 255);
					drawGameOver(g);
				} else if (CurrentScreen == FSAScreen) {
					fullScreenAd.DrawFullScreenAd(g);
				} else {

					g.setColor(255, 255, 255);
					g.setFont(font);
					
					background.paint(g);
					vehicle.paint(g);
					
					g.drawImage(initialImage, 0, 50 - topOffset,
							Graphics.TOP | Graphics.LEFT);

					drawSelectionBars(g);
					drawBackButton(g);

				}
			}
		}

	}

	/**
	 * An empty stored value counts as 0. An unparsable one leaves highScore at its previous value.
	 * A score equal to or above the stored value is written back; for example, stored "120" and
	 * score 150 writes "150".
	 */
	private static void saveHighScore() {

		String HighScore = rms_counter.Get("HighScore");

		if (HighScore.length() == 0) {
			highScore = 0;
		} else {

			try {

				highScore = Integer.parseInt(HighScore);
			} catch (NumberFormatException e) {
			}

		}

		if (highScore <= score || highScore == 0) {
			highScore = score;
			HighScore = "" + highScore;
			rms_counter.Set("HighScore", HighScore);
		}
	}

	/**
	 * The four text lines stack below the restart image, one font height apart.
	 */
	private void drawGameOver(Graphics g) {

		g.drawString("Your Best Score is :", screenWidth / 2, restartY
				+ restartImage.getHeight(), Graphics.TOP
				| Graphics.HCENTER);

		g.drawString(highScore + "", screenWidth / 2, restartY
				+ restartImage.getHeight() + font.getHeight(),
				Graphics.TOP | Graphics.HCENTER);

		g.drawString("Your Current Score is :", screenWidth / 2, restartY
				+ restartImage.getHeight() + 2 * font.getHeight(),
				Graphics.TOP | Graphics.HCENTER);

		g.drawString(score + "", screenWidth / 2, restartY
				+ restartImage.getHeight() + 3 * font.getHeight(),
				Graphics.TOP | Graphics.HCENTER);

		g.drawImage(restartImage, restartX, restartY, Graphics.TOP
				| Graphics.LEFT);
		
		g.drawString("Press Back to Play Again", screenWidth / 2, screenHeight-50-
				font.getHeight(), Graphics.TOP | Graphics.HCENTER);
		
		drawSelectionBars(g);
		drawBackButton(g);

	}

	/**
	 * The text uses fixed y positions from 55 to 115, whatever the screen height.
	 */
	private void drawRotationMessage(Graphics g) {
		int width = getWidth();
		int height = getHeight();

		// The host clears the screen to white before a paint, so the white lines need a dark fill.
		g.setColor(25, 25, 25);
		g.fillRect(0, 0, width, height);
		g.setColor(255, 255, 255);

		g.drawString("screen orientation change", width / 2, 55, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("is not supported", width / 2, 75, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("Please switch back to", width / 2, 95, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("previous screen orientation", width / 2, 115,
				Graphics.TOP | Graphics.HCENTER);

	}

	/**
	 * Anchors the back button flush in the bottom-right corner.
	 */
	private static void drawBackButton(Graphics g) {
		g.drawImage(LoadingCanvas.back, screenWidth
				- LoadingCanvas.back.getWidth(), screenHeight
				- LoadingCanvas.back.getHeight(), Graphics.TOP
				| Graphics.LEFT);
	}

	/**
	 * The top bar is drawn with a BOTTOM anchor, so its lower edge sits at y 50−topOffset; the
	 * bottom bar's upper edge sits at screenHeight−50+topOffset. Any exception is swallowed, so
	 * the rest of the frame still draws.
	 */
	private void drawSelectionBars(Graphics g) {
		try {

			// Highlight the top bar when vehicle.current is 0 and the bottom bar when it equals
			// vehicle.normalIndex + 1.
			if (vehicle.current == 0) {
				g.setColor(246, 234, 46);
				g.fillRect(0, 50 - topOffset, MenuCanvas.topAdImage.getWidth(),
						2);
				System.out.println("Helllo upper seletion");
			}
			if (vehicle.current == vehicle.normalIndex + 1) {
				g.setColor(246, 234, 46);
				g.fillRect(0, screenHeight - 50 - 2 + topOffset,
						MenuCanvas.bottomAdImage.getWidth(), MenuCanvas.bottomAdImage
								.getHeight());
				System.out.println("Helllo down seletion");
			}
			g.drawImage(MenuCanvas.topAdImage, 0, 50 - topOffset,
					Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(MenuCanvas.bottomAdImage, 0, screenHeight - 50
					+ topOffset, Graphics.TOP | Graphics.LEFT);

		} catch (Exception ex) {

		}
	}

	/**
	 * serviceRepaints blocks until the queued paint finishes, so the caller returns only after the
	 * frame is drawn.
	 */
	public void mypaint() {

		repaint();
		serviceRepaints();
	}

	protected void keyReleased(int keyCode) {
		// Releasing any nonzero key stops both sideways movements, whichever key started them.
		if (keyCode != 0) {
			
			vehicle.moveLeft = false;
			vehicle.moveRight = false;

		}
	}

	protected void keyPressed(int keyCode) {

		// Keys are ignored while the screen size is mismatched.
		if (sizeMatches) {
			if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
				vehicle.keyPressed(keyCode);

			} else if (CurrentScreen == FSAScreen) {
				fullScreenAd.keyPresssedMenu(keyCode);

			}
		}
	}

	protected void pointerPressed(int x, int y) {

		if (sizeMatches) {

			if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
				
				// While the level-complete banner shows, taps are ignored unless the game is over.
				if (!levelComplete || gameOver) {
					vehicle.handlePointerPressed(x, y);
				}
			}

			else if (CurrentScreen == FSAScreen) {
				// On the ad screen a press is passed to the ad's release handler.
				fullScreenAd.pointerReleased(x, y);
			}

		}

	}

	protected void  pointerReleased(int x, int y) {
		if (sizeMatches) {
			// Lifting the pointer anywhere stops sideways movement.
			vehicle.moveLeft = false;
			vehicle.moveRight = false;
		}
	}

	protected void pointerDragged(int x, int y) {
		if (sizeMatches) {
			vehicle.pointerDragged(x, y);
		}
	}

	/**
	 * Returns a value from `from` up to but not including `to`; `to` must be greater than `from`,
	 * since equal values divide by zero. Example: random(3, 7) with nextInt 10 gives 10 % 4 = 2,
	 * then 5.
	 */
	public int random(int from, int to) {
		int refint = 0;
		Random random = new Random();
		refint = Math.abs(random.nextInt()) % (to - from);
		return (from + refint);
	}

}
