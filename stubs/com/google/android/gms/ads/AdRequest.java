// Stand-in for Google Mobile Ads' AdRequest: carries nothing to an ad network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // The id is dropped; Google Mobile Ads serves test ads to it.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
