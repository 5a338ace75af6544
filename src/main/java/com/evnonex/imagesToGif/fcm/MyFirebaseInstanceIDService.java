package com.evnonex.imagesToGif.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives FCM token refreshes; the new token is only logged and passed on.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Left empty, so the refreshed token is not kept or sent anywhere.
     */
    private void sendRegistrationToServer(String token) {
        //Implement this method if you want to store the token on your server
    }
}
