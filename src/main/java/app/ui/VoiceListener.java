package app.ui;

import common.util.AppUtils;
import android.view.View;

import limitless.tweetdeleter.R;

public final class VoiceListener implements View.OnClickListener {
    public final VoiceTweetSheet fragment;

    @Override
    public final void onClick(View v) {
        VoiceTweetSheet sheet = this.fragment;
        // Same flow as the sibling listeners, but the link string is read through the sheet's E().
        AppUtils.openUrl(sheet.k(), sheet.E(R.string.twitter_voice_url));
        sheet.E0();
    }

    public VoiceListener(VoiceTweetSheet fragment) {
        this.fragment = fragment;
    }
}
