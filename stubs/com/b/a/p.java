// Stand-in for Picasso's MemoryPolicy under the short name the code calls.
package com.b.a;

import com.squareup.picasso.MemoryPolicy;

public enum p {
    NO_CACHE(MemoryPolicy.NO_CACHE),
    NO_STORE(MemoryPolicy.NO_STORE);

    final MemoryPolicy policy;

    p(MemoryPolicy policy) {
        this.policy = policy;
    }
}
