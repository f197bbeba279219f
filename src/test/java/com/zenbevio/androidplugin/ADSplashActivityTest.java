/*
 * Opens ADSplashActivity from the intent that showOpen starts, as Android would, and checks the
 * two outcomes of the stub splash load. A successful load shows the ad over the background and
 * then finishes. A failed load finishes before any container exists.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ADSplashActivityTest extends UnityTestBase {

    private ADSplashActivity open() {
        ADManager.showOpen();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADSplashActivity.class.getName(), started.getComponent().getClassName());
        // Building from the started intent carries over whatever extras showOpen put in it.
        return Robolectric.buildActivity(ADSplashActivity.class, started).setup().get();
    }

    @Test
    public void showsTheBackgroundThenTheAdAndFinishesOnDismiss() {
        ADManager.UMengStart();
        idle();
        ADSplashActivity splash = open();
        // Delivers the load answer; the stub then shows and dismisses at once, which finishes the
        // activity.
        idle();
        // splash_bg first, under the ad's container.
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertSame(splash.__layout, content.getChildAt(1));
        // The single child is the view that the stub splash ad placed in the container.
        assertEquals(1, splash.__layout.getChildCount());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void finishesOnTheNoAdErrorWhenTheSdkWasNotStarted() {
        ADSplashActivity splash = open();
        idle();
        // The container stays null when the load fails, so it is only created once an ad has
        // loaded.
        assertNull(splash.__layout);
        assertTrue(splash.isFinishing());
    }
}
