// Stand-in for the AnyThink (TopOn) ad SDK, an ad service that is not here. Loads answer later on
// the main thread: loaded once init ran for this app, else failed.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class ATSDK {
    private static Context started;

    public static void init(Context context, String appId, String appKey) {
        started = context.getApplicationContext();
    }

    public static void integrationChecking(Context context) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    /** Answers a load on the main thread: loaded when init ran for this context's app, else failed. */
    public static void answerLoad(Context context, Runnable loaded, Consumer<AdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started != null && started == context.getApplicationContext()) {
                loaded.run();
            } else {
                failed.accept(new AdError("2002", "ATSDK.init has not run"));
            }
        });
    }
}
