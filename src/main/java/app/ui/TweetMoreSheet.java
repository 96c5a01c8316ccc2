/*
 * Shows a bottom sheet of actions for one tweet and reports the chosen action to the caller's
 * callback. The constructor stores isLiked and the callback, and onCreateView reads isLiked to
 * show either the unlike or the delete button, so the value must be set before the view is
 * created. onClick maps the tapped button's id to its label string, passes it to the callback and
 * dismisses. sheetCallback, registered on the sheet's behavior, dismisses the sheet when it is
 * swiped hidden.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.binding.TweetMoreBinding;
import app.core.ResultCallback;
import limitless.tweetdeleter.R;

/**
 * Bottom sheet of actions for one tweet. Each tap is reported to the callback as the action's
 * label text, and then the sheet runs dismiss().
 */
public class TweetMoreSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public TweetMoreBinding binding;
    /**
     * Taken from the parent of the root view, which exists only once setContentView has placed the
     * root inside the dialog.
     */
    public BottomSheetBehavior behavior;
    public ResultCallback<String> callback;
    /**
     * Read only in onCreateView, so changing it after the view is built does not swap the buttons.
     */
    public boolean isLiked;
    /**
     * Only the hidden state triggers dismiss(). Dragging, or settling into any other state, leaves
     * the sheet as it is.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
        public void onStateChanged(View view, int newState) {
            // The sheet was swiped away
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
        public void onSlide(View view, float slideOffset) {
        }
    };

    /**
     * Requires all seven buttons in the layout and throws otherwise, then attaches the listeners,
     * picks unlike or delete, and hooks up the swipe-to-hide handling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_tweet_more, container, false);
        // missingId always holds the id of the view about to be looked up, so the exception below
        // names the first view the layout lacks.
        int missingId = R.id.button_addToWhiteList;
        MaterialButton addToWhiteListButton = view.findViewById(R.id.button_addToWhiteList);
        if (addToWhiteListButton != null) {
            missingId = R.id.button_copyLink;
            MaterialButton copyLinkButton = view.findViewById(R.id.button_copyLink);
            if (copyLinkButton != null) {
                missingId = R.id.button_copyTweetText;
                MaterialButton copyTweetTextButton = view.findViewById(R.id.button_copyTweetText);
                if (copyTweetTextButton != null) {
                    missingId = R.id.button_delete;
                    MaterialButton deleteButton = view.findViewById(R.id.button_delete);
                    if (deleteButton != null) {
                        missingId = R.id.button_shareTweetVia;
                        MaterialButton shareTweetViaButton = view.findViewById(R.id.button_shareTweetVia);
                        if (shareTweetViaButton != null) {
                            missingId = R.id.button_showInTwitter;
                            MaterialButton showInTwitterButton = view.findViewById(R.id.button_showInTwitter);
                            if (showInTwitterButton != null) {
                                missingId = R.id.button_unlike;
                                MaterialButton unlikeButton = view.findViewById(R.id.button_unlike);
                                if (unlikeButton != null) {
                                    // Reached only when every lookup found its view; the root must
                                    // be a LinearLayout for the cast.
                                    this.binding = new TweetMoreBinding((LinearLayout) view, addToWhiteListButton, copyLinkButton, copyTweetTextButton, deleteButton, shareTweetViaButton, showInTwitterButton, unlikeButton);
                                    getDialog().setContentView(view);
                                    // These five buttons are shown and reported for every tweet,
                                    // liked or not.
                                    this.binding.buttonAddToWhiteList.setOnClickListener(this);
                                    this.binding.buttonCopyLink.setOnClickListener(this);
                                    this.binding.buttonShareTweetVia.setOnClickListener(this);
                                    this.binding.buttonCopyTweetText.setOnClickListener(this);
                                    this.binding.buttonShowInTwitter.setOnClickListener(this);
                                    // Liked tweets get an unlike action and other tweets get a
                                    // delete action. The hidden button (GONE) is also given
                                    // no listener, so it can never report.
                                    if (this.isLiked) {
                                        this.binding.buttonUnlike.setOnClickListener(this);
                                        this.binding.buttonDelete.setVisibility(View.GONE);
                                    } else {
                                        this.binding.buttonUnlike.setVisibility(View.GONE);
                                        this.binding.buttonDelete.setOnClickListener(this);
                                    }
                                    // from() is given the root's parent, so this must stay after
                                    // setContentView; the callback added next is what turns a
                                    // swipe to hidden into dismiss().
                                    this.behavior = BottomSheetBehavior.from((View) this.binding.rootView.getParent());
                                    this.behavior.addBottomSheetCallback(this.sheetCallback);
                                    // The root is already the dialog's content, and null is
                                    // returned.
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, before listeners or the sheet callback are attached.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Both values are stored here, before onCreateView runs, since that method reads isLiked.
     */
    public TweetMoreSheet(boolean isLiked, ResultCallback<String> resultCallback) {
        this.isLiked = isLiked;
        this.callback = resultCallback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no callback, nothing is reported and the tap only runs dismiss().
        if (this.callback == null) {
            dismiss();
            return;
        }
        // Callers receive the localized label, so they must compare against the same getString
        // values; a tap on delete passes getString(R.string.delete). An id that is not listed
        // reports nothing but still dismisses.
        switch (view.getId()) {
            case R.id.button_addToWhiteList:
                this.callback.onResult(getString(R.string.add_to_white_list));
                break;
            case R.id.button_copyLink:
                this.callback.onResult(getString(R.string.copy_link));
                break;
            case R.id.button_copyTweetText:
                this.callback.onResult(getString(R.string.copy_the_tweet_text));
                break;
            case R.id.button_delete:
                this.callback.onResult(getString(R.string.delete));
                break;
            case R.id.button_shareTweetVia:
                this.callback.onResult(getString(R.string.share_tweet_via));
                break;
            case R.id.button_showInTwitter:
                this.callback.onResult(getString(R.string.show_in_twitter));
                break;
            case R.id.button_unlike:
                this.callback.onResult(getString(R.string.unlike));
                break;
        }
        // Runs after the callback returns, so the callback runs before the sheet is closed.
        dismiss();
    }
}
