// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the real SDK is not on the build
// path). A plain Service whose two callbacks the app overrides; nothing calls them but a test.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
