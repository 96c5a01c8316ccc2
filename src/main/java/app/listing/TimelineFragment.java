/*
 * Shows the user timeline with a delete-all button, loading 200 statuses at a time. The Paging
 * object is passed into loadTweets and on to the task's execute call, so TimelineNextPageCallback
 * both updates the field and passes the new value in. Each page is appended to the adapter, and
 * each confirmed delete removes its row through onItemRemoved.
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

public class TimelineFragment extends BaseTweetFragment {
    public HomeFragmentBinding binding;
    public TweetAdapter adapter;
    public Paging paging;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        adapter = new TweetAdapter(getContext(), new ArrayList<Status>(), false, binding.recyclerView, getParentFragmentManager());
        // Page 1, count 200. TimelineNextPageCallback replaces this object for each later page.
        paging = new Paging(1, 200);

        binding.fab.setImageResource(R.drawable.ic_trash_can_outline_24dp);
        binding.fab.setOnClickListener(new ClearTimelineClickListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The end-of-list listener is attached before the first load starts.
        adapter.endReachedListener = new TimelineNextPageCallback(this);
        loadTweets(paging);
        return binding.rootCard;
    }

    /**
     * The parameter hides the field of the same name; the callers shown pass the field itself.
     */
    public final void loadTweets(Paging paging) {
        binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        // The task is built with only a callback; the page is given later, through execute.
        tweetTasks.new GetUserTimelineTask(new ResultCallback<List<Status>>() {
            public void onResult(List<Status> statuses) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // An empty page adds nothing, so that reaching the end stops asking for pages.
                if (statuses.size() > 0) {
                    adapter.addTweets(statuses);
                }
            }

            @Override
            public void onError(Exception e) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                if (e != null) {
                    // A null exception shows no message.
                    AppUtils.showMessage(getContext(), e.getMessage());
                }
            }
        }).execute(paging);
    }

    @Override
    public void onItemRemoved(long id) {
        // DeleteResultCallback calls this with the id of each deleted status.
        adapter.removeTweet(id);
    }
}
