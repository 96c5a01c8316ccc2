package app.ui;

import common.util.AppUtils;
import android.view.View;

import limitless.tweetdeleter.R;

public final class VoiceListener implements View.OnClickListener {
    public final VoiceTweetSheet fragment;

    @Override
    public final void onClick(View v) {
        VoiceTweetSheet sheet = this.fragment;
        // Same flow as the sibling listeners, but the link string is read through the sheet's
        // getString.
        AppUtils.openUrl(sheet.getContext(), sheet.getString(R.string.twitter_voice_url));
        sheet.dismiss();
    }

    public VoiceListener(VoiceTweetSheet fragment) {
        this.fragment = fragment;
    }
}
