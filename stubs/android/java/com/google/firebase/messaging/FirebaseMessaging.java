// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): push needs Google Play services,
// which this machine does not have, so a token is never issued and getToken's task fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<>(null, new java.io.IOException("SERVICE_NOT_AVAILABLE: Google Play services are missing"));
    }
}
