/*
 * Shows the liked statuses for userId in pages of 200, with an unlike-all button. onCreateView
 * builds the adapter and paging and then starts the first load. When the adapter reaches its end,
 * FavoritesNextPageCallback moves to the next page and calls loadFavorites again, and each page is
 * appended. Unlikes come back one by one through onItemRemoved.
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

public class FavoritesFragment extends BaseTweetFragment {
    public HomeFragmentBinding binding;
    public TweetAdapter adapter;
    public Paging paging;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        adapter = new TweetAdapter(getContext(), new ArrayList<Status>(), true, binding.recyclerView, getParentFragmentManager());
        // Page 1, with 200 per page; FavoritesNextPageCallback replaces this object for each later
        // page.
        paging = new Paging(1, 200);
        binding.fab.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        binding.fab.setOnClickListener(new UnlikeAllListener(this));
        binding.recyclerView.setAdapter(adapter);
        loadFavorites();
        adapter.endReachedListener = new FavoritesNextPageCallback(this);
        return binding.rootCard;
    }

    public final void loadFavorites() {
        binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
        // Passes userId from onCreate, which is 0 when the account could not be read.
        tweetTasks.new GetFavoritesTask(userId, paging, new ResultCallback<List<Status>>() {
            @Override
            public void onResult(List<Status> statuses) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // A null or empty page leaves the list as it was; the spinner is hidden either
                // way.
                if (statuses != null && statuses.size() > 0) {
                    adapter.addTweets(statuses);
                }
            }

            @Override
            public void onError(Exception e) {
                binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                // A null exception shows no message; only the spinner is hidden.
                if (e != null) {
                    AppUtils.showMessage(getContext(), e.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void onItemRemoved(long statusId) {
        // UnlikeResultCallback calls this with the id of each status that was unliked.
        adapter.removeTweet(statusId);
    }
}
