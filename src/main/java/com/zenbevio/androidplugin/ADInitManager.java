/*
 * Starts the ad SDK with the app id and key from ADS_KEYS. setActivity must run before initSDK,
 * which reads the static activity.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;

public class ADInitManager {

    //传递给SDK的参数
    private static final String appid = ADS_KEYS.appid;
    private static final String appKey = ADS_KEYS.appKey;

    private static Activity _activity;

    //接受Unity传递过来的Activity
    public void setActivity(Activity activity)
    {
        _activity = activity;
    }

    //初始化SDK 必须要有Activity  在对应的Activity中即必须要传递过来Activity
    public void initSDK() {

        TTATInitManager.getInstance().setIsOpenDirectDownload(false);

        ATSDK.integrationChecking(_activity);
        // Initialization gets the application context, not the activity itself.
        ATSDK.init(_activity.getApplicationContext(),appid, appKey);
        ATSDK.setNetworkLogDebug(false);
    }
}
