package com.evnonex.imagesToGif.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evnonex.imagesToGif.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Registered by CrossPromoMainActivity for package installs. When the installed package is the one
 * saved from the last push message, the install is reported to analytics and the saved name is
 * forgotten, so it is reported once.
 */
public class AppInstalledReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's data is a package: URI whose scheme-specific part is the package name.
        String installedPackage = intent.getData().getSchemeSpecificPart();
        SharedPreferences prefs = context.getSharedPreferences(
                Constants.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE);
        // Called on the installed name, so a missing saved value only compares unequal and nothing
        // is logged.
        if (installedPackage.equals(prefs.getString("appPackageNameFromFCM", null))) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, installedPackage);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "installed");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            // Removed so a later install broadcast for the same package is not logged again.
            prefs.edit().remove("appPackageNameFromFCM").apply();
        }
    }
}
