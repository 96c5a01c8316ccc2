/*
 * Checks that the application stores the ProVersion flag from the billing processor's state, both
 * at startup and through refreshProStatus.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationLoaderTest {

    private static SharedPreferences prefs(ApplicationLoader app) {
        return app.getSharedPreferences("limitless.tweetdeleter.share.pref", 0);
    }

    @Test
    public void startWithNothingOwnedStoresProVersionFalse() {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        // contains proves that the flag was written and not merely defaulted; the default of true
        // in the next check proves that the stored value is false.
        assertTrue(prefs(app).contains("ProVersion"));
        assertFalse(prefs(app).getBoolean("ProVersion", true));
    }

    @Test
    public void refreshProStatusFollowsOwnedProduct() {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        // With product_1 put into billingProcessor.h.b, refreshProStatus is expected to store
        // true, and after clearing it, false.
        app.billingProcessor.h.b.put("product_1", null);
        app.refreshProStatus();
        assertTrue(prefs(app).getBoolean("ProVersion", false));

        app.billingProcessor.h.b.clear();
        app.refreshProStatus();
        assertFalse(prefs(app).getBoolean("ProVersion", true));
    }
}
