/*
 * Follows the app's start under Robolectric and the stub SDKs, from the manifest's launcher
 * activity to the game. The splash waits for the stub splash ad to be dismissed before starting
 * LoadSoActivity, which passes straight on to UnityPlayerActivity. Time is moved with the main
 * looper's clock. Each started intent is taken from the activity that started it and used to build
 * the next one.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: MyApplication, the splash with its ad, LoadSoActivity and on to the game. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Takes the oldest intent this activity started off Robolectric's queue, or null when none is
     * left.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStartInitsPlatformAndAdSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals("YOUR_MI_APP_ID", MyApplication.appInfo.getAppId());
        // The stub platform init reports the splash end before it returns, so the flag is already
        // set once the application exists.
        assertTrue(MyApplication.miSplashEnd);
        assertEquals("init YOUR_MI_APP_ID hunziluzhandui",
                ShadowLog.getLogsForTag("MiMoNewSdk").get(0).msg);
    }

    /** The README's start command runs this one. */
    @Test
    public void launchShowsSplashAdThenFollowsThroughLoadSoToGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest, so the cast below fails if the launcher is ever
        // not the splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        SplashAvtiviey splash = (SplashAvtiviey) Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(View.GONE, splash.linearLayout.getVisibility());
        assertNull(nextStarted(splash));

        // Moving the clock by SHOW_MILLIS, 3000 ms, runs the stub's delayed dismissal; before
        // that, nothing has been started.
        ShadowLooper.idleMainLooper(MMAdSplash.SHOW_MILLIS, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent toLoadSo = nextStarted(splash);
        assertEquals(LoadSoActivity.class.getName(), toLoadSo.getComponent().getClassName());

        Activity loadSo = Robolectric.buildActivity(LoadSoActivity.class, toLoadSo).setup().get();
        assertTrue(loadSo.isFinishing());
        Intent toGame = nextStarted(loadSo);
        assertEquals(UnityPlayerActivity.class.getName(), toGame.getComponent().getClassName());

        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, toGame).setup().get();
        // The stub player is focusable, so this checks that the game hands it focus.
        assertTrue(game.mUnityPlayer.hasFocus());
    }

    @Test
    public void splashLeavesOnlyWhenInFrontOrAtOnceOnAdError() {
        ActivityController<SplashAvtiviey> paused = Robolectric.buildActivity(SplashAvtiviey.class).setup();
        paused.pause();
        // Dismissed while paused, the splash must stay until it is resumed, and then go on.
        ShadowLooper.idleMainLooper(MMAdSplash.SHOW_MILLIS, TimeUnit.MILLISECONDS);
        assertNull(nextStarted(paused.get()));
        assertFalse(paused.get().isFinishing());
        paused.resume();
        assertEquals(LoadSoActivity.class.getName(), nextStarted(paused.get()).getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the stub load fails at once, so the splash shows its layout and
        // leaves without waiting for the clock.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashAvtiviey offline = Robolectric.buildActivity(SplashAvtiviey.class).setup().get();
        assertEquals(View.VISIBLE, offline.linearLayout.getVisibility());
        assertTrue(offline.isFinishing());
        assertEquals(LoadSoActivity.class.getName(), nextStarted(offline).getComponent().getClassName());
    }
}
