/*
 * Holds the views of a single-photo screen: a PhotoView, a progress bar, a toolbar and the layout
 * around them, each final and set once from the constructor argument of the same name.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

public final class PhotoViewerBinding {

    public final LinearLayout rootLayout;
    public final PhotoView photoView;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;

    public PhotoViewerBinding(LinearLayout rootLayout,
                              PhotoView photoView,
                              ProgressBar progressBar,
                              MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
