// Stand-in for the NativeX ad SDK: a session, fetched placements and a shown ad's events, no network.
package com.nativex.monetization;

import android.app.Activity;
import android.content.Context;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;

import java.util.HashSet;
import java.util.Set;

public class MonetizationManager {
    private static String sessionId;
    private static final Set<String> ready = new HashSet<String>();

    public static void enableLogging(boolean enable) {}

    /**
     * The listener is ignored, so onRedeem never fires here, unlike the NativeX SDK, which calls
     * it when a reward is redeemed.
     */
    public static void setRewardListener(RewardListener listener) {}

    public static void createSession(Context context, String appId, SessionListener listener) {
        boolean success = appId != null && appId.length() > 0;
        sessionId = success ? appId + "-" + System.currentTimeMillis() : null;
        listener.createSessionCompleted(success, false, sessionId);
    }

    public static void fetchAd(Activity activity, String placement, OnAdEventV2 listener) {
        if (sessionId == null) {
            listener.onEvent(AdEvent.ERROR, null, "no session");
            return;
        }
        ready.add(placement);
        listener.onEvent(AdEvent.FETCHED, null, null);
    }

    public static boolean isAdReady(String placement) { return ready.contains(placement); }

    public static void showAd(Activity activity, String placement, OnAdEventV2 listener) {
        if (!ready.remove(placement)) {
            listener.onEvent(AdEvent.NO_AD, null, "no ad for " + placement);
            return;
        }
        for (AdEvent event : new AdEvent[] {AdEvent.DISPLAYED, AdEvent.VIDEO_COMPLETED, AdEvent.AD_CONVERTED, AdEvent.DISMISSED})
            listener.onEvent(event, null, null);
    }
}
