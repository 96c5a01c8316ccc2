/*
 * Holds an icon, a title and a subtitle together with the layout that contains them; each field is
 * final and set once from the constructor argument of the same name.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ImageTextBinding {

    public final LinearLayout container;
    public final ImageView icon;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    public ImageTextBinding(LinearLayout root,
                            LinearLayout container,
                            ImageView icon,
                            MaterialTextView title,
                            MaterialTextView subtitle) {
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }
}
