/*
 * Click handler for FavoritesFragment's button. It checks the ProVersion preference first, then
 * checks for an empty list, and only then asks for confirmation, showing the number of statuses.
 */
package app.listing;

import android.view.View;

import java.util.List;

import app.ui.ConfirmDialog;
import common.util.AppUtils;
import limitless.tweetdeleter.Activity.ProActivity;
import limitless.tweetdeleter.R;

import twitter4j.Status;

public final class UnlikeAllListener implements View.OnClickListener {
    public final FavoritesFragment fragment;

    public UnlikeAllListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    public final void onClick(View view) {
        final FavoritesFragment favoritesFragment = this.fragment;
        // Non-pro users get a message and the pro screen is opened; nothing is unliked and no
        // dialog is shown.
        if (!favoritesFragment.settings.preferences.getBoolean("ProVersion", false)) {
            AppUtils.showMessageRes(favoritesFragment.getContext(), R.string.please_active_pro_version);
            AppUtils.openActivity(favoritesFragment.getContext(), ProActivity.class);
            return;
        }
        List<Status> list = favoritesFragment.adapter.statuses;
        // A null list and an empty list both stop here with a message.
        if (list == null || list.size() <= 0) {
            AppUtils.showMessageRes(favoritesFragment.getContext(), R.string.no_tweet);
            return;
        }
        // UnlikeAllCallback sends an unlike request, not a delete, for each status that passes the
        // filter.
        AppUtils.showDialog(new ConfirmDialog(favoritesFragment.getString(R.string.unlike), favoritesFragment.getString(R.string.t_tweets), list.size(), new UnlikeAllCallback(favoritesFragment, list)), favoritesFragment.getParentFragmentManager());
    }
}
