/*
 * Drives MainActivity's account handling end to end through the shared test base: switching
 * accounts from the header's dialog, adding accounts, logging out and following. Each test starts
 * signed in as alice with the start messages off and seeds other users with storeAccount. It idles
 * the main looper after each tap so that posted results arrive. assertShowsBob checks the store,
 * the header and the timeline list together, and the server's own data supplies the expected
 * timeline ids.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.listing.TimelineFragment;
import app.ui.AccountsDialog;
import app.ui.adapter.AccountAdapter;
import limitless.tweetdeleter.Activity.LoginActivity;
import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.Activity.ProActivity;
import limitless.tweetdeleter.Other.Model.Account;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppTestBase {

    /**
     * The header click posts the dialog's display, so the looper must idle before the dialog can
     * be found among the fragments.
     */
    private static AccountsDialog openAccounts(MainActivity main) {
        main.binding.navigationView.getHeaderView(0).performClick();
        idle();
        return shown(main, AccountsDialog.class);
    }

    /** Checks that the header and the timeline list show bob. */
    private void assertShowsBob(MainActivity main) {
        // Bob's stored name is "bob" or unset, so the full name can only come from the user
        // refresh that showAccount starts.
        assertEquals(1002, main.accountStore.getCurrentAccount().id);
        assertEquals("Bob Baker", main.headerBinding.nameText.getText().toString());
        // The list must hold exactly the server's timeline for bob, in the same order.
        assertEquals(server.timelineIds("bob"), shown(main, TimelineFragment.class).adapter.statuses.stream()
                .map(twitter4j.Status::getId).collect(Collectors.toList()));
    }

    @Test
    public void tappingAnAccountMakesItActiveAndShowsIt() {
        MainActivity main = launchAsAlice();
        // Bob is stored but not active, so alice stays current.
        storeAccount(1002, "bob", "Bob", false);
        RecyclerView list = openAccounts(main).binding.recyclerView;
        // The first row is expected to show mainView, and the second to have it gone.
        assertEquals(View.VISIBLE, ((AccountAdapter.AccountViewHolder) row(list, 0)).binding.mainView.getVisibility());
        assertEquals(View.GONE, ((AccountAdapter.AccountViewHolder) row(list, 1)).binding.mainView.getVisibility());

        row(list, 1).itemView.performClick();
        idle();
        assertShowsBob(main);
        // Picking an account also dismisses the dialog.
        assertNull(shown(main, AccountsDialog.class));
    }

    /** Taps add and hands back the sign-in's result. */
    private static void addAccount(MainActivity main, AccountsDialog dialog, int resultCode, Account account) {
        dialog.binding.actionButton.performClick();
        // The add button must start LoginActivity for a result; that result is then delivered back
        // to the activity.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A null account sends no data intent at all.
        shadowOf(main).receiveResult(login, resultCode, account == null ? null : new Intent().putExtra("loginAccount", account));
        idle();
    }

    @Test
    public void addingAnAccountIsProOnlyAndStoresOnlyNewSignIns() {
        MainActivity main = launchAsAlice();
        AccountsDialog dialog = openAccounts(main);
        dialog.binding.actionButton.performClick();
        // Unless ProVersion is stored as true, the add button opens the Pro screen instead of the
        // sign-in.
        assertEquals(ProActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        prefs.edit().putBoolean("ProVersion", true).commit();
        // Signing in again as the current account is refused with account_exist and stores
        // nothing.
        addAccount(main, dialog, Activity.RESULT_OK, main.currentAccount);
        assertEquals(app.getString(R.string.account_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.accountStore.count());
        // A cancelled sign-in reports login_failed and leaves the dialog closed, so the next step
        // opens a fresh one.
        addAccount(main, dialog, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shown(main, AccountsDialog.class));

        Account bob = new Account();
        bob.id = 1002;
        bob.screenName = "bob";
        bob.consumerKey = "stubConsumerKey";
        bob.consumerSecret = "stubConsumerSecret";
        bob.accessToken = "1002-stubBobAccessToken";
        bob.accessTokenSecret = "stubBobAccessSecret";
        // A new id is stored and becomes the account shown.
        addAccount(main, openAccounts(main), Activity.RESULT_OK, bob);
        assertEquals(2, main.accountStore.count());
        assertShowsBob(main);
    }

    private static void logOut(MainActivity main, int button) {
        shadowOf(main).clickMenuItem(R.id.action_logout);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void logOutShowsTheNextAccountAndFinishesWithNoneLeft() {
        MainActivity main = launchAsAlice();
        storeAccount(1002, "bob", "Bob", false);
        // Cancel leaves both accounts stored.
        logOut(main, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, main.accountStore.count());

        logOut(main, AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.logout), ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.accountStore.count());
        // Logging alice out moves to bob and keeps the activity open.
        assertShowsBob(main);
        assertFalse(main.isFinishing());

        logOut(main, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, main.accountStore.count());
        // Removing the last account finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void followingSampleAccountThanksFromTheDialogAndTheMenu() {
        MainActivity main = launchAsAlice();
        openAccounts(main).binding.realFollowersText.performClick();
        idle();
        // The dialog's follow action makes alice follow sampleAccount on the server.
        assertEquals(List.of("sampleAccount"), server.following("alice"));
        assertEquals(app.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes the next check prove that the menu item raised its own
        // thank-you.
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.action_follow);
        idle();
        assertEquals(app.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast());
    }
}
