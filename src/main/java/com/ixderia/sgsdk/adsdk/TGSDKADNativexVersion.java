/*
 * Supplies the fixed adapter version string the NativeX adapter inherits.
 */
package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGSDKAD;

public abstract class TGSDKADNativexVersion implements ITGSDKAD {
    public String version() {
        return "1.4.0.0.0";
    }
}
