/*
 * Sets up process-wide services when the app starts: the Google Mobile Ads SDK and
 * billingProcessor, which gets this class as its callback. The callbacks e() and k() both
 * recompute a boolean ProVersion in the private preferences file
 * limitless.tweetdeleter.share.pref, so other code can read the flag without calling
 * billingProcessor. The flag changes only when refreshProStatus runs; m and j leave it as last
 * written.
 */
package limitless.tweetdeleter;

import android.app.Application;
import android.content.SharedPreferences;

import c.b.a.a.a.b_2;
import c.b.a.a.a.c_2;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.MobileAds;

import app.ads.AdsInitListener;

public class ApplicationLoader extends Application implements c_2.c_3 {

    public c_2 billingProcessor;

    public static final int STATE_IDLE = 0x00;

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(getApplicationContext(), AdsInitListener.instance);

        billingProcessor =
                new c_2(this, getString(R.string.licens_key), this);

        billingProcessor.e();
    }

    /* ======================================================
       PRO PURCHASE VALIDATION
       ====================================================== */

    @Override
    public void e() {
        refreshProStatus();
    }

    // Stores whether "product_1" is owned as the ProVersion flag
    public final void refreshProStatus() {

        SharedPreferences.Editor editor =
                getSharedPreferences(
                        "limitless.tweetdeleter.share.pref",
                        MODE_PRIVATE
                ).edit();

        // ProVersion becomes true only when i() returns true and the map b of field h holds the
        // key product_1; every other path writes false, so each call overwrites the previous
        // value.
        if (billingProcessor.i()) {

            b_2 purchaseInfo =
                    billingProcessor.h;
            purchaseInfo.j();

                if (purchaseInfo.b.containsKey("product_1")) {
                    editor.putBoolean(
                            "ProVersion", true
                    );
                } else {
                    editor.putBoolean(
                            "ProVersion", false
                    );
                }

        } else {
            editor.putBoolean("ProVersion", false);
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process see the new flag.
        editor.apply();
    }

    /* ======================================================
       BILLING CALLBACKS
       ====================================================== */

    @Override
    public void m(String productId, TransactionDetails details) {
        // No-op
    }

    @Override
    public void j(int errorCode, Throwable throwable) {
        // No-op
    }

    @Override
    public void k() {
        refreshProStatus();
    }

    /* ======================================================
       LIFECYCLE
       ====================================================== */

    @Override
    public void onTerminate() {
        super.onTerminate();

        // The null check covers termination before onCreate assigned the field; this k() is called
        // on billingProcessor, not on this class's own k() callback.
        if (billingProcessor != null) {
            billingProcessor.k();
        }
    }
}
