// Stand-in for Google Mobile Ads (no ad network here): every load answers on the main looper after
// one second, with "no fill" unless a test has handed servedAd a native ad to serve.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The ad to serve (a UnifiedNativeAd, NativeAppInstallAd or NativeContentAd); set only by a test. */
    public static Object servedAd;

    /**
     * Does nothing; Google Mobile Ads starts its SDK here.
     */
    public static void initialize(Context context, String applicationId) {
    }

    static void answer(final Runnable served, final AdListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (servedAd != null) {
                    served.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        }, 1000);
    }
}
