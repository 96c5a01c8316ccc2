/*
 * Moves FavoritesFragment to the next page at 200 per page and loads it, so page 1 becomes 2; each
 * call asks for one more page.
 */
package app.listing;

import app.core.ResultCallback;
import twitter4j.Paging;

public class FavoritesNextPageCallback extends ResultCallback<Void> {
    public final FavoritesFragment fragment;

    public FavoritesNextPageCallback(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    public void onResult(Void aVoid) {
        this.fragment.paging = new Paging(this.fragment.paging.getPage() + 1, 200);
        this.fragment.loadFavorites();
    }
}
