/*
 * Runs an OAuth sign-in inside a WebView. TwitterApi is created with the app's consumer key and
 * secret, and its callback receives a request token, stores the token and its authentication URL,
 * and passes it on to LoginLoadCallback. When the page redirects to TwitterApi.CALLBACK_URL, the
 * client takes oauth_verifier from the query and exchanges it, together with the stored request
 * token, for an Account. Success returns that account to the caller and finishes; either error
 * path goes through loginFailed.
 */
package limitless.tweetdeleter.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.ToolbarBinding;
import app.binding.WebViewBinding;
import app.core.ResultCallback;
import app.data.TwitterApi;
import app.ui.action.LoginLoadCallback;
import app.ui.action.ThemedActivity;
import common.util.AppUtils;
import limitless.tweetdeleter.Other.Model.Account;
import limitless.tweetdeleter.R;
import twitter4j.auth.RequestToken;

/**
 * Signs in with OAuth in a WebView and returns the Account in the "loginAccount" extra.
 */
public class LoginActivity extends ThemedActivity {
    public WebViewBinding binding;
    public TwitterApi twitterApi;
    /**
     * Set by the token callback and read by fetchAccessToken.
     */
    public RequestToken requestToken;
    public String loginUrl;

    @Override
    public boolean useCustomTheme() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        binding = new WebViewBinding(findViewById(R.id.login_root),
                new ToolbarBinding(findViewById(R.id.appBar), findViewById(R.id.appBar), findViewById(R.id.toolbar)),
                findViewById(R.id.progressBar), findViewById(R.id.webView));
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The sign-in page sends the browser back to the callback URL with the verifier.
                if (!url.startsWith(TwitterApi.CALLBACK_URL)) {
                    // Any other URL loads normally inside the WebView.
                    return false;
                }
                // A URL without oauth_verifier passes null here. requestToken must already be set,
                // which holds once the token callback has run.
                fetchAccessToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, so the bar stays hidden from the first load on.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        final LoginLoadCallback loadCallback = new LoginLoadCallback(this);
        twitterApi = new TwitterApi(this, new ResultCallback<RequestToken>() {
            @Override
            public void onResult(RequestToken token) {
                requestToken = token;
                loginUrl = token.getAuthenticationURL();
                loadCallback.onResult(token);
            }

            @Override
            public void onError(Exception e) {
                loginFailed();
            }
        }, getString(R.string.consumer_key), getString(R.string.consumer_secret));
    }

    public void fetchAccessToken(String oauthVerifier) {
        twitterApi.new FetchAccessTokenTask(oauthVerifier, requestToken, new ResultCallback<Account>() {
            @Override
            public void onResult(Account account) {
                // The consumer key and secret come from the same string resources passed to
                // TwitterApi above.
                account.consumerKey = getString(R.string.consumer_key);
                account.consumerSecret = getString(R.string.consumer_secret);
                setResult(RESULT_OK, new Intent().putExtra("loginAccount", account));
                finish();
            }

            @Override
            public void onError(Exception e) {
                loginFailed();
            }
        }).execute();
    }

    /**
     * Shared by both failure paths: it shows a message, reports RESULT_CANCELED and closes the
     * screen.
     */
    public void loginFailed() {
        AppUtils.showMessageRes(this, R.string.login_failed);
        setResult(RESULT_CANCELED);
        finish();
    }
}
