// Stand-in for Universal Image Loader's ImageLoaderConfiguration under the short names the code
// calls: hands on to the served universal-image-loader:1.9.5.
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class d_2 {
    final ImageLoaderConfiguration configuration;

    private d_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The builder. */
    public static class a {
        private final ImageLoaderConfiguration.Builder builder;

        public a(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** defaultDisplayImageOptions(options). */
        public a a(b_2 options) {
            builder.defaultDisplayImageOptions(options.options);
            return this;
        }

        /** diskCacheFileNameGenerator(generator). */
        public a a(FileNameGenerator generator) {
            builder.diskCacheFileNameGenerator(generator);
            return this;
        }

        /** build(). */
        public d_2 a() {
            return new d_2(builder.build());
        }
    }
}
