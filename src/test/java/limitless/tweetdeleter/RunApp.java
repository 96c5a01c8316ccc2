/*
 * Runs the whole app once and prints what it shows rather than asserting: it builds MainActivity,
 * signs in, prints the title and the account header, then walks the first timeline rows. While
 * walking, it taps the first row with visible media and keeps the started intent, and at the end
 * it builds ImageActivity from that intent when it targets the photo screen.
 */
package limitless.tweetdeleter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listing.TimelineFragment;
import limitless.tweetdeleter.Activity.ImageActivity;
import limitless.tweetdeleter.Activity.MainActivity;

/**
 * Starts the app in its host (see the README): the Twitter stand-in on 127.0.0.1, then the app from
 * its manifest under Robolectric. It signs in as a seeded user (-DscreenName, alice by default) and
 * prints what the main screen shows, with the images the stand-in serves, and the first photo's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Called before any activity is built, so the image loading it sets up applies to the
        // header avatar, the row avatars and the photo.
        loadImagesInline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen name comes from the screenName system property and defaults to alice.
        signIn(main, System.getProperty("screenName", "alice"));
        System.out.println("Stand-in: " + server.baseUrl());
        System.out.println("Title:    " + main.binding.titleText.getText());
        System.out.println("Header:   " + main.headerBinding.nameText.getText() + " " + main.headerBinding.screenNameText.getText()
                + " " + image(main.headerBinding.avatarImage));
        RecyclerView list = shown(main, TimelineFragment.class).binding.recyclerView;
        Intent media = null;
        // At most five rows are printed, fewer when the list is shorter.
        for (int i = 0; i < Math.min(5, list.getAdapter().getItemCount()); i++) {
            RecyclerView.ViewHolder row = row(list, i);
            // Only the first row whose media card is visible is tapped, and started activities are
            // cleared first so getNextStartedActivity returns this tap's intent.
            if (media == null && row.itemView.findViewById(R.id.cardView_media).getVisibility() == View.VISIBLE) {
                shadowOf(main).clearNextStartedActivities();
                row.itemView.findViewById(R.id.imageView_main).performClick();
                media = shadowOf(main).getNextStartedActivity();
            }
            // Idling after each row lets its avatar load before the row is printed.
            idle();
            System.out.println("Row " + (i + 1) + ":    " + text(row, R.id.textView_name_recyclerTweet) + " "
                    + text(row, R.id.textView_screenName_recyclerTweet) + ": " + text(row, R.id.textView_text_recyclerTweet)
                    + " " + image(row.itemView.findViewById(R.id.imageView_avatar_recyclerTweet)));
        }
        // A media row may start a different activity, such as the video player, and then no photo
        // line is printed.
        if (media != null && media.getComponent().getClassName().equals(ImageActivity.class.getName())) {
            ImageActivity photo = Robolectric.buildActivity(ImageActivity.class, media).setup().get();
            System.out.println("Photo:    " + media.getStringExtra(Intent.EXTRA_TEXT) + " " + image(photo.binding.photoView));
        }
    }

    /**
     * Describes an image view by its drawable's intrinsic size, or "(no image)" when it has no
     * drawable.
     */
    private static String image(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? "(no image)" : "(" + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight() + " image)";
    }

    private static CharSequence text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText();
    }
}
