/*
 * Click handler for UserTweetListFragment's button that hands the adapter's current status list to
 * deleteTweets, which handles the empty case and the confirmation.
 */
package app.listing;

import android.view.View;

public final class ClearUserTweetsClickListener implements View.OnClickListener {
    public final UserTweetListFragment fragment;

    public ClearUserTweetsClickListener(UserTweetListFragment userTweetListFragment) {
        this.fragment = userTweetListFragment;
    }

    public final void onClick(View view) {
        fragment.deleteTweets(fragment.adapter.statuses);
    }
}
