/*
 * Runs when the user-tweets list reaches its end. It shows the spinner, moves paging to the next
 * page of 200 (for example from 1 to 2) and loads it through loadUserTweets.
 */
package app.listing;

import android.view.View;

import app.core.ResultCallback;
import twitter4j.Paging;

public class NextPageCallback extends ResultCallback<Void> {
    public final UserTweetListFragment fragment;

    public NextPageCallback(UserTweetListFragment userTweetListFragment) {
        this.fragment = userTweetListFragment;
    }

    public void onResult(Void aVoid) {
        this.fragment.binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        this.fragment.paging = new Paging(this.fragment.paging.getPage() + 1, 200);
        this.fragment.loadUserTweets();
    }
}
