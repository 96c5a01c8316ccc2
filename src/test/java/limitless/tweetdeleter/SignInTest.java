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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import app.data.AccountStore;
import limitless.tweetdeleter.Activity.LoginActivity;
import limitless.tweetdeleter.Activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    /** Opens the sign-in that the launcher asked for and waits for its page. */
    private LoginActivity openSignIn(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        return login;
    }

    /** The browser's part: opens the sign-in page and hands its redirect to the WebView's client. */
    private void browse(LoginActivity login, String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();
        WebView webView = login.binding.webView;
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        idle();
    }

    @Test
    public void signInFromTheLauncherShowsTheAccount() throws Exception {
        skipStartMessages();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openSignIn(main);
        assertEquals(login.loginUrl, shadowOf(login.binding.webView).getLastLoadedUrl());

        browse(login, login.loginUrl + "&screen_name=bob");
        ShadowActivity shadowLogin = shadowOf(login);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowLogin.getResultCode());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowLogin.getResultCode(), shadowLogin.getResultIntent());
        idle();

        assertEquals("Bob Baker", main.headerBinding.nameText.getText().toString());
        assertEquals("@bob", main.headerBinding.screenNameText.getText().toString());
        assertEquals(1002, main.accountStore.getCurrentAccount().id);
        assertEquals("stubConsumerKey", main.accountStore.getCurrentAccount().consumerKey);
    }

    @Test
    public void aFailedExchangeReturnsNoAccount() throws Exception {
        skipStartMessages();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = openSignIn(main);

        WebView webView = login.binding.webView;
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://callback.example?oauth_token=x&oauth_verifier=wrong");
        idle();

        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getResultIntent());
        assertEquals(0, new AccountStore(app).count());
    }
}
