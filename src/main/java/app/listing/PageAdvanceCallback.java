/*
 * On any result, moves RepliesFragment to its next page of 200 and reloads its tweets.
 */
package app.listing;

import app.core.ResultCallback;
import twitter4j.Paging;

public class PageAdvanceCallback extends ResultCallback {
  
  public final RepliesFragment fragment;
  
  public PageAdvanceCallback(RepliesFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onResult(Object result) {
    // For example, page 3 becomes page 4.
    fragment.paging = new Paging(fragment.paging.getPage() + 1, 200);
    fragment.loadTweets();
  }
}
