/*
 * Callback that ignores the result it receives and, when invoked, loads the activity's login URL
 * into its web view.
 */
package app.ui.action;

import app.core.ResultCallback;

import limitless.tweetdeleter.Activity.LoginActivity;

public class LoginLoadCallback extends ResultCallback {

    public final LoginActivity activity;

    public LoginLoadCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        activity.binding.webView.loadUrl(activity.loginUrl);
    }
}
