/*
 * Shows a bottom sheet with three buttons and gives each its own click listener. onCreateView
 * looks up three buttons and three layouts and throws if any is missing. It then builds the
 * binding, places the root in the dialog and attaches a listener to each button, each listener
 * given this sheet.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.binding.ThreeButtonBinding;
import limitless.tweetdeleter.R;

public class VoiceTweetSheet extends BottomSheetDialogFragment {
    public ThreeButtonBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_voice_tweet, container, false);
        // missingId always holds the id of the view about to be looked up, so the exception names
        // the first view the layout lacks. The three LinearLayouts are required too, although only
        // the binding uses them.
        int missingId = R.id.button_statusSaver;
        MaterialButton statusSaverButton = view.findViewById(R.id.button_statusSaver);
        if (statusSaverButton != null) {
            missingId = R.id.button_unfollowTwitter;
            MaterialButton unfollowButton = view.findViewById(R.id.button_unfollowTwitter);
            if (unfollowButton != null) {
                missingId = R.id.button_voice;
                MaterialButton voiceButton = view.findViewById(R.id.button_voice);
                if (voiceButton != null) {
                    missingId = R.id.linearLayout_statusSaver;
                    LinearLayout statusSaverLayout = view.findViewById(R.id.linearLayout_statusSaver);
                    if (statusSaverLayout != null) {
                        missingId = R.id.linearLayout_unfollowersTwitter;
                        LinearLayout unfollowersLayout = view.findViewById(R.id.linearLayout_unfollowersTwitter);
                        if (unfollowersLayout != null) {
                            missingId = R.id.linearLayout_voice;
                            LinearLayout voiceLayout = view.findViewById(R.id.linearLayout_voice);
                            if (voiceLayout != null) {
                                // Reached only when all six views were found; the root must be a
                                // LinearLayout for the cast.
                                this.binding = new ThreeButtonBinding((LinearLayout) view, statusSaverButton, unfollowButton, voiceButton, statusSaverLayout, unfollowersLayout, voiceLayout);
                                getDialog().setContentView(view);
                                // Each listener receives a reference to this sheet.
                                this.binding.thirdButton.setOnClickListener(new VoiceListener(this));
                                this.binding.firstButton.setOnClickListener(new StatusSaverListener(this));
                                this.binding.secondButton.setOnClickListener(new UnfollowListener(this));
                                // The root is already the dialog's content, and null is returned.
                                return null;
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, so no listener is attached in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
