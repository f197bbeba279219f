/*
 * Reads the interstitial's callbacks back from its log tag and checks their order. The order
 * covers two cases: a show while nothing is ready, and two shows through different ADManager entry
 * points that reach the same interstitial.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class InterstitialTest extends UnityTestBase {

    /** The interstitial's callbacks so far, each by its name. */
    private static List<String> callbacks() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("interstial_ads")) {
            // The message is split on spaces, colons and dashes, and its second token is taken as
            // the callback name.
            names.add(item.msg.split("[ :-]+")[1]);
        }
        return names;
    }

    @Test
    public void showsAReadyAdAndLoadsTheNextAfterItsClose() {
        ADManager.UMengStart();
        ADManager.ShowAdmobInterstitial();
        idle();
        // Nothing was ready: the show only loaded again.
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdLoaded"), callbacks());

        ADManager.ShowInterstitialJuHe();
        idle();
        ADManager.showChartBoostInterstitial();
        idle();
        // The stub plays these four callbacks at once on show; the trailing Loaded is the next ad,
        // which the plug-in loads after the close and which answers on idle().
        List<String> show = List.of("onInterstitialAdShow", "onInterstitialAdVideoStart",
                "onInterstitialAdVideoEnd", "onInterstitialAdClose", "onInterstitialAdLoaded");
        List<String> expected = new ArrayList<>(List.of("onInterstitialAdLoaded", "onInterstitialAdLoaded"));
        expected.addAll(show);
        // Both ShowInterstitialJuHe and showChartBoostInterstitial produce the same full sequence.
        expected.addAll(show);
        assertEquals(expected, callbacks());
    }
}
