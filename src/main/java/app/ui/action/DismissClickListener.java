/*
 * Shared dialog button handler whose only action is dismissing the dialog, so any button can reuse
 * it.
 */
package app.ui.action;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final static DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
