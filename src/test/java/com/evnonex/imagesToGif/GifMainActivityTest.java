/*
 * Robolectric tests of the start screen. On startup the temp folder is removed and the web badge
 * is shown, and each button starts its screen or store search. Offline, the badge is hidden and
 * the store is refused. A served native ad appears behind a pulsing popup button, and the close
 * button or the back key hides it.
 */
package com.evnonex.imagesToGif;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifMainActivityTest {

    @After
    public void serveNoAds() {
        // servedAd is static, so clearing it after each test stops one test's ad from being served
        // in the next.
        MobileAds.servedAd = null;
    }

    @Test
    public void startCleansTempFoldersAndItsButtonsOpenTheEditorAndTheMarket() throws Exception {
        // A file inside the folder shows that startup deletes the folder with its contents, not
        // just an empty folder.
        File temp = new File(Environment.getExternalStorageDirectory(), "ImagesToGif/temp");
        temp.mkdirs();
        new File(temp, "image1.png").createNewFile();
        GifMainActivity activity = Robolectric.buildActivity(GifMainActivity.class).setup().get();
        assertFalse(temp.exists());
        WebView badge = activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(activity.URL1, shadowOf(badge).getLastLoadedUrl());

        activity.findViewById(R.id.start).performClick();
        assertEquals(GifSecondActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnMore).performClick();
        // Both store buttons are checked through the data of the started intent, which is a market
        // search.
        assertEquals("market://search?q=pub:Jane+Doe", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnFree).performClick();
        assertEquals("market://search?q=pub:Example Apps", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineHidesTheBadgeAndAsksForAConnection() {
        // Marks every network the connectivity service lists as disconnected before the activity
        // is created, so its startup sees no connection.
        Host.offline();
        GifMainActivity activity = Robolectric.buildActivity(GifMainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());

        activity.findViewById(R.id.btnMore).performClick();
        // No intent is started; the toast is the only response.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servedNativeAdPulsesInThePopupThatOpensItAndClosesWithCloseOrBack() throws Exception {
        MobileAds.servedAd = new UnifiedNativeAd("Photo Collage", "Make collages", "Install", null, new ArrayList<NativeAd.Image>());
        GifMainActivity activity = Robolectric.buildActivity(GifMainActivity.class).setup().get();
        final View popup = activity.findViewById(R.id.popupButton);
        View ad = activity.findViewById(R.id.layoutContainer);
        // The popup stays invisible until an ad arrives, and settle waits for the load to make it
        // visible.
        assertEquals(View.INVISIBLE, popup.getVisibility());

        Host.settle(() -> popup.getVisibility() == View.VISIBLE);
        // A non-null animation is the pulse, and the "Ad" text is drawn inside the popup itself.
        assertNotNull(popup.getAnimation());
        assertTrue(Host.texts(popup).contains("Ad"));
        popup.performClick();
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(Host.texts(ad).contains("Photo Collage"));
        ad.findViewById(R.id.close_ad_popup).performClick();
        assertEquals(View.GONE, ad.getVisibility());

        Host.settle(() -> popup.getVisibility() == View.VISIBLE);
        popup.performClick();
        // After a second opening, back hides the ad while the activity is not finishing, so back
        // closes the ad rather than the screen.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, ad.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
