package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Help page drawn over the menu: wraps text to the screen width and maps taps on the bars
 * and back button to commands.
 */
public class HelpScreen {
	public MenuCanvas menuCanvas;
	int screenHeight = Constants.CANVAS_HEIGHT;
	private int screenWidth = Constants.CANVAS_WIDTH;

	private int i, y;
	// '!' marks the start of a new row
	String text = "How to use application:"
			+ " !1. Launch application by clicking the app icon. " +
					"! 2. Select Start Game to begin. " +
					"! 3. Use left right keys/swipe to move player. " +
					"! 4. Use ok/ swipe up to jump the Bike";

	private String[] str;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public HelpScreen(MenuCanvas menuCanvas) {

		this.menuCanvas = menuCanvas;
	}

	final void drawHelp(Graphics g) {
		g.setColor(255, 255, 255);
		// Rows are rewrapped on every paint; the text starts 10 px below the top bar image.
		str = getTextRows(text, font, screenWidth);
		y = MenuCanvas.topAdImage.getHeight() + 10;
		i = 0;
		g.setFont(font);
		while (i < str.length) {
			g.drawString(str[i], 2, y, 0);
			y += font.getHeight();
			i++;

		}

		g.drawImage(LoadingCanvas.back, screenWidth
				- LoadingCanvas.back.getWidth(), screenHeight
				- LoadingCanvas.back.getHeight(), Graphics.TOP
				| Graphics.LEFT);

		try {

			if (MenuCanvas.topAdImage != null) {

				g.setColor(246, 234, 46);

				g.fillRect(0, MenuCanvas.topAdImage.getHeight()
						- menuCanvas.adOffset, screenWidth, 2);

			}
			if (MenuCanvas.bottomAdImage != null) {

				g.setColor(246, 234, 46);

				g.fillRect(0, screenHeight
						- MenuCanvas.bottomAdImage.getHeight() - 2
						+ menuCanvas.adOffset, screenWidth, 2);

			}

		} catch (Exception ex) {

		}

	}

	protected final void handleCommand(int command) {
		switch (command) {

		case Constants.DOWN_KEY:
			break;
		case Constants.UP_KEY:
			break;

		case Constants.OK_KEY:
			try {
				menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
			} catch (Exception ex) {
				System.out.println("Add");
			}
			break;
		case Constants.LEFT_SOFT_KEY:
			break;

		case Constants.RIGHT_SOFT_KEY:
			MenuCanvas.currentScreen = MenuCanvas.MAIN_SCREEN;
		}
	}

	/**
	 * Taps in the top bar, or in the bottom bar outside the back button corner, run the OK command;
	 * the back corner returns to the main menu.
	 */
	protected final void handlePointer(int x, int y) {

		if ((x > 0 && x < screenWidth
				&& y > screenHeight - MenuCanvas.topAdImage.getHeight() && y < screenHeight
				- LoadingCanvas.back.getHeight())
				|| (x > 0
						&& x < (screenWidth - LoadingCanvas.back
								.getWidth())
						&& y > screenHeight - MenuCanvas.topAdImage.getHeight() && y < screenHeight)) {
			handleCommand(Constants.OK_KEY);

		} else if (x > 0 && x < screenWidth && y > 0
				&& y < MenuCanvas.topAdImage.getHeight()) {
			handleCommand(Constants.OK_KEY);
		}

		else if (x > screenWidth - LoadingCanvas.back.getWidth()
				&& y > screenHeight - LoadingCanvas.back.getHeight()) {
			MenuCanvas.currentScreen = MenuCanvas.MAIN_SCREEN;
		}

	}

	/**
	 * Greedy wrap: a word that would pass rowSize starts a new row, and a word followed by " !"
	 * ends its row. A single word wider than rowSize gets a row of its own. Empty input gives no
	 * rows.
	 */
	public static String[] getTextRows(String str, Font stringFont, int rowSize) {
		int textWidth = 0, spaceWidth, nextSpace;
		String word, nextChar = "", breakChar = "!";
		Vector vect = new Vector();
		StringBuffer words = new StringBuffer();
		// Cut string into words divided with spaces and
		// calculate width for every word
		int currentSpace = 0;
		if ((nextSpace = str.indexOf(' ')) == -1) {
			nextSpace = str.length();
		}
		spaceWidth = stringFont.stringWidth(" ");
		while (nextSpace != -1) {
			word = str.substring(currentSpace, nextSpace);
			// nextChar is refreshed only while more than three characters follow the space;
			// otherwise it keeps its last value.
			if (nextSpace < str.length() - 3) {
				nextChar = str.substring(nextSpace + 1, nextSpace + 2);
			}
			int wordWidth = stringFont.stringWidth(word);
			textWidth += wordWidth;
			if (words.length() > 0) {
				textWidth += spaceWidth;
			}
			if ((words.length() > 0) && (textWidth > rowSize)
					|| breakChar.equalsIgnoreCase(nextChar)) {
				// New row
				if (breakChar.equalsIgnoreCase(nextChar)) {
					// The word before the marker ends the row, or a row of its own if it doesn't fit.
					if (words.length() > 0 && textWidth > rowSize) {
						vect.addElement(words.toString());
						words.setLength(0);
					} else if (words.length() > 0) {
						words.append(' ');
					}
					words.append(word);
				}
				vect.addElement(words.toString());
				words.setLength(0);
				if (!breakChar.equalsIgnoreCase(nextChar)) {
					words.append(word);
				}
				// After a marker the word stays on the row it ends, and the new row starts empty.
				textWidth = breakChar.equalsIgnoreCase(nextChar) ? 0 : wordWidth;
			} else {
				if (words.length() > 0) {
					words.append(' ');
				}
				words.append(word);
			}

			if (nextSpace == str.length()) {
				break;
			}
			if (breakChar.equalsIgnoreCase(nextChar)) {
				// Skip past the '!' so the marker never becomes part of a word.
				currentSpace = nextSpace + 2;
			} else {
				currentSpace = nextSpace + 1;
			}

			if ((nextSpace = str.indexOf(' ', currentSpace)) == -1) {
				nextSpace = str.length();
			}
		}
		if (words.length() > 0) {
			vect.addElement(words.toString());

		}
		String[] rows = new String[vect.size()];
		vect.copyInto(rows);
		return rows;
	}
}
