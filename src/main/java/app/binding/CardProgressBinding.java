package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Holds the progress container of a card progress view and its progress bar.
 */
public final class CardProgressBinding {

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final ProgressBar progressBar;

    public CardProgressBinding(@NonNull LinearLayout root,
                               @NonNull LinearLayout progressContainer,
                               @NonNull ProgressBar progressBar) {
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
    }
}
