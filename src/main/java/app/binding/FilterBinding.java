package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the filter panel views. The constructor takes two progress bars, but only one field holds
 * a progress bar.
 */
public final class FilterBinding  {

    public final LinearLayout root;
    public final MaterialButton applyButton;

    public final ChipGroup typeChips;
    public final ChipGroup sortChips;

    public final TextInputEditText searchInput;
    public final TextInputEditText nameInput;

    public final AppCompatImageButton leftButton;
    public final AppCompatImageButton rightButton;

    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final MaterialTextView summaryText;

    public FilterBinding(LinearLayout root,
                         MaterialButton applyButton,
                         ChipGroup typeChips,
                         ChipGroup sortChips,
                         TextInputEditText searchInput,
                         TextInputEditText nameInput,
                         AppCompatImageButton leftButton,
                         AppCompatImageButton rightButton,
                         ProgressBar progressBar,
                         ProgressBar progressBar1,
                         AppCompatSeekBar seekBar,
                         MaterialTextView summaryText) {

        this.root = root;
        this.applyButton = applyButton;
        this.typeChips = typeChips;
        this.sortChips = sortChips;
        this.searchInput = searchInput;
        this.nameInput = nameInput;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        // The progressBar field is set from the tenth argument, progressBar1, not from the ninth.
        this.progressBar = progressBar1;
        this.seekBar = seekBar;
        this.summaryText = summaryText;
    }

}
