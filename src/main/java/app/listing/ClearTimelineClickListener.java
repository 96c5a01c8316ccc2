/*
 * Click handler for TimelineFragment's button that hands the adapter's current status list to
 * deleteTweets, which handles the empty case and the confirmation.
 */
package app.listing;

import android.view.View;

public final class ClearTimelineClickListener implements View.OnClickListener {
    public final TimelineFragment fragment;

    public ClearTimelineClickListener(TimelineFragment timelineFragment) {
        this.fragment = timelineFragment;
    }

    public final void onClick(View view) {
        fragment.deleteTweets(fragment.adapter.statuses);
    }
}
