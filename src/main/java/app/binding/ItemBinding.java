package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a list row. The container field is set from the textContainer argument, not from the first
 * container argument.
 */
public final class ItemBinding {

    public final ImageView icon;
    public final LinearLayout container;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final View divider;

    public ItemBinding(LinearLayout container,
                       ImageView icon,
                       LinearLayout textContainer,
                       MaterialTextView title,
                       MaterialTextView subtitle,
                       View divider) {
        this.icon = icon;
        this.container = textContainer;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
    }
}
