package app.listing;

import android.view.View;

/**
 * Passes every status in the fragment's adapter to its deleteTweets.
 */
public final class ClearRetweetsClickListener implements View.OnClickListener {
    public final RetweetsFragment fragment;

    public ClearRetweetsClickListener(RetweetsFragment retweetsFragment) {
        this.fragment = retweetsFragment;
    }

    public final void onClick(View view) {
        fragment.deleteTweets(fragment.adapter.statuses);
    }
}
