// Stand-in for Universal Image Loader's DisplayImageOptions under the short names the code calls:
// hands on to the served universal-image-loader:1.9.5.
package com.a.a.b;

import android.graphics.Bitmap;

import com.a.a.b.a.b;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class b_2 {
    final DisplayImageOptions options;

    private b_2(DisplayImageOptions options) {
        this.options = options;
    }

    /** The builder. */
    public static class a {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** cacheInMemory(true). */
        public a a() {
            builder.cacheInMemory(true);
            return this;
        }

        /** imageScaleType(type). */
        public a a(b scaleType) {
            builder.imageScaleType(scaleType.type);
            return this;
        }

        /** bitmapConfig(config). */
        public a a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        /** build(). */
        public b_2 b() {
            return new b_2(builder.build());
        }
    }
}
