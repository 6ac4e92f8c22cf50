// Stand-in for the Firebase C++/Unity SDK's MessageForwardingService, which passes notification intents
// to the native engine; there is no engine here, so it keeps the intents it was handed.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.CopyOnWriteArrayList;

public class MessageForwardingService extends Service {
    /** Copies of every intent handed to enqueueWork, in order. */
    public static final CopyOnWriteArrayList<Intent> intents = new CopyOnWriteArrayList<>();

    public static void enqueueWork(Context context, Intent intent) {
        intents.add(new Intent(intent));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
