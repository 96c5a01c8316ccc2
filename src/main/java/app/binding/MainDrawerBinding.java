/*
 * Holds the views of a drawer-based main screen: the drawer layout, its navigation view, a content
 * frame, a toolbar with a title text and an ad view. Every field is final, marked @NonNull and set
 * once from the constructor argument of the same name.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;

public final class MainDrawerBinding {

    @NonNull
    public final DrawerLayout root;

    @NonNull
    public final AdView adView;

    /**
     * root and drawer are separate parameters of the same type, so a caller may pass the same
     * DrawerLayout for both; code should not assume they are different objects.
     */
    @NonNull
    public final DrawerLayout drawer;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    public MainDrawerBinding(@NonNull DrawerLayout root,
                             @NonNull AdView adView,
                             @NonNull DrawerLayout drawer,
                             @NonNull FrameLayout contentFrame,
                             @NonNull NavigationView navigationView,
                             @NonNull MaterialTextView titleText,
                             @NonNull Toolbar toolbar) {
        this.root = root;
        this.adView = adView;
        this.drawer = drawer;
        this.contentFrame = contentFrame;
        this.navigationView = navigationView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
