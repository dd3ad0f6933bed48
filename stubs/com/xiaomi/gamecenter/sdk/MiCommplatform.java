// Stand-in for the game platform's sign-in and exit service: it signs nobody in and shows no
// dialog. Login answers -102 (no account) and exit 10001 (the player chose to leave), unless a test
// sets other codes.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Collections;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static MiCommplatform instance;
    private static int loginCode = -102;
    private static int exitCode = 10001;

    private final MiAppInfo appInfo;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void setLoginCode(int code) {
        loginCode = code;
    }

    public static void setExitCode(int code) {
        exitCode = code;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        Log.i(TAG, "Init " + appInfo.getAppId());
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
        listener.onMiSplashEnd();
    }

    /** Null until Init has run. */
    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getClass().getSimpleName());
    }

    public void onMainActivityDestory() {
        Log.i(TAG, "onMainActivityDestory");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i(TAG, "miLogin " + appInfo.getAppId() + ": " + loginCode);
        listener.finishLoginProcess(loginCode, null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit: " + exitCode);
        listener.onExit(exitCode);
    }
}
