/*
 * RecyclerView adapter that shows tweets with author, counts, text and a media preview. Each row's
 * action button, and a swipe to either side, deletes the tweet or removes its like, depending on
 * unlikeMode set at construction. Binding unwraps retweets to the original tweet and signals an
 * end-reached callback when the last row binds, so the caller can append more tweets through
 * addTweets. Delete and unlike run as tasks on the TwitterApi helper; on success, the returned
 * status's id is used to drop the row locally through removeTweet. The more button opens a sheet
 * whose choice copies, shares, opens, whitelists the author, deletes or unlikes.
 */
package app.ui.adapter;

import common.util.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ResultCallback;
import app.data.AccountStore;
import app.data.TwitterApi;
import app.ui.TweetMoreSheet;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import limitless.tweetdeleter.Activity.ImageActivity;
import limitless.tweetdeleter.Activity.VideoPlayerActivity;
import limitless.tweetdeleter.R;

import twitter4j.MediaEntity;
import twitter4j.Status;

public class TweetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Status> statuses;
    /**
     * Helper that builds the delete and unlike tasks; it is created from the context in the
     * constructor.
     */
    public TwitterApi tweetHelper;
    /**
     * Chooses unlike over delete for the row button, for swipes and for the button label; the
     * label is read only when a holder is created, so existing rows keep their old label if this
     * changes.
     */
    public boolean unlikeMode;
    /**
     * Optional and not set by the constructor; it is called with null when the last row binds.
     */
    public ResultCallback<Void> endReachedListener;
    public FragmentManager fragmentManager;
    /**
     * Drag flags of 0 disable reordering, while swiping toward both start and end is enabled.
     */
    public ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START | ItemTouchHelper.END) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // A swipe does what the row's button does: delete, or unlike in unlike mode.
            ((TweetViewHolder) viewHolder).onClick(viewHolder.itemView.findViewById(R.id.button_delete));
        }
    };

    /**
     * recyclerView is used only to attach the swipe helper; this constructor does not set itself
     * as that list's adapter.
     */
    public TweetAdapter(Context context, List<Status> statuses, boolean unlikeMode, RecyclerView recyclerView, FragmentManager fragmentManager) {
        this.context = context;
        this.statuses = statuses;
        this.tweetHelper = new TwitterApi(context);
        this.unlikeMode = unlikeMode;
        this.fragmentManager = fragmentManager;
        // Attach the touch helper to the list, so that a swipe works as the row's button.
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TweetViewHolder h = (TweetViewHolder) holder;
        Status status = statuses.get(position);
        // For a retweet, the original tweet's author, counts, text and media are shown instead of
        // the retweeter's.
        if (status.isRetweet()) {
            status = status.getRetweetedStatus();
        }
        AppUtils.loadImage(context, status.getUser().getBiggerProfileImageURL(), h.avatarImage, true);
        h.nameText.setText(status.getUser().getName());
        h.favoriteText.setText(String.valueOf(status.getFavoriteCount()));
        h.retweetText.setText(String.valueOf(status.getRetweetCount()));
        // The mentions count is the number of user-mention entities; for example, two @names show
        // as 2.
        h.mentionsText.setText(String.valueOf(status.getUserMentionEntities().length));
        h.bodyText.setText(status.getText());
        h.screenNameText.setText(new StringBuilder("@").append(status.getUser().getScreenName()).toString());
        // The video icon is reset on every bind because holders are recycled; it is turned back on
        // only for video media.
        h.videoIcon.setVisibility(View.INVISIBLE);
        MediaEntity[] mediaEntities = status.getMediaEntities();
        boolean hasMedia = mediaEntities != null && mediaEntities.length > 0;
        if (hasMedia) {
            h.mediaCard.setVisibility(View.VISIBLE);
            // Only the first media entity is previewed.
            AppUtils.loadImage(context, mediaEntities[0].getMediaURL(),
                    h.mainImage, false);
            if (AppUtils.isVideo(mediaEntities))
                h.videoIcon.setVisibility(View.VISIBLE);
        } else
            h.mediaCard.setVisibility(View.GONE);
        // This fires on every bind whose h.getAdapterPosition() is the last index, so scrolling back to the end can
        // fire it again. The listener gets null.
        if (h.getAdapterPosition() == statuses.size()-1) {
            if (endReachedListener != null)
                endReachedListener.onResult(null);
        }
    }

    public void deleteTweet(long id) {
        // The delete task runs only when isNetworkAvailable(context) is true; otherwise only the
        // connection message appears.
        if (AppUtils.isNetworkAvailable(context))
            tweetHelper.new DestroyStatusTask(id, new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    // A null status shows the failure message and keeps the row.
                    if (status != null) {
                        AppUtils.showMessage(context, status.getText());
                        // Removal goes by the returned id, not by adapter position, so rows
                        // shifted by earlier removals still match.
                        removeTweet(status.getId());
                    } else
                        AppUtils.showMessage(context, "Cant't delete tweet");
                }

            }).execute();
        else
            AppUtils.showMessage(context, "Check your connection");
    }

    public void addTweets(List<Status> statuses) {
        // A null batch is ignored; otherwise the batch is appended to the held list and the whole
        // list is redrawn.
        if (statuses == null)
            return;
        this.statuses.addAll(statuses);
        notifyDataSetChanged();
    }

    public void removeTweet(long id) {
        // Linear search for the first status with this id; an id that is not in the list, such as
        // a tweet already removed, leaves the list untouched.
        int index = -1;
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            statuses.remove(index);
            // notifyItemRemoved, unlike a full refresh, updates only that row and shifts the ones
            // after it.
            notifyItemRemoved(index);
        }
    }

    public void unlikeTweet(long id) {
        // Unlike deleteTweet, this makes no connection check and shows nothing when the unlike
        // fails.
        tweetHelper.new DestroyFavoriteTask(id, new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status != null) {
                    AppUtils.showMessage(context, status.getText());
                    removeTweet(status.getId());
                }
            }

        }).execute();
    }

    @Override
    public int getItemCount() {
        // A null list throws here and is logged, so zero items are reported.
        try {
            return statuses.size();
        } catch (Exception ex) {
            AppUtils.logError(ex);
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TweetViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tweet, parent, false));
    }

    public class TweetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView avatarImage;
        public AppCompatImageView mainImage;
        public MaterialTextView nameText;
        public MaterialTextView bodyText;
        public MaterialTextView favoriteText;
        public MaterialTextView retweetText;
        public MaterialTextView mentionsText;
        public MaterialTextView screenNameText;
        public View videoIcon;
        public View mediaCard;

        /**
         * Looks up every row view once and routes the more button, the media image and the action
         * button to this holder's onClick.
         */
        public TweetViewHolder(View view) {
            super(view);
            view.findViewById(R.id.imageButton_more).setOnClickListener(this);
            videoIcon = view.findViewById(R.id.imageView_video);
            avatarImage = view.findViewById(R.id.imageView_avatar_recyclerTweet);
            mainImage = view.findViewById(R.id.imageView_main);
            nameText = view.findViewById(R.id.textView_name_recyclerTweet);
            bodyText = view.findViewById(R.id.textView_text_recyclerTweet);
            favoriteText = view.findViewById(R.id.textView_favorite_recyclerTweet);
            retweetText = view.findViewById(R.id.textView_reTweet_recyclerTweet);
            mentionsText = view.findViewById(R.id.textView_mentions_recyclerTweet);
            screenNameText = view.findViewById(R.id.textView_screenName_recyclerTweet);
            mediaCard = view.findViewById(R.id.cardView_media);
            mainImage.setOnClickListener(this);
            AppCompatButton deleteButton = view.findViewById(R.id.button_delete);
            // The button label follows unlikeMode as it stands when the holder is created.
            deleteButton.setText(unlikeMode ? context.getString(R.string.unlike) : context.getString(R.string.delete));
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Status status;
            // getAdapterPosition returns -1 while a row is being removed, so a tap during removal
            // makes get throw, and the click is dropped after logging.
            try {
                status = statuses.get(getAdapterPosition());
            } catch (Exception ex) {
                AppUtils.logError(ex);
                return;
            }
            if (status == null)
                return;
            // Swipes call onClick with the row's delete button view, so they take this branch as
            // well.
            if (view.getId() == R.id.button_delete) {
                if (unlikeMode)
                    unlikeTweet(status.getId());
                else
                    deleteTweet(status.getId());
            } else if (view.getId() == R.id.imageButton_more) {
                // The sheet returns the chosen item's label text, which is matched against the
                // string resources below.
                new TweetMoreSheet(unlikeMode, new ResultCallback<String>() {
                    @Override
                    public void onResult(String item) {
                        // Only the two copy actions fall through to the copied message; every
                        // other match returns first, and an unknown label returns without any
                        // message.
                        if (item.equals(context.getString(R.string.copy_link))) {
                            AppUtils.copyText(context, TwitterApi.buildStatusUrl(status));
                        } else if (item.equals(context.getString(R.string.copy_the_tweet_text))) {
                            AppUtils.copyText(context, status.getText());
                        } else if (item.equals(context.getString(R.string.share_tweet_via))) {
                            AppUtils.shareText(context, TwitterApi.buildStatusUrl(status));
                            return;
                        } else if (item.equals(context.getString(R.string.show_in_twitter))) {
                            AppUtils.openUrl(context, TwitterApi.buildStatusUrl(status));
                            return;
                        } else if (item.equals(context.getString(R.string.add_to_white_list))) {
                            // The author shown in the row is left alone by the bulk actions while the filter is on.
                            new AccountStore(context).addFilterUser((status.isRetweet() ? status.getRetweetedStatus() : status).getUser());
                            return;
                        } else if (item.equals(context.getString(R.string.delete))) {
                            deleteTweet(status.getId());
                            return;
                        } else if (item.equals(context.getString(R.string.unlike))) {
                            unlikeTweet(status.getId());
                            return;
                        } else
                            return;
                        AppUtils.showMessage(context, context.getString(R.string.copied));
                    }
                }).show(fragmentManager, null);
            } else if (view.getId() == R.id.imageView_main) {
                // The intent carries the tweet URL, and carries the media URL under EXTRA_TEXT for
                // the viewer activity.
                Intent intent;
                // As in binding, a retweet's media are those of the retweeted tweet.
                MediaEntity[] mediaEntities = (status.isRetweet() ? status.getRetweetedStatus() : status).getMediaEntities();
                // A null or empty media array (twitter4j gives an empty one) shows no_media.
                if (mediaEntities == null || mediaEntities.length == 0) {
                    AppUtils.showMessage(context, context.getString(R.string.no_media));
                    return;
                }
                // A video plays the URL of the first video variant of the first media entity.
                if (AppUtils.isVideo(mediaEntities)) {
                    intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("tweet_url", TwitterApi.buildStatusUrl(status));
                    intent.putExtra(Intent.EXTRA_TEXT, mediaEntities[0].getVideoVariants()[0].getUrl());
                } else if (mediaEntities != null && mediaEntities.length > 0 ? mediaEntities[0].getType().equals("photo") : false) {
                    intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("tweet_url", TwitterApi.buildStatusUrl(status));
                    intent.putExtra(Intent.EXTRA_TEXT, mediaEntities[0].getMediaURL());
                } else
                    return;
                AppUtils.startIntent(context, intent);
            }
        }
    }
}
