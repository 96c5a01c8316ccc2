/*
 * RecyclerView adapter that lists stored accounts, each row showing avatar, name and @screen name,
 * with a marker view visible only for the active account. Rows are inflated from the account item
 * layout and bound by a view holder that checks every required view. Tapping a row hands that
 * row's account to the listener callback. The accounts list is kept by reference, so the caller
 * must notify the adapter after changing it.
 */
package app.ui.adapter;

import common.util.AppUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBinding;
import app.core.ResultCallback;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import limitless.tweetdeleter.Other.Model.Account;
import limitless.tweetdeleter.R;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Account> accounts;
    /**
     * Receives the tapped account; when null, taps do nothing.
     */
    public ResultCallback<Account> listener;

    public AccountAdapter(Context context, List<Account> accounts, ResultCallback<Account> listener) {
        this.context = context;
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder h = (AccountViewHolder) holder;
        Account account = accounts.get(position);
        AppUtils.loadImage(context, account.profileImageUrl, h.binding.avatarImage, true);
        h.binding.nameText.setText(account.name);
        h.binding.screenNameText.setText("@");
        h.binding.screenNameText.append(account.screenName);
        // mainView is the active-account marker: it is shown for the active account and removed
        // from the layout for any other.
        h.binding.mainView.setVisibility(account.active ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null accounts list throws here and is logged, so the list shows as empty instead of
        // crashing.
        try {
            return accounts.size();
        } catch (Exception ex) {
            AppUtils.logError(ex);
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account, parent, false));
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public ItemBinding binding;

        public AccountViewHolder(final View itemView) {
            super(itemView);
            // Bind the item views; a missing view is reported by its resource name.
            int missingId = R.id.imageView_avatar;
            ImageView avatarImage = itemView.findViewById(R.id.imageView_avatar);
            if (avatarImage != null) {
                // The item root is cast to LinearLayout and passed twice to the binding; a layout
                // with a different root type throws ClassCastException.
                LinearLayout layout = (LinearLayout) itemView;
                MaterialTextView nameText = itemView.findViewById(R.id.textView_name);
                if (nameText != null) {
                    MaterialTextView screenNameText = itemView.findViewById(R.id.textView_screenName);
                    if (screenNameText != null) {
                        View mainView = itemView.findViewById(R.id.view_main);
                        if (mainView != null) {
                            binding = new ItemBinding(layout, avatarImage, layout, nameText, screenNameText, mainView);
                            // The position is read at click time, not at bind time, so a recycled
                            // row reports the account it currently shows.
                            layout.setOnClickListener(v -> {
                                if (listener != null)
                                    listener.onResult(accounts.get(getAdapterPosition()));
                            });
                            return;
                        }
                        missingId = R.id.view_main;
                    } else {
                        missingId = R.id.textView_screenName;
                    }
                } else {
                    missingId = R.id.textView_name;
                }
            }
            // Reached only when a lookup failed; for example, a layout without textView_name gives
            // a message naming that id.
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
