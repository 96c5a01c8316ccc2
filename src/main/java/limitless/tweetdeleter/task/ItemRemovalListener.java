package limitless.tweetdeleter.task;

/**
 * Receives the id of a tweet to remove from a list.
 */
public interface ItemRemovalListener {
  public void deleteTweet(long tweetId);
}
