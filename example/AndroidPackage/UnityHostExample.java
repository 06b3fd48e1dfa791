/*
 * Simulates, on a Robolectric device, what a Unity game sets up, then calls each Unity2Android
 * method and prints what it returns. start builds a plain Activity from the given launch intent
 * and publishes it in UnityPlayer.currentActivity. It then registers, through the shadow package
 * manager, a second installed package and a browser that handles one https link. run calls start
 * before creating the plug-in, so the activity is in place before any plug-in call.
 */
package AndroidPackage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does Unity's part on a device that Robolectric stands in for, then calls the plug-in as a game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /** Starts the game's activity on a device holding com.other.app and a browser. */
    static Activity start(Intent launch) {
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully
        // started with launch as its intent.
        Activity activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
        UnityPlayer.currentActivity = activity;
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.applicationInfo = new ApplicationInfo();
        // Gives the other package a data directory under this app's cache dir, which is a writable
        // path on the simulated device.
        other.applicationInfo.dataDir = activity.getCacheDir() + "/other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "com.browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")), browser);
        return activity;
    }

    @Test
    public void run() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("mygame://open?level=3&mode=hard"));
        // putExtra returns the same Intent, so one launch intent carries both the link's query and
        // the user extra.
        Activity activity = start(launch.putExtra("user", "ann"));
        Unity2Android plugin = new Unity2Android();
        System.out.println("getQueryParameter: " + plugin.getQueryParameter("level"));
        System.out.println("getStringExtra: " + plugin.getStringExtra("user"));
        // A null package name targets this app's own preferences, and com.other.app targets the
        // package installed in start.
        plugin.save(null, "prefs", "score", "42");
        System.out.println("load own: " + plugin.load(null, "prefs", "score", "0"));
        plugin.save("com.other.app", "prefs", "score", "7");
        System.out.println("load other app's: " + plugin.load("com.other.app", "prefs", "score", "0"));
        plugin.startActivity("https://example.com");
        // getNextStartedActivity removes the intent it returns, so a second call would give null.
        System.out.println("startActivity started: " + shadowOf(activity).getNextStartedActivity());
    }
}
