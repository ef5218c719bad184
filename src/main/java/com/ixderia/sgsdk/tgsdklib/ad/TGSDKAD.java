/*
 * Hands ad adapters the Android context and read access to the TGSDK singleton's promo settings;
 * an absent key reads as null.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

import android.content.Context;

import com.ixderia.sgsdk.tgsdklib.TGSDK;

public class TGSDKAD {
    private final Context context;

    public TGSDKAD(Context context) { this.context = context; }

    public Context getContext() { return context; }

    public String getFromSGPROMO(String key) { return TGSDK.getInstance().sgpromo.get(key); }
}
