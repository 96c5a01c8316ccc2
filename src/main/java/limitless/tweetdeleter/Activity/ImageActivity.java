/*
 * Displays one full-screen photo. onCreate sets the layout and wraps its views in a
 * PhotoViewerBinding. It then makes the toolbar's navigation button close the screen and asks
 * Glide to load the URL from the launching intent into an ImageLoadTarget tied to this activity.
 */
package limitless.tweetdeleter.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;

import app.binding.PhotoViewerBinding;
import app.ui.action.ImageLoadTarget;
import app.ui.action.ThemedActivity;
import limitless.tweetdeleter.R;

/**
 * Shows the photo whose URL comes in EXTRA_TEXT.
 */
public class ImageActivity extends ThemedActivity {
    public PhotoViewerBinding binding;

    @Override
    public boolean useCustomTheme() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        binding = new PhotoViewerBinding(findViewById(R.id.image_root), findViewById(R.id.photoView),
                findViewById(R.id.progressBar), findViewById(R.id.toolbar));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        Glide.with(this).load(getIntent().getStringExtra(Intent.EXTRA_TEXT)).into(new ImageLoadTarget(this));
    }
}
