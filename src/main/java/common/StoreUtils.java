package common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.melvevik.intuitiveguitar.modes.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Links to the store and the web, the look-up of song files, and the build's variant: the limited
 * version sold with an in-app unlock, which shows ads.
 *
 * isStoreInitialized() and isPurchased() stand in for the billing service, which can't be had
 * here: the store answers, and nothing is bought.
 */
public class StoreUtils {

    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    public static void openUrl(Context context, String url) {
        openView(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Opens the link in the Instagram app when it is installed, else as a plain link.
    public static void openInstagram(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-null launch intent means the Instagram app is installed; only then is the intent
        // tied to it.
        if (context.getPackageManager().getLaunchIntentForPackage(INSTAGRAM_PACKAGE) != null) {
            intent.setPackage(INSTAGRAM_PACKAGE);
        }
        openView(context, intent);
    }

    public static void openPlayStore(Context context) {
        openStorePage(context, context.getPackageName());
    }

    public static void openStorePage(Context context, String packageName) {
        openUrl(context, "market://details?id=" + packageName);
    }

    private static void openView(Context context, Intent intent) {
        // The context may be an application context, which needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * For root "assets", whether the asset under the songs folder opens; else whether root/path
     * is a file.
     */
    public static boolean fileExists(Context context, String root, String path) {
        if (root.compareTo("assets") != 0) {
            // Here root and path are joined with "/", unlike AudioPlayer.load for other roots.
            return new File(root + "/" + path).isFile();
        }
        try {
            // Opening the asset is the test; any IOException counts as missing.
            InputStream is = context.getAssets().open(context.getString(R.string.songsdir) + "/" + path);
            is.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // True when the device has no unmetered network to download over.
    public static boolean shouldSkipDownload(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network, one that isn't connected, or a metered one all skip.
        return network == null || !network.isConnected() || cm.isActiveNetworkMetered();
    }

    /**
     * The variant flags are constants, so every check on them takes the same branch in this build.
     */
    public static boolean isLimited() {
        return true;
    }

    public static boolean isContentLocked() {
        return true;
    }

    public static boolean isInAppVersion() {
        return true;
    }

    public static boolean isAdVersion() {
        return true;
    }

    // Stand-in of the billing service: the store always answers.
    public static boolean isStoreInitialized() {
        return true;
    }

    // Stand-in of the billing service: nothing is bought.
    public static boolean isPurchased() {
        return false;
    }
}
