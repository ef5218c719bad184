package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.TGSDK;
import com.ixderia.sgsdk.tgsdklib.TGSDKUtil;

public class TGSDKADSDKFactory {
    /**
     * True when each key has a non-empty value in the promo settings; else logs the first key that
     * the SDK lacks.
     */
    public static boolean checkADSDKParams(String name, String... keys) {
        for (String key : keys) {
            String value = TGSDK.getInstance().sgpromo.get(key);
            if (value == null || value.length() == 0) {
                TGSDKUtil.debug(name + " lacks " + key);
                return false;
            }
        }
        return true;
    }
}
