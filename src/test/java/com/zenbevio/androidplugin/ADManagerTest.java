package com.zenbevio.androidplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;

import org.junit.Test;

public class ADManagerTest extends UnityTestBase {

    @Test
    public void startLoadsTheAdsAndSendsTheAppList() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(activity.getPackageManager()).installPackage(installed);

        ADManager.UMengStart();
        idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof ATBannerView);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(unity().contains("getBannerHeight(" + ADManager._banner.getBannerHeight() + ")"));
        assertTrue(unity().contains("RewardSuccess()"));
        assertTrue(unity().stream().anyMatch(m -> m.startsWith("SetAppList(") && m.contains("com.example.installed")));
    }

    @Test
    public void showAuthorityAsksOnlyForWhatIsNotGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ADManager.showAuthority();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ADManager.showAuthority();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
