/*
 * Shows a full-screen ad with a close icon, fetches ads through the ads library, and turns key and
 * pointer input into opening or dismissing the ad. The constructor starts a background runnable,
 * and getAd asks GetAddsData for a banner sized to width and height. The library then calls
 * adsReceived with an image and a link. LoadImages sets the size and loads the close icons, and it
 * must run before drawing or touch handling, because both read them. addImg and pendingImg are
 * static, so every instance shares them, and DrawMaps checks addImg.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {

	private ApplicationMidlet midlet;
	private GetAddsData addsData;
	/**
	 * addImg is the ad on screen; pendingImg holds a newly received ad until it is moved into addImg.
	 */
	public static Image addImg = null;
	public static Image pendingImg = null;

	public static Image close;
	public static Image close1;

	/**
	 * These stay 0 until LoadImages sets them; getAd sizes its request from them and drawing
	 * centres the ad on them.
	 */
	int width, height;
	private String pendingUrl = "";
	private String url = "";

	// Canvases .
	private GameCanvas gameCanvas;
	/**
	 * With 1, close1 is drawn and OK opens the ad; with 2, close is drawn and OK dismisses it. Up
	 * and Down both just toggle between the two.
	 */
	private int selectedButton = 1;

	// To disable key handling management for full screen.
	private boolean keyEnabled = true;

	// Constants for canvas
	public static int GScreen = 1;
	public static int RScreen = 2;
	public static int FSAScreen = 3;
	public static int CurrentScreen = 3;

	public FullScreenAd(ApplicationMidlet midlet, GameCanvas gameCanvas) {
		this.gameCanvas = gameCanvas;
		this.midlet = midlet;
		getAdd();
	}

	public void getAdd() {
		new Thread(new AdRefreshRunnable(this)).start();
	}

	public void getAd() {
		// A request goes out while either slot is empty; once both hold an image, no more are
		// fetched.
		if (addImg == null || pendingImg == null) {
			addsData = new GetAddsData(midlet, Constants.MLID, width, height,
					this, Constants.AppStore, "true");
			addsData.getAdsBannerInThread();
		}

	}

	public void LoadImages(int width, int height) {
		this.height = height;
		this.width = width;
		try {
			close = LoadingCanvas.scaleImage(Image
					.createImage("/res/fullAdIcon/close.png"), 25, 25);
			close1 = LoadingCanvas.scaleImage(Image
					.createImage("/res/fullAdIcon/close1.png"), 25, 25);
		} catch (Exception e) {
			System.out.println("Full Screen Ad Image Load Error " + e);
		}
	}

	public void DrawFullScreenAd(Graphics g) {

		try {
			// If addImg or an icon is null, the call throws and the catch below prints it instead
			// of drawing.
			g.drawImage(addImg, width / 2, height / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			if (selectedButton == 1) {
				// The icon's bottom sits half its height below the ad's top edge: with height 320,
				// an ad 200 high and icon 25, (320 - 200 + 25) / 2 = 72.
				g.drawImage(close1, 0, (height - addImg.getHeight() + close
						.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
			} else {
				g.drawImage(close, 0, (height - addImg.getHeight() + close
						.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
			}

		} catch (Exception e) {
			System.out
					.println("Exception in drawing full screen ads  - -  " + e);
		}

	}

	public void keyPressed(int keyCode) {
		if (keyEnabled && GameCanvas.CurrentScreen == GameCanvas.FSAScreen) {
			keyPresssedMenu(keyCode);
		}
	}

	public void keyPresssedMenu(int keyCode) {
		switch (keyCode) {
		case Constants.OK_KEY:
			HandelOKKey();
			break;
		case Constants.DOWN_KEY:
			HandleDown();
			break;
		case Constants.UP_KEY:
			HandleUp();
			break;
		}

	}

	public void HandleUp() {
		if (selectedButton == 1)
			selectedButton = 2;
		else
			selectedButton = 1;
	}

	public void HandleDown() {

		if (selectedButton == 1)
			selectedButton = 2;
		else
			selectedButton = 1;
	}

	public void HandelOKKey() {

		if (selectedButton == 1)
			OpenAd();
		else
			CancelAd();
	}

	public void pointerReleased(int x, int y) {
		// The hit box matches the drawn icon: with the same numbers, y must lie between 47 and 72
		// and x inside the icon's width; any other tap opens the ad.
		if (x < close1.getWidth() && x > 0 &&
			y > (height - addImg.getHeight() - close.getHeight()) / 2 &&
			y < (height - addImg.getHeight() + close.getHeight()) / 2) {
			CancelAd();
		} else
			OpenAd();
	}

	public void OpenAd() {
		try {
			midlet.platformRequest(url);
			// Once the link is asked for, the ad closes as on Cancel.
			CancelAd();
		} catch (ConnectionNotFoundException e) {
			System.out.println("Exception OpenAd " + e);
		}
	}

	/**
	 * On ScreenNo 2 the game screen returns to GScreen, and addImg is dropped so the ad is not
	 * drawn again; on ScreenNo 1 the menu's page shows again.
	 */
	public void CancelAd() {
		if (ApplicationMidlet.ScreenNo == 2) {
			GameCanvas.CurrentScreen = GameCanvas.GScreen;
			addImg = null;
		} else if (ApplicationMidlet.ScreenNo == 1) {
			midlet.menuCanvas.FSAScreen = false;
		}
	}

	public void adsReceived(Vector v) {

		// Element 0 is the image and element 1 the link; they are taken only when nothing is
		// pending.
		if (pendingImg == null) {
			pendingImg = (Image) v.elementAt(0);
			pendingUrl = (String) v.elementAt(1);
		}
		// A non-null image therefore moves straight into addImg, replacing any shown ad, and
		// pendingImg always ends null.
		if (pendingImg != null || addImg == null) {
			addImg = pendingImg;
			url = pendingUrl;
			pendingImg = null;
			pendingUrl = "";
		}
	}

	public void adsReceivedError(int errorcode) {

	}

}
