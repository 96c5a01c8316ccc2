/*
 * Drives the actions reached from a timeline or likes row: the more-sheet's copy, share, open,
 * delete, unlike and white-list buttons, and taps on a row's media that open the photo or video
 * screen. Each test launches as alice and stores the activity in a field, which the helpers read
 * to find the current list, tap a row by status id and open its sheet. The media tests then build
 * ImageActivity or VideoPlayerActivity from the started intent and check what they show.
 */
package limitless.tweetdeleter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.List;

import app.data.AccountStore;
import app.listing.TimelineFragment;
import app.ui.ConfirmDialog;
import app.ui.TweetMoreSheet;
import app.ui.adapter.TweetAdapter;
import limitless.tweetdeleter.Activity.ImageActivity;
import limitless.tweetdeleter.Activity.MainActivity;
import limitless.tweetdeleter.Activity.VideoPlayerActivity;
import limitless.tweetdeleter.model.FilterUser;

@RunWith(RobolectricTestRunner.class)
public class TweetActionsTest extends AppTestBase {
    /**
     * Set by each test before any helper is used.
     */
    private MainActivity activity;

    /**
     * Looked up through the recyclerView id on each call, so it follows whichever list fragment is
     * showing after navigation.
     */
    private TweetAdapter adapter() {
        return (TweetAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Taps a view of the row that shows the status with this id. */
    private void tap(long statusId, int viewId) {
        // Searches from position 0 for the status; an id not in the adapter runs past the end and
        // throws.
        int position = 0;
        while (adapter().statuses.get(position).getId() != statusId) position++;
        row(activity.findViewById(R.id.recyclerView), position).itemView.findViewById(viewId).performClick();
        idle();
    }

    /**
     * Opens the more-sheet of the row showing this status and returns it.
     */
    private TweetMoreSheet sheet(long statusId) {
        tap(statusId, R.id.imageButton_more);
        return shown(activity, TweetMoreSheet.class);
    }

    /**
     * Every sheet action must also close the sheet.
     */
    private void press(View button) {
        button.performClick();
        idle();
        assertNull(shown(activity, TweetMoreSheet.class));
    }

    /**
     * Reads the first item of the primary clip, so it has to follow a copy action.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sheetCopiesSharesAndOpensTheTweet() {
        activity = launchAsAlice();
        // 5010 is a retweet, so its copied link uses the original author and status id.
        press(sheet(5010).binding.buttonCopyLink);
        assertEquals("https://twitter.com/dave/status/4002", clip()); // a retweet links to the original
        assertEquals(app.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
        // Status 5012 is at adapter position 0, so the copied text must match that status.
        press(sheet(5012).binding.buttonCopyTweetText);
        assertEquals(adapter().statuses.get(0).getText(), clip());

        String link = "https://twitter.com/alice/status/5012";
        // Sharing starts a chooser, and the link sits in the wrapped intent's EXTRA_TEXT.
        press(sheet(5012).binding.buttonShareTweetVia);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Show in Twitter opens the same link with ACTION_VIEW.
        press(sheet(5012).binding.buttonShowInTwitter);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void sheetDeletesInTheTimelineAndUnlikesInLikes() {
        activity = launchAsAlice();
        TweetMoreSheet sheet = sheet(5012);
        // In the timeline the sheet hides Unlike; in likes it hides Delete.
        assertEquals(View.GONE, sheet.binding.buttonUnlike.getVisibility());
        press(sheet.binding.buttonDelete);
        assertFalse(server.timelineIds("alice").contains(5012L));
        // The deleted row also leaves the adapter, so 5011 moves to the top.
        assertEquals(5011, adapter().statuses.get(0).getId());

        activity.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_likes, 0);
        idle();
        sheet = sheet(4009);
        assertEquals(View.GONE, sheet.binding.buttonDelete.getVisibility());
        press(sheet.binding.buttonUnlike);
        assertFalse(server.favoriteIds("alice").contains(4009L));
        assertEquals(4008, adapter().statuses.get(0).getId());
    }

    @Test
    public void whiteListedAuthorIsLeftAloneByDeleteAll() {
        activity = launchAsAlice();
        // White-listing the retweet stores the original author, dave with id 2001, rather than
        // alice.
        press(sheet(5010).binding.buttonAddToWhiteList);
        List<FilterUser> users = new AccountStore(app).getFilterUsers();
        assertEquals(1, users.size());
        assertEquals(2001, users.get(0).userId); // the retweet's author, dave
        assertEquals("dave", users.get(0).screenName);

        // Only useFilter is set, without ProVersion, and the delete-all still spares dave's
        // retweet.
        prefs.edit().putBoolean("useFilter", true).commit();
        ((TimelineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)).binding.fab.performClick();
        idle();
        shown(activity, ConfirmDialog.class).binding.positiveButton.performClick();
        idleFor(12);
        assertEquals(Collections.singletonList(5010L), server.timelineIds("alice"));
    }

    @Test
    public void photoOpensTheImageScreen() throws Exception {
        activity = launchAsAlice();
        // Status 5012 has no media, so tapping the image shows no_media and starts nothing.
        tap(5012, R.id.imageView_main);
        assertEquals(app.getString(R.string.no_media), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(5009, R.id.imageView_main);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        // The photo URL is the server's media path for 500901.
        assertEquals(server.baseUrl() + "media/500901.jpg", intent.getStringExtra(Intent.EXTRA_TEXT));
        // Set up before ImageActivity is built so the photo is loaded when its size is checked.
        loadImagesInline();
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, image.binding.progressBar.getVisibility());
        assertEquals(320, image.binding.photoView.getDrawable().getIntrinsicWidth()); // the stand-in's photo
        // An id the server has no photo for still hides the progress bar but leaves the view
        // without a drawable.
        intent.putExtra(Intent.EXTRA_TEXT, server.baseUrl() + "media/999901.jpg");
        ImageActivity failed = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        assertEquals(View.INVISIBLE, failed.binding.progressBar.getVisibility());
        assertNull(failed.binding.photoView.getDrawable());
        // Glide's singleton is torn down so this image setup does not carry into other tests.
        Glide.tearDown();
    }

    @Test
    public void videoOpensThePlayer() throws Exception {
        activity = launchAsAlice();
        tap(5005, R.id.imageView_main); // a retweet plays its original's video
        Intent retweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), retweet.getComponent().getClassName());
        // The retweet's video URL is built from the original's media id 400901.
        assertEquals(server.baseUrl() + "media/400901-640x360.mp4", retweet.getStringExtra(Intent.EXTRA_TEXT));
        tap(5006, R.id.imageView_main);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        String url = server.baseUrl() + "media/500601-640x360.mp4";
        assertEquals(url, intent.getStringExtra(Intent.EXTRA_TEXT));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(player.binding.videoView);
        assertEquals(url, video.getVideoURIString());
        // A 30-second entry is registered for the URL so prepare succeeds, and the prepared player
        // is passed to the view's listener in place of the video's own preparation.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(url);
        media.prepare();
        video.getOnPreparedListener().onPrepared(media);
        assertTrue(player.binding.videoView.isPlaying());
        // The 30000 ms duration shows as 0:30 and becomes the seek bar maximum, so progress is in
        // milliseconds.
        assertEquals("0:30", player.binding.duration.getText().toString());
        assertEquals(30000, player.binding.seekBar.getMax());

        // The play button toggles between pause and play.
        player.binding.playButton.performClick();
        assertFalse(player.binding.videoView.isPlaying());
        player.binding.playButton.performClick();
        assertTrue(player.binding.videoView.isPlaying());

        // A user change to the seek bar seeks the video to 15000 ms.
        shadowOf(player.binding.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.binding.seekBar, 15000, true);
        assertEquals(15000, player.binding.videoView.getCurrentPosition());
        // After a seek to 21000 ms, one second of clock time lets the periodic update move the bar
        // to 21000 and the label to 0:21.
        player.binding.videoView.seekTo(21000);
        idleFor(1);
        assertEquals(21000, player.binding.seekBar.getProgress());
        assertEquals("0:21", player.binding.currentTime.getText().toString());
    }
}
