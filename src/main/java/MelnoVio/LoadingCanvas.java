/*
 * Shows a start-up splash screen. The constructor loads and scales the logo, the main image and an
 * ad banner, then starts a Timer. Each paint advances a frame counter: the early frames fill a
 * progress bar, later frames cover the splash with the full-screen main image, and then control
 * passes to the menu through midlet.showMenu(). The constructor stores the screen size in
 * Constants and the banner in static fields, and MenuCanvas reads both, so this canvas must be
 * built first. sizeChanged compares later sizes with the stored size and switches paint to a
 * not-supported message when they differ. scaleImage is a static, alpha-aware bilinear scaler that
 * MenuCanvas also uses.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {
	private Timer timer;
	private Image logoImage;
	private static Image mainImage;
	private int canvasHeight;
	private int canvasWidth;
	private int lastHeight;
	private int lastWidth;
	private ApplicationMidlet midlet;
	/**
	 * Bar fill in units of 5 px. It rises by progressStep until it reaches 20, which gives the
	 * full 100 px width.
	 */
	private int progress = 0;
	/**
	 * Half of the 100 px bar outline, so the bar is centred horizontally.
	 */
	private int progressOffsetX = 50;
	private int progressYOffset = 80;
	private int progressStep = 4;
	private int textYOffset = 70;
	private int frame = 0;
	private TextWriter textWriter;
	private boolean supported = false;
	public static Image back;

	public LoadingCanvas(ApplicationMidlet midlet) {
		setFullScreenMode(true);
		supported = true;
		canvasHeight = getHeight();
		canvasWidth = getWidth();
		
		// used for menucanvas and its related classes
		Constants.CANVAS_HEIGHT = canvasHeight;
		Constants.CANVAS_WIDTH = canvasWidth;
		
		Constants.CANVAS_HEIGHT = getHeight();
		Constants.CANVAS_WIDTH = getWidth();
		textWriter = new TextWriter();
		this.midlet = midlet;
		// Any failed load is swallowed, and the images after it in this block are not loaded.
		try {
			System.out.println("before loading");
			logoImage = Image.createImage("/res/logo.png");
			// The logo is scaled to 10/12 of the width and 0.14375 of the height, e.g. 200 x 46 on
			// a 240 x 320 screen, since the int casts truncate.
			logoImage = scaleImage(logoImage, (int) (canvasWidth * (10 / 12.0)),
					(int) (canvasHeight * 0.14375));
			System.out.println("before loading2");
			mainImage = Image.createImage("/res/main.png");
			back = Image.createImage("/res/back.png");
			back = scaleImage(back, (int) (canvasWidth * 0.20833333333333337),
					(int) (canvasHeight * 0.075));
			Image.createImage("/res/background.png");
			// One 50 px high, full-width banner serves as both the top and the bottom fallback ad,
			// and MenuCanvas falls back to it when no ad arrives.
			topAdImage = bottomAdImage = scaleImage(Image
					.createImage("/res/add.png"), canvasWidth, 50);
		} catch (Exception e) {
		}
		// Schedules a LoadingTask for this canvas every 500 ms, starting after 10 ms. paint
		// cancels it at frame 11.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new LoadingTask(this), 10, 500);
		}
	}

	/**
	 * serviceRepaints blocks until the queued paint has run, so frame has already advanced when
	 * this returns.
	 */
	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	static Image topAdImage;
	static Image bottomAdImage;

	public void darwNoSupport(Graphics g) {
	}

	/**
	 * Frames 0-5 grow the bar, 6-10 cover the splash with the main image, and 11 cancels the timer
	 * and calls midlet.showMenu(). The frame counter counts paints, not time, so extra repaints shorten
	 * the sequence.
	 */
	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		if (supported) {
			// The top of the logo sits two logo heights above the centre line.
			g.drawImage(logoImage, canvasWidth / 2, canvasHeight / 2
					- 2 * logoImage.getHeight(), Graphics.HCENTER
					| Graphics.TOP);
			g.setColor(255, 0, 0);
			// The fill is drawn before progress advances, so each frame shows the previous step:
			// frames 1 to 5 show 20, 40, 60, 80 and 100 px.
			g.fillRect(canvasWidth / 2 - progressOffsetX, canvasHeight
					- progressYOffset, progress * 5, 5);
			g.setColor(0, 0, 0);
			g.drawRect(canvasWidth / 2 - progressOffsetX, canvasHeight
					- progressYOffset, 100, 5);
			g.setColor(255, 0, 0);
			textWriter.paint(g, "www.studio.example", canvasWidth / 2, canvasHeight
					- textYOffset, 5, 6);

			if (frame < 6) {
				if (progress < 20) {
					progress += progressStep;
				}
			} else {
				if (frame > 5 && frame <= 10) {
					if (supported) {
						// mainImage is rescaled to full canvas size on each of these five paints.
						g.drawImage(scaleImage(mainImage, canvasWidth,
								canvasHeight), canvasWidth / 2, canvasHeight / 2,
								Graphics.HCENTER | Graphics.VCENTER);
					}
				} else {
					if (frame == 11) {
						if (frame > 6) {
							if (supported) {
								if (timer != null) {
									timer.cancel();
									timer = null;
								} else {
									repaint();
								}
							}
							midlet.showMenu();
						}
					}
				}
			}
			// frame advances only while supported, so a size mismatch holds the sequence until the
			// size matches again.
			frame++;
		} else if (!supported) {
			g.setColor(255, 255, 255);
			// Uses the size reported by sizeChanged, not the size recorded at construction.
			g.fillRect(0, 0, lastWidth, lastHeight);
			g.drawImage(logoImage, lastWidth / 2, lastHeight / 2 - 2
					* logoImage.getHeight(), Graphics.HCENTER
					| Graphics.TOP);
			g.setColor(0, 0, 0);
			g.drawString("SIZE NOT SUPORTED.", lastWidth / 2, lastHeight / 2,
					Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * Resamples src to w x h by bilinear filtering in 1/16-pixel fixed point. Colour is weighted
	 * by alpha so transparent pixels do not darken the edges, and the result is a new RGB image
	 * with alpha.
	 */
	public static Image scaleImage(Image src, int w, int h) {
		int[] rawInput = new int[src.getHeight() * src.getWidth()];
		src.getRGB(rawInput, 0, src.getWidth(), 0, 0, src
				.getWidth(), src.getHeight());
		int[] rawOutput = new int[w * h];

		// source positions in 1/16 pixel units, taken at the centre of each output pixel
		int srcWidth = src.getWidth();
		int[] xPos = new int[w];
		// Operator precedence makes this (srcWidth - 1) << 4, the position of the last source
		// pixel. Clamping to it keeps xIndex[1] in range, because a position at maxX has a zero
		// fraction.
		int maxX = srcWidth - 1 << 4;
		for (int x = 0; x < w; x++) {
			// Example: srcWidth 100, w 50 and x 0 give (1 * 100 << 3) / 50 - 8 = 8, which is
			// source pixel 0 plus a half, so pixels 0 and 1 are blended equally.
			xPos[x] = (((x << 1) + 1) * srcWidth << 3) / w - 8;
			if (xPos[x] < 0) {
				xPos[x] = 0;
			} else if (xPos[x] > maxX) {
				xPos[x] = maxX;
			}
		}
		int srcHeight = src.getHeight();
		int[] yPos = new int[h];
		int maxY = srcHeight - 1 << 4;
		for (int y = 0; y < h; y++) {
			yPos[y] = (((y << 1) + 1) * srcHeight << 3) / h - 8;
			if (yPos[y] < 0) {
				yPos[y] = 0;
			} else if (yPos[y] > maxY) {
				yPos[y] = maxY;
			}
		}

		int[] xIndex = new int[2];
		int[] yIndex = new int[2];
		int[] xWeight = new int[2];
		int[] yWeight = new int[2];
		for (int y = 0; y < h; y++) {
			yIndex[0] = yPos[y] >>> 4;
			yWeight[1] = yPos[y] & 0xf;
			yWeight[0] = 16 - yWeight[1];
			// A zero fraction reuses the same row, so the clamped last row never reads past the
			// image.
			yIndex[1] = yWeight[1] == 0 ? yIndex[0] : yIndex[0] + 1;
			for (int x = 0; x < w; x++) {
				xIndex[0] = xPos[x] >>> 4;
				xWeight[1] = xPos[x] & 0xf;
				xWeight[0] = 16 - xWeight[1];
				xIndex[1] = xWeight[1] == 0 ? xIndex[0] : xIndex[0] + 1;
				int weightSum = 0;
				int alphaSum = 0;
				int alpha = 0;
				int red = 0;
				int green = 0;
				int blue = 0;
				// blend the neighbouring source pixels, weighted by distance and alpha
				for (int row = 0; row < 2; row++) {
					for (int col = 0; col < 2; col++) {
						if (yWeight[row] != 0 && xWeight[col] != 0) {
							int weight = xWeight[col] * yWeight[row];
							weightSum += weight;
							int pixel = rawInput[xIndex[col] + yIndex[row] * src.getWidth()];
							// Fully transparent pixels add to weightSum but not to the colour
							// sums, so they lower alpha without pulling the colour toward black.
							int pixelAlpha = pixel >>> 24;
							if (pixelAlpha != 0) {
								int alphaWeight = pixelAlpha * weight;
								alphaSum += alphaWeight;
								// The largest term is 255 * 256 * 255, added at most four times,
								// which still fits in an int.
								red += alphaWeight * (pixel >>> 16 & 0xff);
								green += alphaWeight * (pixel >>> 8 & 0xff);
								blue += alphaWeight * (pixel & 0xff);
							}
						}
					}
				}
				// Dividing by alphaSum undoes the alpha weighting. If every neighbour is
				// transparent, the output stays 0, which is fully transparent.
				if (alphaSum > 0) {
					alpha = alphaSum / weightSum;
					red /= alphaSum;
					green /= alphaSum;
					blue /= alphaSum;
				}
				rawOutput[x + y * w] = alpha << 24 | red << 16 | green << 8 | blue;
			}
		}
		return Image.createRGBImage(rawOutput, w, h, true);
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void keyPressed(int keyCode) {
	}

	protected void sizeChanged(int w, int h) {
		lastHeight = h;
		lastWidth = w;
		// The size saved in the constructor is the reference. Any other size shows the
		// not-supported screen until a later call reports the reference size again.
		if (canvasHeight != lastHeight || canvasWidth != lastWidth) {
			sizeMismatchCount++;
			System.out.println("Helllooooooooooooooooooooooojjjj===="
					+ canvasHeight + "hellliii" + canvasWidth);
			supported = false;
			repaint();
			return;
		}
		sizeMatchCount++;
		System.out.println("Hellloooooooooooooooooooooooiiiii===="
				+ sizeMatchCount);
		supported = true;
	}

	private int sizeMatchCount = 0;
	private int sizeMismatchCount = 0;

}
