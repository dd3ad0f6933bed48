// Stand-in for the remote ad switch: no server is asked. Timed ads are on unless a test sets them
// off with setControl(0).
package com.r.k.d;

import android.app.Activity;
import android.util.Log;

public class q {
    private static int control = 1;

    public static void setControl(int value) {
        control = value;
    }

    public static void t(Activity activity, Activity host, String appId, String channel) {
        Log.i("q", "t " + appId + " " + channel);
    }

    public static int Control() {
        return control;
    }

    /** Seconds between two timed ads. */
    public static int endsaShow() {
        return 120;
    }

    public static int time_Contorl() {
        return 0;
    }
}
