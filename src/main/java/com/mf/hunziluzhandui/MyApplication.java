/*
 * Sets up the game-center SDK and the ad mediation SDK once per process, when the application is
 * created. It keeps the app info and a splash-finished flag in static fields that any other class
 * can read.
 */
package com.mf.hunziluzhandui;

import android.app.Application;
import android.util.Log;

import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {

    public static MiAppInfo appInfo;
    /**
     * Stays false until the game-center init listener reports through onMiSplashEnd that its
     * splash has ended.
     */
    public static boolean miSplashEnd;

    @Override
    public void onCreate() {
        super.onCreate();
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // The listener's finishInitProcess only logs, and ignores both of its arguments.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int i) {
                Log.i("Demo", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
        // The ad SDK is started with debug and staging both turned off, and the app name resource
        // is passed alongside the app id.
        MiMoNewSdk.init(this,"YOUR_MI_APP_ID",getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build());
    }
}
