// Stand-in for the billing processor of the in-app billing library under its obfuscated name
// (c.b.a.a.a.c_2); Google Play billing can't be had here. It answers unpaid: it owns nothing
// unless a test's own call puts a product into its cache h, and a purchase attempt reports an error.
package c.b.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.anjlab.android.iab.v3.TransactionDetails;

public class c_2 {
    /** Billing error code for a purchase that can't be made (the store is unavailable). */
    public static final int BILLING_UNAVAILABLE = 3;

    /** The handler's callbacks: e = initialized, m = purchased, j = error, k = history restored. */
    public interface c_3 {
        void e();

        void m(String productId, TransactionDetails details);

        void j(int errorCode, Throwable error);

        void k();
    }

    public final c_3 handler;
    /** The cache of owned products. */
    public final b_2 h = new b_2();
    public boolean initialized;

    public c_2(Context context, String licenseKey, c_3 handler) {
        this.handler = handler;
    }

    /** Initializes, then tells the handler. */
    public void e() {
        initialized = true;
        handler.e();
    }

    /** Whether the processor is initialized. */
    public boolean i() {
        return initialized;
    }

    /** Starts a purchase: there is no store here, so the handler hears of an error. */
    public void purchase(Activity activity, String productId) {
        handler.j(BILLING_UNAVAILABLE, null);
    }

    /** Releases the processor. */
    public void k() {
        initialized = false;
    }
}
