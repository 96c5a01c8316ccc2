/*
 * Checks the tweet lists: the fab deleting every timeline status except one protected by a filter
 * word, a row's labels and its button or swipe deleting it, the split of a mixed page into
 * replies, own tweets and retweets, and paging when the last row is reached. Each test launches as
 * alice and compares the adapter's ids with the server's remaining ids.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.AccountStore;
import app.listing.RepliesFragment;
import app.listing.RetweetsFragment;
import app.listing.TimelineFragment;
import app.listing.UserTweetListFragment;
import app.ui.ConfirmDialog;
import app.ui.adapter.TweetAdapter;
import limitless.tweetdeleter.Activity.MainActivity;
import twitter4j.Status;

@RunWith(RobolectricTestRunner.class)
public class TweetListsTest extends AppTestBase {

    /**
     * Collects status ids in list order so adapters can be compared with expected lists.
     */
    private static List<Long> ids(List<Status> statuses) {
        List<Long> ids = new ArrayList<>();
        for (Status status : statuses) {
            ids.add(status.getId());
        }
        return ids;
    }

    /**
     * Varargs form that builds the expected id list.
     */
    private static List<Long> ids(Long... ids) {
        return Arrays.asList(ids);
    }

    @Test
    public void theFabDeletesEveryStatusButTheOneAFilterWordProtects() {
        AccountStore store = new AccountStore(app);
        store.openWritable();
        // The filter word is inserted through ContentValues into the store's text table before
        // launch.
        ContentValues word = new ContentValues();
        word.put("text", "keep");
        store.database.insert(store.textTable, null, word);
        prefs.edit().putBoolean("useFilter", true).commit();
        MainActivity activity = launchAsAlice();
        TimelineFragment timeline = shown(activity, TimelineFragment.class);
        // All 12 statuses are loaded and the progress bar is hidden.
        assertEquals(12, timeline.adapter.statuses.size());
        assertEquals(View.INVISIBLE, timeline.binding.progressContainer.progressBar.getVisibility());

        timeline.binding.fab.performClick();
        idle();
        ConfirmDialog dialog = shown(activity, ConfirmDialog.class);
        assertEquals("Delete 12 tweets?", dialog.binding.messageText.getText().toString());
        dialog.binding.positiveButton.performClick();
        idleFor(12);

        // Only 5008, which holds the word keep, remains on the server and in the adapter.
        assertEquals(ids(5008L), server.timelineIds("alice"));
        assertEquals(ids(5008L), ids(timeline.adapter.statuses));
        // For a non-Pro user the bulk delete stores a positive action_for_ads.
        assertTrue(prefs.getLong("action_for_ads", 0) > 0);

        // With an empty adapter the fab only shows the no_tweet toast.
        timeline.adapter.statuses.clear();
        timeline.binding.fab.performClick();
        idle();
        assertEquals(app.getString(R.string.no_tweet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowShowsItsStatusAndItsButtonOrASwipeDeletesIt() {
        MainActivity activity = launchAsAlice();
        TimelineFragment timeline = shown(activity, TimelineFragment.class);
        // Row 2 is a retweet and shows the original author's name and handle, a retweet count of
        // 12 and no media card.
        TweetAdapter.TweetViewHolder retweet = (TweetAdapter.TweetViewHolder) row(timeline.binding.recyclerView, 2);
        assertEquals("Dave Dunn", retweet.nameText.getText().toString());
        assertEquals("@dave", retweet.screenNameText.getText().toString());
        assertEquals("12", retweet.retweetText.getText().toString());
        assertEquals(View.GONE, retweet.mediaCard.getVisibility());
        TweetAdapter.TweetViewHolder video = (TweetAdapter.TweetViewHolder) row(timeline.binding.recyclerView, 6);
        assertEquals(View.VISIBLE, video.videoIcon.getVisibility());
        // A photo row shows the media card with the video icon INVISIBLE, while row 6 shows the
        // icon for its video.
        TweetAdapter.TweetViewHolder photo = (TweetAdapter.TweetViewHolder) row(timeline.binding.recyclerView, 3);
        assertEquals(View.VISIBLE, photo.mediaCard.getVisibility());
        assertEquals(View.INVISIBLE, photo.videoIcon.getVisibility());
        TweetAdapter.TweetViewHolder mention = (TweetAdapter.TweetViewHolder) row(timeline.binding.recyclerView, 8);
        assertEquals("1", mention.mentionsText.getText().toString());

        // The delete button removes 5012 and toasts its text; the swipe then removes 5011, leaving
        // 10 statuses with 5010 first.
        row(timeline.binding.recyclerView, 0).itemView.findViewById(R.id.button_delete).performClick();
        idle();
        assertEquals("Morning walk by the river. Lovely weather today.", ShadowToast.getTextOfLatestToast());
        timeline.adapter.swipeCallback.onSwiped(row(timeline.binding.recyclerView, 0), 0);
        idle();
        assertEquals(ids(5010L, 5009L), server.timelineIds("alice").subList(0, 2));
        assertEquals(10, timeline.adapter.statuses.size());
        assertEquals(5010L, timeline.adapter.statuses.get(0).getId());

        // With no active network, deleting shows "Check your connection" and the server keeps all
        // 10 statuses.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row(timeline.binding.recyclerView, 0).itemView.findViewById(R.id.button_delete).performClick();
        idle();
        assertEquals("Check your connection", ShadowToast.getTextOfLatestToast());
        assertEquals(10, server.timelineIds("alice").size());
    }

    @Test
    public void repliesOwnTweetsAndRetweetsKeepTheirKindFromAMixedPage() {
        MainActivity activity = launchAsAlice();
        // The same page of alice's statuses is split by kind: replies, own tweets and retweets.
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_replies, 0);
        idle();
        assertEquals(ids(5011L, 5007L, 5003L), ids(shown(activity, RepliesFragment.class).adapter.statuses));
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_tweets, 0);
        idle();
        assertEquals(ids(5012L, 5009L, 5008L, 5006L, 5004L, 5002L, 5001L),
                ids(shown(activity, UserTweetListFragment.class).adapter.statuses));
        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_retweets, 0);
        idle();
        assertEquals(ids(5010L, 5005L), ids(shown(activity, RetweetsFragment.class).adapter.statuses));
    }

    @Test
    public void reachingTheEndLoadsTheNextPage() {
        // 190 added statuses plus the existing 12 make 202, of which the first page holds 200.
        for (int i = 0; i < 190; i++) {
            server.addStatus("alice", "Status " + i);
        }
        MainActivity activity = launchAsAlice();
        TimelineFragment timeline = shown(activity, TimelineFragment.class);
        assertEquals(200, timeline.adapter.statuses.size());

        // Binding row 199, the last, loads page 2, which adds the remaining 2 and ends with 5001,
        // the oldest.
        row(timeline.binding.recyclerView, 199);
        idle();
        assertEquals(2, timeline.paging.getPage());
        assertEquals(202, timeline.adapter.statuses.size());
        assertEquals(5001L, timeline.adapter.statuses.get(201).getId());
    }
}
