/*
 * Contract TGSDK uses for one ad network: identity strings, a check of its settings, init,
 * preload, show with a readiness query, listener setters, and the host activity's lifecycle and
 * results passed through. The tests call checkParams, the listener setters, init, preload,
 * couldShow and show in that order.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * An ad SDK adapter as TGSDK drives it.
 */
public interface ITGSDKAD {
    String name();

    String platformId();

    String version();

    boolean checkParams(TGSDKAD tgsdkad);

    void init(TGSDKAD tgsdkad);

    void preload(TGSDKAD tgsdkad, TGSDKADConfig tgsdkADConfig, ITGPreloadListener listener);

    boolean couldShow(TGSDKADConfig config);

    void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig tgsdkADConfig);

    void setADListener(ITGADListener listener);

    void setRewardVideoADListener(ITGRewardVideoADListener listener);

    void setADMonitorListener(ITGADMonitorListener listener);

    void back(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
