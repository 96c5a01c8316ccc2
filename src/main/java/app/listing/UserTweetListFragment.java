/*
 * Lists the tweets for userId in pages of 200, with a delete-all button. loadUserTweets fetches
 * the page held in paging and appends it, and NextPageCallback advances paging when the list
 * reaches its end. Each finished delete comes back through onItemRemoved.
 */
package app.listing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.binding.HomeFragmentBinding;
import app.core.ResultCallback;
import app.ui.adapter.TweetAdapter;
import common.util.AppUtils;
import limitless.tweetdeleter.R;
import twitter4j.Paging;
import twitter4j.Status;

public class UserTweetListFragment extends BaseTweetFragment {
    public HomeFragmentBinding binding;
    public TweetAdapter adapter;
    public Paging paging;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        // Set before the first load, because loadUserTweets reads this field.
        paging = new Paging(1, 200);
        adapter = new TweetAdapter(getContext(), new ArrayList<Status>(), false, binding.recyclerView, getParentFragmentManager());
        binding.fab.setImageResource(R.drawable.ic_trash_can_outline_24dp);
        binding.fab.setOnClickListener(new ClearUserTweetsClickListener(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.endReachedListener = new NextPageCallback(this);
        loadUserTweets();
        return binding.rootCard;
    }

    public final void loadUserTweets() {
        binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        // userId comes from onCreate and is 0 when the account could not be read.
        tweetTasks.new GetOriginalTweetsTask(userId, paging, new ResultCallback<List<Status>>() {
            @Override
            public void onResult(List<Status> statuses) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                if (statuses != null && statuses.size() > 0) {
                    adapter.addTweets(statuses);
                } else {
                    AppUtils.showMessage(getContext(), getString(R.string.text_not_found_try_again));
                }
            }

            @Override
            public void onError(Exception e) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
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
