/*
 * Covers the push path from message to screen. receive hands a message to the messaging service
 * and reads back the notification it posted. The notification's saved tap intent then starts or
 * reaches the start screen. The banner dialog, the stored package preference, the install
 * broadcast and the token and job services are each checked. Each test runs against a local promo
 * server started before it and stopped after it.
 */
package com.evnonex.imagesToGif.fcm;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.evnonex.imagesToGif.Constants;
import com.evnonex.imagesToGif.Host;
import com.evnonex.imagesToGif.R;
import com.evnonex.imagesToGif.crosspromotion.CrossPromoMainActivity;
import com.firebase.jobdispatcher.JobParameters;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import promo.PromoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessagesTest {
    private static final String BANNER = "http://crosspromo.example/icons/banner.png";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startPromoServer() throws Exception {
        Host.freshImageLoader();
        server = PromoServer.start(new File("stubs/promo/www"));
    }

    @After
    public void stopPromoServer() {
        server.stop(0);
    }

    /**
     * Every message carries the title New app and the text Try it. The notification is read back
     * under id 0, so each push is expected to post under that id.
     */
    private Notification receive(Map<String, String> data) {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", data, new RemoteMessage.Notification("New app", "Try it")));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /**
     * A dialog alone is not enough: its close control must also be visible before the banner
     * counts as shown.
     */
    private static Dialog bannerShown() throws InterruptedException {
        Host.settle(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ad_close).getVisibility() == View.VISIBLE);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The pushed package is stored in this preference file under the key appPackageNameFromFCM.
     */
    private SharedPreferences fcmPrefs() {
        return app.getSharedPreferences(Constants.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE);
    }

    @Test
    public void pushNotificationOpensTheStartScreenWithABannerThatOpensTheMarket() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put(Constants.APP_PACKAGE_NAME, "com.example.videocutter");
        data.put(Constants.APP_BANNER_URL, BANNER);
        Notification notification = receive(data);
        assertEquals("New app", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent is the one the notification's tap would send, so starting the screen
        // with it replays the user's tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class, tap).setup().get();
        Dialog dialog = bannerShown();
        ImageView banner = dialog.findViewById(R.id.image);
        // Pixel (5, 5) must match exactly, so a blank or different bitmap fails.
        assertEquals(Color.rgb(255, 179, 0), ((BitmapDrawable) banner.getDrawable()).getBitmap().getPixel(5, 5));
        assertEquals("com.example.videocutter", fcmPrefs().getString("appPackageNameFromFCM", null));

        // A tap on the banner must start the market link for the pushed package and dismiss the
        // dialog.
        banner.performClick();
        assertEquals("market://details?id=com.example.videocutter", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSecondPushBeforeTheFirstIsTappedOpensTheSecondPackage() {
        Map<String, String> data = new HashMap<>();
        data.put(Constants.APP_PACKAGE_NAME, "com.example.videocutter");
        receive(data);
        // Reusing the map with a new package, read back under the same id 0, checks that the
        // second tap intent carries the new extra and not the first push's.
        data.put(Constants.APP_PACKAGE_NAME, "com.example.slideshow");
        Intent tap = shadowOf(receive(data).contentIntent).getSavedIntent();
        assertEquals("com.example.slideshow", tap.getStringExtra(Constants.APP_PACKAGE_NAME));
    }

    @Test
    public void messageWithoutDataStillNotifiesAndOpensThePlainStartScreen() throws Exception {
        Notification notification = receive(new HashMap<String, String>());
        assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertNull(tap.getStringExtra(Constants.APP_PACKAGE_NAME));
        Robolectric.buildActivity(CrossPromoMainActivity.class, tap).setup();
        // Two seconds of looper time give a banner the chance to appear before the check that none
        // did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushIntentReachingTheRunningStartScreenShowsTheBanner() throws Exception {
        ActivityController<CrossPromoMainActivity> controller = Robolectric.buildActivity(CrossPromoMainActivity.class).setup();
        controller.newIntent(new Intent().putExtra(Constants.APP_PACKAGE_NAME, "com.example.slideshow")
                .putExtra(Constants.APP_BANNER_URL, BANNER));

        // The preference is checked before any wait, so it must be written while the new intent is
        // handled.
        assertEquals("com.example.slideshow", fcmPrefs().getString("appPackageNameFromFCM", null));
        bannerShown().findViewById(R.id.image).performClick();
        assertEquals("market://details?id=com.example.slideshow",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerTapWithoutAStoreAppClosesTheBannerWithoutACrash() throws Exception {
        // With activity checking on, Robolectric throws when no activity matches a started intent,
        // as when no store app is installed. The banner tap must still close the dialog.
        shadowOf(app).checkActivities(true);
        ActivityController<CrossPromoMainActivity> controller = Robolectric.buildActivity(CrossPromoMainActivity.class).setup();
        controller.newIntent(new Intent().putExtra(Constants.APP_PACKAGE_NAME, "com.example.slideshow")
                .putExtra(Constants.APP_BANNER_URL, BANNER));

        Dialog dialog = bannerShown();
        dialog.findViewById(R.id.image).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installOfThePushedPackageIsReportedOnceAndForgotten() {
        Robolectric.buildActivity(CrossPromoMainActivity.class).setup();
        fcmPrefs().edit().putString("appPackageNameFromFCM", "com.example.videocutter").commit();

        // An install of a different package leaves the stored name in place.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.videocutter", fcmPrefs().getString("appPackageNameFromFCM", null));

        // The matching install clears the stored name and logs an analytics event whose text names
        // the package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.videocutter")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fcmPrefs().getString("appPackageNameFromFCM", null));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("item_id=com.example.videocutter"));
    }

    @Test
    public void tokenRefreshReadsTheTokenAndTheJobFinishesAtOnce() {
        // A token refresh logs this exact message under the service's tag.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        assertEquals("Refreshed token received", ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);

        MyJobService job = Robolectric.setupService(MyJobService.class);
        // False from onStartJob means no work is left running, and false from onStopJob asks for
        // no retry.
        assertFalse(job.onStartJob(new JobParameters()));
        assertFalse(job.onStopJob(new JobParameters()));
    }
}
