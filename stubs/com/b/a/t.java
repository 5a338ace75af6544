// Stand-in for Picasso under the short names the code calls (t is Picasso): hands on to the served
// com.squareup.picasso:picasso:2.5.2.
package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t {
    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context). */
    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    /** load(path). */
    public RequestCreator a(String path) {
        return new RequestCreator(picasso.load(path));
    }
}
