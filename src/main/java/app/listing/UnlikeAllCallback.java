package app.listing;

import java.util.List;

import app.core.ResultCallback;
import common.util.AppUtils;
import twitter4j.Status;

/**
 * Runs after the unlike-all dialog. If the user confirms, it shows an ad, then sends one unlike
 * request per status that passes the filter.
 */
public class UnlikeAllCallback extends ResultCallback<Boolean> {
    public final BaseTweetFragment fragment;
    public final List statuses;

    public UnlikeAllCallback(BaseTweetFragment baseTweetFragment, List list) {
        this.fragment = baseTweetFragment;
        this.statuses = list;
    }

    public void onResult(Boolean confirmed) {
        if (confirmed) {
            AppUtils.showAd(this.fragment.getContext());
            int sent = 0;
            // The raw list is cast on iteration, so it must hold only Status objects.
            for (Status status : (List<Status>) statuses) {
                if (BaseTweetFragment.passesFilter(this.fragment, status)) {
                    BaseTweetFragment baseTweetFragment = this.fragment;
                    long id = status.getId();
                    baseTweetFragment.maybeShowAd();
                    // Each success removes its own item through UnlikeResultCallback.
                    baseTweetFragment.runSpaced(sent++, () -> {
                        baseTweetFragment.tweetTasks.new DestroyFavoriteTask(id, new UnlikeResultCallback(baseTweetFragment)).execute();
                    });
                }
            }
        }
    }
}
