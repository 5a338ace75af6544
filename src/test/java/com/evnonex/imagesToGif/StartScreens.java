/*
 * Runs each launcher screen under Robolectric with native graphics so it can really be drawn. show
 * builds and sets up the activity, lets the main looper and background work run for a while,
 * paints the decor view into a bitmap, then walks the view tree for text. start keeps the promo
 * server up for both screens and stops it in finally, so a failing screen still releases it.
 */
package com.evnonex.imagesToGif;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnonex.imagesToGif.crosspromotion.CrossPromoMainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import promo.PromoServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (not a test; the README's start command runs it): the promo server
 * stand-in on its sample data, then each launcher activity; it saves a PNG of each screen under
 * target/ and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {

    @Test
    public void start() throws Exception {
        HttpServer server = PromoServer.start(new File("stubs/promo/www"));
        try {
            show(CrossPromoMainActivity.class);
            show(GifMainActivity.class);
        } finally {
            server.stop(0);
        }
    }

    private static void show(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Twenty rounds of 250 ms looper time plus a 50 ms real sleep give 5 s of simulated time
        // and about 1 s of wall time. This lets work on other threads finish and post its results
        // before the screen is drawn.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after setup has laid it out; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        File png = new File("target", screen.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screen.getSimpleName() + " (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
