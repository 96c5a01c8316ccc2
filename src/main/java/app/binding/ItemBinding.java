/*
 * Holds the views of one list row, an avatar image beside name and screen-name texts. The
 * constructor fills fields from parameters with other names: icon to avatarImage, textContainer to
 * container, title to nameText, subtitle to screenNameText and divider to mainView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;

public final class ItemBinding {

    public final ImageView avatarImage;
    public final LinearLayout container;
    public final MaterialTextView nameText;
    public final MaterialTextView screenNameText;
    public final View mainView;

    public ItemBinding(LinearLayout container,
                       ImageView icon,
                       LinearLayout textContainer,
                       MaterialTextView title,
                       MaterialTextView subtitle,
                       View divider) {
        this.avatarImage = icon;
        this.container = textContainer;
        this.nameText = title;
        this.screenNameText = subtitle;
        this.mainView = divider;
    }
}
