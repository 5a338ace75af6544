// Stand-in for Universal Image Loader's ImageLoader under the short names the code calls: hands on
// to the served universal-image-loader:1.9.5.
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** getInstance(). */
    public static c_2 a() {
        return INSTANCE;
    }

    /** init(configuration). */
    public void a(d_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }
}
