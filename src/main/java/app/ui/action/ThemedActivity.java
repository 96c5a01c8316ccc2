/*
 * Base activity that optionally applies a colour theme chosen by a stored preference index, then
 * initializes the mobile ads SDK, before the normal creation steps run. Subclasses decide through
 * useCustomTheme whether the preference is read. Any exception during theme selection or ads setup
 * is logged, and creation still continues.
 */
package app.ui.action;

import common.util.AppUtils;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import limitless.tweetdeleter.R;

public abstract class ThemedActivity extends AppCompatActivity {

    /**
     * Returns whether onCreate should read the stored theme index; when false, only the ads
     * initialization runs.
     */
    public abstract boolean useCustomTheme();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            if (useCustomTheme()) {
                SharedPreferences prefs = this.getSharedPreferences("limitless.tweetdeleter.share.pref", Context.MODE_PRIVATE);
                // Index 0 and any index outside 1 to 18 keep this default style; for example, a
                // stored 25 falls through the switch and leaves res unchanged.
                int res = R.style.AppTheme_NoActionBar;
                // Indexes 1 to 18 each map to exactly one colour style below; a missing key reads
                // as 0.
                switch (prefs.getInt("themeIndex", 0)) {
                    case 1:
                        res = R.style.AppTheme_Red;
                        break;
                    case 2:
                        res = R.style.AppTheme_Pink;
                        break;
                    case 3:
                        res = R.style.AppTheme_Purple;
                        break;
                    case 4:
                        res = R.style.AppTheme_DeepPurple;
                        break;
                    case 5:
                        res = R.style.AppTheme_Indigo;
                        break;
                    case 6:
                        res = R.style.AppTheme_Blue;
                        break;
                    case 7:
                        res = R.style.AppTheme_LightBlue;
                        break;
                    case 8:
                        res = R.style.AppTheme_Cyan;
                        break;
                    case 9:
                        res = R.style.AppTheme_Teal;
                        break;
                    case 10:
                        res = R.style.AppTheme_Green;
                        break;
                    case 11:
                        res = R.style.AppTheme_LightGreen;
                        break;
                    case 12:
                        res = R.style.AppTheme_Lime;
                        break;
                    case 13:
                        res = R.style.AppTheme_Amber;
                        break;
                    case 14:
                        res = R.style.AppTheme_Orange;
                        break;
                    case 15:
                        res = R.style.AppTheme_DeepOrange;
                        break;
                    case 16:
                        res = R.style.AppTheme_Brown;
                        break;
                    case 17:
                        res = R.style.AppTheme_Gray;
                        break;
                    case 18:
                        res = R.style.AppTheme_BlueGray;
                        break;
                }
                // setTheme runs before super.onCreate so that the chosen style applies to the
                // views created afterwards.
                this.setTheme(res);
            }
            MobileAds.initialize(this);
        } catch (Exception ex) {
            AppUtils.logError(ex);
        }
        // Called outside the try, so the activity is created even when reading preferences or
        // initializing ads threw.
        super.onCreate(savedInstanceState);
    }
}
