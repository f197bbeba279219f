/*
 * Loads an interstitial ad for the Unity activity and keeps one loaded: a failed load retries
 * after two seconds, and each close starts a new load. setActivity must run before initInterstial,
 * and initInterstial before showInterstial, because _interstitial starts null.
 * onInterstitialSuccess and onInterstitialCloseComplete are called from the load and close
 * callbacks.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import java.util.Timer;
import java.util.TimerTask;

public class ADInterstialManager {

    //承载Unity的Activity
    private static Activity _activity;

    //当前SDK的广告对象
    private ATInterstitial _interstitial =null;

    //接受Unity传递过来的Activity
    public void setActivity(Activity activity)
    {
        _activity = activity;
    }

    //初始化并加载插屏广告
    public void initInterstial() {
        // Each call builds a new ad object and listener, replacing any earlier one.
        _interstitial = new ATInterstitial(_activity, ADS_KEYS.interstial_key);
        _interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                onInterstitialSuccess();
                Log.i("interstial_ads", "interstial onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i("interstial_ads", "interstial onInterstitialAdLoadFail--error_code = " + adError.getCode() + "--" + adError.getDesc());
                // Retries on a timer thread two seconds after a failed load; the timer ends its
                // thread after the retry. Each failure schedules another retry, so loading
                // repeats until one succeeds.
                Timer timer = new Timer();//实例化Timer类
                timer.schedule(new TimerTask() {
                    public void run() {
                        timer.cancel();
                        _interstitial.load();
                    }

                    ;
                }, 2000);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                Log.i("interstial_ads", "interstial onInterstitialAdClicked : " + atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                Log.i("interstial_ads", "interstial onInterstitialAdShow : " + atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                Log.i("interstial_ads", "interstial onInterstitialAdClose : " + atAdInfo.toString());
                // The close hook runs first, then load() prepares the next ad so that a later
                // showInterstial finds one ready.
                onInterstitialCloseComplete();
                _interstitial.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                Log.i("interstial_ads", "interstial onInterstitialAdVideoStart : " + atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                Log.i("interstial_ads", "interstial onInterstitialAdVideoEnd : " + atAdInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i("interstial_ads", "interstial onInterstitialAdVideoError--error_code = " + adError.getCode() + "--" + adError.getDesc());
            }
        });
        // First load; later loads come from the failure retry, the close callback or
        // showInterstial.
        _interstitial.load();
    }

    //显示广告
    public void showInterstial()
    {
        // When no ad is ready this only starts a load. Nothing is shown when that load finishes,
        // so the caller must ask again.
        if(_interstitial.isAdReady())
        {
            _interstitial.show(_activity);
        }else{
            _interstitial.load();
        }
    }

    //加载成功后的方法
    public void onInterstitialSuccess()
    {

    }

    //广告播放完成后调用的方法
    public void onInterstitialCloseComplete()
    {

    }
}
