/*
 * Shows an interstitial ad as soon as it finishes loading, then saves the current
 * epoch-millisecond time under action_for_ads in the private shared preference file, the same key
 * InterstitialAdResetListener writes.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

public class InterstitialAdLoadedListener extends AdListener {

  public final InterstitialAd ad;
  public final Context context;
  
  public InterstitialAdLoadedListener(InterstitialAd ad, Context context) {
    this.ad = ad;
    this.context = context;
  }
  
  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    // The ad is shown only from this callback, so it never appears before loading completes.
    this.ad.show();
    // Stores the show time in epoch milliseconds under the key InterstitialAdResetListener also
    // writes.
    SharedPreferences sharedPreferences = context.getSharedPreferences("limitless.tweetdeleter.share.pref", Context.MODE_PRIVATE);
    sharedPreferences.edit().putLong("action_for_ads", new Date().getTime()).apply();
  }
}
