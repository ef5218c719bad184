/*
 * Gives each adapted ad SDK a fixed channel id string in one place, so other code can name a
 * platform by constant instead of a bare literal. The class holds only public static final fields,
 * with no state and no methods.
 */
package com.ixderia.sgsdk.adsdk;

/**
 * Ids are decimal strings from "0" to "17", one per constant with none repeated; as strings, "10"
 * sorts before "2", so compare them with equals rather than == or ordering.
 */
public class ADPlatform {
//    适配的SDK的渠道id必须为：0

    public static final String PLATFORM_TGCPAD = "0";

//    适配的SDK的渠道id必须为：1
    public static final String PLATFORM_HEYZAP = "1";

//    适配的SDK的渠道id必须为：2
    public static final String PLATFORM_VUNGLE = "2";

//    适配的SDK的渠道id必须为：3
    public static final String PLATFORM_CHARTBOOST = "3";

//    适配的SDK的渠道id必须为：4
    public static final String PLATFORM_ADCOLONY = "4";

//    适配的SDK的渠道id必须为：5
    public static final String PLATFORM_UNITYADS = "5";

//    适配的SDK的渠道id必须为：6
    public static final String PLATFORM_APPLOVIN = "6";

//    适配的SDK的渠道id必须为：7
    public static final String PLATFORM_GUOHEAD = "7";

//    适配的SDK的渠道id必须为：8
    public static final String PLATFORM_CHANCE = "8";

//    适配的SDK的渠道id必须为：9
    public static final String PLATFORM_NATIVEX = "9";

//    适配的SDK的渠道id必须为：10
    public static final String PLATFORM_TED = "10";

//    适配的SDK的渠道id必须为：11
    public static final String PLATFORM_DIANJOY = "11";

//    适配的SDK的渠道id必须为：12
    public static final String PLATFORM_LEADBOLT = "12";

//    适配的SDK的渠道id必须为：13
    public static final String PLATFORM_INMOBI = "13";

//    适配的SDK的渠道id必须为：14
    public static final String PLATFORM_PINGCOO = "14";

//    适配的SDK的渠道id必须为：15
    public static final String PLATFORM_FACEBOOK = "15";

//    适配的SDK的渠道id必须为：16
    public static final String PLATFORM_UNIPLAY = "16";

//    适配的SDK的渠道id必须为：17
    public static final String PLATFORM_DOMOB = "17";
}
