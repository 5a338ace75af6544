// Stand-in for Glide (Glide 3.7.0 doesn't compile here): it decodes the image file itself with
// BitmapFactory to at most the asked size, and keeps no cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * into() decodes on the calling thread before it returns, so the Future is already done, whereas
 * Glide loads on its own threads.
 */
public class Glide {
    private final String path;

    private Glide(String path) {
        this.path = path;
    }

    public static Glide with(Context context) {
        // The context is ignored and no path is set, so load() must follow before into().
        return new Glide(null);
    }

    public static Glide get(Context context) {
        return new Glide(null);
    }

    public Glide load(String path) {
        return new Glide(path);
    }

    public Glide asBitmap() {
        return this;
    }

    /** The decoded bitmap, fitted within width x height. */
    public Future<Bitmap> into(final int width, final int height) {
        FutureTask<Bitmap> task = new FutureTask<>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws IOException {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= width
                        && options.outHeight / (options.inSampleSize * 2) >= height) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    throw new IOException("Cannot decode " + path);
                }
                float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                if (scale >= 1) {
                    return bitmap;
                }
                return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            }
        });
        task.run();
        return task;
    }

    /** There is no disk cache. */
    public void clearDiskCache() {
    }

    /** There is no memory cache. */
    public void clearMemory() {
    }
}
