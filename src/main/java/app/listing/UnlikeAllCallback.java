/*
 * Runs after the unlike-all confirmation. On a yes it shows an ad, then queues one unlike request
 * for each status that passes the shared filter. sent counts only the queued requests, so filtered
 * statuses leave no gap in the delays. Each result goes to UnlikeResultCallback.
 */
package app.listing;

import java.util.List;

import app.core.ResultCallback;
import common.util.AppUtils;
import twitter4j.Status;

public class UnlikeAllCallback extends ResultCallback<Boolean> {
    public final BaseTweetFragment fragment;
    public final List<Status> statuses;

    public UnlikeAllCallback(BaseTweetFragment baseTweetFragment, List<Status> list) {
        this.fragment = baseTweetFragment;
        this.statuses = list;
    }

    public void onResult(Boolean confirmed) {
        if (confirmed) {
            AppUtils.showAd(this.fragment.getContext());
            int sent = 0;
            for (Status status : statuses) {
                if (BaseTweetFragment.passesFilter(this.fragment, status)) {
                    long id = status.getId();
                    this.fragment.maybeShowAd();
                    this.fragment.runSpaced(sent++, () -> {
                        this.fragment.tweetTasks.new DestroyFavoriteTask(id, new UnlikeResultCallback(this.fragment)).execute();
                    });
                }
            }
        }
    }
}
