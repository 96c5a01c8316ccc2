package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.listing.MuteListFragment;
import app.listing.UserListFragment;
import app.ui.ConfirmDialog;
import app.ui.adapter.UserAdapter.UserViewHolder;
import limitless.tweetdeleter.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest extends AppTestBase {

    private static <T extends androidx.fragment.app.Fragment> T open(MainActivity activity, int item, Class<T> type) {
        activity.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        idle();
        return shown(activity, type);
    }

    @Test
    public void unblockAllFromTheFabAfterTheSecondCursorPage() {
        MainActivity activity = launchAsAlice();
        UserListFragment list = open(activity, R.id.nav_blocked, UserListFragment.class);
        assertEquals(20, list.adapter.users.size());
        row(list.binding.recyclerView, 19);
        idle();
        assertEquals(25, list.adapter.users.size());
        UserViewHolder last = (UserViewHolder) row(list.binding.recyclerView, 24);
        idle();
        assertEquals("@blocked25", last.screenNameText.getText().toString());
        assertEquals(25, list.adapter.users.size()); // the last page asks for no more

        list.binding.fab.performClick();
        idle();
        ConfirmDialog dialog = shown(activity, ConfirmDialog.class);
        assertEquals(View.GONE, dialog.binding.filterCheckBox.getVisibility());
        dialog.binding.positiveButton.performClick();
        idle();
        assertEquals(24, server.blockIds("alice").size());
        assertEquals(24, list.adapter.users.size());
        idleFor(24);
        assertTrue(server.blockIds("alice").isEmpty());
        assertTrue(list.adapter.users.isEmpty());

        list.binding.fab.performClick();
        idle();
        assertEquals(app.getString(R.string.user_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shown(activity, ConfirmDialog.class));
    }

    @Test
    public void unmuteAllFromTheFabOnlyWhenConfirmed() {
        MainActivity activity = launchAsAlice();
        MuteListFragment list = open(activity, R.id.nav_muted, MuteListFragment.class);
        assertEquals(3, list.adapter.users.size());
        UserViewHolder first = (UserViewHolder) row(list.binding.recyclerView, 0);
        assertEquals("Mallory Spam", first.nameText.getText().toString());
        assertEquals("@mallory", first.screenNameText.getText().toString());

        list.binding.fab.performClick();
        idle();
        shown(activity, ConfirmDialog.class).binding.negativeButton.performClick();
        idleFor(3);
        assertEquals(3, server.muteIds("alice").size());

        list.binding.fab.performClick();
        idle();
        ConfirmDialog dialog = shown(activity, ConfirmDialog.class);
        assertEquals(View.GONE, dialog.binding.filterCheckBox.getVisibility());
        dialog.binding.positiveButton.performClick();
        idleFor(3);
        assertTrue(server.muteIds("alice").isEmpty());
        assertTrue(list.adapter.users.isEmpty());
    }

    @Test
    public void theConfirmationKeepsItsTextWhenTheScreenIsRecreated() {
        skipStartMessages();
        storeAccount(1001, "alice", "Alice", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        open(controller.get(), R.id.nav_muted, MuteListFragment.class).binding.fab.performClick();
        idle();
        String message = shown(controller.get(), ConfirmDialog.class).binding.messageText.getText().toString();

        controller.recreate();
        idle();
        ConfirmDialog dialog = shown(controller.get(), ConfirmDialog.class);
        assertEquals(message, dialog.binding.messageText.getText().toString());
        assertEquals(app.getString(R.string.unmute), dialog.binding.positiveButton.getText().toString());
    }
}
