/*
 * Holds the views of a filter screen with two parallel input groups, one for text entries and one
 * for user entries, each made of a chip group, an input field and an add button. A seek bar with a
 * delay text view and one progress bar complete the holder. The constructor copies its arguments
 * into final fields, so the set of views is fixed once the binding exists.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class FilterBinding  {

    public final LinearLayout root;
    public final MaterialButton closeButton;

    /**
     * Each chip group pairs with the input field and add button of the same prefix: textChips with
     * textInput and addTextButton, userChips with userInput and addUserButton.
     */
    public final ChipGroup textChips;
    public final ChipGroup userChips;

    public final TextInputEditText textInput;
    public final TextInputEditText userInput;

    public final AppCompatImageButton addTextButton;
    public final AppCompatImageButton addUserButton;

    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final MaterialTextView delayText;

    public FilterBinding(LinearLayout root,
                         MaterialButton closeButton,
                         ChipGroup textChips,
                         ChipGroup userChips,
                         TextInputEditText textInput,
                         TextInputEditText userInput,
                         AppCompatImageButton addTextButton,
                         AppCompatImageButton addUserButton,
                         ProgressBar textProgressBar,
                         ProgressBar userProgressBar,
                         AppCompatSeekBar seekBar,
                         MaterialTextView delayText) {

        this.root = root;
        this.closeButton = closeButton;
        this.textChips = textChips;
        this.userChips = userChips;
        this.textInput = textInput;
        this.userInput = userInput;
        this.addTextButton = addTextButton;
        this.addUserButton = addUserButton;
        // The progressBar field is set from the tenth argument, userProgressBar, not from the
        // ninth.
        this.progressBar = userProgressBar;
        this.seekBar = seekBar;
        this.delayText = delayText;
    }

}
