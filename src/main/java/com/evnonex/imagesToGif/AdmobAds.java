/*
 * Keeps the newest native ad in one of two fields and turns it into a view on request. loadAd is
 * the only place a request is made: refreshAd_dialog and refreshAd differ only in whether the load
 * callback also draws the ad. displayAdmobAdOnLoad_Dialog then reads whichever field is set. Each
 * callback writes both fields, so at most one ad is held at a time, and a later load, whether it
 * succeeds or fails, replaces what an earlier one left.
 */
package com.evnonex.imagesToGif;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Loads AdMob native ads, app install or content, for one ad unit and shows the loaded one in a
 * container. The progress dialogs ask with refreshAd_dialog ahead of time; refreshAd shows the ad in
 * the constructor's container as soon as it arrives. A failed load forgets the previous ad.
 */
public class AdmobAds {
    private Context context;
    /**
     * Read only by the on-load display that refreshAd asks for.
     */
    private LinearLayout container;
    private String unitId;
    private NativeAppInstallAd appInstallAd;
    private NativeContentAd contentAd;

    /**
     * Leaves container null; only the on-load display of refreshAd reads that field.
     */
    public AdmobAds(Context context, String unitId) {
        this(context, null, unitId);
    }

    public AdmobAds(Context context, LinearLayout container, String unitId) {
        this.context = context;
        this.container = container;
        this.unitId = unitId;
    }

    /** Starts loading the next dialog ad and returns whether one is loaded to show now. */
    public boolean refreshAd_dialog() {
        // Checked before the new load starts, so the answer is about an ad from an earlier call.
        // For example, the very first call returns false even if the load it starts later
        // succeeds.
        boolean loaded = appInstallAd != null || contentAd != null;
        loadAd(false);
        return loaded;
    }

    public void refreshAd() {
        loadAd(true);
    }

    /**
     * Each call builds a new AdLoader, so overlapping loads each write the shared fields when they
     * finish, and the last callback wins; showOnLoad is captured by the anonymous listeners.
     */
    private void loadAd(final boolean showOnLoad) {
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        // Registering both formats lets one request come back as either kind, and the listener
        // that fires decides which field is set.
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                appInstallAd = ad;
                // Clearing the other field keeps a stale content ad from lingering, since the
                // display method checks the install ad first.
                contentAd = null;
                if (showOnLoad) {
                    displayAdmobAdOnLoad_Dialog(container);
                }
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                contentAd = ad;
                appInstallAd = null;
                if (showOnLoad) {
                    displayAdmobAdOnLoad_Dialog(container);
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Dropping the old ad on failure makes the next refreshAd_dialog return false
                // instead of offering an ad from an earlier load.
                appInstallAd = null;
                contentAd = null;
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /** Shows the loaded ad, if any, in adContainer in place of what it held. */
    public void displayAdmobAdOnLoad_Dialog(LinearLayout adContainer) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View adView;
        if (appInstallAd != null) {
            // Inflated without attaching, so the container keeps its current child until the new
            // view is fully bound, while still supplying layout params.
            NativeAppInstallAdView installView = (NativeAppInstallAdView) inflater.inflate(R.layout.ad_app_install_dialog, adContainer, false);
            installView.setHeadlineView(installView.findViewById(R.id.popup_appinstall_headline_dialog));
            installView.setBodyView(installView.findViewById(R.id.popup_appinstall_body_dialog));
            installView.setCallToActionView(installView.findViewById(R.id.popup_appinstall_call_to_action_dialog));
            installView.setIconView(installView.findViewById(R.id.popup_appinstall_app_icon_dialog));
            // The asset views are registered before setNativeAd below, so the ad view knows which
            // child shows which asset when the ad is attached.
            installView.setMediaView((MediaView) installView.findViewById(R.id.popup_appinstall_image_dialog));
            ((TextView) installView.getHeadlineView()).setText(appInstallAd.getHeadline());
            ((TextView) installView.getBodyView()).setText(appInstallAd.getBody());
            ((Button) installView.getCallToActionView()).setText(appInstallAd.getCallToAction());
            // The icon may be absent, and then the image view keeps whatever its layout gave it.
            if (appInstallAd.getIcon() != null) {
                ((ImageView) installView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());
            }
            installView.setNativeAd(appInstallAd);
            adView = installView;
        } else if (contentAd != null) {
            NativeContentAdView contentView = (NativeContentAdView) inflater.inflate(R.layout.ad_content_dialog, adContainer, false);
            contentView.setHeadlineView(contentView.findViewById(R.id.contentAdsTitle_dialog));
            contentView.setBodyView(contentView.findViewById(R.id.contentAdsBody_dialog));
            contentView.setCallToActionView(contentView.findViewById(R.id.contentAction_dialog));
            contentView.setImageView(contentView.findViewById(R.id.contentAdsImage_dialog));
            contentView.setLogoView(contentView.findViewById(R.id.contentAdsLogo_dialog));
            ((TextView) contentView.getHeadlineView()).setText(contentAd.getHeadline());
            ((TextView) contentView.getBodyView()).setText(contentAd.getBody());
            ((Button) contentView.getCallToActionView()).setText(contentAd.getCallToAction());
            if (contentAd.getLogo() != null) {
                ((ImageView) contentView.getLogoView()).setImageDrawable(contentAd.getLogo().getDrawable());
            }
            // Only the first of the ad's images is shown; with none, the image view keeps its
            // layout content.
            if (contentAd.getImages().size() > 0) {
                ((ImageView) contentView.getImageView()).setImageDrawable(contentAd.getImages().get(0).getDrawable());
            }
            contentView.setNativeAd(contentAd);
            adView = contentView;
        } else {
            // With no ad loaded, the container is left as it was: not cleared and not made
            // visible.
            return;
        }
        // Removing first lets repeated calls swap the ad in place instead of stacking views.
        // Visibility is set last because the container may have been hidden.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adContainer.setVisibility(View.VISIBLE);
    }
}
