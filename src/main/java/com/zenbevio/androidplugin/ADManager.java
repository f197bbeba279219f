/*
 * Bridges Unity calls to the ad managers and to a few platform actions. UMengStart posts one
 * UI-thread task that builds and starts each manager in a fixed order and stores it in a static
 * field. The wrappers that forward to a manager check that field for null, so such a call made
 * before UMengStart does nothing. Results go back to Unity through UnitySendMessage to the
 * MyADManager object, either here or from the managers' callbacks. Store links, the exit and
 * rating dialogs and the permission request are handled here directly.
 */
package com.zenbevio.androidplugin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Static entry points called from Unity. setActivity must be called on an instance before any of
 * them, because they all read the static _activity. Most post their work to its UI thread.
 */
public class ADManager {
    //承载广告的Activity
    private static Activity _activity;

    /**
     * These manager fields stay null until UMengStart's UI-thread task assigns them.
     */
    public static ADInitManager _adInit;

    public static AnalyticsUMENGManager _analyticsUMENG;

    public static ADBannerManager _banner;

    public static ADInterstialManager _interstitial;

    public static ADRewardVideoManager _rewardvideo;

    public static APPListManager __applist;

    //接受Unity传递过来的Activity
    public void setActivity(Activity activity)
    {
        Log.i("Ads_ad", "ADManager setActivity");
        _activity = activity;
    }

    public static void initLogin()
    {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("Ads_ad", "initLogin");
            }
        });
    }
    // 开始初始化SDK
    public static void UMengStart()
    {
        // All of the setup runs inside this one posted task, so the managers exist only after it
        // has run, not when UMengStart returns.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("Ads_ad", "anythink openness_config_tag 初始化开始");
                Log.i("Ads_ad", "ADManager loadAD");
                // Order as written: SDK init first, then analytics, then each ad manager, each
                // getting the activity before its init or load call.
                ADManager._adInit = new ADInitManager();
                ADManager._adInit.setActivity(ADManager._activity);
                _adInit.initSDK();

                //UMeng初始化
                ADManager._analyticsUMENG = new AnalyticsUMENGManager();
                ADManager._analyticsUMENG.setActivity(ADManager._activity);
                ADManager._analyticsUMENG.umeng_init();
                //横幅初始化
                ADManager._banner = new ADBannerManager();
                ADManager._banner.setActivity(ADManager._activity);
                // The banner starts loading now, but onBannerLoaded hides it because its
                // visibility flag starts false, until ShowBanner is called.
                _banner.initBanner();
                //插屏初始化
                ADManager._interstitial = new ADInterstialManager();
                ADManager._interstitial.setActivity(ADManager._activity);
                _interstitial.initInterstial();
                //激励广告初始化
                ADManager._rewardvideo = new ADRewardVideoManager();
                ADManager._rewardvideo.setActivity(ADManager._activity);
                _rewardvideo.loadRewardVideo();

                __applist = new APPListManager();
                __applist.setActivity(ADManager._activity);
                // The app list query runs once here; GetAppList repeats it on request.
                __applist.getAppList();
            }
        });
        }
    /**
     * Unity gets RewardSuccess only if a reward video is loaded; otherwise it gets no reply.
     */
    public static void IsRewardVideoReady () {
        Log.i("Ads_ad", "show IsRewardVideoReady");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_rewardvideo != null)
                {
                    _rewardvideo.RewardVideoReady();
                }
            }
        });
    }

    public static void IsInterViewReady(){
        Log.i("Ads_ad", "show IsInterViewReady");
    }

    public static void RewardReload(){

    }

    public static void InterReload(){
        Log.i("Ads_ad", "InterReload");
    }

    public static void GetAppList(){
        Log.i("Ads_ad", "GetAppList");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (__applist != null)
                {
                    __applist.getAppList();
                }
            }
        });
    }
    public static void GetPara(){
        // Sends the package name to Unity's SetPara; this runs on the caller's thread, not posted
        // to the UI thread.
        Log.i("ADS" , "GetPara:" + _activity.getPackageName());
        UnityPlayer.UnitySendMessage("MyADManager","SetPara",_activity.getPackageName());
    }

    public static void onApp(String url)
    {
        Log.i("ADS" , "onApp:" + url);
        if(url.isEmpty())
        {
            return;
        }
        if (!url.startsWith("market"))
        {
            url = "market://details?id=" + url;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no app can handle the link, the failure is only logged.
        try {
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("ADS", "no store app for " + uri);
        }
    }
    public static void onDownApp(String url)
    {
        Log.i("ADS" , "onDownApp:" + url);
        // Behaves exactly as onApp.
        onApp(url);
    }
    public static void onVivoLogin(){
        Log.i("ads","onVivoLogin");
        // Waits 350 ms on a timer thread, then sends VivoLoginEnd to Unity; the timer cancels
        // itself so its thread ends.
        Timer timer = new Timer();//实例化Timer类
        timer.schedule(new TimerTask(){
            public void run() {
                timer.cancel();
                Log.i("ads","VivoLoginEnd");
                UnityPlayer.UnitySendMessage("MyADManager","VivoLoginEnd","");
            }
        }, 350);
    }
    public static void onVivoExitDialog(){

    }
    //显示激励广告
    public static void ShowRewardVideo()
    {
        Log.i("Ads_ad", "show rewardvideo");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_rewardvideo != null)
                    _rewardvideo.showRewardVideo();
            }
        });
    }

    //显示开屏广告
    public static void showOpen()
    {
        Log.i("Ads_ad", "anythink showOpen ShowOpenAD unity调用android");
        // Starts the splash activity directly on the calling thread, without runOnUiThread.
        _activity.startActivity(new Intent(_activity, ADSplashActivity.class));
    }
    public static void showOpenBack()
    {
        Log.i("Ads_ad", "showOpenBack unity调用android");
    }
    //显示插屏广告
    public static void ShowAdmobInterstitial()
    {
        // This method and the two below do the same thing: they post showInterstial, which shows a
        // ready ad or starts a load.
        Log.i("Ads_ad", "show admob intersitial");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_interstitial != null)
                    _interstitial.showInterstial();
            }
        });
    }

    //显示全屏广告
    public static void ShowInterstitialJuHe()
    {
        Log.i("Ads_ad", "showChartBoostInterstitial");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_interstitial != null)
                    _interstitial.showInterstial();
            }
        });
    }

    //显示全屏广告
    public static void showChartBoostInterstitial()
    {
        Log.i("Ads_ad", "showChartBoostInterstitial");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_interstitial != null)
                    _interstitial.showInterstial();
            }
        });
    }

    public static void HideBanner() {
        Log.i("Ads_ad", "hide banner");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding sets the view to GONE and records the flag, so a banner that is still
                // loading stays hidden.
                if (_banner !=null)
                    ADManager._banner.setVisible(false);
            }
        });
    }
    public static void ShowBanner() {
        Log.i("Ads_ad", "show banner from unity");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the banner was closed, setVisible(true) rebuilds and reloads it, and the
                // banner becomes visible once onBannerLoaded runs.
                if (_banner !=null)
                    ADManager._banner.setVisible(true);
            }
        });
    }
    /**
     * The banner replies with ShowBanner only once it has loaded.
     */
    public static void IsBannerReady() {
        Log.i("Ads_ad", "show banner from unity");
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_banner !=null)
                    ADManager._banner.IsBannerReady();
            }
        });
    }

    public static void ShowExit(){
        _activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Yes ends the whole process with System.exit(0); No just dismisses the dialog.
                new AlertDialog.Builder(_activity).setTitle("").setMessage("Are you sure to exit this game?").setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        System.exit(0);
                    }
                }).setNegativeButton("No",null).show();
            }
        });
    }
    public static void ShowCommon(){
        _activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The positive button opens the store page through onCommon; cancel dismisses the
                // dialog.
                new AlertDialog.Builder(_activity).setTitle("评价").setMessage("如果您喜欢，请评价我们的应用程序!").setPositiveButton("去评价", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        onCommon();
                    }
                }).setNegativeButton("取消",null).show();
            }
        });
    }
    public static void onCommon() {
        Log.i("common", "store no found!");
        Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("ADS", "no store app for " + uri);
        }
    }
    public static void RateUs() {
        Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            _activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("ADS", "no store app for " + uri);
        }
    }

    public static void showAuthority() {
        Log.i("ADS" , "showAuthority");
        // A permission is added only on API level 23 or higher and only when it is not yet
        // granted. Below 23 nothing is checked or requested, since runtime permissions do not
        // exist there.
        List<String> permissionList = new ArrayList<String>();
        // Array of runtime permission not given.
        // Querries the device to see which ones are not given.
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            if  (_activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)  {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
        }

        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            if  (_activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)  {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            if  (_activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)  {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            // Convert permission list to array and request runtime permission.
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // 1024 is the request code the activity's permission result callback receives. Only
            // permissions not yet granted are asked for, and none when all are.
            if (permissions.length > 0)
                _activity.requestPermissions(permissions,  1024);
        }
    }

}
