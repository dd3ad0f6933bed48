/*
 * Drives UnityPlayerActivity under Robolectric against the stub SDKs and checks it only through
 * what they leave behind: log lines, toasts, recorded process kills, Timer threads and the ads
 * held in mAd and mAd1. Engine calls are made by name through reflection, then the main looper is
 * idled so the callbacks the stub ads post can arrive. The static stub switches are reset after
 * each test.
 */
package com.mf.hunziluzhandui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.r.k.d.q;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The game screen and the methods that the Unity game calls on it by name. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        // setup() takes the activity through create, start and resume, so its ad loads and login
        // have been asked for before each test begins.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = controller.get();
    }

    @After
    public void restorePlatform() {
        // Restores the stub defaults, exit code 10001 and timed ads on, so a setting one test
        // changes does not carry into the next.
        MiCommplatform.setExitCode(10001);
        q.setControl(1);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * java.util.Timer names its thread Timer-N, so the threads missing from the earlier snapshot
     * are the timers started since.
     */
    private static List<Thread> timersStartedSince(Set<Thread> before) {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-") && !before.contains(thread))
                .collect(Collectors.toList());
    }

    /**
     * The stub ads post their answers to the main looper, so they arrive here and not inside the
     * call that asked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the engine calls them: by name. */
    private void callFromUnity(String method) throws Exception {
        // getMethod sees public methods only, so a method the engine calls must stay public or
        // this fails.
        UnityPlayerActivity.class.getMethod(method).invoke(game);
        idle();
    }

    @Test
    public void gameScreenHostsUnityAndLoadsBothAds() {
        assertSame(game.mUnityPlayer, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(game.mAd.getValue());
        assertNotNull(game.mAd1.getValue());

        controller.pause().resume();
        game.onLowMemory();
        controller.destroy();
        // Setup gives the first resume; pause and resume come from the controller, lowMemory from
        // the direct call and quit from destroy.
        List<String> lifecycle = Arrays.asList("pause", "resume", "lowMemory", "quit");
        assertEquals(Arrays.asList("resume", "pause", "resume", "lowMemory", "quit"),
                logs("UnityPlayer").stream().filter(lifecycle::contains).collect(Collectors.toList()));
        assertTrue(logs("MiCommplatform").contains("onMainActivityDestory"));
    }

    @Test
    public void loginAnswerReachesFinishLoginProcess() {
        // The stub login answers -102 at once, and the activity logs that code under the tag zzz.
        assertTrue(logs("zzz").contains("finishLoginProcess: -102"));
    }

    @Test
    public void rewardButtonsShowTheAdReloadAndSendTheirMessage() throws Exception {
        // Each pair is the method Unity calls and the object and method that get the reward. The
        // message is empty, so FreeCashButton must log UnitySendMessage _MainMenuManager
        // FreeCashButtonSuccess with a trailing space.
        String[][] buttons = {
                {"FreeCashButton", "_MainMenuManager FreeCashButtonSuccess"},
                {"FreeGoldButton", "_MainMenuManager FreeGoldButtonSuccess"},
                {"FreeEnergyButton", "_MainMenuManager FreeEnergyButtonSuccess"},
                {"_TenShields", "GameManager TenShieldsSuccess"},
                {"GiveDoubleReward", "GameManager GiveDoubleRewardSuccess"},
                {"GiveReward", "SpinWheel GiveRewardSuccess"}};
        for (String[] button : buttons) {
            // A shown ad is replaced by a fresh load, so each round starts from the ad the
            // previous round reloaded.
            MMRewardVideoAd shown = game.mAd.getValue();
            callFromUnity(button[0]);
            assertNotNull(button[0], game.mAd.getValue());
            assertNotSame(button[0], shown, game.mAd.getValue());
            List<String> unity = logs("UnityPlayer");
            assertEquals("UnitySendMessage " + button[1] + " ", unity.get(unity.size() - 1));
        }
    }

    @Test
    public void rewardButtonWithNoAdToastsAndLoads() throws Exception {
        game.mAd.setValue(null);
        callFromUnity("FreeGoldButton");
        assertEquals("视频未加载成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(game.mAd.getValue());
        assertFalse(logs("UnityPlayer").stream().anyMatch(line -> line.startsWith("UnitySendMessage")));
    }

    @Test
    public void showChapinShowsOnceAMinuteAndLoadsWhenNoneIsReady() throws Exception {
        MMFullScreenInterstitialAd first = game.mAd1.getValue();
        callFromUnity("ShowChapin");
        MMFullScreenInterstitialAd reloaded = game.mAd1.getValue();
        assertNotNull(reloaded);
        assertNotSame(first, reloaded);

        // Called again at once, inside the minute, nothing is shown, so the ad is not replaced.
        callFromUnity("ShowChapin");
        assertSame(reloaded, game.mAd1.getValue());

        // A zero last show time leaves the gap long enough. With no ad ready the time must stay
        // unstamped, and the load answers only once the looper idles.
        game.lastTime1 = 0;
        game.mAd1.setValue(null);
        game.ShowChapin();
        assertEquals(0, game.lastTime1);
        idle();
        assertNotNull(game.mAd1.getValue());
    }

    @Test
    public void timedInterstitialShowsAboutFifteenSecondsAfterAd() throws Exception {
        MMFullScreenInterstitialAd first = game.mAd1.getValue();
        Instant start = Instant.now();
        game.ad();
        Duration waited = Duration.ZERO;
        // The timer runs on real time, not the looper clock, so the test sleeps and idles in 100
        // ms steps for up to 20 seconds.
        while (game.mAd1.getValue() == first && waited.getSeconds() < 20) {
            Thread.sleep(100);
            idle();
            waited = Duration.between(start, Instant.now());
        }
        assertNotSame(first, game.mAd1.getValue());
        assertNotNull(game.mAd1.getValue());
        assertTrue(waited.toString(), waited.toMillis() >= 14_000);
    }

    @Test
    public void timedAdStartsNoTimerWhenSwitchedOffAndStopsItsTimerAtDestroy() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // With the stub switch at 0, ad() must start no Timer thread.
        q.setControl(0);
        game.ad();
        assertEquals(0, timersStartedSince(before).size());

        q.setControl(1);
        game.ad();
        controller.destroy();
        // Each timer started after control 1 must end within two seconds of destroy.
        for (Thread timer : timersStartedSince(before)) {
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void exitGameAndBackEndTheProcessOnlyWhenThePlayerLeaves() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Exit code 0 means the player stays: neither ExitGame nor Back may kill the process, yet
        // Back is still consumed.
        MiCommplatform.setExitCode(0);
        callFromUnity("ExitGame");
        assertTrue(game.dispatchKeyEvent(back));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        MiCommplatform.setExitCode(10001);
        callFromUnity("ExitGame");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // ShadowProcess only records kills; clearing it lets the next check see Back's own kill.
        ShadowProcess.clearKilledProcesses();
        assertTrue(game.dispatchKeyEvent(back));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(logs("UnityPlayer").stream().anyMatch(line -> line.startsWith("injectEvent KeyEvent")));
    }

    @Test
    public void touchAndOtherKeysReachUnity() {
        long now = SystemClock.uptimeMillis();
        // A touch at 10,10 and the A key must both reach the player's injectEvent and count as
        // handled.
        assertTrue(game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        List<String> unity = logs("UnityPlayer");
        assertTrue(unity.stream().anyMatch(line -> line.startsWith("injectEvent MotionEvent")));
        assertTrue(unity.stream().anyMatch(line -> line.startsWith("injectEvent KeyEvent")
                && line.contains("keyCode=" + KeyEvent.KEYCODE_A + ",")));
    }
}
