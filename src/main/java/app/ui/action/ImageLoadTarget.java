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
    public void onResourceReady(final Drawable p1, final Transition<? super Drawable> p2) {
        // p1 must be a Drawable; any other type throws ClassCastException.
        activity.binding.photoView.setImageDrawable((Drawable) p1);
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFailed(final Drawable p1) {
        activity.binding.progressBar.setVisibility(View.INVISIBLE);
    }
}
