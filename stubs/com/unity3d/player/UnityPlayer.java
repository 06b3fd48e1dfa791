// Stand-in for Unity's player, which a game supplies: only the activity that the plug-in reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /**
     * Only the tests set this field, whereas in Unity the player assigns the game's activity
     * itself.
     */
    public static Activity currentActivity;
}
