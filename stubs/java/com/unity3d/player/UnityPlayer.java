// Stand-in for Unity's UnityPlayer: only the game's current activity, which the plug-in reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
