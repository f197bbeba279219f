// Stand-in for the AnyThink ad SDK's banner: a plain coloured view; a tap on it closes it, as the
// real banner's close button would.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(42, 157, 143));
        setOnClickListener(v -> {
            if (listener != null) listener.onBannerClose(new ATAdInfo());
        });
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.answerLoad(getContext(), () -> {
            if (listener != null) listener.onBannerLoaded();
        }, error -> {
            if (listener != null) listener.onBannerFailed(error);
        });
    }

    public void destroy() {
        listener = null;
    }
}
