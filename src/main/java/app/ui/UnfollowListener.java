/*
 * Click handler for a VoiceTweetSheet that opens the ufollow_twitter_url link string through
 * AppUtils.openUrl, then dismisses the sheet.
 */
package app.ui;

import common.util.AppUtils;
import android.content.Context;
import android.view.View;

import limitless.tweetdeleter.R;

public final class UnfollowListener implements View.OnClickListener {
    /**
     * The sheet supplies both the Context for the link and the dismiss call.
     */
    public final VoiceTweetSheet fragment;

    @Override
    public final void onClick(View v) {
        VoiceTweetSheet sheet = this.fragment;
        Context context = sheet.getContext();
        if (context != null) {
            // When getContext() gives null, no link opens, but dismiss() below still runs.
            AppUtils.openUrl(context, context.getString(R.string.ufollow_twitter_url));
        }

        sheet.dismiss();
    }

    public UnfollowListener(VoiceTweetSheet fragment) {
        this.fragment = fragment;
    }
}
