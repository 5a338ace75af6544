/*
 * Robolectric tests of the image-to-GIF screen that drive the real image picker, the ffmpeg and
 * ffprobe binaries on the PATH, and a served native ad. They check four things. Only decodable
 * picks become thumbnails, and Next writes a GIF whose size, frame count and duration follow the
 * speed bar. A failed ffmpeg run ends the screen with a toast, and Back removes the temp folders.
 */
package com.evnonex.imagesToGif;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nguyenhoanglam.imagepicker.activity.ImagePickerActivity;
import com.nguyenhoanglam.imagepicker.model.Image;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifSecondActivityTest {

    @After
    public void serveNoAds() {
        MobileAds.servedAd = null;
    }

    /**
     * Writes a 640 by 480 image of one colour under DCIM. The name's suffix picks PNG or JPEG, and
     * the quality of 90 only matters for JPEG.
     */
    static File image(String name, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Answers the gallery request with a result directly, skipping the picker's screen. It then
     * waits until the grid shows one item per file, so every file passed in must decode.
     */
    private static GifSecondActivity picked(File... files) throws InterruptedException {
        GifSecondActivity activity = Robolectric.buildActivity(GifSecondActivity.class).setup().get();
        activity.findViewById(R.id.gallery).performClick();
        ArrayList<Image> images = new ArrayList<>();
        for (File file : files) {
            images.add(new Image(file.getPath()));
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectedImages", images));
        final RecyclerView grid = activity.findViewById(R.id.rvImages);
        Host.settle(() -> Host.items(grid).size() == files.length);
        return activity;
    }

    @Test
    public void galleryPicksImagesAndThoseThatDecodeBecomeThumbnailsInTheGrid() throws Exception {
        File red = image("red.png", Color.RED);
        File green = image("green.png", Color.GREEN);
        File broken = new File(red.getParentFile(), "broken.jpg");
        Files.write(broken.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        final GifSecondActivity activity = Robolectric.buildActivity(GifSecondActivity.class).setup().get();

        activity.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker is asked to allow at most 60 images.
        assertEquals(60, pick.getIntExtra("limit", 0));
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // The picker's layout is reached by child index: child 1 is the list of image paths, and
        // child 0 is tapped afterwards to finish picking.
        ViewGroup pickerLayout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) pickerLayout.getChildAt(1);
        // Picks in the order red, broken, green by clicking each row whose item equals that path.
        for (File file : Arrays.asList(red, broken, green)) {
            for (int i = 0; i < list.getCount(); i++) {
                if (file.getPath().equals(list.getItemAtPosition(i))) {
                    shadowOf(list).performItemClick(i);
                }
            }
        }
        pickerLayout.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Dialog wait = ShadowDialog.getLatestDialog();
        // The wait dialog is already showing as soon as the result comes back, before any
        // thumbnail is ready.
        assertTrue(Host.texts(wait.getWindow().getDecorView()).contains("Please wait.."));

        final RecyclerView grid = activity.findViewById(R.id.rvImages);
        // Waiting for both conditions covers the background decoding and the dismissal of the
        // dialog.
        Host.settle(() -> Host.items(grid).size() == 2 && !wait.isShowing());
        List<Integer> colors = new ArrayList<>();
        for (android.view.View item : Host.items(grid)) {
            // Pixel (5, 5) lies inside every thumbnail and gives its colour. The broken file adds
            // no cell, and the expected green, red order reverses the picking order.
            colors.add(((BitmapDrawable) ((ImageView) item).getDrawable()).getBitmap().getPixel(5, 5));
        }
        assertEquals(Arrays.asList(Color.GREEN, Color.RED), colors);
        assertFalse(wait.isShowing());
    }

    /**
     * Reads ffprobe's output fully before waitFor, so a full pipe cannot stall the process. The
     * width, height, frame count and duration lines are joined into one line with single spaces.
     */
    private static String probe(File gif) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-show_entries",
                "stream=width,height,nb_read_frames:format=duration", "-of", "default=nw=1", gif.getPath()).start();
        String out = new String(ffprobe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        ffprobe.waitFor();
        return out.trim().replace('\n', ' ');
    }

    @Test
    public void nextMakesAGifAtTheChosenSpeedWithTheDialogAdAndOpensTheShareScreen() throws Exception {
        // An app install ad whose headline, body and call to action are expected later in the
        // progress dialog.
        MobileAds.servedAd = new NativeAppInstallAd("Video Cutter", "Cut your clips", "Install", null, new ArrayList<>());
        final GifSecondActivity activity = picked(image("a.png", Color.RED), image("b.jpg", Color.GREEN), image("c.png", Color.BLUE));
        // Idles the main looper one second so queued main-thread work is done before Next.
        // Clearing the started activities leaves the share screen as the only one the settle below
        // can see.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(activity).clearNextStartedActivities();

        ((SeekBar) activity.findViewById(R.id.length_bar)).setProgress(20);
        activity.findViewById(R.id.next).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The copying message comes first and the ad's three texts follow, so an ad loaded before
        // Next is shown inside the dialog.
        assertEquals(Arrays.asList("Copying images", "Video Cutter", "Cut your clips", "Install"),
                Host.texts(progress.getWindow().getDecorView()));

        Host.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(GifShareBarActivity.class.getName(), share.getComponent().getClassName());
        File gif = new File(share.getStringExtra("filepath"));
        // The GIF is written straight into the app folder of external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "ImagesToGif"), gif.getParentFile());
        // three frames of the screen's size, shown two seconds each at the slowest speed
        assertEquals("width=320 height=470 nb_read_frames=3 duration=6.000000", probe(gif));
    }

    @Test
    public void nextReportsAFailedFfmpegRunAndOpensNoShareScreen() throws Exception {
        final GifSecondActivity activity = picked(image("a.png", Color.RED));
        // the other start screen cleans the temp folders, thumbnails included
        Robolectric.buildActivity(GifMainActivity.class).setup();
        // Clearing drops every activity started so far, so the final null check concerns only what
        // Next starts.
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.next).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The closed dialog and the finishing activity together mark the end of the failed run; a
        // further second of idling comes before the toast is read.
        Host.settle(() -> !progress.isShowing() && activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Unsupported file...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nextWithoutImagesAsksToPickFromTheGallery() {
        GifSecondActivity activity = Robolectric.buildActivity(GifSecondActivity.class).setup().get();
        activity.findViewById(R.id.next).performClick();
        assertEquals("please select images from gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backRemovesTheTempFoldersAndCloses() throws Exception {
        // Picking one image is enough to fill tempV, which this assertion shows before Back is
        // pressed.
        GifSecondActivity activity = picked(image("a.png", Color.RED));
        File storage = Environment.getExternalStorageDirectory();
        assertTrue(new File(storage, "ImagesToGif/tempV").list().length > 0);

        activity.findViewById(R.id.back).performClick();
        assertFalse(new File(storage, "ImagesToGif/tempV").exists());
        assertFalse(new File(storage, "ImagesToGif/temp").exists());
        assertTrue(activity.isFinishing());
    }
}
