// Stand-in for Firebase's FirebaseInstanceId under the short names the code calls: a() is the
// instance, d() this install's token, made once per run.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    public String d() {
        return token;
    }
}
