/*
 * Shared base for the list screens. onCreate builds the API, account and settings helpers that
 * every subclass and callback uses. deleteTweets asks for confirmation, runs each status through
 * passesFilter and queues one delete per kept status through runSpaced, so the requests fire one
 * after another on the main thread. Each finished delete reports back through onItemRemoved, which
 * every subclass shown here overrides to drop the row from its own adapter. The unlike, unblock
 * and unmute callbacks reuse maybeShowAd and runSpaced, and the unlike callback also reuses
 * passesFilter.
 */
package app.listing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import app.core.ItemRemovalListener;
import app.core.ResultCallback;
import limitless.tweetdeleter.model.FilterUser;
import limitless.tweetdeleter.model.FilterWord;
import app.data.AccountStore;
import app.data.SettingsStore;
import app.data.TwitterApi;
import app.ui.ConfirmDialog;
import common.util.AppUtils;
import limitless.tweetdeleter.R;
import twitter4j.Status;

/**
 * The base class of the list fragments.
 * It holds the shared logic: deleting Tweets, filtering Tweets and showing ads.
 */

public abstract class BaseTweetFragment extends Fragment implements ItemRemovalListener {


    /**
     * Builds the inner task objects for deletes, loads and undo actions; it is set in onCreate, so
     * it is null before that.
     */
    public TwitterApi tweetTasks;
    /**
     * Supplies the filter words and users read by passesFilter and the current account read in
     * onCreate.
     */
    public AccountStore filterStore;
    /**
     * Its preferences hold the ProVersion, delayDelete and useFilter values read in this class.
     */
    public SettingsStore settings;

    /**
     * Stays 0 until onCreate reads the current user, and remains 0 if that read throws.
     */
    public long userId = 0;


    // Non-pro users get an ad once enough time has passed since the stored action time.
    public final boolean maybeShowAd(){
        // Pro users never see an ad and get false; every other caller gets true, whether or not an
        // ad was shown.
        if (settings.preferences.getBoolean("ProVersion", false)) {
            return false;
        }
        long time = settings.preferences.getLong("action_for_ads", 0);
        Date date = new Date();
        // The threshold is drawn anew on each call, between 1000 and 4999 ms. With no stored time
        // the default 0 makes the gap the whole epoch time in ms, so the ad always shows.
        if ((date.getTime() - time) >= ThreadLocalRandom.current().nextLong(1000, 5000)) {
            AppUtils.showAd(getContext());
        }
        return true;
    }

    /**
     * Runs the request with this index in a bulk action delayDelete seconds (1 when unset) after
     * the one before it, so that the first runs at once.
     */
    public final void runSpaced(int index, Runnable request) {
        // Example: index 3 with delayDelete 2 gives 3 * 2 * 1000 = 6000 ms, and index 0 gives 0.
        long delay = index * settings.preferences.getInt("delayDelete", 1) * 1000L;
        // Even a zero delay is queued on the main looper, so the request runs after the caller's
        // loop has finished, not during it.
        new Handler(Looper.getMainLooper()).postDelayed(request, delay);
    }

    public void deleteTweets(final List<Status> statuses) {
        if (statuses != null && statuses.size() > 0) {
            // The dialog shows the size of the whole list, including statuses that the filter will
            // skip later.
            AppUtils.showDialog(new ConfirmDialog(
                    getString(R.string.delete),
                    getString(R.string.t_tweets),
                    statuses.size(),
                    new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean confirmed) {
                            if (confirmed) {
                                AppUtils.showAd(getContext());
                                // Counts only the requests that are queued, so skipped statuses
                                // leave no gap in the spacing. For A, B and C with B filtered out,
                                // A runs at once and C one delay later.
                                int sent = 0;
                                for (Status status : statuses) {
                                    if (passesFilter(BaseTweetFragment.this, status)) {
                                        maybeShowAd();
                                        runSpaced(sent++, () -> {
                                            // Each result goes to DeleteResultCallback, which
                                            // removes the status from this fragment's list by id.
                                            tweetTasks.new DestroyStatusTask(status.getId(), new DeleteResultCallback(BaseTweetFragment.this)).execute();
                                        });
                                    }
                                }
                            }
                        }
                    }), getParentFragmentManager());
        } else {
            // A null list and an empty list both end here, with no dialog.
            AppUtils.showMessageRes(getContext(), R.string.no_tweet);
        }
    }

    // Returns false when the filter is on and the status contains a filter word
    // or involves a filtered user; such statuses are left alone.
    public static boolean passesFilter(BaseTweetFragment baseTweetFragment, Status status) {
        // Both lists are read even when the filter is off, but they are used only inside the
        // useFilter branch.
        List<FilterWord> words = baseTweetFragment.filterStore.getFilterWords();
        List<FilterUser> users = baseTweetFragment.filterStore.getFilterUsers();
        SharedPreferences sharedPreferences = baseTweetFragment.settings.preferences;
        boolean userMatched = false;
        if (sharedPreferences.getBoolean("useFilter", false)) {
            if (words != null) {
                String text = status.getText();
                boolean wordMatched = false;
                // A status with no text skips the word check and goes on to the user check.
                if (text != null) {
                    Iterator<FilterWord> it = words.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (text.contains(it.next().text.trim())) {
                            wordMatched = true;
                            break;
                        }
                    }
                }
                if (wordMatched) {
                    return false;
                }
            }
            if (users != null) {
                if (status != null) {
                    Iterator<FilterUser> it = users.iterator();
                    while (true) {
                        // Set to true before each step, so any break below leaves it true; only
                        // running out of filter users resets it to false.
                        userMatched = true;
                        if (!it.hasNext()) {
                            userMatched = false;
                            break;
                        }
                        FilterUser filterUser = it.next();
                        // A status matches a filter user when it retweets that user, replies to
                        // that user (a non-positive reply id counts as no reply) or was written by
                        // that user. Example: a retweet of user 42 is rejected when 42 is in the
                        // filter.
                        if (!status.isRetweet() || status.getRetweetedStatus().getUser().getId() != filterUser.userId) {
                            if (status.getInReplyToUserId() <= 0 || status.getInReplyToUserId() != filterUser.userId) {
                                if (status.getUser().getId() == filterUser.userId) {
                                    break;
                                }
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (userMatched) {
                    return false;
                }
            }
            return true;
        }
        // With the filter off, every status passes.
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These are created here and not in onCreateView because the Fragment lifecycle calls
        // onCreate first, and the subclasses use these fields while they build their views.
        tweetTasks = new TwitterApi(getContext());
        filterStore = new AccountStore(getContext());
        settings = new SettingsStore(getContext());

        try {
            // The favorites and user-tweets loaders pass userId, so if this read fails they pass
            // 0.
            userId = filterStore.getCurrentAccount().id;
        } catch (Exception e) {
            AppUtils.logError(e);
            userId = 0;
        }
    }

}
