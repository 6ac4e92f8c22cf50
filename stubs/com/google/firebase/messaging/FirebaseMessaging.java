// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the real SDK needs Google's servers and
// a configured Firebase app. It gives one random token, and keeps the topics and the messages it was handed.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseMessaging {
    /** Topics subscribed to, without a "/topics/" prefix, each once, in order. */
    public static final CopyOnWriteArrayList<String> topics = new CopyOnWriteArrayList<>();
    /** Every message handed to send, in order. */
    public static final CopyOnWriteArrayList<RemoteMessage> sent = new CopyOnWriteArrayList<>();
    /** The token given by getToken; null until it is first asked for, then the same for the process. */
    public static volatile String token;
    public static volatile boolean autoInitEnabled = true;

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
            return Tasks.forResult(token);
        }
    }

    public Task<Void> subscribeToTopic(String topic) {
        String name = topic;
        if (name != null && name.startsWith("/topics/")) {
            name = name.substring("/topics/".length());
        }
        if (name == null || name.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        topics.addIfAbsent(name);
        return Tasks.forResult(null);
    }

    public void send(RemoteMessage message) {
        sent.add(message);
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
