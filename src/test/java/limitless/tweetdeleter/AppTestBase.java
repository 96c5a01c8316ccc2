package limitless.tweetdeleter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.ExecutorService;

import app.data.AccountStore;
import limitless.tweetdeleter.Activity.LoginActivity;
import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.Other.Model.Account;
import twitterstub.TwitterStubServer;

/**
 * Starts the Twitter stand-in for each test and points twitter4j at it; AsyncTasks run their
 * background part inside execute(), and their results arrive when the main looper is idled.
 */
public abstract class AppTestBase {
    /** twitter4j keeps its first configuration for the sign-in URLs, so each test reuses one port. */
    private static int port;
    protected TwitterStubServer server;
    protected ApplicationLoader app;
    protected SharedPreferences prefs;

    @Before
    public void startStandIn() throws Exception {
        System.setProperty("http.keepAlive", "false");
        server = new TwitterStubServer(port).start();
        port = server.port();
        server.pointTwitter4j();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("limitless.tweetdeleter.share.pref", 0);
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Turns off the start notice and the start interstitial. */
    protected void skipStartMessages() {
        prefs.edit().putBoolean("showDeleteMessage", false).putBoolean("showIntersitialStart", false).commit();
    }

    /** Stores a seeded user as a signed-in account, as the sign-in would. */
    protected Account storeAccount(long id, String screenName, String tokenName, boolean active) {
        Account account = new Account();
        account.id = id;
        account.screenName = screenName;
        account.name = screenName;
        account.consumerKey = "stubConsumerKey";
        account.consumerSecret = "stubConsumerSecret";
        account.accessToken = id + "-stub" + tokenName + "AccessToken";
        account.accessTokenSecret = "stub" + tokenName + "AccessSecret";
        AccountStore store = new AccountStore(app);
        store.addAccount(account);
        if (active) {
            store.setActiveAccount(id);
        }
        return account;
    }

    protected MainActivity launchAsAlice() {
        skipStartMessages();
        storeAccount(1001, "alice", "Alice", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Signs in through the login screen that the launcher opened, doing only the browser's part:
     * it opens the sign-in page as the seeded user and hands the redirect to the WebView's client.
     * The sign-in's result goes back to the launcher.
     */
    protected LoginActivity signIn(MainActivity main, String screenName) throws Exception {
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        HttpURLConnection connection = (HttpURLConnection) new URL(login.loginUrl + "&screen_name=" + screenName).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.getResponseCode();
        String redirect = connection.getHeaderField("Location");
        WebView webView = login.binding.webView;
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        idle();
        shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();
        return login;
    }

    /** Glide fetches and decodes inside the load, so idle() delivers the outcome. */
    protected void loadImagesInline() throws Exception {
        Constructor<GlideExecutor> inline = GlideExecutor.class.getDeclaredConstructor(ExecutorService.class);
        inline.setAccessible(true);
        GlideExecutor executor = inline.newInstance(MoreExecutors.newDirectExecutorService());
        Glide.init(app, new GlideBuilder().setSourceExecutor(executor).setDiskCacheExecutor(executor));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** Lays the list out with the given position on screen and returns that row. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }
}
