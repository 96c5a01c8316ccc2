/*
 * Loads the blocked users with cursor paging and appends each page to a UserAdapter. hasMore and
 * nextCursor carry the paging state from one response to the next request, and
 * UserListLoadMoreCallback reads them when the adapter asks for more. Each finished unblock comes
 * back through onItemRemoved.
 */
package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.binding.HomeFragmentBinding;
import app.core.ResultCallback;
import app.ui.adapter.UserAdapter;
import common.util.AppUtils;
import limitless.tweetdeleter.R;
import twitter4j.PagableResponseList;
import twitter4j.User;

/**
 * Lists users page by page (cursor based) and lets them be unblocked.
 */

public class UserListFragment extends BaseTweetFragment {
    public HomeFragmentBinding binding;
    public UserAdapter adapter;
    /**
     * Starts as true so that the first load-more is allowed; each non-empty page updates it.
     */
    public boolean hasMore = true;
    /**
     * This value is passed to the first request; after that it holds the cursor returned by the
     * last non-empty page.
     */
    public long nextCursor = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        adapter = new UserAdapter(getContext(), new ArrayList<User>(), true);

        binding.fab.setImageResource(R.drawable.ic_baseline_lock_open_24);
        binding.fab.setOnClickListener(new UnblockAllListener(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.loadMoreListener = new UserListLoadMoreCallback(this);
        loadUsers(nextCursor);
        return binding.rootCard;
    }

    public final void loadUsers(long cursor) {
        tweetTasks.new GetBlocksTask(new ResultCallback<PagableResponseList<User>>() {
            @Override
            public void onResult(PagableResponseList<User> users) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                // A null or empty page leaves hasMore and nextCursor as they were.
                if (users != null && users.size() > 0) {
                    adapter.addUsers(users);
                    hasMore = users.hasNext();
                    nextCursor = users.getNextCursor();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                if (e != null) {
                    // A null exception shows no message; only the spinner is hidden.
                    AppUtils.showMessage(getContext(), e.getMessage());
                }
            }
        }).execute(cursor);
    }

    @Override
    public void onItemRemoved(long userId) {
        // UnblockResultCallback calls this with the id of each unblocked user.
        adapter.removeUser(userId);
    }
}
