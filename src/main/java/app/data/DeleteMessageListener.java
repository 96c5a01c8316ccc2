package app.data;

import android.content.DialogInterface;

/**
 * Positive-button handler for the delete dialog. startEdit runs first, so if it throws, the flag
 * is not written and the dialog stays open.
 */
public class DeleteMessageListener implements DialogInterface.OnClickListener {

    public final SettingsStore settings;

    public DeleteMessageListener(SettingsStore settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.startEdit();
        // Stop showing the delete message from now on
        settings.editor.putBoolean("showDeleteMessage", false).apply();
        dialog.dismiss();
    }
}
