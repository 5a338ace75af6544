// Stand-in for Picasso's RequestCreator under the short names the code calls: hands on to the
// served Picasso's.
package com.b.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;

public class RequestCreator {
    private final com.squareup.picasso.RequestCreator request;

    RequestCreator(com.squareup.picasso.RequestCreator request) {
        this.request = request;
    }

    /** resize(width, height). */
    public RequestCreator a(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /** placeholder(resource). */
    public RequestCreator a(int placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    /** error(resource). */
    public RequestCreator b(int error) {
        request.error(error);
        return this;
    }

    /** memoryPolicy(policy, additional). */
    public RequestCreator a(p policy, p... additional) {
        MemoryPolicy[] more = new MemoryPolicy[additional.length];
        for (int i = 0; i < additional.length; i++) {
            more[i] = additional[i].policy;
        }
        request.memoryPolicy(policy.policy, more);
        return this;
    }

    /** into(target). */
    public void a(ImageView target) {
        request.into(target);
    }

    /** into(target, callback). */
    public void a(ImageView target, final e callback) {
        request.into(target, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
