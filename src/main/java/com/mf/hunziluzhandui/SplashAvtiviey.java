/*
 * Shows a splash ad at launch and then moves on to LoadSoActivity. onCreate builds the ad object
 * and loads the ad into the container. The load listener hides the slogan when the ad shows; on
 * error it shows the slogan and leaves at once. The canJump flag ties ad dismissal to the activity
 * lifecycle. Leaving happens only when the ad has been dismissed while the activity is resumed,
 * and onPause resets the flag.
 */
package com.mf.hunziluzhandui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAvtiviey extends Activity {

    public FrameLayout splash_container;
    public LinearLayout linearLayout;
    private MMAdSplash mAdSplash;
    private final String AD_TAG_ID = "YOUR_SPLASH_AD_TAG_ID";
    // Only leave for the home page once the activity is in the foreground and the ad is done
    private boolean canJump = false;
    /**
     * Passed to the ad config as splashAdTimeOut.
     */
    private int timeout = 1000;
    public static String TAG = "zzz";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splash_container = findViewById(R.id.splash_container);
        linearLayout = findViewById(R.id.slogan_view_group);
        mAdSplash = new MMAdSplash(this,AD_TAG_ID);
        mAdSplash.onCreate();
        Log.e(TAG, "onCreate: " + mAdSplash);
        requestAd();
    }

    private void requestAd() {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        // Requests a portrait image of 1080 wide by 1920 high.
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.splashAdTimeOut = timeout;
        mmAdConfig.setSplashActivity(this);
        mmAdConfig.setSplashContainer(splash_container);
        mAdSplash.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                Log.e(TAG, "onAdSkip: ");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.e(TAG, "onError: " + mmAdError);
                linearLayout.setVisibility(View.VISIBLE);
                // An error skips the canJump handshake entirely and leaves immediately.
                goDummyHomePage();
            }

            @Override
            public void onAdShow() {
                linearLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismissed() {
                // Normal case: the first onResume has already set the flag, so dismissal leaves
                // here. If the activity was paused, the flag is false; dismissal then only sets
                // it, and the next onResume leaves.
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here keeps a dismissal that happens in the background from starting
        // the next screen while the app is hidden.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the flag is still false, so this branch only arms it for the later
        // dismissal.
        if (canJump) {
            goDummyHomePage();
        } else {
            canJump = true;
        }
    }

    public void goDummyHomePage() {
        startActivity(new Intent(this, LoadSoActivity.class));
        // Finishing removes the splash from the back stack, so pressing back from the next screen
        // does not return here.
        finish();
    }
}
