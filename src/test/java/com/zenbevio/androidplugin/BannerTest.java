/*
 * Covers the banner's life in the content view, from load and readiness through show, hide, close
 * and a fresh show. It also checks the pixel sizes that ADBannerManager derives from screen
 * qualifiers. The banner is found as the last child of the content view, so closing is seen as
 * that child no longer being an ATBannerView.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class BannerTest extends UnityTestBase {

    private View banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        // Returns null once the banner is removed, which is how the close is detected.
        return last instanceof ATBannerView ? last : null;
    }

    @Test
    public void showHideCloseAndShowAgain() {
        ADManager.UMengStart();
        ADManager.IsBannerReady();
        // Before idle() no load has answered, so IsBannerReady sends nothing to Unity.
        assertFalse(unity().contains("ShowBanner()"));
        idle();
        ADManager.IsBannerReady();
        assertTrue(unity().contains("ShowBanner()"));

        ADManager.ShowBanner();
        View first = banner();
        assertEquals(View.VISIBLE, first.getVisibility());
        ADManager.HideBanner();
        assertEquals(View.GONE, first.getVisibility());

        // A tap makes the stub report onBannerClose; the plug-in then removes the view and sends
        // CloseBanner.
        first.performClick();
        assertEquals(null, banner());
        assertTrue(unity().contains("CloseBanner()"));

        ADManager.ShowBanner();
        // After a close, ShowBanner builds a new banner, which has to load before it becomes
        // visible.
        idle();
        assertNotSame(first, banner());
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    private ADBannerManager sizedBanner() {
        ADBannerManager manager = new ADBannerManager();
        manager.setActivity(activity);
        return manager;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void portraitBannerTakesTheFullWidth() {
        ADBannerManager manager = sizedBanner();
        // At xxhdpi one dp is 3 px, so a 360 dp portrait width gives the full 1080 px.
        assertEquals(1080, manager.getBannerWidth());
        assertEquals(169, manager.getBannerHeight());
    }

    @Test
    @Config(qualifiers = "w1200dp-h540dp-land-xhdpi")
    public void landscapeBannerTakesAPartOfTheWidth() {
        ADBannerManager manager = sizedBanner();
        // The landscape screen is 1200 dp × 2 = 2400 px wide, and the banner takes only 960 px of
        // it.
        assertEquals(960, manager.getBannerWidth());
        assertEquals(150, manager.getBannerHeight());
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dipAndPixelsRoundToTheNearest() {
        // At 440 dpi one dp is 2.75 px: 50 dp is 137.5 px, which rounds to 138, and 137 px is 49.8
        // dp, which rounds to 50.
        assertEquals(138, ADBannerManager.dip2px(activity, 50));
        assertEquals(50, ADBannerManager.px2dip(activity, 137));
    }
}
