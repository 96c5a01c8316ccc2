/*
 * Holds the views of a list screen so callers reach them through one object: a root layout, an
 * action button, a recycler view for the entries and a text view shown with it. Each field is
 * final and assigned once in the constructor, from the argument of the same name.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ListBinding  {

    public final LinearLayout root;
    public final MaterialButton actionButton;

    public final RecyclerView recyclerView;
    public final MaterialTextView realFollowersText;

    public ListBinding(LinearLayout root,
                       MaterialButton actionButton,
                       ProgressBar progressBar,
                       RecyclerView recyclerView,
                       MaterialTextView realFollowersText) {
        this.root = root;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.realFollowersText = realFollowersText;
    }
}
