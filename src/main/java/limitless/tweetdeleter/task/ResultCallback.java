package limitless.tweetdeleter.task;

/**
 * Subclasses must override onSuccess, which throws NullPointerException; onError ignores errors by
 * default.
 */
public class ResultCallback<T> {
  public void onSuccess(T tweets) {
    throw null;
  }
  public void onError(java.lang.Exception e) {}
}
