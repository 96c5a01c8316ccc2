/*
 * Shared listener for the ads SDK's initialization-complete event; its single static instance
 * ignores the reported status and does nothing.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public final static AdsInitListener instance = new AdsInitListener();

    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
    }
}
