// Stand-in for Google Mobile Ads' UnifiedNativeAd: an ad that a test hands to MobileAds.
package com.google.android.gms.ads.formats;

import java.util.List;

public class UnifiedNativeAd extends NativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public UnifiedNativeAd(String headline, String body, String callToAction, Image icon, List<Image> images) {
        super(headline, body, callToAction, icon, images);
    }
}
