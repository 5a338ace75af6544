// Stand-in for Google Mobile Ads' NativeContentAd: an ad that a test hands to MobileAds; its icon
// is the advertiser's logo.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(String headline, String body, String callToAction, Image logo, List<Image> images) {
        super(headline, body, callToAction, logo, images);
    }

    public Image getLogo() {
        return getIcon();
    }
}
