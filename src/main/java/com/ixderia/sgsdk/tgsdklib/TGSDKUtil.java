/*
 * Logs debug messages to Logcat under tag TGSDK only while enableLog is on.
 */
package com.ixderia.sgsdk.tgsdklib;

import android.util.Log;

public class TGSDKUtil {
    public static void debug(String message) {
        if (TGSDK.getInstance().enableLog)
            Log.d("TGSDK", message);
    }
}
