package app.ui.action;

import app.ui.common.ResultCallback;

import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.R;

import twitter4j.User;

public class ThankYouCallback extends ResultCallback {

    public final MainActivity activity;

    public ThankYouCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        User user = (User) result;
        // A null result shows nothing.
        if (user != null) {
            c.e.b.b.a_2.L(activity, activity.getString(R.string.thank_you));
        }
    }
}
