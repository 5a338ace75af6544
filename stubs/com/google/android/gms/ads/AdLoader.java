// Stand-in for Google Mobile Ads' AdLoader: hands the ad that MobileAds serves to the listener
// registered for its kind; otherwise the ad listener hears "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Hands a test-set ad, one second later on the main looper, to the first matching listener in the
 * order unified, app install, content; otherwise only the ad listener hears no fill.
 */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                Object ad = MobileAds.servedAd;
                if (ad instanceof UnifiedNativeAd && builder.unified != null) {
                    builder.unified.onUnifiedNativeAdLoaded((UnifiedNativeAd) ad);
                } else if (ad instanceof NativeAppInstallAd && builder.appInstall != null) {
                    builder.appInstall.onAppInstallAdLoaded((NativeAppInstallAd) ad);
                } else if (ad instanceof NativeContentAd && builder.content != null) {
                    builder.content.onContentAdLoaded((NativeContentAd) ad);
                } else if (builder.listener != null) {
                    builder.listener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
                }
            }
        }, builder.listener);
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unified;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstall;
        private NativeContentAd.OnContentAdLoadedListener content;
        private AdListener listener;

        /**
         * The context and adUnitId are ignored.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unified = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstall = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            content = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
