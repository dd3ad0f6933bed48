// Part of the ad SDK stand-in: a splash ad that shows nothing. Loaded, it reports that it shows,
// then that it is dismissed once its few seconds of display are over.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdStandIn;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static final long SHOW_MILLIS = 3000;

    private final Context context;

    public MMAdSplash(Context context, String tagId) {
        this.context = context;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        AdStandIn.post("load splash", new Runnable() {
            @Override
            public void run() {
                MMAdError error = AdStandIn.whyNoAd(context);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                listener.onAdShow();
                AdStandIn.post("splash shown", new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SHOW_MILLIS);
            }
        }, 0);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
