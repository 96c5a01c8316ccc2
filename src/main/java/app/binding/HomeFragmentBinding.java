/*
 * Inflates the home fragment layout and resolves its card root, a nested progress container, a
 * floating action button and a recycler view into one holder. inflate looks the views up in a
 * fixed order and records in missingId the ID it is about to search for. Any lookup that returns
 * null ends in a NullPointerException naming that resource, so a layout that drops one of these
 * IDs fails at inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import limitless.tweetdeleter.R;

public final class HomeFragmentBinding {

    public final MaterialCardView rootCard;
    public final CardProgressBinding progressContainer;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;

    public HomeFragmentBinding(
            MaterialCardView rootCard,
            CardProgressBinding progressContainer,
            FloatingActionButton fab,
            RecyclerView recyclerView) {

        this.rootCard = rootCard;
        this.progressContainer = progressContainer;
        this.fab = fab;
        this.recyclerView = recyclerView;
    }

    public static HomeFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // parent is still passed to inflate, so layout params come from it; parent must be
        // non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        // ID reported when one of the required views is missing
        int missingId = R.id.cardProgress;
        View progressView =
                root.findViewById(R.id.cardProgress);

        if (progressView != null) {
            LinearLayout progressLayout = (LinearLayout) progressView;

            ProgressBar progressBar =
                    progressView.findViewById(R.id.progressBar);

            if (progressBar == null) {
                String resourceName = progressView.getResources().getResourceName(R.id.progressBar);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // The found layout is both the root and the container of the nested binding, so the
            // same object fills both arguments.
            CardProgressBinding progressBinding =
                    new CardProgressBinding(progressLayout, progressLayout, progressBar);

            missingId = R.id.fab;
            FloatingActionButton fab =
                    root.findViewById(R.id.fab);

            if (fab != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView =
                        root.findViewById(R.id.recyclerView);

                if (recyclerView != null) {
                    // The cast requires the layout's root view to be a MaterialCardView; otherwise
                    // a ClassCastException is thrown here even though every ID was found.
                    return new HomeFragmentBinding(
                            (MaterialCardView) root,
                            progressBinding,
                            fab,
                            recyclerView
                    );
                }
            }
        }

        // Reached only when a lookup fails: if the button is found but the list is not, missingId
        // was last set to R.id.recyclerView, so the message names that resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
