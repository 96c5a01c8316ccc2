/*
 * End-of-list callback for RetweetsFragment: shows the progress bar, moves paging from page n to
 * n+1 with 200 per page, and reloads.
 */
package app.listing;

import android.view.View;

import app.core.ResultCallback;
import twitter4j.Paging;

public class ShowLoaderPageCallback extends ResultCallback {

  public final RetweetsFragment fragment;
  
  public ShowLoaderPageCallback(RetweetsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onResult(Object result) {
    // loadTweets also shows the bar.
    fragment.binding.progressContainer.progressBar.setVisibility(View.VISIBLE);
    fragment.paging = new Paging(fragment.paging.getPage() + 1, 200);
    fragment.loadTweets();
  }
}
