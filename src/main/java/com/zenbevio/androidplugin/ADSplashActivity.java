/*
 * Full-screen launch screen that puts a background image on screen, builds a splash ad request
 * sized to the display, then either shows an ad that is already ready or starts a load. The ad
 * listener callbacks and the activity lifecycle share the canJump flag, so the activity closes
 * only on the second call to jumpToMainActivity. Either an ad result or the user returning from
 * the background can supply that second call. Back and home key presses are swallowed while it
 * runs.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.gdt.GDTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.cytavel.MakeSushiCake.tongshuo.R;

import java.util.HashMap;
import java.util.Map;

public class ADSplashActivity extends Activity implements ATSplashAdListener {
    private ATSplashAd splashAD;
    public FrameLayout __layout;
    /**
     * Starts false, is set true by the first jump request or by onResume, and is cleared by
     * onPause.
     */
    public boolean canJump = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initSplash();
    }

    private void initSplash() {
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //展示启动图
        View view =View.inflate(this,R.layout.splash_bg, null);
        addContentView(view, containerParams);
        // This request info is handed to the ATSplashAd constructor together with the splash key,
        // this activity as listener and 5000.
        ATMediationRequestInfo gdtbid = new GDTATRequestInfo(ADS_KEYS.first_splash_appID, ADS_KEYS.first_splash_slotID);
        gdtbid.setAdSourceId(ADS_KEYS.first_splash_sourceID);
        splashAD = new ATSplashAd(this, ADS_KEYS.splash_key, gdtbid, this, 5000);
        // 按屏幕尺寸请求开屏广告
        Map<String, Object> localExtra = new HashMap<>();
        Point point = new Point();
        // The size is in pixels, for example 1080 by 2340 on such a screen, and is passed as
        // key_width and key_height.
        getWindowManager().getDefaultDisplay().getSize(point);
        localExtra.put("key_width", point.x);
        localExtra.put("key_height", point.y);
        splashAD.setLocalExtra(localExtra);

        // An ad cached from an earlier load is shown at once; otherwise the result arrives later
        // through onAdLoaded or one of the error callbacks.
        if (splashAD.isAdReady()) {
            showSplash();
        } else {
            splashAD.loadAd();
        }
    }

    public void showSplash(){
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Each call adds another full-screen container over the earlier views, and the ad renders
        // into it.
        __layout = new FrameLayout(this);
        addContentView(__layout, containerParams);

        splashAD.show(this, __layout);
    }

    @Override
    public void onAdLoaded(boolean b) {
        // Only a false flag leads to showing the ad; a true flag is handled like a failure and
        // moves on.
        if(!b){
            Log.i("splash_ads","splash onAdLoaded");
            showSplash();
        }else{
            jumpToMainActivity();
        }

    }

    @Override
    public void onAdLoadTimeout() {
        jumpToMainActivity();
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i("splash_ads","splash onNoAdError" + "--error_code = " + adError.getCode() + "--" + adError.getDesc());
        Log.i("splash_ads","canJump = " + canJump);
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.i("splash_ads","splash onAdShow : " + atAdInfo.toString());
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.i("splash_ads","splash onAdClick : " + atAdInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
        Log.i("splash_ads","splash onAdDismiss : " + atAdInfo.toString());
        jumpToMainActivity();
    }

    /**
     * Example: onResume sets canJump true, then onAdDismiss calls this and the activity finishes.
     * If an error arrives before the first onResume, this call only sets the flag, and onResume
     * then finishes the activity.
     */
    public void jumpToMainActivity(){
        if (canJump) {
            this.onSplashClose();
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag keeps a callback that arrives while in the background from closing the
        // activity.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开屏广告从后台切换到前台，跳转到首页；可以根据需求修改
        if (canJump) {
            // A jump was already allowed before the pause, so returning to the foreground closes
            // the screen.
            this.jumpToMainActivity();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (splashAD != null) {
            splashAD.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the user cannot leave the splash screen this way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Empty hook that runs just before finish; a subclass can override it to open the next screen.
     */
    public void onSplashClose() {

    }
}
