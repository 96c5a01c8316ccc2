/*
 * Shows the muted users for userId in a UserAdapter and fetches them one cursor page at a time.
 * onCreateView builds the list, wires the unmute-all button and the adapter's load-more hook, then
 * asks for the first page. Each non-empty response appends its users and records whether more
 * pages exist and which cursor comes next. onItemRemoved drops a single user by id once an unmute
 * succeeds.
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
 * Lists muted users page by page, using cursors. The floating button unmutes all of them after
 * confirmation.
 */
public class MuteListFragment extends BaseTweetFragment {
    public HomeFragmentBinding binding;
    public UserAdapter adapter;
    /**
     * -1 is the cursor that asks for the first page. Both fields change only after a non-empty
     * response.
     */
    public boolean hasMore = true;
    public long nextCursor = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        // false marks this as the muted list rather than the blocked one.
        adapter = new UserAdapter(getContext(), new ArrayList<User>(), false);

        binding.fab.setImageResource(R.drawable.ic_baseline_lock_open_24);
        binding.fab.setOnClickListener(new UnmuteAllListener(this));
        binding.recyclerView.setAdapter(adapter);
        // Set before the first load, so binding the last row can already ask for more.
        adapter.loadMoreListener = new MuteListLoadMoreCallback(this);
        loadUsers(nextCursor);
        return binding.rootCard;
    }

    public final void loadUsers(long cursor) {
        tweetTasks.new GetMutesTask(userId, cursor, new ResultCallback<PagableResponseList<User>>() {
            @Override
            public void onResult(PagableResponseList<User> users) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                if (users != null && users.size() > 0) {
                    // Users are appended to the rows already shown, never replacing them.
                    adapter.addUsers(users);
                    hasMore = users.hasNext();
                    nextCursor = users.getNextCursor();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                // With a null exception the progress bar is only hidden.
                if (e != null) {
                    AppUtils.showMessage(getContext(), e.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void onItemRemoved(long userId) {
        // Called with the unmuted user's id, for example by UnmuteResultCallback.
        adapter.removeUser(userId);
    }
}
