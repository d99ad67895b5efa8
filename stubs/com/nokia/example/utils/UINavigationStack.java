/*
 * Stand-in for the Nokia example utility of the same name (not served by any registry): a stack of
 * the views a push covered, so a pop shows the covered one again.
 */
package com.nokia.example.utils;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class UINavigationStack {

    private final Display display;
    private final Stack covered = new Stack();

    public UINavigationStack(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }

    /**
     * Remembers what the display shows now and shows the view.
     */
    public void pushView(Displayable view) {
        covered.push(display.getCurrent());
        display.setCurrent(view);
    }

    /**
     * Shows again what the last push covered.
     */
    public void popView() {
        display.setCurrent((Displayable) covered.pop());
    }
}
