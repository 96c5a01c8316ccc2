/*
 * Holds the toolbar of an app bar, set once from the constructor's third argument.
 */
package app.binding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding  {

    public final MaterialToolbar toolbar;

    public ToolbarBinding(AppBarLayout root,
                          AppBarLayout materialAppbarDarkOverlay,
                          MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }
}
