/*
 * Holds a root layout and two buttons, each final, marked @NonNull and assigned once in the
 * constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class TwoButtonBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * firstButton and secondButton share a type, so passing them in swapped order compiles but
     * makes each field refer to the other button.
     */
    public TwoButtonBinding(@NonNull LinearLayout root,
                            @NonNull MaterialButton firstButton,
                            @NonNull MaterialButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
