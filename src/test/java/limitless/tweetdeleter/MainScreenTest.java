/*
 * Checks what the main screen does around launch: the voice sheet's three buttons, the saved theme
 * colour on the toolbar, the delete notice that returns until confirmed, and the start
 * interstitial that is recorded once and never for Pro users. Tests that need the launch sequence
 * store the account and start preferences themselves and call launch, while the rest use
 * launchAsAlice.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding.ThreeButtonBinding;
import app.ui.VoiceTweetSheet;
import limitless.tweetdeleter.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /**
     * Builds MainActivity with no sign-in step, so it runs on whatever account and preferences the
     * test stored first.
     */
    private static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    @Test
    public void voiceSheetButtonsOpenTheirPagesAndCloseIt() {
        MainActivity main = launchAsAlice();
        // Each entry is the page expected from the sheet button at the same index.
        int[] urls = {R.string.app_url_status_saver, R.string.ufollow_twitter_url, R.string.twitter_voice_url};
        for (int i = 0; i < 3; i++) {
            // The sheet is reopened on each pass because every button closes it, as the null check
            // at the end of the loop shows.
            shadowOf(main).clickMenuItem(R.id.action_voice);
            idle();
            ThreeButtonBinding sheet = shown(main, VoiceTweetSheet.class).binding;
            (i == 0 ? sheet.firstButton : i == 1 ? sheet.secondButton : sheet.thirdButton).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(main.getString(urls[i]), intent.getDataString());
            idle();
            assertNull(shown(main, VoiceTweetSheet.class));
        }
    }

    @Test
    public void theSavedThemeColoursTheScreen() {
        // Theme index 18 must give the toolbar the colour 0xFF607D8B.
        prefs.edit().putInt("themeIndex", 18).commit();
        MainActivity main = launchAsAlice();
        assertEquals(0xFF607D8B, ((ColorDrawable) main.binding.toolbar.getBackground()).getColor());
    }

    /** Starts the app and answers the delete notice with the button. */
    private static void answerNotice(int button) {
        // Clearing the dialog record first makes getLatestDialog return this launch's notice.
        ShadowDialog.reset();
        MainActivity main = launch();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(main.getString(R.string.delete_message), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(button).performClick();
        idle();
        assertFalse(notice.isShowing());
    }

    @Test
    public void theDeleteNoticeShowsUntilConfirmed() {
        storeAccount(1001, "alice", "Alice", true);
        // The start interstitial is turned off so only the delete notice shows.
        prefs.edit().putBoolean("showIntersitialStart", false).commit();
        // The negative button closes the notice but keeps it for the next launch; the positive
        // button stops it, so the third launch shows no dialog.
        answerNotice(AlertDialog.BUTTON_NEGATIVE);
        answerNotice(AlertDialog.BUTTON_POSITIVE);
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theStartInterstitialShowsOnceAndNotToPro() {
        storeAccount(1001, "alice", "Alice", true);
        // The delete notice is turned off so the launches below only exercise the interstitial.
        prefs.edit().putBoolean("showDeleteMessage", false).putBoolean("ProVersion", true).commit();
        launch();
        // A Pro launch records no action_for_ads.
        assertFalse(prefs.contains("action_for_ads"));

        prefs.edit().putBoolean("ProVersion", false).commit();
        launch();
        // The first non-Pro launch stores a positive action_for_ads and clears
        // showIntersitialStart.
        assertTrue(prefs.getLong("action_for_ads", 0) > 0);
        assertFalse(prefs.getBoolean("showIntersitialStart", true));

        // With action_for_ads removed, a further launch stores nothing, because
        // showIntersitialStart is now false.
        prefs.edit().remove("action_for_ads").commit();
        launch();
        assertFalse(prefs.contains("action_for_ads"));
    }
}
