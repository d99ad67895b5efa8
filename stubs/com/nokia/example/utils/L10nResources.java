/*
 * Stand-in for the Nokia example utility of the same name (not served by any registry): the
 * game's strings for a locale, read from /res/lang/<locale>.txt, one KEY=text line per key.
 */
package com.nokia.example.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

public class L10nResources {

    /** The locale the game has strings for whatever the device's locale. */
    private static final String DEFAULT_LOCALE = "en";

    private final Hashtable strings = new Hashtable();

    private L10nResources(InputStream in) throws IOException {
        // CLDC has no Properties class, so the lines are split here.
        Reader reader = new InputStreamReader(in, "UTF-8");
        StringBuffer line = new StringBuffer();
        int c;
        do {
            c = reader.read();
            if (c == '\n' || c == -1) {
                String text = line.toString().trim();
                int equals = text.indexOf('=');
                if (equals > 0) {
                    strings.put(text.substring(0, equals).trim(), text.substring(equals + 1).trim());
                }
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        } while (c != -1);
        reader.close();
    }

    /**
     * null means the device's locale; a locale the game has no strings for gets "en".
     */
    public static L10nResources getL10nResources(String locale) {
        if (locale == null) {
            locale = System.getProperty("microedition.locale");
        }
        InputStream in = locale == null ? null : L10nResources.class.getResourceAsStream("/res/lang/" + locale + ".txt");
        if (in == null) {
            in = L10nResources.class.getResourceAsStream("/res/lang/" + DEFAULT_LOCALE + ".txt");
        }
        try {
            return new L10nResources(in);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * The text for the key, or the key itself where there is none.
     */
    public String getString(String key) {
        String text = (String) strings.get(key);
        return text == null ? key : text;
    }
}
