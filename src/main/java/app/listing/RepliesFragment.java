/*
 * Lists replies in pages of 200, with a delete-all button that passes the adapter's list to
 * deleteTweets. onCreateView starts the first load and then attaches PageAdvanceCallback as the
 * listener for the end of the list. Each loaded page is appended to the adapter, and each
 * successful delete comes back through onItemRemoved.
 */
package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.binding.HomeFragmentBinding;
import app.core.ResultCallback;
import app.ui.adapter.TweetAdapter;
import common.util.AppUtils;
import limitless.tweetdeleter.R;
import twitter4j.Paging;
import twitter4j.Status;

public class RepliesFragment extends BaseTweetFragment {
    public HomeFragmentBinding binding;
    public TweetAdapter adapter;
    public Paging paging;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        adapter = new TweetAdapter(getContext(), new ArrayList<Status>(), false, binding.recyclerView, getParentFragmentManager());
        // Page 1, with 200 per page; loadTweets reads this field instead of taking a parameter.
        paging = new Paging(1, 200);

        binding.fab.setImageResource(R.drawable.ic_trash_can_outline_24dp);
        binding.fab.setOnClickListener(new ClearTweetsClickListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        loadTweets();
        adapter.endReachedListener = new PageAdvanceCallback(this);
        return binding.rootCard;
    }

    public final void loadTweets() {
        // No user id is passed here; only the paging field picks the page.
        tweetTasks.new GetRepliesTask(paging, new ResultCallback<List<Status>>() {
            @Override
            public void onResult(List<Status> statuses) {
                // The view is revealed for both results and errors.
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // Null and empty pages add nothing.
                if (statuses != null && statuses.size() > 0) {
                    adapter.addTweets(statuses);
                }
            }

            @Override
            public void onError(Exception e) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // A null exception shows no message.
                if (e != null) {
                    AppUtils.showMessage(getContext(), e.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void onItemRemoved(long id) {
        // DeleteResultCallback calls this with the id of each deleted status.
        adapter.removeTweet(id);
    }
}
