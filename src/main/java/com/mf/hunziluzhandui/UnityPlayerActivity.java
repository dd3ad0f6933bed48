/*
 * Hosts the Unity player in a full-screen activity and connects it to the Xiaomi game platform,
 * the Xiaomi ad mediation SDK and analytics. onCreate builds the player, starts login and creates
 * both ad loaders, which keep one loaded rewarded video in mAd and one interstitial in mAd1.
 * Unity-facing methods such as FreeCashButton record which reward was asked for in adIndex and
 * then show the cached video. When the video completes, that index picks the Unity object and
 * method to notify. Interstitials are shown by a repeating timer started in ad() and by
 * ShowChapin, which allows at most one show per minute through check_Time.
 */
package com.mf.hunziluzhandui;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.r.k.d.q;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Lifecycle, input and focus callbacks are forwarded to mUnityPlayer, so the Unity view follows
 * the activity's pause, resume, memory and configuration events.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    /**
     * Always this activity; the anonymous listeners and runnables below use it as the context and
     * the UI-thread handle.
     */
    public UnityPlayerActivity mActivity;
    public LinearLayout view;
    public String TAG = "zzz";
    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        //无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The player must exist before setContentView, and every later forwarding call assumes it
        // is non-null.
        mUnityPlayer = new UnityPlayer(this);
        mActivity=this;
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // The platform is told the main activity exists before Login and the exit calls use it.
        MiCommplatform.getInstance().onMainActivityCreate(this);
        Login();
        // Creates both ad objects and starts their first loads, so an ad may already be cached
        // before Unity first asks for one.
        createAd();
        // Analytics uses the "xiaomi" channel, and manual page mode leaves session reporting to
        // the MobclickAgent calls in onResume and onPause.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
    }
    /**
     * The timer thread cannot touch views or LiveData, so each tick is posted to the UI thread.
     * No timer is started when q.Control() is 0, and onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Runs q.t with this activity and two fixed strings, then starts the interstitial timer unless
     * q.Control() returns 0.
     */
    public void ad(){
        q.t(this,this,"591044","2030");
        Log.e("zzz", "ad: "+ q.Control());
        if(q.Control()!=0){
            // The timer is made once and reused, so each further call to ad() schedules one more
            // task on the same thread.
            if(timer==null) timer=new Timer();
            // The first tick comes after 15 seconds and then repeats every q.endsaShow() seconds;
            // for example, a value of 30 gives ticks at 15 s, 45 s and 75 s. Timer.schedule throws
            // IllegalArgumentException if that period is zero or negative.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.e(TAG, "=======");
                            Log.e(TAG, "MainThread"+q.endsaShow());
                            Log.e(TAG, "MainThread1"+q.time_Contorl());
                            // Shows the interstitial if one is cached, otherwise starts a load so
                            // a later tick can show it.
                            if(mAd1.getValue()!=null){
                                showInterstitialAd();
                            }else {
                                loadInterstitial();
                            }
                        }
                    });
                }
            },15*1000,q.endsaShow()*1000);
        }
    }
    /**
     * Placement id passed to the interstitial loader in createAd.
     */
    private final String HOR_AD_TAG_ID="YOUR_INTERSTITIAL_AD_TAG_ID";
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private static final String AD_TAG_ID="YOUR_AD_TAG_ID";
    private ViewGroup mContainer;
    /**
     * The ad objects are built and their onCreate called before either load, because
     * loadInterstitial and loadRewardAd call load on these fields.
     */
    public void createAd(){
        mHorFullScreenInterstitialAd=new MMAdFullScreenInterstitial(mActivity,HOR_AD_TAG_ID);
        mHorFullScreenInterstitialAd.onCreate();
        mAdHorRewardVideo=new MMAdRewardVideo(mActivity,AD_HORIZONTAL_TAG_ID);
        mAdHorRewardVideo.onCreate();
        loadInterstitial();
        loadRewardAd();
    }
    public boolean isHorizontal=true;
    /**
     * Loads one full-screen interstitial into mAd1; a null result or a load error starts another
     * load at once, with no delay or limit.
     */
    public void loadInterstitial(){
        MMAdConfig config=new MMAdConfig();
        config.supportDeeplink=true;
        // The same 1920 by 1080 image size is requested here and for rewarded videos.
        config.imageHeight=1920;
        config.imageWidth=1080;
        config.setInsertActivity(mActivity);
        if (isHorizontal){//设置视频横竖屏ad
            config.videoOrientation= MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        }else {
            config.videoOrientation= MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        //广告类型回调
        if (isHorizontal){
            // The load request is only sent when isHorizontal is true.
            mHorFullScreenInterstitialAd.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    if(mmFullScreenInterstitialAd==null){
                        Log.e(TAG, "有进插屏");
                        loadInterstitial();
                    }else {
                        // On success the ad is stored in mAd1, where the timer, ShowChapin and
                        // showInterstitialAd read it.
                        mAd1.setValue(mmFullScreenInterstitialAd);
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onFullScreenInterstitialAdLoadError: "+mmAdError);
                    loadInterstitial();
                }
            });
        }
    }
    /**
     * Loads one rewarded video into mAd, using the horizontal or vertical orientation from
     * isHorizontal; in both branches a null result or a load error loads again.
     */
    public void loadRewardAd(){
        MMAdConfig config=new MMAdConfig();
        config.supportDeeplink=true;
        config.imageHeight=1920;
        config.imageWidth=1080;
        // Requests one unit of the reward named in the next line, for the fixed user id below.
        config.rewardCount=1;
        config.rewardName="金币";
        config.userId="test1234";
        config.setRewardVideoActivity(mActivity);

        if (isHorizontal){
            config.videoOrientation= MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdHorRewardVideo.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    // A non-null ad replaces whatever mAd held, so at most one rewarded video is
                    // cached.
                    if (mmRewardVideoAd!=null){
                        mAd.setValue(mmRewardVideoAd);
                    }else {
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onRewardVideoAdLoadError: "+mmAdError );
                    loadRewardAd();
                }
            });
        }else {
            config.videoOrientation= MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdHorRewardVideo.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd!=null){
                        mAd.setValue(mmRewardVideoAd);
                    }else {
                        loadRewardAd();
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    Log.e(TAG, "onRewardVideoAdLoadError: "+mmAdError );
                    loadRewardAd();
                }
            });
        }
    }
    private static final int ID_PAYMENT=10000;
    /**
     * Builds a purchase request for one product code and quantity.
     */
    private MiBuyInfo createMiBuyInfo(String ProductCode,int count){
        MiBuyInfo miBuyInfo=new MiBuyInfo();
        miBuyInfo.setProductCode(ProductCode);
        miBuyInfo.setCount(count);
        // A fresh random UUID gives each order its own id, even for repeated buys of the same
        // product.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        return miBuyInfo;
    }
    /**
     * Shows a cached interstitial on the UI thread, at most once per minute as decided by
     * check_Time.
     */
    public void ShowChapin(){
        if (check_Time()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAd1.getValue()!=null){
                        Log.e(TAG, "ShowAD:1111 ");
                        showInterstitialAd();
                    }else {
                        Log.e(TAG, "run: value is null");
                        // With no ad to show, the throttle is reset to 0, so the next call passes
                        // check_Time and can show the ad once it has loaded.
                        lastTime1=0;
                        loadInterstitial();
                    }
                }
            });
        }
    }
    //退出
    public void ExitGame(){
        // Asks the platform to confirm exit; only result code 10001 ends the process, and any
        // other code leaves the game running.
        MiCommplatform.getInstance().miAppExit(mActivity,new OnExitListner() {
            @Override
            public void onExit(int i) {
                if (i==10001) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    private final String AD_HORIZONTAL_TAG_ID="YOUR_REWARD_AD_TAG_ID";
    private MMAdRewardVideo mAdHorRewardVideo;
    /**
     * Set by each reward button before showing a video and read in onAdVideoComplete to choose the
     * Unity callback; it keeps the last button pressed.
     */
    public String adIndex="";
    /**
     * Cached ads; null means none is loaded. The load callbacks fill them and each ad's onAdShown
     * clears them.
     */
    public MutableLiveData<MMRewardVideoAd> mAd=new MutableLiveData<>();
    public MutableLiveData<MMFullScreenInterstitialAd> mAd1=new MutableLiveData<>();
    public String payIndex="";

    /**
     * Reward entry for index "0". It shows the cached video on the UI thread, or shows a toast and
     * reloads if none is ready, so that a later press can succeed.
     */
    public void FreeCashButton(){
        adIndex="0";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue()!=null){
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity,"视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }
    /**
     * Same flow as FreeCashButton with index "1".
     */
    public void FreeGoldButton(){
        adIndex="1";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue()!=null){
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity,"视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }
    /**
     * Same flow with index "2".
     */
    public void FreeEnergyButton(){
        adIndex="2";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue()!=null){
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity,"视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }
    /**
     * Same flow with index "3".
     */
    public void _TenShields(){
        adIndex="3";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue()!=null){
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity,"视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }
    /**
     * Same flow with index "4".
     */
    public void GiveDoubleReward(){
        adIndex="4";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue()!=null){
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity,"视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }
    /**
     * Same flow with index "5".
     */
    public void GiveReward(){
        adIndex="5";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAd.getValue()!=null){
                    Log.e("zzzzzzz", "跳过");
                    showReward();
                }else{
                    Log.e(TAG, "run: reward is null");
                    Toast.makeText(mActivity,"视频未加载成功", Toast.LENGTH_SHORT).show();
                    loadRewardAd();
                }
            }
        });
    }
    //登陆
    public void Login(){
        // Starts platform login from onCreate; the result is only logged.
        MiCommplatform.getInstance().miLogin(this,new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                // Only codes 0 and -102 are logged, and any other code is ignored.
                switch (i){
                    case 0:
                        Log.e(TAG, "finishLoginProcess: ");
                        break;
                    case -102:
                        Log.e(TAG, "finishLoginProcess: -102");
                        break;
                }
            }
        });
    }
    @Override protected void onNewIntent(Intent intent)
    {
        // Keep the latest intent so it can be read after launch.
        setIntent(intent);
    }
    @Override protected void onDestroy ()
    {
        // Unity is shut down and the ad timer cancelled before the activity's own teardown, and
        // the platform is told last.
        mUnityPlayer.quit();
        if(timer!=null) timer.cancel();
        super.onDestroy();
        MiCommplatform.getInstance().onMainActivityDestory();
    }
    /**
     * Time in milliseconds of the last interstitial allowed by check_Time; 0 lets the next check
     * pass.
     */
    public long lastTime1;
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        MobclickAgent.onPause(this);

    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        MobclickAgent.onResume(this);
    }
    @Override protected void onStart()
    {
        super.onStart();
    }
    @Override protected void onStop()
    {
        super.onStop();
    }
    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical level is passed on to Unity as low memory; other trim levels
        // go to the base class alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Multiple-action key events go straight to Unity, and the rest take normal dispatch,
        // which reaches onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back never reaches Unity; it opens the same exit confirmation as ExitGame.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            MiCommplatform.getInstance().miAppExit(mActivity,new OnExitListner() {
                @Override
                public void onExit(int i) {
                    if (i==10001) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
           // Returning true marks the back press as handled, so the default finish on back does
           // not run.
           return true;
        }
        return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    /**
     * Precondition: mAd holds an ad, because getValue() is dereferenced without a check, which is
     * why the reward buttons test it first. A listener is attached before showAd so no event is
     * missed.
     */
    public void showReward(){
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            // Clearing the cache when the video appears and loading again means the next video can
            // load while this one plays.
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
//            更新view状态，重新加载新的激励视频广告
                mAd.setValue(null);
                loadRewardAd();
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                Log.e(TAG, "onAdError: "+mmAdError );
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoComplete: " );
                // Only a completed video sends a Unity message, so skipping or closing early
                // grants nothing. For example, after GiveDoubleReward sets "4", completion calls
                // GiveDoubleRewardSuccess on GameManager; an index with no case here sends
                // nothing.
                switch (adIndex){
                    case "0":
                        mUnityPlayer.UnitySendMessage("_MainMenuManager", "FreeCashButtonSuccess","");
                        break;
                    case "1":
                        mUnityPlayer.UnitySendMessage("_MainMenuManager", "FreeGoldButtonSuccess","");
                        break;
                    case "2":
                        mUnityPlayer.UnitySendMessage("_MainMenuManager", "FreeEnergyButtonSuccess","");
                        break;
                    case "3":
                        mUnityPlayer.UnitySendMessage("GameManager", "TenShieldsSuccess","");
                        break;
                    case "4":
                        mUnityPlayer.UnitySendMessage("GameManager", "GiveDoubleRewardSuccess","");
                        break;
                    case "5":
                        mUnityPlayer.UnitySendMessage("SpinWheel", "GiveRewardSuccess","");
                        break;
                }
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdClosed: " );
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.e(TAG, "onAdReward: " );
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.e(TAG, "onAdVideoSkipped: ");
            }
        });
        // The ad is shown with this activity as its host.
        mAd.getValue().showAd(mActivity);
    }
    /**
     * Precondition: mAd1 holds an interstitial; callers check this before calling.
     */
    public void showInterstitialAd(){
        mAd1.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            // As with rewarded videos, the cache is cleared and a replacement requested as soon as
            // the interstitial is shown.
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                mAd1.setValue(null);
                loadInterstitial();

            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                Log.e(TAG, "onAdRenderFail: ");
            }
        });
        mAd1.getValue().showAd(mActivity);
    }
    /**
     * Returns true and records the current time only when at least 60 000 ms have passed since
     * lastTime1. For example, with lastTime1 at 100 000, a call at 150 000 gives a diff of 50 000
     * and returns false, while one at 160 000 returns true and stores 160 000.
     */
    public boolean check_Time(){
        long currentTime = System.currentTimeMillis ();

        // With lastTime1 still 0, the diff is the full epoch time, so the first call always
        // passes.
        long diff = currentTime - lastTime1;

        if (diff >= 1000*60) {
            lastTime1 = currentTime;

            return  true;
        }

        return  false;
    }
    public String unlock;

}
