package app.core;

/**
 * Subclasses must override onResult, which throws NullPointerException; onError ignores errors by
 * default.
 */
public class ResultCallback<T> {
  public void onResult(T result) {
    throw null;
  }
  public void onError(java.lang.Exception e) {}
}
