/*
 * Dialog button handler that removes the activity's current account from the account store. If no
 * accounts remain afterwards, it closes the activity; otherwise it makes the first stored account
 * active and shows it.
 */
package app.ui.action;

import common.util.AppUtils;
import android.content.DialogInterface;

import app.data.AccountStore;

import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.R;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DeleteAccountClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        AccountStore accountStore = activity.accountStore;
        long id = activity.currentAccount.id;
        accountStore.openWritable();
        // Deletes by the id column with a bound argument. deleted is true only when at least one
        // row was removed; otherwise no message is shown and the screen stays unchanged.
        boolean deleted = accountStore.database.delete(accountStore.tableName, accountStore.idColumn + "=?", new String[]{String.valueOf(id)}) > 0;
        if (deleted) {
            AppUtils.showMessageRes(activity, R.string.logout);
            if (activity.accountStore.count() <= 0) {
                activity.finish();
                return;
            }
            accountStore.setActiveAccount(accountStore.getAccounts().get(0).id);
            activity.showAccount(activity.accountStore.getCurrentAccount());
        }
    }
}
