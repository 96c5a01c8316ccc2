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

/**
 * Bottom sheet with three buttons. Each button gets its own listener object, and each listener is
 * handed this sheet.
 */
public class VoiceTweetSheet extends BottomSheetDialogFragment {
    public ThreeButtonBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.bottom_sheet_voice_tweet, viewGroup, false);
        // i always holds the id of the view about to be looked up, so the exception names the
        // first view the layout lacks. The three LinearLayouts are required too, although only the
        // binding uses them.
        int i = R.id.button_statusSaver;
        MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(R.id.button_statusSaver);
        if (materialButton != null) {
            i = R.id.button_unfollowTwitter;
            MaterialButton materialButton2 = (MaterialButton) viewInflate.findViewById(R.id.button_unfollowTwitter);
            if (materialButton2 != null) {
                i = R.id.button_voice;
                MaterialButton materialButton3 = (MaterialButton) viewInflate.findViewById(R.id.button_voice);
                if (materialButton3 != null) {
                    i = R.id.linearLayout_statusSaver;
                    LinearLayout linearLayout = (LinearLayout) viewInflate.findViewById(R.id.linearLayout_statusSaver);
                    if (linearLayout != null) {
                        i = R.id.linearLayout_unfollowersTwitter;
                        LinearLayout linearLayout2 = (LinearLayout) viewInflate.findViewById(R.id.linearLayout_unfollowersTwitter);
                        if (linearLayout2 != null) {
                            i = R.id.linearLayout_voice;
                            LinearLayout linearLayout3 = (LinearLayout) viewInflate.findViewById(R.id.linearLayout_voice);
                            if (linearLayout3 != null) {
                                this.binding = new ThreeButtonBinding((LinearLayout) viewInflate, materialButton, materialButton2, materialButton3, linearLayout, linearLayout2, linearLayout3);
                                View viewInflate2 = viewInflate;
                                getDialog().setContentView(viewInflate2);
                                // Listeners are attached only after the binding is built, because
                                // the buttons are reached through it.
                                this.binding.thirdButton.setOnClickListener(new VoiceListener(this));
                                this.binding.firstButton.setOnClickListener(new StatusSaverListener(this));
                                this.binding.secondButton.setOnClickListener(new UnfollowListener(this));
                                return null;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
