/*
 * Lists retweets for userId in a RecyclerView, fetched 200 per page. onCreateView builds an empty
 * adapter, starts paging at page 1 and runs the first load. When the adapter reports the end of
 * its list, ShowLoaderPageCallback moves paging forward and calls loadTweets again, whose results
 * are appended. The floating button goes to ClearRetweetsClickListener, and onItemRemoved drops a
 * tweet from the adapter by id.
 */
package app.listing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.TweetAdapter;
import app.binding.HomeFragmentBinding;
import app.core.ResultCallback;
import common.util.AppUtils;
import limitless.tweetdeleter.R;
import twitter4j.Paging;
import twitter4j.Status;

public class RetweetsFragment extends BaseTweetFragment {

  public HomeFragmentBinding binding;
  public TweetAdapter adapter;
  public Paging paging;
  
  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup viewGroup, 
                           Bundle savedInstanceState){
    
    binding = HomeFragmentBinding.inflate(inflater, viewGroup, false);
    Context context = getContext();
    // The list starts empty; each loaded page is added through addTweets.
    ArrayList<Status> list = new ArrayList<>();
    RecyclerView recyclerView = binding.recyclerView;
    adapter = new TweetAdapter(context, list, false, recyclerView
        , getActivity().getSupportFragmentManager());
    // Later pages replace this object with one whose page number is one higher.
    paging = new Paging(1, 200);
    
    binding.fab.setImageResource(R.drawable.ic_trash_can_outline_24dp);
    binding.fab.setOnClickListener(new ClearRetweetsClickListener(this));
    
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    binding.recyclerView.setAdapter(adapter);
    // Set before the first load so that reaching the end can fetch the next page.
    adapter.endReachedListener = new ShowLoaderPageCallback(RetweetsFragment.this);
    loadTweets();
    
    return binding.rootCard;
  }
  
  @Override
  public void onItemRemoved(long id) {
    adapter.removeTweet(id);
  }
  
  /**
   * Uses the current userId and paging, so callers update paging before calling this.
   */
  public final void loadTweets() {
    binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
    
    tweetTasks.new GetRetweetsTask(userId, paging, 
        new ResultCallback<List<Status>>() {
          
          @Override
          public void onResult(List<Status> result) {
            // Both callbacks hide the bar and show the list, so neither a result nor an error
            // leaves the loader visible.
            binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            
            // A null or empty page leaves the list as it is.
            if(result != null && result.size() > 0) {
              adapter.addTweets(result);
            }
          }
          
          @Override
          public void onError(Exception e) {
            binding.progressContainer.progressBar.setVisibility(View.INVISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            
            // If the error has no exception, no message is shown.
            if(e != null) {
              AppUtils.showMessage(RetweetsFragment.this.getContext(), e.getMessage());
            }
          }
        }).execute();
  }
}
