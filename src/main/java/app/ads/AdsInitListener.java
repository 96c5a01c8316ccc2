package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import limitless.tweetdeleter.ApplicationLoader;

/**
 * This is a single shared listener. The status passed on completion is ignored.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {

    public final static AdsInitListener instance = new AdsInitListener();

    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
        // Reading the field makes sure ApplicationLoader is initialized.
        int i = ApplicationLoader.STATE_IDLE;
    }
}
