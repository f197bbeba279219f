/*
 * Wraps the analytics SDK setup, using state held in static fields and shared by every instance.
 * setActivity must be called first, because umeng_preInit and umeng_init pass the stored activity
 * to the SDK. umeng_init also logs the device id and MAC through getTestDeviceInfo.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class AnalyticsUMENGManager {
    private static Activity _activity;
    private static String app_key = ADS_KEYS.UMeng_app_key;
    private static String push_secret;
    private static String channel = "VIVO";
    private static Boolean isTestVersion = false;
    private static String LOG_TAG = "UMENG";


    public void setActivity(Activity a) {
        _activity = a;
    }

    public void umeng_init() {
        Log.i(LOG_TAG,"umeng_init");
        UMConfigure.init(_activity, app_key, channel, UMConfigure.DEVICE_TYPE_PHONE, push_secret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // getTestDeviceInfo runs twice here, once for each array element.
        Log.i(LOG_TAG,getTestDeviceInfo()[0] + "-------" + getTestDeviceInfo()[1]);
    }

    public void umeng_preInit(){
        Log.i(LOG_TAG,"umeng_preInit");
        UMConfigure.preInit(_activity,app_key,channel);
    }

    public static String[] getTestDeviceInfo(){
        // Both entries stay null when no activity is set or when either lookup throws.
        String[] devInfo = new String[2];
        try {
            if(_activity != null){
                devInfo[0] = DeviceConfig.getDeviceIdForGeneral(_activity);
                devInfo[1] = DeviceConfig.getMac(_activity);
            }
        } catch (Exception e){
            // 获取失败时返回空值
        }
        return devInfo;
    }
}
