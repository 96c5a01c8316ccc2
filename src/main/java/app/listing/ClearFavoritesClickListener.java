package app.listing;

import android.view.View;

/**
 * Passes every status in the fragment's adapter to its deleteTweets.
 */
public final class ClearFavoritesClickListener implements View.OnClickListener {
    public final TweetListFragment2 fragment;

    public ClearFavoritesClickListener(TweetListFragment2 favoriteTweetsFragment) {
        this.fragment = favoriteTweetsFragment;
    }

    public final void onClick(View view) {
        TweetListFragment2 favoriteTweetsFragment = this.fragment;
        favoriteTweetsFragment.deleteTweets(favoriteTweetsFragment.adapter.statuses);
    }
}
