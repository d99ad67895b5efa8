/*
 * Draws a sprite cut from a one-row strip of eleven frames and moves it between three lanes, with
 * jumps and falls, driven by keys and touch. Position and motion state (vx, vy, jumping, falling,
 * sprite) is static and shared with VehicleTask, which calls updateJump or updateFall every 60 ms
 * while beginGame and adds are set. The current index is a focus row: 0 and normalIndex + 1 are
 * the top and bottom link rows and normalIndex is the play row. Moving off the play row pauses
 * play by clearing GameCanvas.adds. reset sets the lane, ground line and the focus bounds low and
 * high.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Vehicle extends Canvas {

    private Image mImage;
    private Timer timer;
    /**
     * Static, so VehicleTask and the input code all act on the sprite of the latest Vehicle; paint
     * applies frame to it.
     */
    static Sprite sprite;
    private int w;
    private int h;
    /**
     * Frames used: 0 and 5 for a left or right lane change, 1 to 4 for riding and 6 to 9 for the
     * jump.
     */
    private int rows = 1;
    private int columns = 11;
    /**
     * Left edge of the sprite in pixels, written only by updatePosition from the lane index.
     */
    private static int vx;
    /**
     * Top of the sprite; it decreases while jumping and increases while falling back to the ground
     * line.
     */
    static int vy;
    int frame = 0;
    boolean moveLeft = false;
    boolean moveRight = false;
    /**
     * With both shift flags true, reset sets low to 0 and high to normalIndex + 1, so focus wraps
     * over rows 0, 1 and 2.
     */
    private int low;
    private int high;
    int normalIndex = 1;
    int current = 1;
    private boolean[] shift = {true, true};
    private GameCanvas gameCanvas;
    /**
     * Lane index 0, 1 or 2; reset puts the sprite in the middle lane.
     */
    private int position;
    /**
     * Swipe origin, recorded in handlePointerPressed and moved to the current point after each
     * accepted swipe in pointerDragged.
     */
    private int x2;
    private int y2;
    static boolean jumping = false;
    static boolean falling = false;
    /**
     * Halves the animation rate of a jump or fall: the frame changes only on ticks where this is
     * false, and each change flips it.
     */
    private static boolean animToggle = false;

    public Vehicle(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
        try {
            // One frame starts as a quarter of GameCanvas.screenWidth across and a quarter of GameCanvas.screenHeight
            // down.
            w = GameCanvas.screenWidth / 4;
            h = (int) (GameCanvas.screenHeight * 0.25);

            // Trims w to a multiple of the column count so the strip splits into equal frames: for
            // screenWidth 240, 60 becomes 55, giving a 605 px strip.
            if (w % columns != 0) {
                w = w - w % columns;
            }

            // rows is 1, so h is never trimmed and stays a quarter of the screen height.
            if (h % rows != 0) {
                h = h - h % rows;
            }
            w = w*columns;
            h = h*rows;
            mImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/bike.png"), w, h);
        } catch (IOException ex) {
            System.out.println("Hellloooo = " + ex);
        }
        // For the 240 x 320 example each frame is 55 x 80 px.
        sprite = new Sprite(mImage, w / columns, h / rows);
    }

    final void reset() {
        moveLeft = false;
        moveRight = false;
        frame = 1;
        falling = false;
        animToggle = false;
        jumping = false;
        position = 1;
        updatePosition();
        normalIndex = 1;
        current = 1;
        // Ground line: the sprite bottom sits at screenHeight - 50 + topOffset, the same line updateFall lands
        // on.
        vy = (GameCanvas.screenHeight - 50) + GameCanvas.topOffset - sprite.getHeight();
        if (shift[0]) {
            low = 0;
        } else {
            low = 1;
        }

        if (shift[1]) {
            high = normalIndex + 1;
        } else {
            high = normalIndex;
        }
    }

    protected void paint(Graphics g) {
        // Frame changes made by the tick and input code only show here, on the next repaint.
        sprite.setFrame(frame);
        sprite.setPosition(vx, vy);
        sprite.paint(g);
    }

    final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // One timer per Vehicle; VehicleTask first runs after 60 ms and then every 60 ms.
            timer.schedule(new VehicleTask(this), 20 * 3, 20 * 3);
        }
    }

    /**
     * Moves focus up one row, wrapping below low to high. Leaving the play row pauses play and the
     * music, and arriving on it resumes both. From 0 the index goes to -1 and wraps to 2.
     */
    public void HandleUp() {
        current = current - 1;
        GameCanvas.adds = false;
        gameCanvas.sounds.stopMusic();

        if (current == normalIndex) {
            GameCanvas.adds = true;
            gameCanvas.sounds.playMusic();
        }

        if (current < low) {
            current = high;
        }
    }

    /**
     * Mirror of HandleUp: from 2 the index goes to 3 and wraps to low, 0.
     */
    public void HandleDown() {

        current = current + 1;
        GameCanvas.adds = false;
        gameCanvas.sounds.stopMusic();
        if (current == normalIndex) {
            GameCanvas.adds = true;
            gameCanvas.sounds.playMusic();

        }
        if (current > high) {
            current = low;
        }
    }

    /**
     * Lane changes are ignored while paused or in the air; at lane 0 the position stays and vx is
     * only rewritten.
     */
    public void HandleLeft() {
        if (GameCanvas.adds && !falling && !jumping) {
            if (position > 0) {
                position--;
            }
            updatePosition();
        }

    }

    /**
     * Lanes sit at 0, screenWidth/3 and 2 screenWidth/3; for 240 that is 0, 80 and 160. Any other position leaves
     * vx unchanged.
     */
    private void updatePosition() {
        if (position == 0) {
            vx = 0;
        }
        if (position == 1) {
            vx = GameCanvas.screenWidth / 3;
        }
        if (position == 2) {
            vx = GameCanvas.screenWidth * 2 / 3;
        }
    }

    /**
     * Stops at lane 2, the rightmost; the same pause and mid-air guard as HandleLeft applies.
     */
    public void HandleRight() {


        if (GameCanvas.adds && !falling && !jumping) {
            if (position < 2) {
                position++;
            }
            updatePosition();
        }
    }

    /**
     * On the top or bottom row OK opens MenuCanvas.topAdUrl. On the play row it starts a jump
     * while running and grounded; when play is paused it resumes play, unless the game is over or
     * at a level end.
     */
    public void HandelOKKey() {
        if (current == 0) {
            try {
                GameCanvas.midlet.platformRequest(MenuCanvas.topAdUrl);
            } catch (Exception exe) {
            }
        } else if (current == normalIndex + 1) {
            try {
                GameCanvas.midlet.platformRequest(MenuCanvas.topAdUrl);
            } catch (Exception exc) {
            }
        } else if (current == normalIndex && GameCanvas.beginGame && GameCanvas.adds) {
            if (!jumping && !falling) {
                jumping = true;
                // Frame 6 is the first jump frame; updateJump steps it up to 9.
                frame = 6;
            }
        } else if (!GameCanvas.gameOver && current == normalIndex && !GameCanvas.levelComplete) {
            GameCanvas.adds = true;
            GameCanvas.beginGame = true;
            gameCanvas.sounds.playMusic();
        }
    }

    /**
     * The frame goes from 6 to 9 on every other tick, while vy rises 4% of screenHeight on every tick. That
     * is seven rising ticks: for screenHeight = 320, 12 px each, 84 px in all.
     */
    final void updateJump() {
        // Any collision is cleared on every tick of a jump.
        GameCanvas.Collision = false;
        if (frame < 9 && !animToggle) {
            frame++;
            animToggle = true;
        } else if (animToggle) {
            animToggle = false;
        } else {
            // The jump turns into a fall on the first tick where the frame is already 9 and no
            // toggle is pending, the seventh tick from frame 6.
            jumping = false;
            falling = true;
        }

        vy = vy - (int) (GameCanvas.screenHeight * .04);
    }

    /**
     * Mirrors updateJump: the frame steps back toward 6 on alternate ticks while vy drops 4% of
     * screenHeight per tick. For screenHeight 320 the 84 px climb takes seven falling ticks, and
     * the eighth tick lands without moving.
     */
    final void updateFall() {

        if (frame > 6 && !animToggle) {
            frame--;
            animToggle = true;
        } else if (animToggle) {
            animToggle = false;
        }
        // Compares the sprite bottom with the ground line reset uses. Rise and fall use the same
        // step, so a jump from the ground lands exactly back on it.
        if (vy + sprite.getHeight() < (GameCanvas.screenHeight - 50) + GameCanvas.topOffset) {
            vy = vy + (int) (GameCanvas.screenHeight * .04);
        } else {
            jumping = false;
            falling = false;
        }
    }

    /**
     * All keys are ignored unless GameCanvas.sizeMatches.
     */
    public void keyPressed(int keyCode) {
        if (GameCanvas.sizeMatches) {
            keyPresssedMenu(keyCode);
        }
    }

    public void keyPresssedMenu(int keyCode) {
        if (GameCanvas.sizeMatches) {
            // raw device key codes for the soft key and navigation keys
            switch (keyCode) {
                // Key 5 restarts the game, but only after game over.
                case Canvas.KEY_NUM5:
                    if (GameCanvas.gameOver) {
                        GameCanvas.midlet.showGame();
                    }
                    break;

                case Constants.RIGHT_SOFT_KEY:
                    exitToMenu();
                    break;

                case Constants.UP_KEY:
                    HandleUp();
                    break;
                case Constants.DOWN_KEY:
                    HandleDown();
                    break;
                case Constants.LEFT_KEY:
                    // The guard is repeated so that moveLeft is set only when the lane really
                    // changes; VehicleTask then shows frame 0 for one tick.
                    if (GameCanvas.adds && !falling && !jumping) {
                        moveLeft = true;
                        HandleLeft();
                    }
                    break;
                case Constants.RIGHT_KEY:
                    if (GameCanvas.adds && !falling && !jumping) {
                        moveRight = true;
                        HandleRight();
                    }
                    break;
                case Constants.OK_KEY:
                    HandelOKKey();
                    break;
            }
        }
    }

    /**
     * Order matters. Taps in the bottom strip away from the back button open the lower link, and
     * taps above 50 - topOffset open the top one. The back-button corner exits. After game over, only
     * the retry image responds, and the play area starts the game or records a swipe origin.
     */
    final void handlePointerPressed(int x, int y) {
        // The bottom strip is y past screenHeight - 50 + topOffset, 270 for 240 x 320 with
        // topOffset 0. A tap there opens the link when it is left of the back button, or when it
        // is above the button's top edge and no level has just ended.
        if ((y > (GameCanvas.screenHeight - 50) + GameCanvas.topOffset && !GameCanvas.levelComplete && y < (GameCanvas.screenHeight - LoadingCanvas.back.getHeight())) || (x < GameCanvas.screenWidth - LoadingCanvas.back.getWidth() && y > (GameCanvas.screenHeight - 50) + GameCanvas.topOffset)) {
            gameCanvas.sounds.stopMusic();
            // Focus moves to the bottom row and play pauses before the link opens, as after
            // HandleDown.
            current = normalIndex + 1;
            GameCanvas.adds = false;
            try {
                GameCanvas.midlet.platformRequest(MenuCanvas.topAdUrl);
            } catch (Exception exe) {
            }

        } else if (y > 0 && y < 50 - GameCanvas.topOffset && !GameCanvas.levelComplete) {
            // Top strip, 0 < y < 50 - topOffset: focus goes to row 0 and play pauses.
            gameCanvas.sounds.stopMusic();
            current = 0;
            GameCanvas.adds = false;
            try {
                GameCanvas.midlet.platformRequest(MenuCanvas.topAdUrl);
            } catch (Exception exe) {
            }

        } else if (x > GameCanvas.screenWidth - LoadingCanvas.back.getWidth() && y > (GameCanvas.screenHeight - LoadingCanvas.back.getHeight())) {
            // Back-button corner: right of screenWidth minus its width and below screenHeight
            // minus its height.
            exitToMenu();
        } else if (GameCanvas.gameOver || GameCanvas.levelComplete) {
            // The hit test uses the retry image's rectangle at restartX, restartY; during a level
            // end every tap here is ignored.
            if (GameCanvas.gameOver && x > GameCanvas.restartX && x <= GameCanvas.restartX + GameCanvas.restartImage.getWidth() && y > GameCanvas.restartY && y <= GameCanvas.restartY + GameCanvas.restartImage.getHeight()) {
                GameCanvas.midlet.showGame();
            }
        } else if (x > 0 && y > 50 - GameCanvas.topOffset && y < (GameCanvas.screenHeight - 50) + GameCanvas.topOffset) {

            // A tap in the play area starts play, or resumes it when paused outside a level end.
            // Otherwise, while running and grounded with no lane move pending, it only records the
            // swipe origin.
            if (!GameCanvas.beginGame || (!GameCanvas.adds && !GameCanvas.levelComplete)) {
                current = normalIndex;
                GameCanvas.adds = true;
                GameCanvas.beginGame = true;
                gameCanvas.sounds.playMusic();
            } else if (GameCanvas.beginGame && GameCanvas.adds && !GameCanvas.levelComplete && !falling && !jumping && !moveLeft && !moveRight) {
                System.out.println("Value Initialized in swipe");
                x2 = x;
                y2 = y;
            }
        }
    }

    /**
     * A drag of 50 px or more from the origin, tested left, then right, then up, triggers one lane
     * change or a jump per call and moves the origin to the current point. Dragging from x2 = 200
     * to 140 is 60 px left, so the sprite changes lane left and x2 becomes 140.
     */
    protected void pointerDragged(int x, int y) {

        if (GameCanvas.beginGame && GameCanvas.adds && !GameCanvas.levelComplete) {

            if (((x2 - x) >= 50)) {
                // moveLeft and moveRight stay set until the next VehicleTask tick, so a drag
                // changes at most one lane per 60 ms tick.
                if (!jumping && !falling && !moveLeft && !moveRight) {
                    moveLeft = true;
                    HandleLeft();
                    this.x2 = x;
                    return;
                }
            } else if (x2 - x <= -50) {
                if (!jumping && !falling && !moveLeft && !moveRight) {
                    moveRight = true;
                    HandleRight();
                    this.x2 = x;
                    return;
                }
            } else if (this.y2 - y >= 50) {
                if (!jumping && !falling && !moveLeft && !moveRight) {
                    jumping = true;
                    frame = 6;
                    this.y2 = y;
                    return;
                }
            }
        }
    }

    private void exitToMenu() {
        gameCanvas.sounds.stopMusic();
        GameCanvas.midlet.showMenu();
    }
}
