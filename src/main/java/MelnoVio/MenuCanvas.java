/*
 * Draws the main menu, five buttons between a top and a bottom ad banner, and hosts the
 * disclaimer, help and about screens on the same canvas by switching the static currentScreen. The
 * selection is 0 for the top banner, 1 to 5 for the buttons and 6 for the bottom banner. Keys move
 * the selection and OK acts on it, while a tap sets it and fires OK at once. Banner images and
 * URLs are static: they are filled from LoadingCanvas at construction and replaced by the
 * GetAddsData callbacks. Sizes come from Constants, so LoadingCanvas must have run first. While
 * FSAScreen is set, painting and input on a sub-screen go to the game canvas's full-screen ad.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

	static int MAIN_SCREEN = 1;
	private static int HELP_SCREEN = 2;
	private static int ABOUT_SCREEN = 3;
	private static int DISCLAIMER_SCREEN = 4;
	/**
	 * Static, so the chosen screen is kept across MenuCanvas instances.
	 */
	static int currentScreen = MAIN_SCREEN;
	private int canvasHeight = Constants.CANVAS_HEIGHT;
	private int canvasWidth = Constants.CANVAS_WIDTH;
	private int itemHeight = 30, itemGap = 0;
	private int itemCount = 5;
	/**
	 * A provisional value computed from the field defaults. The constructor recomputes it once the
	 * real button height and gap are known.
	 */
	private int menuTop = canvasHeight / 2 - (itemHeight * itemCount + itemGap * (itemCount - 1)) / 2;
	private int selectedMenu = 1;
	private Image[] itemImages = new Image[itemCount];
	private Image[] selectedItemImages = new Image[itemCount];
	public static Image BackGround;
	public static Image tempImg;

	ApplicationMidlet midlet;
 
	int adOffset = 0;

	private GetAddsData addsData;
	private final HelpScreen helpScreen;
	public boolean FSAScreen = false;
	// A touch pressed on the full-screen ad ends there; its release does not reach the page below.
	private boolean pressedOnAd = false;
	private final Aboutscreen aboutScreen;
	private final DisclamerScreen disclaimerScreen;
	private WrapperAd wrapper;

	private void loadImages() {
		try {
			Image buttonImage = Image.createImage("/res/menu/1.png");
			// Each button is 7/12 of the width and 1.5/12 of the height, e.g. 140 x 40 on a 240 x
			// 320 screen.
			buttonImage = LoadingCanvas.scaleImage(buttonImage,
					(int) (canvasWidth * (7 / 12.0)), (int) (canvasHeight * (1.5 / 12)));
			Image buttonSelectedImage = Image
					.createImage("/res/menu/1s.png");
			buttonSelectedImage = LoadingCanvas.scaleImage(
					buttonSelectedImage, (int) (canvasWidth * (7 / 12.0)),
					(int) (canvasHeight * (1.5 / 12)));
			// every menu entry shares the same button images
			for (int i = 0; i < itemCount; i++) {
				System.out.println("Loading " + i);
				itemImages[i] = buttonImage;
				selectedItemImages[i] = buttonSelectedImage;
			}

			backgroundImage = LoadingCanvas.scaleImage(Image
					.createImage("/res/background.png"), canvasWidth,
					canvasHeight);
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
	}

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_LARGE);

	private String[][] menuItems = { { "Start", "Disclaimer", "Help", "About", "Exit" } };

	private boolean[] adVisible = { true, true };

	private Image backgroundImage;

	protected void sizeChanged(int w, int h) {
		// Compares against the size LoadingCanvas recorded. While the size differs, paint shows an
		// orientation message and key and pointer input is ignored.
		if (w != Constants.CANVAS_WIDTH || h != Constants.CANVAS_HEIGHT) {

			orientationOk = false;

		} else {
			orientationOk = true;
		}
	}

	private boolean orientationOk = true;

	public MenuCanvas(ApplicationMidlet midlet) {
		setFullScreenMode(true);
		System.out.println("..............COnstructor is called");
		canvasHeight = Constants.CANVAS_HEIGHT;
		canvasWidth = Constants.CANVAS_WIDTH;
		orientationOk = true;
		wrapper = new WrapperAd(midlet);
		// On screens up to 240 px tall, the banners are pushed 20 px off screen (the top one
		// upward, the bottom one downward) and the font shrinks.
		if (canvasHeight <= 240) {
			adOffset = 20;
			itemGap = 0;
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		} else {
			adOffset = 0;
			itemGap = 5;
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
		}
		FSAScreen = false;
		this.midlet = midlet;
		addsData = new GetAddsData(this.midlet, Constants.MLID, getWidth(),
				getHeight(), this, Constants.AppStore, "false");

		helpScreen = new HelpScreen(this);
		aboutScreen = new Aboutscreen(this);
		disclaimerScreen = new DisclamerScreen(this);
		loadImages();
		// Until adsReceived runs, both banners show the LoadingCanvas fallback ad and open
		// Constants.URL.
		topAdImage = bottomAdImage = LoadingCanvas.topAdImage;
		bottomAdUrl = Constants.URL;
		topAdUrl     = Constants.URL;
		itemHeight = itemImages[0].getHeight();
		// For example, a 320 px screen with 40 px buttons and a 5 px gap gives a 220 px block, so
		// menuTop = 160 - 110 = 50.
		menuTop = canvasHeight / 2 - (itemHeight * itemCount + itemGap * (itemCount - 1)) / 2;
		// Asked for once the images and placeholders are set, so an early answer is not overwritten.
		getAdd();
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new MenuTask(this), 10, 500);
		}
		// With both banners visible, the selection wraps over 0 to 6. A hidden banner would be
		// dropped from that range.
		if (adVisible[0])
			firstSelectable = 0;
		else
			firstSelectable = 1;
		if (adVisible[1])
			lastSelectable = itemCount + 1;
		else
			lastSelectable = itemCount;

	}

	public void getAdd() {
		addsData.getAdsBannerInThread();
	}

	private final int firstSelectable;
	private final int lastSelectable;
	private Timer timer;

	public void paint(Graphics g) {

		if (orientationOk == false) {
			int w = getWidth();
			int h = getHeight();
			g.setColor(25, 25, 25);
			g.fillRect(0, 0, w, h);
			g.setColor(255, 255, 255);
			g.drawString("screen orientation change", w / 2, 55,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", w / 2, 75, Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("Please switch back to", w / 2, 95, Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("previous screen orientation", w / 2, 115,
					Graphics.HCENTER | Graphics.TOP);

		} else {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, canvasWidth, canvasHeight);

			g.drawImage(backgroundImage, canvasWidth / 2, canvasHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);

			if (!FSAScreen) {
				try {

					// The yellow fill is 2 px taller than the top banner drawn over it, which
					// leaves a 2 px highlight strip below the banner.
					if (selectedMenu == 0) {
						g.setColor(0xF6EA2E);
						g.fillRect(0, -adOffset, topAdImage.getWidth(),
								topAdImage.getHeight() + 2);

					}
					if (selectedMenu == itemCount + 1) {
						g.setColor(0xF6EA2E);
						// Starts 2 px above the bottom banner, which leaves a highlight strip
						// along its top edge.
						g.fillRect(
								0,
								canvasHeight - bottomAdImage.getHeight() - 2
										+ adOffset, bottomAdImage.getWidth(),
								bottomAdImage.getHeight());

					}

					g.drawImage(bottomAdImage, 0, canvasHeight
							- bottomAdImage.getHeight() + adOffset, 0);
					g.drawImage(topAdImage, 0, -adOffset, 0);

				} catch (Exception e) {
				}
			}
			if (currentScreen == MAIN_SCREEN) {
				int y = menuTop;
				for (int i = 0; i < itemCount; i++) {
					if (selectedMenu == i + 1) {
						g.setColor(25, 25, 25);
						g.drawImage(selectedItemImages[i], canvasWidth / 2, y,
								Graphics.HCENTER | Graphics.TOP);
					} else {
						g.setColor(25, 25, 25);
						g.drawImage(itemImages[i], canvasWidth / 2, y,
								Graphics.HCENTER | Graphics.TOP);
					}
					g.setFont(font);
					// Centres the label vertically in the button: half the button height minus
					// half the font height.
					g.drawString(menuItems[0][i], canvasWidth / 2, y
							+ itemImages[0].getHeight() / 2 - font.getHeight()
							/ 2, Graphics.HCENTER | Graphics.TOP);
					y += itemGap + itemHeight;

				}

			} else if (currentScreen == HELP_SCREEN) {
				// With FSAScreen set, the full-screen ad replaces the sub-screen entirely.
				if (FSAScreen == false) {
					helpScreen.drawHelp(g);
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.DrawFullScreenAd(g);
				}

			} else if (currentScreen == ABOUT_SCREEN) {
				if (FSAScreen == false) {
					aboutScreen.paintAbout(g);
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.DrawFullScreenAd(g);
				}

			} else if (currentScreen == DISCLAIMER_SCREEN) {
				if (FSAScreen == false) {
					disclaimerScreen.drawHelp(g);
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.DrawFullScreenAd(g);
				}

			}

		}
	}

	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	/**
	 * Handles key presses on the main menu.
	 */
	public void keyPresssedMenu(int key) {
		// OK selects, DOWN moves down and UP moves up. The soft keys are accepted and ignored.
		switch (key) {
		case Constants.RIGHT_SOFT_KEY:

			break;

		case Constants.LEFT_SOFT_KEY:

			break;
		// select key
		case Constants.OK_KEY:
			if (selectedMenu == 0) {
				try {
					// Opens the top banner's URL through the platform. A failure is only logged.
					midlet.platformRequest(topAdUrl);
				} catch (Exception ex) {
					System.out.println("Add");
				}
			} else if (selectedMenu == 1) {
				midlet.showGame();
			} else if (selectedMenu == 2) {
				// FSAScreen is set only when FullScreenAd.addImg is non-null. While it is set,
				// paint, keys and taps on the chosen screen go to midlet.gameCanvas.fullScreenAd instead of the
				// screen itself.
				if (FullScreenAd.addImg != null) {
					FSAScreen = true;
				}
				currentScreen = DISCLAIMER_SCREEN;
			} else if (selectedMenu == 3) {
				if (FullScreenAd.addImg != null) {
					FSAScreen = true;
				}
				currentScreen = HELP_SCREEN;
			} else if (selectedMenu == 4) {
				if (FullScreenAd.addImg != null) {
					FSAScreen = true;
				}
				currentScreen = ABOUT_SCREEN;
			} else if (selectedMenu == 5) {
				// Entry 5, labelled Exit, hands the display to the WrapperAd after AdsForm(false)
				// instead of closing here.
				wrapper.AdsForm(false);
				Display.getDisplay(midlet).setCurrent(wrapper);

			}

			else if (selectedMenu == 6) {
				try {
					midlet.platformRequest(bottomAdUrl);
				} catch (Exception ex) {
					System.out.println("Add");
				}
			}

			break;

		// down key
		case Constants.DOWN_KEY:
			System.out.println("selectedMenu =" + selectedMenu);
			// In the range 0 to 6, DOWN from 6 gives 7, which wraps to 0. A tapped -1 becomes 0.
			selectedMenu++;
			if (selectedMenu > lastSelectable) {
				selectedMenu = firstSelectable;
			}
			break;
		// up key
		case Constants.UP_KEY:
			System.out.println("selectedMenu =" + selectedMenu);
			// UP from 0 gives -1, which wraps to 6.
			selectedMenu--;
			if (selectedMenu < firstSelectable) {
				selectedMenu = lastSelectable;
			}

			break;
		}
	}

	protected void keyPressed(int keyCode) {
		if (orientationOk) {
			// On the main screen, keys are dropped while FSAScreen is set, since only the
			// sub-screens show the full-screen ad.
			if (currentScreen == MAIN_SCREEN) {
				if (FSAScreen == false) {
					keyPresssedMenu(keyCode);
				}
			} else if (currentScreen == HELP_SCREEN) {
				if (FSAScreen == false) {
					helpScreen.handleCommand(keyCode);
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.keyPresssedMenu(keyCode);
				}
			} else if (currentScreen == ABOUT_SCREEN) {
				if (FSAScreen == false) {
					aboutScreen.handleKey(keyCode);
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.keyPresssedMenu(keyCode);
				}
			} else if (currentScreen == DISCLAIMER_SCREEN) {
				if (FSAScreen == false) {
					disclaimerScreen.handleCommand(keyCode);
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.keyPresssedMenu(keyCode);
				}
			}
			// Every accepted key repaints and waits for the paint to finish.
			mypaint();
		}
	}

	protected void pointerPressed(int x, int y) {
		if (orientationOk) {
			System.out.println("menu X = " + x + " y = " + y);
			// Recorded at press time so that pointerReleased can drop the matching release.
			pressedOnAd = FSAScreen;
			if (currentScreen == MAIN_SCREEN) {
				if (FSAScreen == false) {
					// The top band is the banner height measured from y = 0. adOffset is not
					// subtracted, so on short screens the band reaches 20 px below the visible
					// banner.
					if (y < topAdImage.getHeight()) {
						System.out.println("Top ADS");
						selectedMenu = 0;
					} else if (y >= canvasHeight - topAdImage.getHeight()) {
						System.out.println("Bottum ADS");
						selectedMenu = itemCount + 1;
					} else {
						// For example, menuTop 50 and a 45 px row map y = 120 to 70 / 45 + 1 = 2.
						// An index outside 0..itemCount+1 matches no select branch; a tap above the
						// first button or below the last one gets -1.
						int index = y < menuTop ? -1 : (y - menuTop) / (itemHeight + itemGap) + 1;
						// The row comes from integer division, so a tap in the gap below a button
						// still selects that button. For example, y = 92 with menuTop 50 and 45 px
						// rows gives 42 / 45 + 1 = 1.
						selectedMenu = index > itemCount ? -1 : index;
						System.out.println("selectedMenu = " + selectedMenu);
					}
					// A tap selects and activates in one step, and its release does nothing on the
					// main screen.
					keyPressed(Constants.OK_KEY);
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.pointerReleased(x, y);
				}
			} else if (currentScreen == HELP_SCREEN) {
				if (FSAScreen == false) {
					// Help and disclaimer only log banner taps on press. Their handlePointer
					// receives the release.
					if (y < topAdImage.getHeight()) {
						System.out.println("Top ADS");
					} else if (y >= helpScreen.screenHeight - topAdImage.getHeight()) {
						System.out.println("Bottum ADS");
					}
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.pointerReleased(x, y);
				}
			} else if (currentScreen == ABOUT_SCREEN) {
				if (FSAScreen == false) {
					if (y < topAdImage.getHeight()) {
						System.out.println("Top ADS");
						// On the about screen, a press only marks the tapped target in
						// aboutScreen.selected, and aboutScreen.handlePointer receives the
						// release.
						aboutScreen.selected = 0;
					} else if (y >= aboutScreen.canvasHeight - topAdImage.getHeight()) {
						System.out.println("Bottum ADS");
						aboutScreen.selected = 2;
					} else if (y >= aboutScreen.canvasHeight - topAdImage.getHeight()
							- (aboutScreen.font.getHeight() + 5)
							&& y < aboutScreen.canvasHeight - topAdImage.getHeight()) {
						System.out.println("HyperLink");
						aboutScreen.selected = 1;
					}
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.pointerReleased(x, y);
				}

			} else if (currentScreen == DISCLAIMER_SCREEN) {
				if (FSAScreen == false) {
					if (y < topAdImage.getHeight()) {
						System.out.println("Top ADS");
					} else if (y >= disclaimerScreen.screenHeight - topAdImage.getHeight()) {
						System.out.println("Bottum ADS");
					}
				} else if (FSAScreen == true) {
					midlet.gameCanvas.fullScreenAd.pointerReleased(x, y);
				}
			}
			mypaint();
		}
	}

	protected void pointerDragged(int x, int y) {

	}

	protected void pointerReleased(int x, int y) {
		// Skipped when the press landed on the full-screen ad.
		if (orientationOk && !pressedOnAd) {
			if (currentScreen == MAIN_SCREEN) {

			} else if (currentScreen == HELP_SCREEN) {
				if (FSAScreen == false) {
					helpScreen.handlePointer(x, y);
				} else if (FSAScreen == true) {
				}
			} else if (currentScreen == ABOUT_SCREEN) {
				if (FSAScreen == false) {
					aboutScreen.handlePointer(x, y);
				} else if (FSAScreen == true) {
				}

			} else if (currentScreen == DISCLAIMER_SCREEN) {
				if (FSAScreen == false) {
					disclaimerScreen.handlePointer(x, y);
				}
			}
			mypaint();
		}
	}

	/**
	 * Static, so adsReceived on one instance changes the banners for every MenuCanvas.
	 */
	static Image topAdImage = null;
	static Image bottomAdImage = null;
	static String topAdUrl = "";
	static String bottomAdUrl = "";

	/**
	 * The ad vector holds the image at index 0 and its URL at index 1, and both banners get the
	 * same ad.
	 */
	public void adsReceived(Vector v) {
		topAdImage = (Image) v.elementAt(0);
		topAdUrl = (String) v.elementAt(1);
		bottomAdImage = (Image) v.elementAt(0);
		bottomAdUrl = (String) v.elementAt(1);
		 // A null image falls back to the LoadingCanvas banner and Constants.URL.
		 if(topAdImage==null){
		 topAdImage = LoadingCanvas.topAdImage;
		 topAdUrl =Constants.URL;
		 }
		 if(bottomAdImage==null){
		 bottomAdImage = LoadingCanvas.bottomAdImage;
		 bottomAdUrl =Constants.URL;
		 }

		// Repaints at once so the new banner shows.
		mypaint();
	}

	/**
	 * The error code is not used. The fallback banner and URL are restored without a repaint, so
	 * they appear on the next paint.
	 */
	public void adsReceivedError(int i) {
		try {
			bottomAdImage = topAdImage = LoadingCanvas.topAdImage;
			topAdUrl = Constants.URL;
			bottomAdUrl = Constants.URL;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
