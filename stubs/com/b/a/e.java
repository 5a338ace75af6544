// Stand-in for Picasso's Callback under the short name the code calls.
package com.b.a;

public interface e {
    void onSuccess();

    void onError();
}
