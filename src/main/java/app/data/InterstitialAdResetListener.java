/*
 * Extends the loaded-ad behaviour with a second preference write: after showing the ad and saving
 * the show time under action_for_ads, it stores false under showIntersitialStart in the same
 * private preference file.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Date;

/**
 * Shows the interstitial once loaded, stores the show time and turns off the start interstitial.
 */
public class InterstitialAdResetListener extends AdListener {

  public final InterstitialAd ad;
  public final Context context;

  public InterstitialAdResetListener(InterstitialAd ad, Context context) {
    this.ad = ad;
    this.context = context;
  }

  @Override
  public void onAdLoaded() {
    super.onAdLoaded();
    ad.show();
    SharedPreferences sharedPreferences = context
        .getSharedPreferences("limitless.tweetdeleter.share.pref", Context.MODE_PRIVATE);
    // apply() writes asynchronously, so this edit and the next are saved as two separate changes,
    // not one atomic update.
    sharedPreferences.edit().putLong("action_for_ads", new Date().getTime()).apply();
    // The same file is fetched again by name, so both values end up together.
    context.getSharedPreferences("limitless.tweetdeleter.share.pref", Context.MODE_PRIVATE).edit().putBoolean("showIntersitialStart", false).apply();
  }
}
