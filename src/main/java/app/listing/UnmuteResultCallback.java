/*
 * Removes the unmuted user from the fragment's list by id once its request returns; a null result
 * changes nothing.
 */
package app.listing;

import app.core.ResultCallback;
import twitter4j.User;

public class UnmuteResultCallback extends ResultCallback<User> {
    public final BaseTweetFragment fragment;

    public UnmuteResultCallback(BaseTweetFragment baseTweetFragment) {
        this.fragment = baseTweetFragment;
    }

    public void onResult(User user) {
        if (user != null) {
            this.fragment.onItemRemoved(user.getId());
        }
    }
}
