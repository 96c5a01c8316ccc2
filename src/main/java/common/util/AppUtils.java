/*
 * Collects static helpers that the screens call for one-off platform work: short toasts, starting
 * activities and intents, copying and sharing plain text, loading images with Glide, checking the
 * connection, loading ads and logging errors. The class has no fields, so no helper keeps state
 * between calls. Each helper works only with the Context or view it is given, so the caller must
 * pass one that is still alive.
 */
package common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.data.InterstitialAdLoadedListener;
import twitter4j.MediaEntity;

/**
 * The app's small helpers: messages, intents, the clipboard, images, the network state, ads and
 * logging.
 */
public final class AppUtils {

    public static void showMessageRes(Context context, int resId) {
        // Both message helpers use the short duration. showMessageRes takes a string resource id,
        // and showMessage takes the text itself.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void openActivity(Context context, Class<?> activityClass) {
        // The explicit intent names activityClass, which must be declared in the manifest or
        // startActivity throws.
        context.startActivity(new Intent(context, activityClass));
    }

    public static void startIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url) {
        // Uri.parse does not check url; if no app handles ACTION_VIEW for it, startActivity
        // throws.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled text and replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the system show its default title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Loads the image at url into view, cropped to a circle when round is true. */
    public static void loadImage(Context context, String url, ImageView view, boolean round) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        (round ? request.circleCrop() : request).into(view);
    }

    /** Whether the first media entity is a video. */
    public static boolean isVideo(MediaEntity[] mediaEntities) {
        // Only the first entity decides; a null or empty array counts as not a video.
        return mediaEntities != null && mediaEntities.length > 0 && "video".equals(mediaEntities[0].getType());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network or when that network is not connected.
        return info != null && info.isConnected();
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads an interstitial for users without ProVersion; InterstitialAdLoadedListener shows it. */
    public static void showAd(Context context) {
        // Mode 0 is MODE_PRIVATE. A missing ProVersion key reads as false, so ads load until the
        // flag is stored as true.
        if (context.getSharedPreferences("limitless.tweetdeleter.share.pref", 0).getBoolean("ProVersion", false)) {
            return;
        }
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdListener(new InterstitialAdLoadedListener(ad, context));
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static void showDialog(BottomSheetDialogFragment dialog, FragmentManager manager) {
        dialog.show(manager, null);
    }

    public static void logError(Throwable error) {
        // String.valueOf turns a null message into the text null, so Log.e still receives a
        // string.
        Log.e("AppUtils", String.valueOf(error.getMessage()), error);
    }
}
