package com.ixderia.sgsdk.tgsdklib;

import java.util.HashMap;
import java.util.Map;

public class TGSDK {
    private static final TGSDK instance = new TGSDK();

    public boolean enableLog = false;
    /**
     * The promo (SGPROMO) settings that the game's ad server sends, names to values.
     */
    public final Map<String, String> sgpromo = new HashMap<String, String>();

    public static TGSDK getInstance() { return instance; }
}
