/*
 * Handles the result of one delete request. A non-null status has its text shown as a message and
 * is then removed from the fragment's list by id; a null result is ignored.
 */
package app.listing;

import app.core.ResultCallback;
import common.util.AppUtils;
import twitter4j.Status;

public class DeleteResultCallback extends ResultCallback<Status> {
    public final BaseTweetFragment fragment;

    public DeleteResultCallback(BaseTweetFragment baseTweetFragment) {
        this.fragment = baseTweetFragment;
    }

    public void onResult(Status status) {
        if (status != null) {
            AppUtils.showMessage(this.fragment.getContext(), status.getText());
            this.fragment.onItemRemoved(status.getId());
        }
    }
}
