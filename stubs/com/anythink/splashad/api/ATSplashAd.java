// Stand-in for the AnyThink ad SDK's splash ad: show puts a plain coloured view into the
// container, then reports show and dismiss.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

/**
 * Ignores the placement ID, the fallback request and the timeout, and never calls onAdLoadTimeout,
 * whereas the AnyThink SDK loads by them; setLocalExtra also drops its map.
 */
public class ATSplashAd {
    private final Context context;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo requestInfo,
                      ATSplashAdListener listener, int timeout) {
        this.context = context;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        ATSDK.answerLoad(context, () -> {
            if (listener == null) return;
            ready = true;
            listener.onAdLoaded(false);
        }, error -> {
            if (listener != null) listener.onNoAdError(error);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(38, 70, 83));
        container.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo info = new ATAdInfo();
        listener.onAdShow(info);
        listener.onAdDismiss(info, null);
    }

    public void onDestory() {
        listener = null;
    }
}
