package app.ui.action;

import android.graphics.drawable.Drawable;
import android.view.View;

import c.c.a.p.h.g;
import c.c.a.p.i.b_2;

import limitless.tweetdeleter.Activity.ImageActivity;

/**
 * Either outcome hides the progress view: b also shows the drawable, while c leaves the current
 * image as it is.
 */
public class ImageLoadTarget extends g {

    public final ImageActivity activity;

    public ImageLoadTarget(final ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(final Object p1, final b_2 p2) {
        // p1 must be a Drawable; any other type throws ClassCastException.
        activity.binding.image.setImageDrawable((Drawable) p1);
        activity.binding.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(final Drawable p1) {
        activity.binding.progress.setVisibility(View.INVISIBLE);
    }
}
