package MelnoVio;

import com.nokia.example.utils.RecordStoreUtils;

/**
 * Keeps a text for each key in a record store of its own, so it lasts between runs.
 */
public class rms_counter {

    /**
     * The stored text, or "" where nothing is stored.
     */
    static String Get(String key) {
        byte[] value = RecordStoreUtils.load(key);
        return value == null ? "" : new String(value);
    }

    static void Set(String key, String value) {
        RecordStoreUtils.save(key, value.getBytes());
    }
}
