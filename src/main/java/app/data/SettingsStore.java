/*
 * Opens one private SharedPreferences file for the app and hands out an editor on demand; editor
 * stays null until startEdit runs, so call it before writing.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("limitless.tweetdeleter.share.pref", Context.MODE_PRIVATE);
    }

    @SuppressLint("CommitPrefEdits")
    public final void startEdit() {
        editor = preferences.edit();
    }

}
