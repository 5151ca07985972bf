package app.prefs;

import android.content.SharedPreferences;

/**
 * Editor of a PrefsStore page.
 */
public interface StoreEditor extends SharedPreferences.Editor {
}
