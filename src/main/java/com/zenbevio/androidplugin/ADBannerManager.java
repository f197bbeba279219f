/*
 * Places one ad banner at the bottom center of the Unity activity and reports its state to Unity's
 * MyADManager object. setActivity must run first, since it computes the banner size and the layout
 * params that initBanner uses. initBanner adds the view and starts loading. onBannerLoaded applies
 * the stored visibility and top margin, marks the banner ready and sends its height. Closing the
 * banner destroys the view and nulls it, so a later setVisible(true) builds and loads a new one.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class ADBannerManager {

	//承载Unity的Activity
	private static Activity _activity;
	private int __width;
	private int __height;
	/**
	 * Requested visibility, kept even while no banner exists so that onBannerLoaded can apply it
	 * once loading ends.
	 */
	private boolean _is_visible = false;
	private ATBannerView _banner = null;
	private FrameLayout.LayoutParams __layoutParams;

	//横幅在Unity中对应的位置
	public int _banner_y = 0;

    //存放横幅是否准备好的状态值
    boolean isReady = false;

	//接受Unity传递过来的Activity，并按屏幕尺寸计算横幅大小
	public void setActivity(Activity activity)
	{
		_activity = activity;
		Point screenSize = new Point();
		_activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
		// Landscape uses the screen width divided by 2.5 and portrait the full width; height is
		// that width divided by 6.4, rounded. Example: a 2400x1080 screen gives 960x150, and a
		// 1080x2400 screen gives 1080x169.
		double factor = screenSize.x > screenSize.y ? 2.5 : 1.0;
		__width = (int) Math.round(screenSize.x / factor);
		__height = Math.round(__width/6.4f);
		__layoutParams = new FrameLayout.LayoutParams(__width, __height);
		__layoutParams.gravity = Gravity.BOTTOM| Gravity.CENTER;
	}

	//横幅初始化
	public void initBanner() {

		// Returns when a banner already exists, so repeated calls never add a second view.
		if(_banner != null)
			return;

		_banner = new ATBannerView(_activity);
		_banner.setPlacementId(ADS_KEYS.banner_key);
		_activity.addContentView(_banner,__layoutParams);

		_banner.setBannerAdListener(new ATBannerListener() {
			@Override
			public void onBannerLoaded() {
				Log.i("banner_ads", "banner onBannerLoaded");
				// Reapplies the last requested visibility, so a hide requested while loading still
				// takes effect.
				setVisible(_is_visible);
				changeBannerY();
				onBannerSuccess();
			}

			@Override
			public void onBannerFailed(AdError adError) {
				// Retries on a timer thread two seconds later; the timer ends its thread after
				// the retry. Every failure schedules one more retry.
				Timer timer = new Timer();//实例化Timer类
				timer.schedule(new TimerTask(){
					public void run() {
						timer.cancel();
						_banner.loadAd();
					};
				}, 2000);//两秒后
				Log.i("banner_ads", "banner onBannerFailed--error_code = " + adError.getCode() + "--" + adError.getDesc());
			}

			@Override
			public void onBannerClicked(ATAdInfo atAdInfo) {
				Log.i("banner_ads", "banner onBannerClicked : " + atAdInfo.toString());
			}

			@Override
			public void onBannerShow(ATAdInfo atAdInfo) {
				Log.i("banner_ads", "banner onBannerShow : " + atAdInfo.toString());
			}

			@Override
			public void onBannerClose(ATAdInfo atAdInfo) {
				Log.i("banner_ads", "banner onBannerClose : " + atAdInfo.toString());
				// Detaches and destroys the view and clears the field, so a later setVisible(true)
				// rebuilds it through initBanner.
				ViewGroup vg = (ViewGroup) _banner.getParent();
				vg.removeView(_banner);
				_banner.destroy();
				_banner = null;
				UnityPlayer.UnitySendMessage("MyADManager", "CloseBanner", "");

			}

			@Override
			public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
				Log.i("banner_ads", "banner onBannerAutoRefreshed : " + atAdInfo.toString());
			}

			@Override
			public void onBannerAutoRefreshFail(AdError adError) {
				Log.i("banner_ads", "banner onBannerAutoRefreshFail : " + adError.getCode() + "--" + adError.getDesc());
			}
		});
		_banner.loadAd();

	}

	//获取横幅高度
	public int getBannerHeight() {
		return __height;
	}

	//获取横幅宽度
	public int getBannerWidth() {
		return  __width;
	}

	//设置横幅是否显示
	public void setVisible(boolean visible)
	{
		_is_visible = visible;
		// With no banner, showing triggers initBanner and hiding does nothing; onBannerLoaded
		// applies the stored flag later.
		if(_banner == null)
		{
			if(visible)
				initBanner();
			return;
		}


		changeBannerY();
		_banner.setVisibility(visible ? View.VISIBLE : View.GONE);

		if(visible)
			Log.i("banner_ads", "1");
	}

	//改变横幅在Unity中对应的位置
	public void changeBannerY() {
		Log.i("banner_ads", "change Banner Y" + _banner_y);
		// Writes _banner_y into the same params object that initBanner passed to addContentView.
		__layoutParams.topMargin = _banner_y;
	}

	//dp 转化为px
	public static int dip2px (Activity activity, int dpValue){
		final float scale = activity.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest whole pixel: 15 dp
		// at density 2.75 is 41.25, plus 0.5 gives 41.
		return (int) (dpValue * scale + 0.5f);
	}

	//px 转换为 dp
	public static int px2dip(Activity activity, int pxValue){
		final float scale = activity.getResources().getDisplayMetrics().density;
		return (int)(pxValue/scale + 0.5f);
	}

	//当横幅加载成功时调用的方法
	public void onBannerSuccess()
	{
		// Never cleared in this class, even when the banner is closed, so IsBannerReady keeps
		// replying after a close.
		isReady = true;
		UnityPlayer.UnitySendMessage("MyADManager", "getBannerHeight", String.valueOf(__height));
	}

	/**
	 * Sends ShowBanner only after a successful load; otherwise Unity gets no reply.
	 */
	public void IsBannerReady()
	{
		if(isReady)
		UnityPlayer.UnitySendMessage("MyADManager", "ShowBanner", "");
	}
}
