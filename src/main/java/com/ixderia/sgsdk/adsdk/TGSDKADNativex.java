/*
 * Adapts the NativeX monetization SDK to the TGSDK ad interface. init reads the placement name
 * from the promo config and calls onResume at once, which opens a NativeX session and fetches an
 * ad for that placement when the session completes. preload only stores its listener and registers
 * this object for rewards, and couldShow then asks NativeX whether that placement is ready.
 * NativeX events come back through onEvent, which turns them into calls on whichever TGSDK
 * listeners are set, skipping any that are null.
 */
package com.ixderia.sgsdk.adsdk;

import android.app.Activity;
import android.content.Intent;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;
import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADMonitorListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.ixderia.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKADConfig;

public class TGSDKADNativex extends TGSDKADNativexVersion implements OnAdEventV2, RewardListener {
    private TGSDKAD _tgsdkad = null;
    private ITGADListener listener = null;
    private ITGPreloadListener preloadListener = null;
    private ITGRewardVideoADListener rewardAdListener = null;
    private ITGADMonitorListener monitorListener = null;
    /**
     * Default placement, kept unless init finds a non-empty configured name.
     */
    private String _placementName = "adscene";

    @Override
    public void init(TGSDKAD tgsdkad) {
        _tgsdkad = tgsdkad;
        // A null or empty value leaves "adscene" in place.
        String placementName = _tgsdkad.getFromSGPROMO("NativeXPlacementName");
        if(placementName != null && placementName.length() > 0)
            _placementName = placementName;

        MonetizationManager.enableLogging(TGSDK.getInstance().enableLog);
        // The first session and fetch start here, so the context must be an Activity or the cast
        // throws; each later resume starts a new session and fetch.
        onResume((Activity) _tgsdkad.getContext());
    }

    @Override
    public boolean checkParams(TGSDKAD tgsdkad) {
        // Passes the adapter name and the key that onResume reads as the NativeX app ID.
        return TGSDKADSDKFactory.checkADSDKParams(name(), "NativeXAPPID");
    }

    @Override
    public String name() { return "nativex"; }

    @Override
    public String platformId() { return ADPlatform.PLATFORM_NATIVEX; }

    @Override
    public void preload(TGSDKAD tgsdkad, TGSDKADConfig tgsdkADConfig, ITGPreloadListener listener) {
        // A null argument keeps any earlier preload listener.
        if(listener != null)
            preloadListener = listener;
        
        // No fetch starts here; loading is driven by onResume, and success arrives as a FETCHED
        // event.
        MonetizationManager.setRewardListener(this);
    }

    /**
     * Readiness depends only on the stored placement; the config argument is ignored.
     */
    @Override
    public boolean couldShow(TGSDKADConfig config) { return MonetizationManager.isAdReady(_placementName); }

    @Override
    public void setADListener(ITGADListener listener) {
        // Unlike the monitor setter, null is stored here, which silences click, show, complete and
        // close callbacks.
        this.listener = listener;
    }

    @Override
    public void setRewardVideoADListener(ITGRewardVideoADListener listener) {
        this.rewardAdListener = listener;
    }

    @Override
    public void setADMonitorListener(ITGADMonitorListener listener) {
        // A null argument is ignored, so an earlier monitor listener stays active.
        if(listener != null)
            monitorListener = listener;
    }

    @Override
    public void show(Activity activity, TGSDKAD tgsdkad, TGSDKADConfig tgsdkADConfig) {
        // Passing this routes display, dismiss and conversion events for the shown ad to onEvent.
        MonetizationManager.showAd(activity, _placementName, this);
    }

    @Override
    public void back(Activity activity){}

    @Override
    public void onStart(Activity activity) {}

    @Override
    public void onStop(Activity activity) {}

    @Override
    public void onPause(Activity activity) {}

    @Override
    public void onResume(final Activity activity) {
        // Uses the application context and the configured app ID; the activity is captured only
        // for the fetch below.
        MonetizationManager.createSession(_tgsdkad.getContext().getApplicationContext(), _tgsdkad.getFromSGPROMO("NativeXAPPID"), new SessionListener(){
            @Override
            public void createSessionCompleted(boolean success, boolean offerWallEnabled, String sessionId){
                // The fetch runs whatever success reports, so a failed session still leads to a
                // fetch attempt.
                TGSDKUtil.debug("NativeX createSessionCompleted(" + String.valueOf(success) + ", " + String.valueOf(offerWallEnabled) + ", " + sessionId + ",)");
                // The outer class reference is needed because a bare this here would be the
                // SessionListener.
                MonetizationManager.fetchAd(activity, _placementName, TGSDKADNativex.this);
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {}

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    /**
     * Redemption data is ignored; rewards are reported only from AD_CONVERTED in onEvent.
     */
    @Override
    public void onRedeem(RedeemRewardData data) {}

    /**
     * Maps NativeX events to TGSDK callbacks: out-of-app navigation becomes a click, AD_CONVERTED
     * an award, DISPLAYED and ALREADY_SHOWN a show success, and ERROR and NO_AD both report a fetch
     * failure. Every other event is only logged. errorMessage is logged for every event type.
     */
    @Override
    public void onEvent(AdEvent eventType, AdInfo ad, String errorMessage) {
        switch (eventType) {
            case USER_NAVIGATES_OUT_OF_APP:
            TGSDKUtil.debug("NativeX onEvent(USER_NAVIGATES_OUT_OF_APP, " + errorMessage + ")");
            if(listener != null)
                listener.onADClick(name());
            break;
            // Reported to the general listener as completion, separate from the reward callback.
            case VIDEO_COMPLETED:
            TGSDKUtil.debug("NativeX onEvent(VIDEO_COMPLETED, " + errorMessage + ")");
            if(listener != null)
                listener.onADComplete(name());
            break;
            case ERROR:
            TGSDKUtil.debug("NativeX onEvent(ERROR, " + errorMessage + ")");
            if(monitorListener != null)
                monitorListener.onADFetchFailed(name(), "NativeX onEvent(ERROR, " + errorMessage + ")");
            break;
            // Same callback as ERROR; only the message prefix tells the two apart.
            case NO_AD:
            TGSDKUtil.debug("NativeX onEvent(NO_AD, " + errorMessage + ")");
            if(monitorListener != null)
                monitorListener.onADFetchFailed(name(), "NativeX onEvent(NO_AD, " + errorMessage + ")");
            break;
            case AD_CONVERTED:
            TGSDKUtil.debug("NativeX onEvent(AD_CONVERTED, " + errorMessage + ")");
            if(rewardAdListener != null)
                rewardAdListener.onADAwardSuccess(name());
            break;
            case EXPIRED:
            TGSDKUtil.debug("NativeX onEvent(EXPIRED, " + errorMessage + ")");
            break;
            case ALREADY_FETCHED:
            TGSDKUtil.debug("NativeX onEvent(ALREADY_FETCHED, " + errorMessage + ")");
            break;
            // The only path that reports a successful preload.
            case FETCHED:
            TGSDKUtil.debug("NativeX onEvent(FETCHED, " + errorMessage + ")");
            if(preloadListener != null) {
                preloadListener.onVideoADLoaded(name());
            }
            break;
            case DOWNLOADING:
            TGSDKUtil.debug("NativeX onEvent(DOWNLOADING, " + errorMessage + ")");
            break;
            case BEFORE_DISPLAY:
            TGSDKUtil.debug("NativeX onEvent(BEFORE_DISPLAY, " + errorMessage + ")");
            break;
            case DISPLAYED:
            TGSDKUtil.debug("NativeX onEvent(DISPLAYED, " + errorMessage + ")");
            if(listener != null)
                listener.onShowSuccess(name());
            break;
            // Dismissal is the only event mapped to onADClose.
            case DISMISSED:
            TGSDKUtil.debug("NativeX onEvent(DISMISSED, " + errorMessage + ")");
            if(listener != null)
                listener.onADClose(name());
            break;
            case IMPRESSION_CONFIRMED:
            TGSDKUtil.debug("NativeX onEvent(IMPRESSION_CONFIRMED, " + errorMessage + ")");
            break;
            // A replay is reported like a fresh display, so onShowSuccess can fire for an ad
            // already shown.
            case ALREADY_SHOWN:
            TGSDKUtil.debug("NativeX onEvent(ALREADY_SHOWN, " + errorMessage + ")");
            if(listener != null)
                listener.onShowSuccess(name());
            break;
            // Any other event is logged under the label "UNKNOW".
            default:
            TGSDKUtil.debug("NativeX onEvent(UNKNOW, " + errorMessage + ")");
            break;
        }
    }
}
