package app.listing;

import app.core.ResultCallback;
import twitter4j.User;

/**
 * Removes the returned user from the fragment's list by id.
 */
public class UnmuteResultCallback extends ResultCallback<User> {
    public final BaseTweetFragment fragment;

    public UnmuteResultCallback(BaseTweetFragment baseTweetFragment) {
        this.fragment = baseTweetFragment;
    }

    public void onResult(User user) {
        User user2 = user;
        // A null user does nothing.
        if (user2 != null) {
            this.fragment.onItemRemoved(user2.getId());
        }
    }
}
