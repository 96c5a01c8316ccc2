/*
 * Click handler for MuteListFragment's button. A null or empty user list shows a message.
 * Otherwise a confirmation dialog showing the user count leads to UnmuteAllCallback, which
 * receives the adapter's list itself.
 */
package app.listing;

import android.view.View;

import java.util.List;

import app.ui.ConfirmDialog;
import common.util.AppUtils;
import limitless.tweetdeleter.R;

import twitter4j.User;

public final class UnmuteAllListener implements View.OnClickListener {
    public final MuteListFragment fragment;

    public UnmuteAllListener(MuteListFragment muteListFragment) {
        this.fragment = muteListFragment;
    }

    public final void onClick(View view) {
        List<User> list = fragment.adapter.users;
        if (list == null || list.size() <= 0) {
            AppUtils.showMessageRes(fragment.getContext(), R.string.user_is_empty);
        } else {
            AppUtils.showDialog(new ConfirmDialog(fragment.getString(R.string.unmute), fragment.getString(R.string.t_users), list.size(), new UnmuteAllCallback(fragment, list)), fragment.getParentFragmentManager());
        }
    }
}
