/*
 * Checks the likes list: unliking one status from its row, unliking the rest through the fab while
 * a filtered author's likes are kept, and, without Pro, the fab sending the user to the Pro screen
 * instead of a confirmation. Both tests open the likes list from the drawer after launching as
 * alice, then compare the adapter and the server's favorite ids.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.data.AccountStore;
import app.listing.FavoritesFragment;
import app.ui.ConfirmDialog;
import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.Activity.ProActivity;

@RunWith(RobolectricTestRunner.class)
public class LikesTest extends AppTestBase {

    /**
     * Selects the likes drawer item and idles so the FavoritesFragment is showing before it is
     * looked up.
     */
    private FavoritesFragment openLikes(MainActivity activity) {
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_likes, 0);
        idle();
        return shown(activity, FavoritesFragment.class);
    }

    @Test
    public void aProUserUnlikesOneByItsRowThenAllButAFilteredAuthor() {
        prefs.edit().putBoolean("ProVersion", true).putBoolean("useFilter", true).commit();
        MainActivity activity = launchAsAlice();
        FavoritesFragment likes = openLikes(activity);
        assertEquals(5, likes.adapter.statuses.size());
        // The author of the fourth like is added as a filter user after launch, with ProVersion
        // and useFilter already on, so the unlike-all below must keep that author's likes, 4006
        // and 4003.
        new AccountStore(app).addFilterUser(likes.adapter.statuses.get(3).getUser());

        // Row 0's delete button unlikes 4009 at once, with no confirmation, leaving four likes on
        // the server and in the adapter.
        row(likes.binding.recyclerView, 0).itemView.findViewById(R.id.button_delete).performClick();
        idle();
        assertEquals(Arrays.asList(4008L, 4007L, 4006L, 4003L), server.favoriteIds("alice"));
        assertEquals(4, likes.adapter.statuses.size());

        likes.binding.fab.performClick();
        idle();
        ConfirmDialog dialog = shown(activity, ConfirmDialog.class);
        // The confirmation counts all four remaining likes, the filtered ones included.
        assertEquals("Unlike 4 tweets?", dialog.binding.messageText.getText().toString());
        dialog.binding.positiveButton.performClick();
        idleFor(4);

        assertEquals(Arrays.asList(4006L, 4003L), server.favoriteIds("alice"));
        assertEquals(2, likes.adapter.statuses.size());
        // Unliking leaves alice's 12 timeline statuses alone, and for a Pro user action_for_ads
        // stays unset.
        assertEquals(12, server.timelineIds("alice").size());
        assertEquals(0, prefs.getLong("action_for_ads", 0));

        // With an empty adapter the fab only shows the no_tweet toast.
        likes.adapter.statuses.clear();
        likes.binding.fab.performClick();
        assertEquals(app.getString(R.string.no_tweet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutProTheFabOpensTheProScreenWhoseBuyLeavesProOff() {
        MainActivity activity = launchAsAlice();
        FavoritesFragment likes = openLikes(activity);
        likes.binding.fab.performClick();
        idle();

        // Without Pro no confirmation appears, no like is removed, and the next started activity
        // is ProActivity.
        assertEquals(app.getString(R.string.please_active_pro_version), ShadowToast.getTextOfLatestToast());
        assertNull(shown(activity, ConfirmDialog.class));
        assertEquals(5, server.favoriteIds("alice").size());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), intent.getComponent().getClassName());

        // The Pro screen is built from the started intent; its first button leaves ProVersion
        // false and its second finishes the screen.
        ProActivity pro = Robolectric.buildActivity(ProActivity.class, intent).setup().get();
        pro.binding.firstButton.performClick();
        idle();
        assertFalse(prefs.getBoolean("ProVersion", true));
        pro.binding.secondButton.performClick();
        assertTrue(pro.isFinishing());
    }
}
