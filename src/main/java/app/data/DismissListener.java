package app.data;

import android.content.DialogInterface;

/**
 * Dialog click listener that only dismisses the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
  
  /**
   * Holds no state, so one shared instance serves every dialog.
   */
  public static final DismissListener instance = new DismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
