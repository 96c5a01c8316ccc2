/*
 * Moves TimelineFragment to the next page of 200, so 1 becomes 2, and loads it. The new Paging is
 * stored in the field before it is passed on, so the next call counts on from it.
 */
package app.listing;

import app.core.ResultCallback;
import twitter4j.Paging;

public class TimelineNextPageCallback extends ResultCallback<Void> {
    public final TimelineFragment fragment;

    public TimelineNextPageCallback(TimelineFragment timelineFragment) {
        this.fragment = timelineFragment;
    }

    public void onResult(Void aVoid) {
        this.fragment.paging = new Paging(this.fragment.paging.getPage() + 1, 200);
        this.fragment.loadTweets(this.fragment.paging);
    }
}
