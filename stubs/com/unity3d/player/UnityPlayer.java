// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer): the engine is not
// rebuilt. It keeps every message sent to a Unity object, so that a run can print what reached Unity.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Every message sent to Unity, as "object.method(message)", in order. */
    public static final List<String> messages = new ArrayList<>();
    public static UnityPlayer current;

    public UnityPlayer(Context context) {
        super(context);
        current = this;
    }

    public static void UnitySendMessage(String object, String method, String message) {
        String line = object + "." + method + "(" + message + ")";
        Log.i("Unity", line);
        synchronized (messages) {
            messages.add(line);
        }
    }

    public void quit() {
        current = null;
    }
}
