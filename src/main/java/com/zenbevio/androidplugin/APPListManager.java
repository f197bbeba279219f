/*
 * The activity is held in a static field that only setActivity fills, so getAppList throws
 * NullPointerException unless setActivity ran first on some instance.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the installed packages from the activity's PackageManager and sends their package names,
 * comma-joined, to Unity's MyADManager as SetAppList.
 */
public class APPListManager {

    //承载Unity的Activity
    private static Activity _activity;

    //接受Unity传递过来的Activity
    public void setActivity(Activity activity)
    {
        _activity = activity;
    }

    //获取已安装应用的包名列表
    public void getAppList()
    {
        List<String> names = new ArrayList<String>();
        // Flag 0 asks for no extra package details; only packageName is read.
        for (PackageInfo info : _activity.getPackageManager().getInstalledPackages(0))
        {
            names.add(info.packageName);
        }
        Log.i("applist", "getAppList : " + names.size());
        // With no packages the joined string is empty; package names cannot contain commas, so the
        // list splits back cleanly.
        UnityPlayer.UnitySendMessage("MyADManager", "SetAppList", TextUtils.join(",", names));
    }
}
