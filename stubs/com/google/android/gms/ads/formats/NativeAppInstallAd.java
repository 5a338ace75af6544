// Stand-in for Google Mobile Ads' NativeAppInstallAd: an ad that a test hands to MobileAds.
package com.google.android.gms.ads.formats;

import java.util.List;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(String headline, String body, String callToAction, Image icon, List<Image> images) {
        super(headline, body, callToAction, icon, images);
    }
}
