package com.evnonex.imagesToGif;

/**
 * Keys shared by the push message service and the cross-promotion screen: the data keys of a push
 * message (also used as the notification intent's extras) and the preferences file where the
 * promoted package is saved.
 */
public class Constants {

    /**
     * Push data key of the promoted package, also the notification intent's extra name.
     */
    public static final String APP_PACKAGE_NAME = "app_package_name";
    public static final String APP_BANNER_URL = "app_banner_url";
    /**
     * Preferences file that AppInstalledReciever reads the saved package from.
     */
    public static final String FCM_CROSS_PROMO_PREF = "fcm_cross_promo_pref";
}
