/*
 * Repaints the menu on each tick and fills any empty top or bottom ad slot with MenuCanvas.tempImg
 * and a default link. Every 25 ticks it asks the menu for fresh ads.
 */
package MelnoVio;

import java.util.TimerTask;

final class MenuTask extends TimerTask {

    private MenuCanvas menu;
    private int tick = 1;

    public MenuTask(MenuCanvas menu) {
        this.menu = menu;
    }

    public final void run() {
        menu.mypaint();

        if (MenuCanvas.topAdImage == null) {
            MenuCanvas.topAdImage = MenuCanvas.tempImg;
            MenuCanvas.topAdUrl = "http://www.acmegames.example";
        }

        if (MenuCanvas.bottomAdImage == null) {
            MenuCanvas.bottomAdImage = MenuCanvas.tempImg;
            MenuCanvas.bottomAdUrl = "http://www.acmegames.example";
        }
        // tick starts at 1 and after each request goes to 0 then 1, so getAdd runs on the 25th run
        // and every 25th run after.
        if (tick % 25 == 0) {
            menu.getAdd();
            tick = 0;
        }
        tick += 1;
    }
}
