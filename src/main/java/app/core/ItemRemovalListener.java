package app.core;

/**
 * Receives the id of a tweet or user to remove from a list.
 */
public interface ItemRemovalListener {
  public void onItemRemoved(long id);
}
