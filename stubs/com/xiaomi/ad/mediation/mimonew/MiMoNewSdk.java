// Part of the ad SDK stand-in: its init, which the ad loads need.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.AdStandIn;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config) {
        Log.i("MiMoNewSdk", "init " + appId + " " + appName);
        AdStandIn.initialized = true;
    }
}
