/*
 * Robolectric test that makes a real GIF with ffmpeg, opens the share screen on it, and checks the
 * send intent inside the chooser.
 */
package com.evnonex.imagesToGif;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifShareBarActivityTest {

    @Test
    public void showsTheGifAndSharesItThroughAChooser() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "made.gif");
        // Renders one second of plain 32 by 32 blue at two frames a second, giving a two-frame
        // GIF. waitFor keeps the activity from opening the file before ffmpeg has written it.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=blue:s=32x32:d=1", "-r", "2",
                gif.getPath()).start().waitFor();
        GifShareBarActivity activity = Robolectric.buildActivity(GifShareBarActivity.class,
                new Intent().putExtra("filepath", gif.getPath())).setup().get();
        // A non-null drawable shows that the file named by the extra was decoded.
        assertNotNull(((ImageView) activity.findViewById(R.id.gifView)).getDrawable());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, which is why the type and stream
        // are read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
        assertEquals(Uri.fromFile(gif), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
