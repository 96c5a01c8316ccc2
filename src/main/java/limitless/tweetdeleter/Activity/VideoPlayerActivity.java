/*
 * Plays a video from the URL string in the intent's EXTRA_TEXT with its own controls. onCreate
 * installs every listener before setVideoURI starts preparation. The prepared callback hides the
 * spinner, sizes the seek bar to the duration, starts playback and starts progressUpdater, which
 * repeats on the main-thread handler until onDestroy removes it. Seek bar progress, video position
 * and formatTime all count milliseconds.
 */
package limitless.tweetdeleter.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import java.util.Locale;

import app.binding.VideoPlayerBinding;
import app.ui.action.ThemedActivity;
import limitless.tweetdeleter.R;

/**
 * Plays the video whose URL comes in EXTRA_TEXT, with a play/pause button, a seek bar and the
 * position and length.
 */
public class VideoPlayerActivity extends ThemedActivity {
    public VideoPlayerBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Moves the seek bar and the position text along while the video plays. */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int position = binding.videoView.getCurrentPosition();
            binding.seekBar.setProgress(position);
            binding.currentTime.setText(formatTime(position));
            // Reposts itself every 500 ms, so it keeps running until it is removed, also while
            // playback is paused.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public boolean useCustomTheme() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        binding = new VideoPlayerBinding(findViewById(R.id.video_root), findViewById(R.id.imageButton_play),
                findViewById(R.id.progressBar), findViewById(R.id.seekBar), findViewById(R.id.textView_currentTime),
                findViewById(R.id.textView_duration), findViewById(R.id.toolbar), findViewById(R.id.videoView));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.videoView.setOnPreparedListener(player -> {
            binding.progressBar.setVisibility(View.GONE);
            // The maximum is the duration in ms, so progress values map directly onto seekTo and
            // getCurrentPosition.
            binding.seekBar.setMax(player.getDuration());
            binding.duration.setText(formatTime(player.getDuration()));
            binding.videoView.start();
            handler.post(progressUpdater);
        });
        binding.playButton.setOnClickListener(v -> {
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
            } else {
                binding.videoView.start();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the updater's own setProgress calls report fromUser false
                // and would otherwise feed back into seekTo.
                if (fromUser) {
                    binding.videoView.seekTo(progress);
                    binding.currentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // EXTRA_TEXT must be present, because Uri.parse throws on null.
        binding.videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Override
    public void onDestroy() {
        // Stops the self-reposting updater so that it no longer touches the views once the
        // activity is gone.
        handler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    /** Milliseconds as m:ss, e.g. 75000 as "1:15". */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
