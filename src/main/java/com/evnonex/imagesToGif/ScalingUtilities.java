package com.evnonex.imagesToGif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes images sampled down to about a wanted size, and scales them to exactly that size. CROP
 * fills the size and cuts off what sticks out; FIT shows the whole image, centred, with empty bands.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        CROP, FIT
    }

    /** Decodes the file with the largest sample size that still covers (CROP) or fits (FIT) the size. */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // True when the source is proportionally wider than the target.
        boolean wider = (float) options.outWidth / options.outHeight > (float) dstWidth / dstHeight;
        options.inJustDecodeBounds = false;
        // The side that limits the fit (FIT) or the cover (CROP) sets the sample. 4000x3000 to
        // 320x470 with CROP: 3000 / 470 = 6, which the decoder rounds down to a power of two, 4,
        // giving 1000x750. An image smaller than the target stays at 1.
        options.inSampleSize = Math.max(1, wider == (scalingLogic == ScalingLogic.FIT)
                ? options.outWidth / dstWidth : options.outHeight / dstHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int srcWidth = unscaledBitmap.getWidth();
        int srcHeight = unscaledBitmap.getHeight();
        boolean wider = (float) srcWidth / srcHeight > (float) dstWidth / dstHeight;
        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
        Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
        if (scalingLogic == ScalingLogic.CROP && wider) {
            // Keeps a centred strip with the target's shape. 640x480 to 320x470: width = 480 * 320
            // / 470 = 326, so 157 px are cut from each side.
            int width = srcHeight * dstWidth / dstHeight;
            srcRect.inset((srcWidth - width) / 2, 0);
        } else if (scalingLogic == ScalingLogic.CROP) {
            int height = srcWidth * dstHeight / dstWidth;
            srcRect.inset(0, (srcHeight - height) / 2);
        } else if (wider) {
            // 640x480 into 320x470: height = 240, leaving 115 px bands above and below.
            int height = dstWidth * srcHeight / srcWidth;
            dstRect.inset(0, (dstHeight - height) / 2);
        } else {
            int width = dstHeight * srcWidth / srcHeight;
            dstRect.inset((dstWidth - width) / 2, 0);
        }
        // A new bitmap starts fully transparent, so FIT's bands stay transparent.
        Bitmap scaledBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        new Canvas(scaledBitmap).drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }
}
