/*
 * Groups the six views of an ad dialog into one holder, so code that builds the dialog passes a
 * single object instead of looking each view up again. Every field is final and set once in the
 * constructor from the argument of the same name.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the ad dialog views. filterCheckBox is kept with the buttons so a click handler can
 * read the choice before the dialog closes.
 */
public final class AdDialogBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AdView adView;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialCheckBox filterCheckBox;

    @NonNull
    public final MaterialTextView messageText;

    public AdDialogBinding(@NonNull LinearLayout root,
                           @NonNull AdView adView,
                           @NonNull MaterialButton positiveButton,
                           @NonNull MaterialButton negativeButton,
                           @NonNull MaterialCheckBox filterCheckBox,
                           @NonNull MaterialTextView messageText) {
        this.root = root;
        this.adView = adView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.filterCheckBox = filterCheckBox;
        this.messageText = messageText;
    }
}
