/*
 * Callback that fills the main activity's header with a loaded user's avatar, name and @-prefixed
 * screen name, or shows a cannot-load message on error.
 */
package app.ui.action;

import common.util.AppUtils;
import app.core.ResultCallback;

import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.R;

import twitter4j.User;

public class UserLoadCallback extends ResultCallback<User> {

    public final MainActivity activity;

    public UserLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(User user) {
        // A null user leaves the header as it was.
        if (user != null) {
            AppUtils.loadImage(activity, user.getBiggerProfileImageURL(), activity.headerBinding.avatarImage, true);
            activity.headerBinding.nameText.setText(user.getName());
            // The screen name is written as "@" and then appended, so a screen name "example"
            // shows as "@example".
            activity.headerBinding.screenNameText.setText("@");
            activity.headerBinding.screenNameText.append(user.getScreenName());
        }
    }

    @Override
    public void onError(Exception exception) {
        AppUtils.showMessageRes(activity, R.string.cant_load_user);
    }
}
