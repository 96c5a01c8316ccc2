/*
 * Checks AccountStore inside a Robolectric application. Adding an account does not activate it, a
 * duplicate id is ignored, only one account is active at a time, and deleting the active row
 * leaves no current account.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.data.AccountStore;
import limitless.tweetdeleter.Other.Model.Account;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    /**
     * Builds a minimal account whose token embeds the id, so the test can tell which row was read
     * back.
     */
    private static Account account(long id, String screenName) {
        Account account = new Account();
        account.id = id;
        account.screenName = screenName;
        account.accessToken = id + "-token";
        return account;
    }

    @Test
    public void addCurrentCountDelete() {
        AccountStore store = new AccountStore(RuntimeEnvironment.getApplication());
        assertNull(store.getCurrentAccount());
        assertEquals(0, store.count());

        store.addAccount(account(1001, "alice"));
        store.addAccount(account(1002, "bob"));
        // Id 1002 comes in again: the count staying at 2 and the screen name staying bob show that
        // the first row is kept.
        store.addAccount(account(1002, "bob again"));
        assertEquals(2, store.count());
        // Added accounts are not active, so there is still no current account.
        assertNull(store.getCurrentAccount());

        store.setActiveAccount(1001);
        // Activating 1002 after 1001 leaves only 1002 active, as the flags checked below show.
        store.setActiveAccount(1002);
        Account current = store.getCurrentAccount();
        assertEquals(1002, current.id);
        assertEquals("bob", current.screenName);
        assertEquals("1002-token", current.accessToken);
        List<Account> accounts = store.getAccounts();
        assertEquals(1001, accounts.get(0).id);
        assertFalse(accounts.get(0).active);
        assertTrue(accounts.get(1).active);

        store.openWritable();
        // Deleting the active row directly leaves no current account, because the store does not
        // promote the remaining one.
        store.database.delete(store.tableName, store.idColumn + "=?", new String[]{"1002"});
        assertEquals(1, store.count());
        assertNull(store.getCurrentAccount());
    }
}
