/*
 * Click handler for UserListFragment's button. A null or empty user list shows a message.
 * Otherwise a confirmation dialog showing the user count leads to UnblockAllCallback, which
 * receives the adapter's list itself.
 */
package app.listing;

import android.view.View;

import java.util.List;

import app.ui.ConfirmDialog;
import common.util.AppUtils;
import limitless.tweetdeleter.R;

import twitter4j.User;

public final class UnblockAllListener implements View.OnClickListener {
    public final UserListFragment fragment;

    public UnblockAllListener(UserListFragment userListFragment) {
        this.fragment = userListFragment;
    }

    public final void onClick(View view) {
        List<User> users = fragment.adapter.users;
        if (users == null || users.size() <= 0) {
            AppUtils.showMessageRes(fragment.getContext(), R.string.user_is_empty);
        } else {
            AppUtils.showDialog(new ConfirmDialog(fragment.getString(R.string.unblock), fragment.getString(R.string.t_users), users.size(), new UnblockAllCallback(fragment, users)), fragment.getParentFragmentManager());
        }
    }
}
