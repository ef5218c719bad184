/*
 * Robolectric tests of the NativeX adapter against the stubbed MonetizationManager, with one proxy
 * playing the game's four listeners and recording each callback as text. State can outlive a test
 * in two places: the TGSDK singleton's promo map, which is refilled before each test, and the
 * stub's static session and ready placements.
 */
package com.ixderia.sgsdk.adsdk;

import static org.junit.Assert.*;

import android.app.Activity;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.ad.*;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TGSDKADNativexTest {
    private final List<String> heard = new ArrayList<String>();
    /**
     * Each call is recorded as name plus arguments, such as "onADClose[nativex]"; the boolean from
     * add is ignored since every listener method is void.
     */
    private final Object game = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ITGADListener.class,
        ITGADMonitorListener.class, ITGPreloadListener.class, ITGRewardVideoADListener.class},
        (proxy, method, args) -> heard.add(method.getName() + Arrays.toString(args)));
    private final Map<String, String> promo = TGSDK.getInstance().sgpromo;
    private final TGSDKADNativex nativex = new TGSDKADNativex();
    private final TGSDKADConfig config = new TGSDKADConfig();
    private Activity activity;
    private TGSDKAD tgsdkad;

    @Before
    public void fillPromo() {
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        tgsdkad = new TGSDKAD(activity);
        // The promo map belongs to the singleton, so it is cleared here to drop keys an earlier
        // test set.
        promo.clear();
        // A non-empty app id is what the stub's createSession counts as success, and fetchAd needs
        // that session.
        promo.put("NativeXAPPID", "app");
    }

    @Test
    public void drivenAsTGSDKDrivesIt() {
        assertTrue(nativex.checkParams(tgsdkad));
        assertEquals("1.4.0.0.0", nativex.version());
        assertEquals(ADPlatform.PLATFORM_NATIVEX, nativex.platformId());
        nativex.setADListener((ITGADListener) game);
        nativex.setRewardVideoADListener((ITGRewardVideoADListener) game);
        nativex.init(tgsdkad);
        nativex.preload(tgsdkad, config, (ITGPreloadListener) game);
        assertTrue(nativex.couldShow(config));
        nativex.show(activity, tgsdkad, config);
        nativex.onResume(activity);
        // The game hears show, complete, award and close, matching the stub's four show events in
        // order, and the video-loaded notice only last.
        assertEquals(Arrays.asList("onShowSuccess[nativex]", "onADComplete[nativex]", "onADAwardSuccess[nativex]",
            "onADClose[nativex]", "onVideoADLoaded[nativex]"), heard);
    }

    @Test
    public void checkParamsNeedsNonEmptyAppId() {
        promo.put("NativeXAPPID", "");
        assertFalse(nativex.checkParams(tgsdkad));
        promo.clear();
        // An absent key fails the same way as an empty value.
        assertFalse(nativex.checkParams(tgsdkad));
    }

    @Test
    public void placementComesFromPromoElseAdscene() {
        promo.put("NativeXPlacementName", "shop");
        nativex.init(tgsdkad);
        assertTrue(MonetizationManager.isAdReady("shop"));
        // Showing adscene removes any adscene placement an earlier test left in the stub's static
        // set, so the assertion below passes only if the empty name made the new adapter fetch
        // adscene.
        MonetizationManager.showAd(activity, "adscene", (event, info, message) -> {});
        promo.put("NativeXPlacementName", "");
        new TGSDKADNativex().init(tgsdkad);
        assertTrue(MonetizationManager.isAdReady("adscene"));
    }

    @Test
    public void eachMappedEventReachesItsListenerAndNullKeepsEarlierOnes() {
        nativex.setADListener((ITGADListener) game);
        nativex.setRewardVideoADListener((ITGRewardVideoADListener) game);
        nativex.preload(tgsdkad, config, (ITGPreloadListener) game);
        // Passing null to preload and setADMonitorListener must keep the listeners set before, or
        // their events below would be lost.
        nativex.preload(tgsdkad, config, null);
        nativex.setADMonitorListener((ITGADMonitorListener) game);
        nativex.setADMonitorListener(null);
        for (AdEvent event : AdEvent.values())
            nativex.onEvent(event, null, "m");
        assertEquals(Arrays.asList("onADClick[nativex]", "onADComplete[nativex]",
            "onADFetchFailed[nativex, NativeX onEvent(ERROR, m)]", "onADFetchFailed[nativex, NativeX onEvent(NO_AD, m)]",
            "onADAwardSuccess[nativex]", "onVideoADLoaded[nativex]", "onShowSuccess[nativex]", "onADClose[nativex]",
            "onShowSuccess[nativex]"), heard);
    }
}
