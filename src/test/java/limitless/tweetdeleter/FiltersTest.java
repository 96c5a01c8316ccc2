/*
 * Drives the filter features through the app's screens under Robolectric: the filter dialog that
 * stores the bulk delay and the word and user filters, the Pro-gated filter checkbox on the
 * confirmation, and the bulk delete and unlike runs that skip filtered statuses and space their
 * requests. Each test sets the preferences or database rows it needs, launches as alice, clicks
 * views and then checks the stored preferences, the AccountStore tables and the ids left on the
 * server. The helpers call idle after each click so the dialog or fragment looked up next is
 * already shown.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.binding.FilterBinding;
import app.data.AccountStore;
import app.listing.BaseTweetFragment;
import app.listing.FavoritesFragment;
import app.listing.MuteListFragment;
import app.listing.TimelineFragment;
import app.ui.ConfirmDialog;
import app.ui.FilterDialog;
import limitless.tweetdeleter.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest extends AppTestBase {

    /** Clicks the list's fab and returns the confirmation it shows. */
    private static ConfirmDialog confirm(MainActivity activity, View fab) {
        fab.performClick();
        idle();
        return shown(activity, ConfirmDialog.class);
    }

    /**
     * Performs a drawer item by id as a tap would, then idles so the chosen list fragment is
     * showing before the caller looks it up with shown.
     */
    private static void open(MainActivity activity, int item) {
        activity.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void filterDialogStoresTheDelayAndAddsAndRemovesWordsAndUsers() {
        MainActivity activity = launchAsAlice();
        // The filter dialog opens from the action_filter menu item, and idle lets it appear before
        // shown finds it.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        idle();
        FilterDialog dialog = shown(activity, FilterDialog.class);
        FilterBinding b = dialog.binding;
        // A separate AccountStore on the same app context reads back what the dialog saved, so the
        // asserts check stored rows and not only the chips.
        AccountStore store = new AccountStore(app);
        // With no delayDelete preference set, the label starts at "1 s".
        assertEquals("1 s", b.delayText.getText().toString());
        // The listener is called directly with progress 5 and fromUser true; delayDelete becomes 5
        // and the label "5 s", so progress maps one to one onto seconds.
        dialog.seekBarListener.onProgressChanged(b.seekBar, 5, true);
        assertEquals(5, prefs.getInt("delayDelete", 0));
        assertEquals("5 s", b.delayText.getText().toString());

        // Adding with an empty box sets the t_empty error on the input and stores nothing.
        b.addTextButton.performClick();
        assertEquals(app.getString(R.string.t_empty), b.textInput.getError().toString());
        // The padded " keep " is stored and shown as "keep", so the word is trimmed before saving.
        b.textInput.setText(" keep ");
        b.addTextButton.performClick();
        assertEquals("keep", store.getFilterWords().get(0).text);
        assertEquals("keep", ((TextView) b.textChips.getChildAt(0)).getText().toString());
        // Tapping a chip removes both the chip and its stored row.
        b.textChips.getChildAt(0).performClick();
        assertEquals(0, b.textChips.getChildCount());
        assertTrue(store.getFilterWords().isEmpty());

        // A screen name the server does not know gives a "User not found" toast, keeps the add
        // button visible and adds no chip.
        b.userInput.setText("nobody");
        b.addUserButton.performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("User not found"));
        assertEquals(View.VISIBLE, b.addUserButton.getVisibility());
        assertEquals(0, b.userChips.getChildCount());
        // For a known user the stored row keeps id 2001 and screen name dave, while the chip shows
        // the display name.
        b.userInput.setText("dave");
        b.addUserButton.performClick();
        idle();
        assertEquals(2001, store.getFilterUsers().get(0).userId);
        assertEquals("dave", store.getFilterUsers().get(0).screenName);
        assertEquals("Dave Dunn", ((TextView) b.userChips.getChildAt(0)).getText().toString());
        b.userChips.getChildAt(0).performClick();
        assertEquals(0, b.userChips.getChildCount());
        assertTrue(store.getFilterUsers().isEmpty());
    }

    @Test
    public void filterCheckboxStoresTrueOnlyWithPro() {
        // useFilter starts true, so the first click unticks it, and unticking is allowed without
        // Pro.
        prefs.edit().putBoolean("useFilter", true).commit();
        MainActivity activity = launchAsAlice();
        TimelineFragment list = shown(activity, TimelineFragment.class);
        View box = confirm(activity, list.binding.fab).binding.filterCheckBox;
        box.performClick(); // untick without Pro
        assertFalse(prefs.getBoolean("useFilter", true));
        // The toast record is reset so the next check sees only the toast from the tick.
        ShadowToast.reset();
        box.performClick(); // tick without Pro
        assertEquals(app.getString(R.string.please_active_pro_version), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("useFilter", true));
        // Once ProVersion is set, clicking the box twice must leave useFilter true, so a tick is
        // accepted with Pro.
        prefs.edit().putBoolean("ProVersion", true).commit();
        box.performClick();
        box.performClick();
        assertTrue(prefs.getBoolean("useFilter", false));
    }

    @Test
    public void filteredStatusesAreLeftOutOfDeleteAllAndUnlikeAll() {
        AccountStore store = new AccountStore(app);
        store.openWritable();
        // Filter rows are written straight into the database before launch, and the user rows
        // carry only ids with empty names, so statuses by dave and erin must be matched by user id
        // alone.
        store.database.execSQL("INSERT INTO filter_texts(text) VALUES(?)", new Object[]{"keep"});
        for (long id : new long[]{2001, 2002}) { // dave, erin
            store.database.execSQL("INSERT INTO filter_users(name, userId, screenName) VALUES('', ?, '')", new Object[]{id});
        }
        prefs.edit().putBoolean("ProVersion", true).commit();
        MainActivity activity = launchAsAlice();
        TimelineFragment timeline = shown(activity, TimelineFragment.class);
        // With useFilter still unset, passesFilter lets 5008 through even though it holds the
        // filter word, so filtering only applies once the preference is on.
        assertTrue(BaseTweetFragment.passesFilter(timeline, timeline.adapter.statuses.get(4))); // 5008, filter off
        // The preference is turned on after launch and still takes effect for the bulk run below.
        prefs.edit().putBoolean("useFilter", true).commit();

        confirm(activity, timeline.binding.fab).binding.positiveButton.performClick();
        // Twelve statuses at the default delay of one second each need twelve seconds of clock
        // time.
        idleFor(12);
        // kept: the retweet of dave, the word "keep", the reply to erin
        assertEquals(Arrays.asList(5010L, 5008L, 5007L), server.timelineIds("alice"));

        open(activity, R.id.nav_likes);
        FavoritesFragment likes = shown(activity, FavoritesFragment.class);
        confirm(activity, likes.binding.fab).binding.positiveButton.performClick();
        // Five likes at one second each need five seconds.
        idleFor(5);
        // kept: the statuses by dave and erin
        assertEquals(Arrays.asList(4008L, 4006L, 4003L), server.favoriteIds("alice"));
    }

    @Test
    public void bulkRequestsAreSpacedByTheDelay() {
        // With a two-second delay and two mutes, the counts below trace the spacing: still 2 right
        // after confirming and after 1 s, 1 after 2 s, and none after 4 s, so each request waits
        // the full delay first.
        prefs.edit().putInt("delayDelete", 2).commit();
        MainActivity activity = launchAsAlice();
        open(activity, R.id.nav_muted);
        MuteListFragment list = shown(activity, MuteListFragment.class);
        confirm(activity, list.binding.fab).binding.positiveButton.performClick();
        idle();
        assertEquals(2, server.muteIds("alice").size());
        idleFor(1);
        assertEquals(2, server.muteIds("alice").size());
        idleFor(1);
        assertEquals(1, server.muteIds("alice").size());
        idleFor(2);
        assertTrue(server.muteIds("alice").isEmpty());
    }
}
