/*
 * Base for the plug-in tests. Before each test it clears ADManager's static managers and starts a
 * fresh UnityPlayerActivity, then hands that activity to the plug-in. Tests then read Unity's side
 * from the log tag that the UnityPlayer stub writes.
 */
package com.zenbevio.androidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cytavel.MakeSushiCake.tongshuo.UnityPlayerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts UnityPlayerActivity and hands it to the plug-in as Unity does; reads back what Unity hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityTestBase {
    protected Activity activity;

    @Before
    public void startUnity() {
        // The managers live in ADManager's static fields: drop those of the test before.
        ADManager._adInit = null;
        ADManager._analyticsUMENG = null;
        ADManager._banner = null;
        ADManager._interstitial = null;
        ADManager._rewardvideo = null;
        ADManager.__applist = null;
        // setup() runs the activity through create, start and resume before the plug-in receives
        // it.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        new ADManager().setActivity(activity);
    }

    /** The messages sent to Unity so far, each as method(argument). */
    protected static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Every message is taken to target MyADManager: that prefix's length is cut off
            // whatever object name was logged.
            messages.add(item.msg.substring("MyADManager.".length()));
        }
        return messages;
    }

    protected static void idle() {
        // Runs the tasks posted so far to the main looper, such as the stub SDK's load answers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
