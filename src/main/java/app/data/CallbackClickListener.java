package app.data;

import android.content.DialogInterface;

import app.core.ResultCallback;

/**
 * Dialog click listener that notifies the callback with a null result, then dismisses the dialog.
 */
public final class CallbackClickListener implements DialogInterface.OnClickListener {
  public final ResultCallback callback;
  
  public CallbackClickListener(ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    // The callback receives null, so it must override onResult and accept null, since the base
    // version throws.
    callback.onResult(null);
    dialog.dismiss();
  }
}
