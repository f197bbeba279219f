// Stand-in for Unity's UnityPlayer (the engine is not here): a message to the game is logged
// under the tag "Unity" as <object>.<method>(<argument>).
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String argument) {
        // Unity's own UnitySendMessage delivers the call to the named GameObject's method instead
        // of logging it.
        Log.i("Unity", object + "." + method + "(" + argument + ")");
    }
}
