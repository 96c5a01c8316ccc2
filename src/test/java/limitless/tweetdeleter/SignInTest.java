/*
 * Checks signing in through LoginActivity started from MainActivity: a good exchange returns
 * RESULT_OK and fills the header and current account, and a wrong verifier cancels with no account
 * stored. The second test also runs the access token task directly to see the error type it
 * reports.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.ResultCallback;
import app.data.AccountStore;
import limitless.tweetdeleter.Activity.LoginActivity;
import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.Other.Model.Account;
import twitter4j.TwitterException;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    @Test
    public void signInFromTheLauncherShowsTheAccount() throws Exception {
        // Start messages are skipped so no notice dialog comes up during sign-in.
        skipStartMessages();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = signIn(main, "bob");

        // The web view must have loaded the activity's own loginUrl, and the stored account must
        // be bob's with id 1002 and consumer key stubConsumerKey.
        assertEquals(login.loginUrl, shadowOf(login.binding.webView).getLastLoadedUrl());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Bob Baker", main.headerBinding.nameText.getText().toString());
        assertEquals("@bob", main.headerBinding.screenNameText.getText().toString());
        assertEquals(1002, main.accountStore.getCurrentAccount().id);
        assertEquals("stubConsumerKey", main.accountStore.getCurrentAccount().consumerKey);
    }

    @Test
    public void aFailedExchangeReturnsNoAccount() {
        skipStartMessages();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity has started LoginActivity for a result, and its intent is used to build a
        // LoginActivity by hand.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();

        WebView webView = login.binding.webView;
        // Passing a callback URL with a wrong verifier to the WebViewClient starts an exchange
        // that fails.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://callback.example?oauth_token=x&oauth_verifier=wrong");
        idle();

        // The failure shows login_failed, cancels with no result intent and stores no account.
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getResultIntent());
        assertEquals(0, new AccountStore(app).count());

        // A one-element array lets the anonymous callback hand the error out, and only onError is
        // overridden.
        Exception[] error = new Exception[1];
        // Running the task directly with the wrong verifier shows the failure arrives at onError
        // as a TwitterException.
        login.twitterApi.new FetchAccessTokenTask("wrong", login.requestToken, new ResultCallback<Account>() {
            @Override
            public void onError(Exception e) {
                error[0] = e;
            }
        }).execute();
        idle();
        assertTrue(error[0] instanceof TwitterException);
    }
}
