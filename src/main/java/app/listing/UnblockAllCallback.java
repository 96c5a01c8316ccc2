/*
 * Runs after the unblock confirmation. On a yes it shows an ad, then queues one unblock request
 * per user through runSpaced, so the nth user waits n delays. No filter is applied, so every user
 * in the list is sent.
 */
package app.listing;

import java.util.List;

import app.core.ResultCallback;
import common.util.AppUtils;
import twitter4j.User;

public class UnblockAllCallback extends ResultCallback<Boolean> {
    public final BaseTweetFragment fragment;
    public final List<User> users;

    public UnblockAllCallback(BaseTweetFragment baseTweetFragment, List<User> list) {
        this.fragment = baseTweetFragment;
        this.users = list;
    }

    public void onResult(Boolean confirmed) {
        if (confirmed) {
            AppUtils.showAd(this.fragment.getContext());
            int sent = 0;
            for (User user : this.users) {
                // The id is copied into a local, so the delayed lambda captures a plain long.
                long id = user.getId();
                this.fragment.maybeShowAd();
                this.fragment.runSpaced(sent++, () -> {
                    // UnblockResultCallback removes the user from the list once the request
                    // returns.
                    this.fragment.tweetTasks.new DestroyBlockTask(id, new UnblockResultCallback(this.fragment)).execute();
                });
            }
        }
    }
}
