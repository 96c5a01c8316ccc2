/*
 * Holds the views of a video playback screen: a VideoView, a play button, a seek bar with two text
 * views for current time and duration, a progress bar, a toolbar and the root layout. Every field
 * is final and set once from the constructor argument of the same name, so the holder never
 * changes after creation.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class VideoPlayerBinding  {

    public final LinearLayout root;
    public final AppCompatImageButton playButton;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar seekBar;
    public final MaterialTextView currentTime;
    public final MaterialTextView duration;
    public final MaterialToolbar toolbar;
    public final VideoView videoView;

    /**
     * currentTime and duration are adjacent MaterialTextView arguments, so a swapped call compiles
     * and makes each field point at the other text view.
     */
    public VideoPlayerBinding(LinearLayout root,
                              AppCompatImageButton playButton,
                              ProgressBar progressBar,
                              AppCompatSeekBar seekBar,
                              MaterialTextView currentTime,
                              MaterialTextView duration,
                              MaterialToolbar toolbar,
                              VideoView videoView) {
        this.root = root;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.currentTime = currentTime;
        this.duration = duration;
        this.toolbar = toolbar;
        this.videoView = videoView;
    }
}
