package app.ui.action;

import common.util.AppUtils;
import android.content.DialogInterface;

import app.data.AccountStore;

import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.Other.Model.Account;
import limitless.tweetdeleter.R;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DeleteAccountClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the current account. If others remain, the first stored account becomes current and
     * is shown. If none remain, the activity finishes.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        MainActivity mainActivity = activity;
        dialog.dismiss();
        AccountStore accountStore = mainActivity.accountStore;
        long id = mainActivity.currentAccount.id;
        accountStore.openWritable();
        // The id is passed as a bound argument. Any deleted row counts as success.
        boolean deleted = accountStore.database.delete(accountStore.tableName, accountStore.idColumn + "=?", new String[]{String.valueOf(id)}) > 0;
        // If nothing was deleted, no message is shown and the current account stays.
        if (deleted) {
            AppUtils.showMessageRes(mainActivity, R.string.logout);
            if (mainActivity.accountStore.count() <= 0) {
                mainActivity.finish();
                return;
            }
            AccountStore accountStore2 = mainActivity.accountStore;
            accountStore2.setActiveAccount(((Account) accountStore2.getAccounts().get(0)).id);
            mainActivity.showAccount(mainActivity.accountStore.getCurrentAccount());
        }
    }
}
