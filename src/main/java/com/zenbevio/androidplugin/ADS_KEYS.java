/*
 * Holds the ids the ad code reads. appid and appKey go to ADInitManager, and banner_key,
 * interstial_key and reward_key are the placement ids for the banner, interstitial and reward
 * video managers.
 */
package com.zenbevio.androidplugin;

public class ADS_KEYS {

    public static final String appid = "YOUR_ANYTHINK_APP_ID";
    public static final String appKey = "YOUR_ANYTHINK_APP_KEY";
    public static final String banner_key = "YOUR_BANNER_PLACEMENT_ID";
    public static final String interstial_key = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static final String reward_key = "YOUR_REWARD_PLACEMENT_ID";
    public static final String splash_key = "YOUR_SPLASH_PLACEMENT_ID";

    public static final String UMeng_app_key = "YOUR_UMENG_APP_KEY";

    public static final String first_splash_appID = "YOUR_SPLASH_APP_ID";
    public static final String first_splash_sourceID = "YOUR_SPLASH_SOURCE_ID";
    public static final String first_splash_slotID = "YOUR_SPLASH_SLOT_ID";

}
