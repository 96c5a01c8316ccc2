package limitless.tweetdeleter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listing.TimelineFragment;
import limitless.tweetdeleter.Activity.MainActivity;

/**
 * Starts the app in its host (see the README): the Twitter stand-in on 127.0.0.1, then the app from
 * its manifest under Robolectric. It signs in as a seeded user (-DscreenName, alice by default) and
 * prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main, System.getProperty("screenName", "alice"));
        System.out.println("Stand-in: " + server.baseUrl());
        System.out.println("Title:    " + main.binding.titleText.getText());
        System.out.println("Header:   " + main.headerBinding.nameText.getText() + " " + main.headerBinding.screenNameText.getText());
        RecyclerView list = shown(main, TimelineFragment.class).binding.recyclerView;
        for (int i = 0; i < Math.min(5, list.getAdapter().getItemCount()); i++) {
            RecyclerView.ViewHolder row = row(list, i);
            System.out.println("Row " + (i + 1) + ":    " + text(row, R.id.textView_name_recyclerTweet) + " "
                    + text(row, R.id.textView_screenName_recyclerTweet) + ": " + text(row, R.id.textView_text_recyclerTweet));
        }
    }

    private static CharSequence text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText();
    }
}
