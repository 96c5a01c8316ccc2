/*
 * Groups the root layout of one actions sheet with its seven buttons, so callers reach each view
 * through a final field. All eight references are set once in the constructor and never change
 * afterwards. The constructor neither inflates nor looks anything up, so the caller must pass
 * views already found in that layout.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the tweet actions sheet, built from R.layout.bottom_sheet_tweet_more.
 */
public final class TweetMoreBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonAddToWhiteList;

    @NonNull
    public final MaterialButton buttonCopyLink;

    @NonNull
    public final MaterialButton buttonCopyTweetText;

    @NonNull
    public final MaterialButton buttonDelete;

    @NonNull
    public final MaterialButton buttonShareTweetVia;

    @NonNull
    public final MaterialButton buttonShowInTwitter;

    @NonNull
    public final MaterialButton buttonUnlike;

    public TweetMoreBinding(@NonNull LinearLayout rootView,
                            @NonNull MaterialButton buttonAddToWhiteList,
                            @NonNull MaterialButton buttonCopyLink,
                            @NonNull MaterialButton buttonCopyTweetText,
                            @NonNull MaterialButton buttonDelete,
                            @NonNull MaterialButton buttonShareTweetVia,
                            @NonNull MaterialButton buttonShowInTwitter,
                            @NonNull MaterialButton buttonUnlike) {
        this.rootView = rootView;
        this.buttonAddToWhiteList = buttonAddToWhiteList;
        this.buttonCopyLink = buttonCopyLink;
        this.buttonCopyTweetText = buttonCopyTweetText;
        this.buttonDelete = buttonDelete;
        this.buttonShareTweetVia = buttonShareTweetVia;
        this.buttonShowInTwitter = buttonShowInTwitter;
        this.buttonUnlike = buttonUnlike;
    }
}
