package app.ui.action;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import limitless.tweetdeleter.Activity.ImageActivity;

/**
 * Either outcome hides the progress view: onResourceReady also shows the drawable, while
 * onLoadFailed leaves the current image as it is.
 */
public class ImageLoadTarget extends SimpleTarget<Drawable> {

    public final ImageActivity activity;

    public ImageLoadTarget(final ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(final Drawable resource, final Transition<? super Drawable> transition) {
        activity.binding.photoView.setImageDrawable(resource);
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFailed(final Drawable errorDrawable) {
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
    }
}
