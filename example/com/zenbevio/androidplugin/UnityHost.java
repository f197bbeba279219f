/*
 * Drives the plug-in from a shell instead of from Unity. Each requested name is looked up by
 * reflection on ADManager and invoked as a static call, and then the main looper is drained around
 * a wait for the plug-in's timers. Every activity the call started is then handled in one of two
 * ways. Explicit intents inside the app's own package are built and run to resume, and their state
 * is reported. Any other intent is only printed as its action and data.
 */
package com.zenbevio.androidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cytavel.MakeSushiCake.tongshuo.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part and no more: starts UnityPlayerActivity, hands it to the plug-in, then calls
 * the ADManager static methods named in -Dunity.calls (comma-separated; name:argument passes one
 * String), printing every log line. Run with mvn -q test -Dtest=UnityHost -Dunity.calls=...
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        new ADManager().setActivity(activity);
        // With no unity.calls property only UMengStart runs; "UMengStart,onApp:com.example.game"
        // runs two calls in order.
        for (String call : System.getProperty("unity.calls", "UMengStart").split(",")) {
            String[] nameAndArgument = call.trim().split(":", 2);
            System.out.println("> ADManager." + call.trim());
            if (nameAndArgument.length == 1) {
                // getMethod finds only public methods, and invoke(null) needs them static; an
                // unknown name throws NoSuchMethodException and ends the whole run.
                ADManager.class.getMethod(nameAndArgument[0]).invoke(null);
            } else {
                ADManager.class.getMethod(nameAndArgument[0], String.class).invoke(null, nameAndArgument[1]);
            }
            settle();
            Intent started;
            // Each getNextStartedActivity call removes one recorded intent, so the loop empties
            // everything started since the previous call.
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && activity.getPackageName().equals(started.getComponent().getPackageName())) {
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    // setup() runs the activity through create, start and resume, so its own ad
                    // logic runs; the following settle lets that finish before isFinishing is
                    // read.
                    Activity launched = Robolectric.buildActivity(type, started).setup().get();
                    settle();
                    System.out.println("> " + type.getSimpleName() + (launched.isFinishing() ? " finished" : " open"));
                } else {
                    System.out.println("> started " + started.getAction() + " " + started.getDataString());
                }
            }
        }
    }

    // Runs the work posted to the main thread, waits out the plug-in's timers (2 s at the longest)
    // and runs what they posted.
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // If a plug-in timer is ever made longer than 2 s, this wait must grow too, or what it
        // posts is neither run nor reported.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
