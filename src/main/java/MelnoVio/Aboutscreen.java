/*
 * Draws the about screen and lets the user move a highlight over three targets and act on it:
 * index 0 is the link in the top ad strip, 1 is the privacy-policy line and 2 is the link in the
 * bottom ad strip. paintAbout reads menuCanvas.adOffset and the shared ad and back images to place
 * the text and the highlight. handleKey moves selected with wraparound and opens the matching URL
 * on OK, and handlePointer maps taps to OK or back. Both handlers only change selected or
 * MenuCanvas.currentScreen, so a change shows on the next paint.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;


    public class Aboutscreen {
        /**
         * Supplies adOffset for scrolling and midlet for opening URLs.
         */
        public MenuCanvas menuCanvas;
	/**
	 * The canvas size is copied once when this object is built, so Constants must hold the real
	 * size before then.
	 */
	int canvasHeight = Constants.CANVAS_HEIGHT;
	private int canvasWidth = Constants.CANVAS_WIDTH;
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);
	/**
	 * Starts on the privacy-policy line.
	 */
	int selected = 1;
        /*
         * 0 -- link at the top
         * 1 -- privacy policy
         * 2 -- link at the bottom
         */
        private int baseIndex = 1;
        /**
         * Wrap bounds for up and down; with both entries of enabled true they are 0 and 2.
         */
        private  int firstIndex;
        private  int lastIndex;
        /**
         * Index 0 decides whether the top link can be selected and index 1 whether the bottom link
         * can; they are read only in the constructor, to set the bounds.
         */
        private  boolean[] enabled = {true, true};

       public Aboutscreen(MenuCanvas canvas) {
        menuCanvas = canvas;

        if (enabled[0]) {
            firstIndex = 0;
        } else {
            firstIndex = 1;
        }

        // Turning off the bottom link drops lastIndex to baseIndex, so down wraps from the privacy
        // line straight back to the first item.
        if (enabled[1]) {
            lastIndex = baseIndex + 1;
        } else {
            lastIndex = baseIndex;
        }
        
       }
         /**
          * Header lines stack down from below topAdImage in steps of font height + 5 and move up
          * by adOffset. The privacy line is anchored to the bottom and moves down by it. With
          * a 40 px header and a 12 px font, the first three lines start at 45, 62 and 79 before
          * scrolling.
          */
         final void paintAbout(Graphics g) {

		g.setColor(255,255,255);
		g.setFont(font);
                g.drawString("Stunt", canvasWidth / 2, MenuCanvas.topAdImage.getHeight()+5 - menuCanvas.adOffset ,  Graphics.TOP | Graphics.HCENTER);
                g.drawString("Fever", canvasWidth / 2,MenuCanvas.topAdImage.getHeight()+5+font.getHeight()+5-menuCanvas.adOffset,  Graphics.TOP | Graphics.HCENTER);
                g.drawString("Version: 1.0.0", canvasWidth / 2,MenuCanvas.topAdImage.getHeight()+5+2*(font.getHeight()+5)-menuCanvas.adOffset,  Graphics.TOP | Graphics.HCENTER);
                g.drawString("Developed By:",canvasWidth / 2, MenuCanvas.topAdImage.getHeight()+5+3*(font.getHeight()+5)-menuCanvas.adOffset , Graphics.TOP | Graphics.HCENTER);
                g.drawString("Example Games", canvasWidth / 2,MenuCanvas.topAdImage.getHeight()+5+4*(font.getHeight()+5)-menuCanvas.adOffset , Graphics.TOP | Graphics.HCENTER);
                g.setColor(255, 255, 255);
                 // The privacy line sits one text row above the bottom ad strip and moves down as
                 // adOffset grows, the opposite way to the header lines.
                 g.drawString("Read Privacy policy", canvasWidth / 2,canvasHeight-MenuCanvas.topAdImage.getHeight()-(font.getHeight()+5)+menuCanvas.adOffset , Graphics.TOP | Graphics.HCENTER);
                // Subtracting the image's size places it flush with the bottom-right corner.
                g.drawImage(LoadingCanvas.back, canvasWidth-LoadingCanvas.back.getWidth(), canvasHeight-LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
                // Any exception while drawing the highlight is caught, so the rest of the frame is
                // unaffected.
                try {
                    if (MenuCanvas.topAdImage != null && selected == 0) {
                        g.setColor(246, 234, 46);
                        // A 2 px yellow bar along the lower edge of the top ad strip marks index
                        // 0.
                        g.fillRect(0, MenuCanvas.topAdImage.getHeight() - menuCanvas.adOffset, canvasWidth, 2);
                    } else if (MenuCanvas.bottomAdImage != null && selected == (baseIndex + 1)) {
                        g.setColor(246, 234, 46);
                        // For index 2 the bar sits just above the bottom strip, whose height here
                        // is taken from topAdImage.
                        g.fillRect(0, canvasHeight - MenuCanvas.topAdImage.getHeight() - 2 + menuCanvas.adOffset, canvasWidth, 2);
                    } else {
                        // Index 1 gets an underline as wide as the privacy text; no colour is set
                        // in this branch, so it keeps the white set above.
                        g.fillRect(canvasWidth / 2 - font.stringWidth("Read Privacy policy") / 2, canvasHeight - MenuCanvas.topAdImage.getHeight() - 5 + menuCanvas.adOffset, font.stringWidth("Read Privacy policy"), 2);
                    }
                } catch (Exception exception) {
                }

}
        protected final void handleKey(int key) {
        switch (key) {
            case Constants.LEFT_SOFT_KEY: {
               
                break;
            }
            // Going back only changes currentScreen; selected is kept for the next visit.
            case Constants.RIGHT_SOFT_KEY: {
                //menu
                MenuCanvas.currentScreen = MenuCanvas.MAIN_SCREEN;
                break;
            }
            case Constants.DOWN_KEY: {
                selected++;
                // With bounds 0 to 2, pressing down on 2 wraps to 0.
                if (selected > lastIndex) {
                    selected = firstIndex;
                }
                break;
            }
            case Constants.UP_KEY: {
                selected--;
                if (selected < firstIndex) {
                    selected = lastIndex;
                }
                break;
            }
            // Each index opens its own URL through platformRequest; a failed request is only
            // logged.
            case Constants.OK_KEY: {
                if (selected == 0) {
                    try {
                        menuCanvas.midlet.platformRequest(MenuCanvas.topAdUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selected == 1) {
                    try {
                        menuCanvas.midlet.platformRequest(Constants.HyperLink);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                } else if (selected == (baseIndex + 1)) {
                    try {
                        menuCanvas.midlet.platformRequest(MenuCanvas.bottomAdUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Tap areas use screen coordinates and ignore adOffset. No tap changes selected, so OK
     * acts on whichever item is already highlighted.
     */
    protected final void handlePointer(int x, int y) {
        // Covers the bottom ad strip minus the back-button corner. With a 240x320 canvas, a 40 px
        // strip and a 50x30 back image, the strip covers y 281 to 319, and a tap at (200,300)
        // fails both halves and falls through to the back branch.
        if ((x > 0 && x < canvasWidth && y > canvasHeight - MenuCanvas.topAdImage.getHeight() && y < canvasHeight - LoadingCanvas.back.getHeight())
                || (x > 0 && x < canvasWidth - LoadingCanvas.back.getWidth() && y > canvasHeight - MenuCanvas.topAdImage.getHeight() && y < canvasHeight)) {
            handleKey(Constants.OK_KEY);
        } else if (y >= canvasHeight - MenuCanvas.topAdImage.getHeight() - (font.getHeight() + 5) && y < canvasHeight - MenuCanvas.topAdImage.getHeight()) {
            handleKey(Constants.OK_KEY);
        } else if ((x > 0 && x < canvasWidth && y > 0 && y < MenuCanvas.topAdImage.getHeight())) {
            handleKey(Constants.OK_KEY);
        } else if ((x > canvasWidth - LoadingCanvas.back.getWidth() && y > canvasHeight - LoadingCanvas.back.getHeight())) {
            MenuCanvas.currentScreen=MenuCanvas.MAIN_SCREEN;
        }
    }

}
