/*
 * Requests the next blocked-users page from the saved cursor while hasMore is true; once a page
 * reports no more, calls do nothing.
 */
package app.listing;

import app.core.ResultCallback;

public class UserListLoadMoreCallback extends ResultCallback<Void> {
    public final UserListFragment fragment;

    public UserListLoadMoreCallback(UserListFragment userListFragment) {
        this.fragment = userListFragment;
    }

    public void onResult(Void aVoid) {
        if (fragment.hasMore) {
            fragment.loadUsers(fragment.nextCursor);
        }
    }
}
