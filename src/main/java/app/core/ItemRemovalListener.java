package app.core;

/**
 * Receives the id of a tweet to remove from a list.
 */
public interface ItemRemovalListener {
  public void onItemRemoved(long tweetId);
}
