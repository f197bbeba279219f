package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class RewardVideoTest extends UnityTestBase {

    private static int rewardSuccesses() {
        return Collections.frequency(unity(), "RewardSuccess()");
    }

    @Test
    public void isRewardVideoReadyAnswersOnceAnAdHasLoaded() {
        ADManager.UMengStart();
        ADManager.IsRewardVideoReady();
        assertEquals(0, rewardSuccesses());

        idle();
        ADManager.IsRewardVideoReady();
        assertEquals(2, rewardSuccesses());
    }
}
