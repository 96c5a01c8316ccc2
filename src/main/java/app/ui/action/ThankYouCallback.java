/*
 * Callback for a user lookup that shows a thank-you message on the main activity only when a
 * non-null user arrives; a null result shows nothing.
 */
package app.ui.action;

import common.util.AppUtils;
import app.core.ResultCallback;

import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.R;

import twitter4j.User;

public class ThankYouCallback extends ResultCallback<User> {

    public final MainActivity activity;

    public ThankYouCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User user) {
        if (user != null) {
            AppUtils.showMessage(activity, activity.getString(R.string.thank_you));
        }
    }
}
