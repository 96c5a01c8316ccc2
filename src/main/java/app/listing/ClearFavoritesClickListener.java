package app.listing;

import android.view.View;

/**
 * Passes every status in the fragment's adapter to its deleteTweets.
 */
public final class ClearFavoritesClickListener implements View.OnClickListener {
    public final FavoriteTweetsFragment fragment;

    public ClearFavoritesClickListener(FavoriteTweetsFragment favoriteTweetsFragment) {
        this.fragment = favoriteTweetsFragment;
    }

    public final void onClick(View view) {
        FavoriteTweetsFragment favoriteTweetsFragment = this.fragment;
        favoriteTweetsFragment.deleteTweets(favoriteTweetsFragment.adapter.statuses);
    }
}
