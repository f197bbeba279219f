/*
 * Counts the reward messages sent to Unity around load, show, play failure and retry. The stub
 * rewarded ad is ready only between an answered load and the next show. A load made before SDK
 * init fails and is retried on a timer.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class RewardVideoTest extends UnityTestBase {

    private static int rewardSuccesses() {
        // RewardSuccess is sent both by a finished load and by IsRewardVideoReady while an ad is
        // ready.
        return Collections.frequency(unity(), "RewardSuccess()");
    }

    @Test
    public void isRewardVideoReadyAnswersOnceAnAdHasLoaded() {
        ADManager.UMengStart();
        ADManager.IsRewardVideoReady();
        // No load has answered yet, so the ad is not ready and nothing is sent.
        assertEquals(0, rewardSuccesses());

        idle();
        ADManager.IsRewardVideoReady();
        // Two messages: one from the load callback during idle(), one from this readiness query.
        assertEquals(2, rewardSuccesses());
    }

    @Test
    public void showRewardVideoFinishesThenReportsTheNextAd() {
        ADManager.UMengStart();
        idle();
        int before = unity().size();

        ADManager.ShowRewardVideo();
        ADManager.IsRewardVideoReady();
        // The show cleared readiness, so the query right after it sends nothing.
        assertEquals(Arrays.asList("RewardFinish()"), unity().subList(before, unity().size()));

        idle();
        // idle() runs the load started after the show, which sends RewardSuccess.
        assertEquals(Arrays.asList("RewardFinish()", "RewardSuccess()"), unity().subList(before, unity().size()));
    }

    @Test
    public void aVideoThatFailsToPlayGrantsNoReward() {
        ADManager.UMengStart();
        idle();
        int before = unity().size();

        // A finishing activity makes the stub report a play failure, which the plug-in answers
        // with RewardClose and no RewardFinish.
        activity.finish();
        ADManager.ShowRewardVideo();
        assertEquals(Arrays.asList("RewardClose()"), unity().subList(before, unity().size()));
    }

    @Test
    public void aFailedLoadRetriesTwoSecondsLater() throws InterruptedException {
        ADRewardVideoManager rewardVideo = new ADRewardVideoManager();
        rewardVideo.setActivity(activity);
        // ATSDK.init has not run, so this load fails and sends nothing.
        rewardVideo.loadRewardVideo();
        idle();
        assertEquals(0, rewardSuccesses());

        ADInitManager adInit = new ADInitManager();
        adInit.setActivity(activity);
        adInit.initSDK();
        // Waits past the 2 s retry; the retried load then succeeds because init has now run for
        // the same application.
        Thread.sleep(2300);
        idle();
        assertEquals(1, rewardSuccesses());
    }
}
