package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Holds only the progress container of a card progress view.
 */
public final class CardProgressBinding {

    @NonNull
    public final LinearLayout progressContainer;

    public CardProgressBinding(@NonNull LinearLayout root,
                               @NonNull LinearLayout progressContainer,
                               @NonNull ProgressBar progressBar) {
        this.progressContainer = progressContainer;
    }
}
