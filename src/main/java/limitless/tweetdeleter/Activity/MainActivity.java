/*
 * Runs the main screen: a drawer whose header shows the current account and whose menu swaps list
 * fragments into the content frame, plus an options menu. onCreate builds the views and the header
 * binding before anything calls showAccount, which writes into them, then shows the active account
 * or starts LoginActivity for LOGIN_REQUEST. onActivityResult stores the returned account, makes
 * it active and shows it, or finishes when none came back. Account switches from the header's
 * dialog and after sign-in both go through showAccount, which ends on the timeline list.
 */
package limitless.tweetdeleter.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.binding.ItemBinding;
import app.binding.MainDrawerBinding;
import app.core.ResultCallback;
import app.data.AccountStore;
import app.data.DeleteMessageListener;
import app.data.DismissListener;
import app.data.InterstitialAdResetListener;
import app.data.SettingsStore;
import app.data.TwitterApi;
import app.listing.FavoritesFragment;
import app.listing.MuteListFragment;
import app.listing.RepliesFragment;
import app.listing.RetweetsFragment;
import app.listing.TimelineFragment;
import app.listing.UserListFragment;
import app.listing.UserTweetListFragment;
import app.ui.AccountsDialog;
import app.ui.FilterDialog;
import app.ui.VoiceTweetSheet;
import app.ui.action.DeleteAccountClickListener;
import app.ui.action.DismissClickListener;
import app.ui.action.ThankYouCallback;
import app.ui.action.ThemedActivity;
import app.ui.action.UserLoadCallback;
import common.util.AppUtils;
import limitless.tweetdeleter.Other.Model.Account;
import limitless.tweetdeleter.R;

/**
 * The launcher: the current account's lists in a drawer. With no stored account it opens the
 * sign-in first.
 */
public class MainActivity extends ThemedActivity {
    /**
     * Request code for the sign-in started from onCreate; onActivityResult ignores results that
     * carry any other code.
     */
    public static final int LOGIN_REQUEST = 200;

    public MainDrawerBinding binding;
    public ItemBinding headerBinding;
    /**
     * Created in onCreate after the views; onActivityResult and the tests read it, so it is null
     * before onCreate runs.
     */
    public AccountStore accountStore;
    public SettingsStore settings;
    /**
     * Last account passed to showAccount; null until the first one is shown.
     */
    public Account currentAccount;

    @Override
    public boolean useCustomTheme() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new MainDrawerBinding(findViewById(R.id.drawer_layout), findViewById(R.id.adView),
                findViewById(R.id.drawer_layout), findViewById(R.id.content_frame), findViewById(R.id.nav_view),
                findViewById(R.id.textView_title), findViewById(R.id.toolbar));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toggle ties the drawer to the toolbar's home button, and syncState draws the icon
        // for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawer, binding.toolbar, R.string.app_name, R.string.close);
        binding.drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The header binding must exist before showAccount runs later in onCreate, since
        // showAccount writes the avatar and names into it.
        View header = binding.navigationView.getHeaderView(0);
        headerBinding = new ItemBinding((LinearLayout) header, header.findViewById(R.id.imageView_avatar), (LinearLayout) header,
                header.findViewById(R.id.textView_name), header.findViewById(R.id.textView_screenName), header.findViewById(R.id.view_main));
        // Tapping the header opens the accounts dialog; an account picked there goes through
        // showAccount, which replaces the header and the list.
        header.setOnClickListener(v -> AppUtils.showDialog(new AccountsDialog(new ResultCallback<Account>() {
            @Override
            public void onResult(Account account) {
                showAccount(account);
            }
        }), getSupportFragmentManager()));
        // Returning true marks the tapped item as selected; the drawer closes after the fragment
        // is swapped in.
        binding.navigationView.setNavigationItemSelectedListener(item -> {
            showList(item.getItemId());
            binding.drawer.closeDrawer(GravityCompat.START);
            return true;
        });
        AppUtils.loadBanner(binding.adView);

        accountStore = new AccountStore(this);
        settings = new SettingsStore(this);
        // An absent key counts as true, so the notice appears on every start until something
        // stores false; Later only dismisses it.
        if (settings.preferences.getBoolean("showDeleteMessage", true)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.delete_message_title)
                    .setMessage(R.string.delete_message)
                    .setPositiveButton(R.string.ok, new DeleteMessageListener(settings))
                    .setNegativeButton(R.string.later, DismissListener.instance)
                    .show();
        }
        // Loaded only when ProVersion is not true and the start interstitial is enabled; with
        // neither key stored, a fresh install gets the ad.
        if (!settings.preferences.getBoolean("ProVersion", false) && settings.preferences.getBoolean("showIntersitialStart", true)) {
            InterstitialAd ad = new InterstitialAd(this);
            ad.setAdListener(new InterstitialAdResetListener(ad, this));
            ad.loadAd(new AdRequest.Builder().build());
        }

        // getCurrentAccount returns only the active account, so stored accounts with none active
        // still lead to the sign-in.
        Account account = accountStore.getCurrentAccount();
        if (account == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST);
        } else {
            showAccount(account);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass call above.
        if (requestCode != LOGIN_REQUEST) {
            return;
        }
        // A cancelled sign-in and one with no data intent both yield null here.
        Account account = resultCode == RESULT_OK && data != null ? data.getParcelableExtra("loginAccount") : null;
        if (account == null) {
            // Without an account there is nothing to show.
            finish();
            return;
        }
        // The account is shown as re-read from the store: if its id was already stored, addAccount
        // keeps the stored row, so that row is what appears.
        accountStore.addAccount(account);
        accountStore.setActiveAccount(account.id);
        showAccount(accountStore.getCurrentAccount());
    }

    /** Shows the account in the drawer's header, refreshed from Twitter, and its timeline. */
    public void showAccount(Account account) {
        currentAccount = account;
        AppUtils.loadImage(this, account.profileImageUrl, headerBinding.avatarImage, true);
        headerBinding.nameText.setText(account.name);
        headerBinding.screenNameText.setText("@" + account.screenName);
        // The header is filled at once from the stored fields; the user fetched for account.id
        // goes to UserLoadCallback, and AccountsTest expects the header to show the fetched name
        // afterwards.
        new TwitterApi(this).new ShowUserTask(account.id, null, new UserLoadCallback(this)).execute();
        showList(R.id.nav_timeline);
    }

    /** Shows the list that the drawer item with this id names in the content frame. */
    public void showList(int itemId) {
        // Any id not listed, nav_timeline included, falls back to the timeline; each call builds a
        // new fragment, so choosing the current item again reloads that list.
        Fragment fragment;
        if (itemId == R.id.nav_replies) {
            fragment = new RepliesFragment();
        } else if (itemId == R.id.nav_tweets) {
            fragment = new UserTweetListFragment();
        } else if (itemId == R.id.nav_retweets) {
            fragment = new RetweetsFragment();
        } else if (itemId == R.id.nav_likes) {
            fragment = new FavoritesFragment();
        } else if (itemId == R.id.nav_blocked) {
            fragment = new UserListFragment();
        } else if (itemId == R.id.nav_muted) {
            fragment = new MuteListFragment();
        } else {
            fragment = new TimelineFragment();
        }
        // itemId must name an item in the drawer menu, as both callers pass, or findItem returns
        // null and setChecked throws.
        MenuItem item = binding.navigationView.getMenu().findItem(itemId);
        item.setChecked(true);
        binding.titleText.setText(item.getTitle());
        // replace drops whatever fragment the content frame held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled items return true below; anything else goes to the superclass.
        if (id == R.id.action_filter) {
            AppUtils.showDialog(new FilterDialog(), getSupportFragmentManager());
        } else if (id == R.id.action_voice) {
            AppUtils.showDialog(new VoiceTweetSheet(), getSupportFragmentManager());
        } else if (id == R.id.action_follow) {
            // Follows the fixed screen name sampleAccount; AccountsTest expects a thank-you toast
            // afterwards.
            new TwitterApi(this).new CreateFriendshipTask("sampleAccount", new ThankYouCallback(this)).execute();
        } else if (id == R.id.action_logout) {
            // Only the positive button logs out, through DeleteAccountClickListener; AccountsTest
            // expects it to show the next stored account, or to finish the activity when none is
            // left.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.logout_title)
                    .setMessage(R.string.logout_message)
                    .setPositiveButton(R.string.logout_title, new DeleteAccountClickListener(this))
                    .setNegativeButton(R.string.cancel, DismissClickListener.instance)
                    .show();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
