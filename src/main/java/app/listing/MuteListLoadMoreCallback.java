/*
 * Loads the next mute-list page from the stored cursor while the fragment reports that more pages
 * exist; otherwise the call does nothing.
 */
package app.listing;

import app.core.ResultCallback;

public class MuteListLoadMoreCallback extends ResultCallback<Void> {
    public final MuteListFragment fragment;

    public MuteListLoadMoreCallback(MuteListFragment muteListFragment) {
        this.fragment = muteListFragment;
    }

    public void onResult(Void aVoid) {
        if (fragment.hasMore) {
            fragment.loadUsers(fragment.nextCursor);
        }
    }
}
