/*
 * Click handler for RepliesFragment's button that hands the adapter's current status list to
 * deleteTweets, which handles the empty case and the confirmation.
 */
package app.listing;

import android.view.View;

public final class ClearTweetsClickListener implements View.OnClickListener {
    public final RepliesFragment fragment;

    public ClearTweetsClickListener(RepliesFragment repliesFragment) {
        this.fragment = repliesFragment;
    }

    public final void onClick(View view) {
        fragment.deleteTweets(fragment.adapter.statuses);
    }
}
