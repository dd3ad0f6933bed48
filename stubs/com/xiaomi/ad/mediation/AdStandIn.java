// Part of the ad SDK stand-in (no real ad is shown): what its loads share. A load answers on the
// main thread, never inside load(), and fails while the SDK is not initialised or no network is
// connected.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AdStandIn {
    /** Set by MiMoNewSdk.init. */
    public static boolean initialized;

    private AdStandIn() {
    }

    /** Why no ad can be had now, or null when one can. */
    public static MMAdError whyNoAd(Context context) {
        if (!initialized) {
            return new MMAdError("ad SDK not initialised");
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new MMAdError("no network connected");
        }
        return null;
    }

    /** Logs the call under the tag "MMAd" and posts its answer to the main thread. */
    public static void post(String call, Runnable answer, long delayMillis) {
        Log.i("MMAd", call);
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}
