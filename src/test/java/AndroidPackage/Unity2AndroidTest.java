/*
 * Checks each Unity2Android call against a device prepared by UnityHostExample.start, which also
 * keeps the activity in a field for direct checks. Each test calls the local start helper before
 * creating the plug-in, because the plug-in reaches the activity through
 * UnityPlayer.currentActivity, which start sets. Every test builds its own launch intent, so query
 * parameters and extras come only from that intent.
 */
package AndroidPackage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {
    /**
     * Replaced on every call to start, including a second call inside the same test.
     */
    private Activity activity;

    private Unity2Android start(Intent launch) {
        activity = UnityHostExample.start(launch);
        return new Unity2Android();
    }

    @Test
    public void readsQueryParameterOfLaunchLink() {
        Unity2Android plugin = start(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?level=3")));
        assertEquals("3", plugin.getQueryParameter("level"));
        assertNull(plugin.getQueryParameter("missing"));
        // With no data URI the expected result is an empty string, while a URI without the key
        // gives null. This second start replaces the activity first.
        assertEquals("", start(new Intent()).getQueryParameter("level"));
    }

    @Test
    public void readsStringExtra() {
        assertEquals("ann", start(new Intent().putExtra("user", "ann")).getStringExtra("user"));
    }

    @Test
    public void savesAndLoadsOwnPreferences() {
        Unity2Android plugin = start(new Intent());
        plugin.save(null, "prefs", "score", "42");
        assertEquals("42", plugin.load(null, "prefs", "score", "0"));
        // Reads back through the platform API with mode 0 (MODE_PRIVATE), showing that own-app
        // saves land in the ordinary named preferences file.
        assertEquals("42", activity.getSharedPreferences("prefs", 0).getString("score", null));
        assertEquals("0", plugin.load(null, "prefs", "missing", "0"));
    }

    @Test
    public void savesAndLoadsOtherAppsPreferences() {
        Unity2Android plugin = start(new Intent());
        plugin.save("com.other.app", "prefs", "score", "42");
        assertEquals("42", plugin.load("com.other.app", "prefs", "score", "0"));
        // Another package's file named prefs is kept apart from this app's file, so the own-app
        // load still gives the default.
        assertEquals("0", plugin.load(null, "prefs", "score", "0"));
        // This package was never installed, so the next line expects the save to leave this app's
        // own preferences untouched.
        plugin.save("com.not.installed", "prefs", "score", "7");
        assertEquals("0", plugin.load(null, "prefs", "score", "0"));
    }

    @Test
    public void opensLinkOnlyWhenAnAppViewsIt() {
        Unity2Android plugin = start(new Intent());
        plugin.startActivity("game://open");
        assertNull(shadowOf(activity).getNextStartedActivity());
        plugin.startActivity("https://example.com");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com"), started.getData());
    }

    @Test
    public void findsActivityOnceUnityHasSetIt() {
        Unity2Android plugin = start(new Intent());
        // Clearing the field mimics the time before Unity sets it, when getActivity is expected to
        // give null rather than fail.
        UnityPlayer.currentActivity = null;
        assertNull(plugin.getActivity());
        UnityPlayer.currentActivity = activity;
        assertSame(activity, plugin.getActivity());
    }
}
