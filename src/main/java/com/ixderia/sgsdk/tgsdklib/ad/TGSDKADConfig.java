/*
 * Per-call ad settings passed to preload, couldShow and show; it holds no fields.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADConfig {
}
