// Stand-in for Universal Image Loader's ImageScaleType under the short name the code calls.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum b {
    EXACTLY_STRETCHED(ImageScaleType.EXACTLY_STRETCHED);

    public final ImageScaleType type;

    b(ImageScaleType type) {
        this.type = type;
    }
}
