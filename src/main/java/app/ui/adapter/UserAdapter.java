/*
 * Binds twitter4j users to rows inflated from item_account, each showing a round avatar, the name
 * and the @ screen name. The adapter keeps the list it is given and changes it in place: addUsers
 * appends and redraws every row, and removeUser deletes one row by user id. Binding the final row
 * calls loadMoreListener, which lets the owning fragment fetch another page.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.core.ResultCallback;
import common.util.AppUtils;
import limitless.tweetdeleter.R;
import twitter4j.User;

/**
 * Lists blocked or muted users. loadMoreListener fires when the last row is bound.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

    public Context context;
    public List<User> users;
    public ResultCallback<Void> loadMoreListener;

    /** blockedUsers is true for the blocked users' list; rows look the same in both lists. */
    public UserAdapter(Context context, List<User> users, boolean blockedUsers) {
        this.context = context;
        // The list is kept by reference, so the caller's list and the adapter's rows are one
        // object.
        this.users = users;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        User user = users.get(position);
        AppUtils.loadImage(context, user.getBiggerProfileImageURL(), holder.avatarImage, true);
        holder.nameText.setText(user.getName());
        holder.screenNameText.setText("@" + user.getScreenName());
        // With 20 users this fires when position 19 is bound, and again each time that row is
        // rebound, for example after scrolling back. The listener gets null as its result.
        if (position == users.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onResult(null);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account, parent, false));
    }

    public void addUsers(List<User> newUsers) {
        users.addAll(newUsers);
        // Redraws every row rather than only the newly added range.
        notifyDataSetChanged();
    }

    public void removeUser(long id) {
        for (int i = 0; i < users.size(); i++) {
            // Only the first row with a matching id is removed; an id that is not in the list
            // changes nothing.
            if (users.get(i).getId() == id) {
                users.remove(i);
                // Notifies only the removed position, so the list can animate that single row
                // away.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImage;
        public MaterialTextView nameText;
        public MaterialTextView screenNameText;

        public UserViewHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.imageView_avatar);
            nameText = view.findViewById(R.id.textView_name);
            screenNameText = view.findViewById(R.id.textView_screenName);
            // Every row hides the view_main element of the shared item layout.
            view.findViewById(R.id.view_main).setVisibility(View.GONE);
        }
    }
}
