package c.e.b.b.z.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import limitless.tweetdeleter.R;

public class MaterialThemeOverlay {
    public static final int[] THEME_ATTRS;
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS;

    static {
        THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
        MATERIAL_THEME_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};
    }

    /**
     * Returns the given context unchanged when no materialThemeOverlay is set or the context is
     * already a ContextThemeWrapper with that same overlay. Otherwise it returns a new
     * ContextThemeWrapper built from the overlay id.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        ContextThemeWrapper checkedContext;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean shouldWrap = false;

        // Skip wrapping when the context already carries this overlay.
        if ((!(context instanceof ContextThemeWrapper)) || ((ContextThemeWrapper) context).getThemeResId() != resourceId) {
            shouldWrap = true;
        }
        // A resource id of 0 means the attribute is absent, so there is nothing to wrap.
        if (resourceId == 0 || !shouldWrap) {
            return context;
        }
        checkedContext = new ContextThemeWrapper(context, resourceId);
        obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // android:theme wins; the app's theme attribute is used only when the framework one is 0.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            // Passing true forces these values over any the overlay already set.
            checkedContext.getTheme().applyStyle(resourceId2, true);
        }
        return checkedContext;
    }
}
