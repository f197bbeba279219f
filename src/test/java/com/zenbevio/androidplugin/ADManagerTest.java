/*
 * Exercises ADManager's static entry points the way the game calls them. Each test checks one of
 * three outcomes: what reached Unity (read back through UnityTestBase), which permission request
 * or dialog appeared, or which intent was started. Ad loads from the stub SDK answer only when the
 * main looper is idled, so the tests place idle() where a load must have finished.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ADManagerTest extends UnityTestBase {

    @Test
    public void startLoadsTheAdsAndSendsTheAppList() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // The installed package shows up in getInstalledPackages, which lets the SetAppList check
        // look for its name.
        shadowOf(activity.getPackageManager()).installPackage(installed);

        ADManager.UMengStart();
        // Runs the load answers that the stub SDK posted; before this no ad has loaded.
        idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the last child added to the content view and stays hidden until
        // ShowBanner.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof ATBannerView);
        assertEquals(View.GONE, banner.getVisibility());
        // The height reported to Unity must equal the banner manager's own computed height.
        assertTrue(unity().contains("getBannerHeight(" + ADManager._banner.getBannerHeight() + ")"));
        // RewardSuccess arriving here shows that UMengStart also loads a rewarded video.
        assertTrue(unity().contains("RewardSuccess()"));
        assertTrue(unity().stream().anyMatch(m -> m.startsWith("SetAppList(") && m.contains("com.example.installed")));
    }

    @Test
    public void showAuthorityAsksOnlyForWhatIsNotGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ADManager.showAuthority();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // READ_PHONE_STATE stays granted, so only the two denied permissions are requested, in
        // this order.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ADManager.showAuthority();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void getParaAndGetAppListAnswerUnity() {
        ADManager.GetPara();
        assertEquals("SetPara(" + activity.getPackageName() + ")", unity().get(0));

        ADManager.UMengStart();
        ADManager.GetAppList();
        // One SetAppList comes from UMengStart and one from GetAppList, so each call reads and
        // sends the list again.
        assertEquals(2, unity().stream().filter(m -> m.startsWith("SetAppList(")).count());
    }

    private String nextStartedPage() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Joins action and data so one string comparison checks both; null means nothing was
        // started.
        return started == null ? null : started.getAction() + " " + started.getDataString();
    }

    @Test
    public void onAppAndOnDownAppOpenTheMarketPage() {
        ADManager.onApp("com.example.game");
        // onApp builds a details URL from the package name, while onDownApp passes its argument
        // through as the URI unchanged.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.example.game", nextStartedPage());
        ADManager.onDownApp("market://search?q=sushi");
        assertEquals(Intent.ACTION_VIEW + " market://search?q=sushi", nextStartedPage());
        // An empty package name starts no activity at all.
        ADManager.onApp("");
        assertNull(nextStartedPage());
    }

    @Test
    public void onVivoLoginEndsAfterItsDelay() throws InterruptedException {
        ADManager.onVivoLogin();
        assertFalse(unity().contains("VivoLoginEnd()"));
        // No idle() runs here, so VivoLoginEnd is sent without the main looper after a delay
        // shorter than 700 ms.
        Thread.sleep(700);
        assertTrue(unity().contains("VivoLoginEnd()"));
    }

    @Test
    public void dialogsAndRatingOpenTheStorePage() {
        String storePage = Intent.ACTION_VIEW + " market://details?id=" + activity.getPackageName();
        ADManager.ShowExit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit this game?", shadowOf(exit).getMessage());
        assertEquals("Yes", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("No", exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        ADManager.ShowCommon();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        // Showing the rating dialog starts nothing; only its positive button, followed by idle(),
        // opens the store page.
        assertNull(nextStartedPage());
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(storePage, nextStartedPage());

        // RateUs opens the store page directly, with no dialog.
        ADManager.RateUs();
        assertEquals(storePage, nextStartedPage());
    }
}
