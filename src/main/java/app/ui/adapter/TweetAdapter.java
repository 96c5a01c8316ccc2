package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.ResultCallback;
import app.ui.common.model.ListItem;
import app.data.TwitterApi;
import app.ui.TweetMoreSheet;

import b.r.c.n;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import limitless.tweetdeleter.Activity.ImageActivity;
import limitless.tweetdeleter.Activity.VideoPlayerActivity;
import limitless.tweetdeleter.R;

import twitter4j.MediaEntity;
import twitter4j.Status;

/**
 * Shows tweets. Depending on unlikeMode, the row button deletes the tweet or unlikes it.
 * endReachedListener fires when the last row is bound.
 */
public class TweetAdapter extends RecyclerView.e<RecyclerView.a0> {

    public Context context;
    public List<Status> statuses;
    public TwitterApi tweetHelper;
    public boolean unlikeMode;
    public ResultCallback<Void> endReachedListener;
    public FragmentManager fragmentManager;
    public n.g swipeCallback = new n.g(0, 48) {};

    public TweetAdapter(Context context, List<Status> statuses, boolean unlikeMode, RecyclerView recyclerView, FragmentManager fragmentManager) {
        this.context = context;
        this.statuses = statuses;
        // Each adapter builds its own TwitterApi from the given context.
        this.tweetHelper = new TwitterApi(context);
        this.unlikeMode = unlikeMode;
        this.fragmentManager = fragmentManager;
        n itemTouchHelper = new n(swipeCallback);
        // Attach the touch helper to the list, detaching it from any previous one first.
        RecyclerView attachedView = itemTouchHelper.r;
        // Attaching to the list it already uses does nothing.
        if (attachedView != recyclerView) {
            if (attachedView != null) {
                // Undoes, on the old list, each registration made below for the new one: w, J and
                // the helper itself.
                attachedView.e0(itemTouchHelper);
                RecyclerView oldView = itemTouchHelper.r;
                RecyclerView.q touchListener = itemTouchHelper.A;
                oldView.w.remove(touchListener);
                // x on the old list is cleared only if it still holds this helper's listener.
                if (oldView.x == touchListener) {
                    oldView.x = null;
                }
                List<RecyclerView.o> attachListeners = itemTouchHelper.r.J;
                if (attachListeners != null) {
                    attachListeners.remove(itemTouchHelper);
                }
                for (int index = itemTouchHelper.p_2.size() - 1; index >= 0; index--) {
                    n.f animation = itemTouchHelper.p_2.get(0);
                    itemTouchHelper.m.a(animation.e);
                }
                itemTouchHelper.p_2.clear();
                itemTouchHelper.w = null;
                itemTouchHelper.x = -1;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    // A recycled tracker must not be used again, so the reference is dropped.
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                n.e gestureListener = itemTouchHelper.z;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    itemTouchHelper.z = null;
                }
                if (itemTouchHelper.y != null) {
                    itemTouchHelper.y = null;
                }
            }
            // The new list is stored even when null; a null list leaves the helper detached.
            itemTouchHelper.r = recyclerView;
            if (recyclerView != null) {
                Resources resources = recyclerView.getResources();
                // getDimension returns pixels, so the thresholds follow the new list's screen
                // density.
                itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                // Touch slop is taken from the new list's own context.
                itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                itemTouchHelper.r.g(itemTouchHelper);
                RecyclerView newView = itemTouchHelper.r;
                RecyclerView.q touchListener = itemTouchHelper.A;
                newView.w.add(touchListener);
                RecyclerView listView = itemTouchHelper.r;
                // J is created lazily, so it may still be null on a fresh list.
                if (listView.J == null) {
                    listView.J = new ArrayList<>();
                }
                listView.J.add(itemTouchHelper);
                // z must exist before y, because y is built from it.
                itemTouchHelper.z = itemTouchHelper.new e();
                itemTouchHelper.y = new b.i.j.e(itemTouchHelper.r.getContext(), itemTouchHelper.z);
            }
        }
    }

    @Override
    public void e(RecyclerView.a0 holder, int position) {
        TweetViewHolder h = (TweetViewHolder) holder;
        Status status = statuses.get(position);
        // For a retweet, the user, counts, text and media all come from the retweeted tweet.
        if (status.isRetweet()) {
            status = status.getRetweetedStatus();
        }
        c.e.b.b.a_2.v(context, status.getUser().getBiggerProfileImageURL(), h.avatarImage, true);
        h.nameText.setText(status.getUser().getName());
        h.favoriteText.setText(String.valueOf(status.getFavoriteCount()));
        h.retweetText.setText(String.valueOf(status.getRetweetCount()));
        // The mention count is the number of mention entities, e.g. 3 for a tweet naming three
        // users.
        h.mentionsText.setText(String.valueOf(status.getUserMentionEntities().length));
        h.bodyText.setText(status.getText());
        h.screenNameText.setText(c.a.a.a.a_2.k("@").append(status.getUser().getScreenName()).toString());
        // Holders are reused, so the icon is reset on every bind and shown again only for video
        // media.
        h.videoIcon.setVisibility(View.INVISIBLE);
        MediaEntity[] mediaEntitys = status.getMediaEntities();
        // A null or empty media array hides the whole media card.
        boolean hasMedia = mediaEntitys != null && mediaEntitys.length > 0;
        if (hasMedia) {
            h.mediaCard.setVisibility(View.VISIBLE);
            // Only the first media entity is shown.
            c.e.b.b.a_2.v(context, mediaEntitys[0].getMediaURL(),
                    h.mainImage, false);
            if (c.e.b.b.a_2.m(mediaEntitys))
                h.videoIcon.setVisibility(View.VISIBLE);
        } else
            h.mediaCard.setVisibility(View.GONE);
        // This fires on every bind whose h.e() is the last index, so scrolling back to the end can
        // fire it again. The listener gets null.
        if (h.e() == statuses.size()-1) {
            if (endReachedListener != null)
                endReachedListener.onResult(null);
        }
    }

    public void deleteTweet(long id) {
        // The delete task runs only when r(context) is true; otherwise only the connection message
        // appears.
        if (c.e.b.b.a_2.r(context))
            tweetHelper.new DeleteTweetTask(id, new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    Status status = (Status) result;
                    // On success the tweet text is shown and the row with the returned id is
                    // removed. A null result shows the failure message.
                    if (status != null) {
                        c.e.b.b.a_2.L(context, status.getText());
                        removeTweet(status.getId());
                    } else
                        c.e.b.b.a_2.L(context, "Cant't delete tweet");
                }

            }).execute();
        else
            c.e.b.b.a_2.L(context, "Check your connection");
    }

    public void addTweets(List<Status> statuses) {
        // A null list is ignored. New statuses are appended after the existing ones.
        if (statuses == null)
            return;
        List<ListItem> items = new ArrayList<>();
        for (int index = 0; index < statuses.size(); index++) {
            ListItem item = new ListItem(false);
            items.add(item);
        }
        this.statuses.addAll(statuses);
        a.b();
    }

    public void removeTweet(long id) {
        int index = -1;
        // Only the first status with a matching id is removed. An unknown id changes nothing.
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getId() == id) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            statuses.remove(index);
            d(index);
        }
    }

    public void unlikeTweet(long id) {
        // Unlike deleteTweet, this makes no connection check and shows nothing when the result is
        // null.
        tweetHelper.new UnlikeTweetTask(id, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                Status status = (Status) result;
                if (status != null) {
                    c.e.b.b.a_2.L(context, status.getText());
                    removeTweet(status.getId());
                }
            }

        }).execute();
    }

    @Override
    public int a() {
        // A null list is reported and counts as 0 items.
        try {
            return statuses.size();
        } catch (Exception ex) {
            c.e.b.b.a_2.f(ex);
            return 0;
        }
    }

    @Override
    public RecyclerView.a0 f(ViewGroup parent, int viewType) {
        return new TweetViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tweet, parent, false));
    }

    public class TweetViewHolder extends RecyclerView.a0 implements View.OnClickListener {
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

        public TweetViewHolder(View view) {
            // Every id looked up here must exist in item_tweet. The more button, main image and
            // row button all share this click handler.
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
            // The button label is fixed from unlikeMode when the holder is created.
            deleteButton.setText(unlikeMode ? context.getString(R.string.unlike) : context.getString(R.string.delete));
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Status status;
            // If the row can no longer be resolved, the error is reported and the click is
            // dropped.
            try {
                status = statuses.get(e());
            } catch (Exception ex) {
                c.e.b.b.a_2.f(ex);
                return;
            }
            if (status == null)
                return;
            if (view.getId() == R.id.button_delete) {
                if (unlikeMode)
                    unlikeTweet(status.getId());
                else
                    deleteTweet(status.getId());
            } else if (view.getId() == R.id.imageButton_more) {
                // The sheet returns a menu label, matched against the localized strings. An
                // unmatched label does nothing.
                new TweetMoreSheet(unlikeMode, new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        String item = (String) result;
                        if (item.equals(context.getString(R.string.copy_link))) {
                            c.e.b.b.a_2.b(context, TwitterApi.buildStatusUrl(status));
                        } else if (item.equals(context.getString(R.string.copy_the_tweet_text))) {
                            c.e.b.b.a_2.b(context, status.getText());
                        } else if (item.equals(context.getString(R.string.share_tweet_via))) {
                            c.e.b.b.a_2.E(context, TwitterApi.buildStatusUrl(status));
                            return;
                        } else if (item.equals(context.getString(R.string.show_in_twitter))) {
                            c.e.b.b.a_2.w(context, TwitterApi.buildStatusUrl(status));
                            return;
                        } else if (item.equals(context.getString(R.string.delete))) {
                            deleteTweet(status.getId());
                            return;
                        } else if (item.equals(context.getString(R.string.unlike))) {
                            unlikeTweet(status.getId());
                            return;
                        } else
                            return;
                        // Only the two copy branches reach this message; every other branch
                        // returns first.
                        c.e.b.b.a_2.L(context, context.getString(R.string.copied));
                    }
                }).D0(fragmentManager, null);
            } else if (view.getId() == R.id.imageView_main) {
                Intent intent;
                // A null media array shows no_media. An empty array falls through to the last else
                // and opens nothing.
                if (status.getMediaEntities() == null) {
                    c.e.b.b.a_2.L(context, context.getString(R.string.no_media));
                    return;
                }
                MediaEntity[] mediaEntities = status.getMediaEntities();
                // A video opens the player with the URL of the first variant of the first entity,
                // so at least one variant must exist.
                if (c.e.b.b.a_2.m(mediaEntities)) {
                    intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("tweet_url", TwitterApi.buildStatusUrl(status));
                    intent.putExtra(Intent.EXTRA_TEXT, mediaEntities[0].getVideoVariants()[0].getUrl());
                } else if (mediaEntities != null && mediaEntities.length > 0 ? mediaEntities[0].getType().equals("photo") : false) {
                    // Only a first entity of type "photo" opens the image view; any other type
                    // opens nothing.
                    intent = new Intent(context, ImageActivity.class);
                    // Both targets get the tweet link under "tweet_url" and the media URL as
                    // EXTRA_TEXT.
                    intent.putExtra("tweet_url", TwitterApi.buildStatusUrl(status));
                    intent.putExtra(Intent.EXTRA_TEXT, status.getMediaEntities()[0].getMediaURL());
                } else
                    return;
                c.e.b.b.a_2.I(context, intent);
            }
        }
    }
}
