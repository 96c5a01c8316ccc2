/*
 * Holds a root layout and three buttons in a fixed order, firstButton, secondButton and
 * thirdButton, each final, marked @NonNull and assigned once in the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class ThreeButtonBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    /**
     * The buttons must be passed in the order of the fields they fill; all three share the type
     * MaterialButton, so a swapped call compiles and makes each field refer to the wrong button.
     */
    public ThreeButtonBinding(@NonNull LinearLayout root,
                              @NonNull MaterialButton firstButton,
                              @NonNull MaterialButton secondButton,
                              @NonNull MaterialButton thirdButton,
                              @NonNull LinearLayout container1,
                              @NonNull LinearLayout container2,
                              @NonNull LinearLayout container3) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
