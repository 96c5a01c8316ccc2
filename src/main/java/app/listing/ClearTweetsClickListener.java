package app.listing;

import android.view.View;

/**
 * Passes every loaded status to deleteTweets, which confirms first and shows a message for an
 * empty list.
 */
public final class ClearTweetsClickListener implements View.OnClickListener {
    public final TweetListFragment fragment;

    public ClearTweetsClickListener(TweetListFragment tweetListFragment) {
        this.fragment = tweetListFragment;
    }

    public final void onClick(View view) {
        TweetListFragment tweetListFragment = this.fragment;
        tweetListFragment.deleteTweets(tweetListFragment.adapter.statuses);
    }
}
