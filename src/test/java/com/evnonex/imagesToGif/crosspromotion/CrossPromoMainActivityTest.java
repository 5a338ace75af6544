/*
 * Drives the start screen end to end: online and offline starts, the native ad, the back dialog, a
 * promo server that is down, and the storage permission flow of the start button. A local promo
 * server is started from the sample folder before each test and stopped after it. Tests find the
 * app's views by id and check outcomes through Robolectric shadows, such as the data of the next
 * started activity or the last permission request.
 */
package com.evnonex.imagesToGif.crosspromotion;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evnonex.imagesToGif.GifSecondActivity;
import com.evnonex.imagesToGif.Host;
import com.evnonex.imagesToGif.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import promo.PromoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrossPromoMainActivityTest {
    private HttpServer server;

    @Before
    public void startPromoServer() throws Exception {
        Host.freshImageLoader();
        server = PromoServer.start(new File("stubs/promo/www"));
    }

    @After
    public void stopPromoServer() {
        server.stop(0);
        // Resets the static ad that one test sets, so each test starts with no served ad.
        MobileAds.servedAd = null;
    }

    /**
     * Sends a down at y 150 and a move to y 50, a 100-pixel upward drag on the app bar, and
     * returns its parent's vertical scroll. Above 0 means the bar collapsed; 0 means it did not
     * move.
     */
    private static int dragAppBar(CrossPromoMainActivity activity) {
        View appBar = activity.findViewById(R.id.appBarLayout);
        long time = SystemClock.uptimeMillis();
        appBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 150, 0));
        appBar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 10, 50, 0));
        return ((View) appBar.getParent()).getScrollY();
    }

    @Test
    public void onlineStartShowsPromotedAppsWhoseTapOpensTheStorePage() throws Exception {
        final CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        final View overlay = activity.findViewById(R.id.ad_loading_layout);
        final RecyclerView grid = activity.findViewById(R.id.recycler_view_crosspromtion);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // The condition needs the loading overlay gone, all three apps listed and the first icon's
        // drawable set, so the pixel check below never reads an empty icon.
        Host.settle(() -> overlay.getVisibility() == View.GONE && Host.items(grid).size() == 3
                && ((ImageView) Host.items(grid).get(0).findViewById(R.id.imageCrossPromoFirst)).getDrawable() != null);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(Arrays.asList("Photo Collage", "Video Cutter", "Slideshow Maker"), Host.texts(grid));
        ImageView icon = Host.items(grid).get(0).findViewById(R.id.imageCrossPromoFirst);
        // Pixel (5, 5) must match exactly, so a blank or different bitmap fails here.
        assertEquals(Color.rgb(230, 81, 0), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(5, 5));
        assertTrue(dragAppBar(activity) > 0);

        // Item 1 is the second title, Video Cutter, so the started store page must carry its
        // package id.
        Host.tap(grid, 1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.videocutter",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShowsOnlyStartNewOnAFullHeightHeaderThatCannotBeDragged() {
        // Going offline comes before the activity is built, so the screen starts without a
        // connection.
        Host.offline();
        CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_new).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_crosspromtion).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdContainer).getVisibility());
        // In this state the collapsing header fills the whole display height.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels,
                activity.findViewById(R.id.collapsingLayout).getHeight());
        assertEquals(0, dragAppBar(activity));
    }

    @Test
    public void nativeAdFallsBackToAdmobWhenFacebookFails() throws Exception {
        // The ad is set before the activity is built, so it is in place from the start of setup.
        // Its three strings must appear in the container in the order given.
        MobileAds.servedAd = new NativeAppInstallAd("Try Video Cutter", "Cut videos", "Install", null, new ArrayList<>());
        CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        final View container = activity.findViewById(R.id.nativeAdContainer);

        Host.settle(() -> Host.texts(container).contains("Try Video Cutter"));
        assertEquals(Arrays.asList("Try Video Cutter", "Cut videos", "Install"), Host.texts(container));
    }

    @Test
    public void backListsTheDialogAppsWhoseTapOpensTheStorePageAndYesLeaves() throws Exception {
        final CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        // The back dialog is opened only after the grid shows its three apps.
        Host.settle(() -> Host.items((RecyclerView) activity.findViewById(R.id.recycler_view_crosspromtion)).size() == 3);

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = dialog.findViewById(R.id.recycler);
        // A width above 0 means the dialog's list has been laid out.
        Host.settle(() -> list.getWidth() > 0);
        // The dialog lists two apps, not the grid's three; tapping index 1, Audio Merger, must
        // open its store page.
        assertEquals(Arrays.asList("Video Cutter", "Audio Merger"), Host.texts(list));
        Host.tap(list, 1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.audiomerger",
                shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.btnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withThePromoServerDownTheGridStaysEmptyAndBackLeaves() throws Exception {
        // Stopping the server before the activity starts makes its promo request fail.
        server.stop(0);
        final CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        Host.settle(() -> activity.findViewById(R.id.ad_loading_layout).getVisibility() == View.GONE);
        // Once the overlay is gone, a real half-second sleep and a looper idle let any late result
        // be posted and handled before the empty grid is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, Host.items((RecyclerView) activity.findViewById(R.id.recycler_view_crosspromtion)).size());
        activity.onBackPressed();
        // With no apps loaded, back shows no dialog and finishes the activity at once.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startAsksForStorageAndOpensTheEditorOnceGranted() {
        CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        activity.findViewById(R.id.start).performClick();
        // The start button asks for both storage permissions under request code 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // Clears the activities started so far, so the null check below sees only what the denied
        // result started.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(GifSecondActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once both permissions are already granted, the click alone must start the editor.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        activity.findViewById(R.id.start).performClick();
        assertEquals(GifSecondActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
