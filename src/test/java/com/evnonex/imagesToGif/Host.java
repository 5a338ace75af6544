package com.evnonex.imagesToGif;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests do as the device and its user would: wait, go offline, read and tap the screen. */
public class Host {

    /** Runs the main looper and lets background work go on until the condition holds (at most a minute). */
    public static void settle(BooleanSupplier until) throws InterruptedException {
        // 600 rounds of 250 ms looper time and 100 ms real sleep: about a minute of real time for
        // background threads and 150 s of looper time. It returns without failing if the condition
        // never holds, leaving the caller's asserts to catch that.
        for (int i = 0; i < 600 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(100);
        }
    }

    /**
     * Gives the next test a new Picasso. Robolectric empties every looper's queue between tests, so
     * the retry of a load that an earlier test's stopped server cut off is dropped, and a shared
     * Picasso would hold later loads of that image forever.
     */
    public static void freshImageLoader() throws ReflectiveOperationException {
        // Picasso keeps its shared instance in this private static field; setting it to null makes
        // the next use build a new one. This depends on that field name.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
            // Every network is marked disconnected, so any connectivity check the app makes sees
            // no connection.
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** The texts that the view and its shown descendants show, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not shown hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The item views of the list, in adapter order. */
    public static List<View> items(RecyclerView list) {
        List<View> items = new ArrayList<>();
        collect(list, list, items);
        return items;
    }

    private static void collect(RecyclerView list, View view, List<View> items) {
        // A view with an adapter position is an item of this list; its own children are not
        // searched.
        if (list.getChildAdapterPosition(view) >= 0) {
            items.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(list, ((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    /** A finger's tap on the middle of the list's item at that position. */
    public static void tap(RecyclerView list, int position) {
        View item = items(list).get(position);
        Rect bounds = new Rect();
        item.getDrawingRect(bounds);
        // Moves the item's bounds into the list's coordinates, which is where the list reads touch
        // positions.
        list.offsetDescendantRectToMyCoords(item, bounds);
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
        // Up comes 50 ms after down, well under the long-press timeout, so a gesture detector
        // reads it as a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
    }
}
