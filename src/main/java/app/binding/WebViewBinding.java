/*
 * Holds the views of a web page screen: a WebView, a progress bar, the root layout and a nested
 * ToolbarBinding, through which the toolbar is reached as appBar.toolbar. Every field is final and
 * set once in the constructor.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public final class WebViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ToolbarBinding appBar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull LinearLayout rootLayout,
                          @NonNull ToolbarBinding appBar,
                          @NonNull ProgressBar progressBar,
                          @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
