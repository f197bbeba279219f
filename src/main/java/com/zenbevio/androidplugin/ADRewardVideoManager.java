/*
 * Loads a reward video for the Unity activity and tells Unity's MyADManager how each view ended. A
 * load reports RewardSuccess. A close reports RewardFinish if onReward fired during that view and
 * RewardClose otherwise, as does a play failure; a new load follows each of these. is_complete
 * links onReward to the close callback, and isReady lets RewardVideoReady resend RewardSuccess on
 * request. setActivity must run before loadRewardVideo, which must run before showRewardVideo.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class ADRewardVideoManager {
    //承载Unity的Activity
    private static Activity _activity;
    //当前SDK的广告对象
    private ATRewardVideoAd _rewardVideo = null;
    /**
     * Set by onReward and read on close; cleared when the next ad loads, so each view starts with
     * it false.
     */
    private boolean is_complete = false;
    /**
     * True from a successful load until either close message is sent.
     */
    private boolean isReady = false;

    //接受Unity传递过来的Activity
    public void setActivity(Activity activity)
    {
        _activity = activity;
    }


    //初始化激励广告
    public void loadRewardVideo() {
        Log.i("reward_ads", "startloadRewardVideo");

        // Each call creates a new ad object with its own listener, replacing any earlier one.
        _rewardVideo = new ATRewardVideoAd(_activity, ADS_KEYS.reward_key);
        _rewardVideo.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i("reward_ads", "onRewardedVideoAdLoaded");
                onRewardVideoSuccess();
                // Clearing the flag after a load resets the reward flag left over from the
                // previous view.
                is_complete = false;
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i("reward_ads", "onRewardedVideoAdFailed :" + adError.getCode() + "--" + adError.getDesc());
                // Retries on a timer thread two seconds later; the timer ends its thread after
                // the retry. Every failure schedules another retry.
                Timer timer = new Timer();//实例化Timer类
                timer.schedule(new TimerTask(){
                    public void run() {
                        timer.cancel();
                        _rewardVideo.load();
                    };
                }, 2000);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Log.i("reward_ads", "onRewardedVideoAdPlayStart");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                Log.i("reward_ads", "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                // A play failure earns no reward: Unity gets RewardClose, then a new ad loads.
                onRewardVideoClose();
                _rewardVideo.load();
                Log.i("reward_ads", "onRewardedVideoAdPlayFailed :" + adError.getCode() + "--" + adError.getDesc());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                Log.i("reward_ads", "onRewardedVideoAdClosed");
                // onReward must have fired before this close for RewardFinish; a close without it
                // counts as RewardClose.
                if(is_complete)
                    onRewardVideoCloseComplete();
                else
                    onRewardVideoClose();
                // Reloads right away so that the next showRewardVideo can find an ad ready.
                _rewardVideo.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.i("reward_ads", "onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                is_complete = true;
                Log.i("reward_ads", "onReward");
            }
        });
        _rewardVideo.load();
    }
    //显示激励广告
    public void showRewardVideo(){
        if(_rewardVideo.isAdReady())
        {
            Log.i("reward_ads", "isAdReady = true");
            // reward_key is passed again as the second argument of show.
            _rewardVideo.show(_activity, ADS_KEYS.reward_key);

        }
        else{
            Log.i("reward_ads", "isAdReady = false");
            // Nothing plays now. RewardSuccess reaches Unity when this load finishes, and Unity
            // must then call show again.
            _rewardVideo.load();
        }
    }
    //主动关闭了视频的方法
    public void onRewardVideoClose()
    {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo RewardClose");
        UnityPlayer.UnitySendMessage("MyADManager", "RewardClose", "");
        isReady = false;
    }
    //视频播放完成 触发奖励的方法
    public void onRewardVideoCloseComplete()
    {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo RewardFinish");
        UnityPlayer.UnitySendMessage("MyADManager", "RewardFinish", "");
        isReady = false;
    }

    //加载成功回调的方法
    public void onRewardVideoSuccess()
    {
        Log.i("Ads_rewardvideo", "Admob RewardedVideo Success");
        UnityPlayer.UnitySendMessage("MyADManager", "RewardSuccess", "");
        isReady = true;
    }

    public void RewardVideoReady()
    {
        // Resends RewardSuccess for an ad that is already loaded; when none is ready, Unity gets
        // no reply.
        if(isReady)
        {
            Log.i("Ads_rewardvideo", "Admob RewardedVideo Success");
            UnityPlayer.UnitySendMessage("MyADManager", "RewardSuccess", "");
        }
    }
}
