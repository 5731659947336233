/*
 * Watches how long the app stays hidden or screen-locked and reports timeouts to a listener. Each
 * Rule posts delayed messages with its own what-code to a shared main-looper handler. Every
 * message goes to all rules, and each rule ignores codes that are not its own, re-posting its tick
 * while it wants to keep measuring. The host must call init first, then addRule, which sorts the
 * rules and posts each rule's first tick, and must forward its activity lifecycle callbacks to
 * onResume, onPause, onStop and onDestroy. A static interceptor, shared by all instances, can hold
 * a rule's score at zero.
 */
package com.dalvafen.bussiness.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import androidx.annotation.IntDef;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.AppVersionUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 进程检测
 */

public class ProcessDetectHelper {

    private static final String TAG = "ProcessDetectHelper";

    /**
     * Rules kept sorted by ascending getPriority(); null until init is called, so every other
     * method needs init first.
     */
    private List<Rule> mRule;

    /**
     * Used for receiver registration, the power service and foreground checks; the lock-screen
     * rule reads it in its constructor, so init must come before creating one.
     */
    private Context mContext;

    /**
     * Static, so one interceptor is shared by every helper instance; when it is non-null and
     * shouldIntercept() returns true, a rule resets its score instead of counting.
     */
    private static DetectInterceptor sInterceptor;

    /**
     * Bound to the main looper, so every rule's handleMessage and its score updates run on the
     * main thread.
     */
    private Handler mTickHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProcessDetectHelper.this.dispatchMessage(msg);
        }
    };


    /**
     * Event codes passed to DetectionEventListener.onEventLister; both background rules report
     * code 1.
     */
    public static int KEY_BACKGROUND_TIMEOUT =1; //后台太久kill
    public static int KEY_LOCK_SCREEN_TIMEOUT =2; //锁屏太久kill
    public static int KEY_HOME_KET_TIMEOUT =3; //主页直接按home键kill

    /**
     * All rules see every message, so a rule's handleMessage must skip what-codes that belong to
     * another rule; sendMsg starts or restarts the rule's own timer.
     */
    public interface Rule{
        void onResume();
        void onPause();
        void onStop();
        void onDestroy();
        void sendMsg(Handler handler);
        void handleMessage(Message msg);
        int getPriority();
    }

    /**
     * The rules in this class only call shouldIntercept(); setInterceptFlag and the priority
     * constants are not used by them.
     */
    public interface DetectInterceptor{

        int PRIORITY_LOW = 0;
        int PRIORITY_HIGH = 1;
        int PRIORITY_NONE = -1;

        @IntDef({PRIORITY_LOW,PRIORITY_HIGH,PRIORITY_NONE})
        @Retention(RetentionPolicy.SOURCE)
        @interface PRIORITY_MODE{

        }

        /**
         * 是否拦截
         * @return
         */
        boolean shouldIntercept();

        void setInterceptFlag(boolean intercept,@PRIORITY_MODE int priority);
    }

    public void init(Context context) {
        mRule = new ArrayList<>();
        mContext = context;
    }

    /**
     * Sorting on every add keeps the list ordered for dispatchMessage; Collections.sort is stable,
     * so equal priorities stay in insertion order. The final sendMsg posts the rule's first tick,
     * which starts the timing loop of rules that re-post themselves.
     */
    public void addRule(Rule rule) {
        mRule.add(rule);
        Collections.sort(mRule, new Comparator<Rule>() {
            @Override
            public int compare(Rule o1, Rule o2) {
                return Integer.compare(o1.getPriority(), o2.getPriority());
            }
        });
        rule.sendMsg(mTickHandler);
    }

    public static void setDetectInterceptor(DetectInterceptor interceptor){
        sInterceptor = interceptor;
    }

    public static DetectInterceptor getInterceptor(){
        return sInterceptor;
    }

    public void onResume() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onResume();
        }

    }

    /**
     * With an ascending sort, no later rule has a lower priority than the first, so while
     * priorities keep their sorted values each rule gets the message and filters it by what-code
     * itself.
     */
    private void dispatchMessage(Message message) {
        if (mRule.size() == 0) {
            return;
        }
        Rule first = mRule.get(0);
        for (int i = 0; i < mRule.size(); i++) {
            if (mRule.get(i).getPriority() < first.getPriority()) {
                return;
            }
            mRule.get(i).handleMessage(message);
        }
    }


    public void onPause() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onPause();
        }
    }

    public void onStop() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onStop();
        }
    }

    public void onDestroy() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onDestroy();
        }

        // Clears every pending tick of every rule, so no handleMessage runs after destruction; the
        // empty-list return above skips this, but with no rules addRule posted nothing.
        mTickHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Treats a stop as leaving from the current screen when the task size read in onPause equals
     * the one read in onStop, then checks once per second; the first tick that finds the app in
     * background, without interception, reports KEY_HOME_KET_TIMEOUT.
     */
    public class HomeKeyDetectRule implements Rule{
        private DetectionEventListener mListener;
        /**
         * What-codes 10 to 13 differ per rule, so removeMessages(mKey) cancels only this rule's
         * pending tick.
         */
        private int mKey =12;
        private int mDelay =1000;
        private int mScore = 0;
        private int mMaxScore = 1;
        /**
         * Set only by onStop when the task size is unchanged; cleared by onResume and onDestroy.
         */
        private boolean mTaskTopGoBack =false;
        private int mActivityNum = 0;

        public HomeKeyDetectRule(DetectionEventListener listener) {
            mListener = listener;
        }
        @Override
        public void onResume() {
            mScore = 0;
            mTaskTopGoBack = false;
        }

        @Override
        public void onPause() {
            mActivityNum = ApplicationHelper.getInstance().getCurrentTaskSize();
        }

        @Override
        public void onStop() {
            int currentTaskSize = ApplicationHelper.getInstance().getCurrentTaskSize();
            // Equal counts arm the check and schedule a tick one second out; a stop that changed
            // the count leaves the rule idle.
            if(mActivityNum ==currentTaskSize){
                mTaskTopGoBack =true;
                sendMsg(mTickHandler);
            }
        }
        @Override
        public void sendMsg(Handler handler) {
           // Removing first keeps at most one pending tick for this key, so repeated calls restart
           // the delay instead of stacking.
           handler.removeMessages(mKey);
           handler.sendEmptyMessageDelayed(mKey,mDelay);
        }

        @Override
        public void onDestroy() {
            mTaskTopGoBack = false;
        }

        @Override
        public void handleMessage(Message message) {
            if(message.what != mKey){
                return;
            }
            //已经按了home键才进行判断
            if(!mTaskTopGoBack){
                // The first tick posted by addRule arrives here while the flag is false, so it
                // ends without re-posting; the loop only runs after an armed onStop.
                return;
            }
            // Being in foreground, or being intercepted below, ends the loop without re-posting.
            if(AppVersionUtil.isForeground(mContext)){
                mScore =0;
                return;
            }

            if(sInterceptor!=null&&sInterceptor.shouldIntercept()){
                mScore = 0;
                return;
            }

            // Re-posting comes before the threshold test, so with mMaxScore 1 the first background
            // tick notifies and each later one-second tick notifies again (score 2, 3, ...) until
            // the app returns or is intercepted.
            mScore++;
            sendMsg(mTickHandler);

            if(mScore >=mMaxScore){
                if(mListener!=null){
                    JALog.e(TAG,"首页直接回到后台，超过1秒 KILL APP");
                    mListener.onEventLister(KEY_HOME_KET_TIMEOUT);
                }
            }

        }

        @Override
        public int getPriority() {
            return 0;
        }
    }

    /**
     * Registers for screen-on, screen-off and user-present broadcasts when constructed and
     * unregisters in onDestroy. A screen-off broadcast schedules one check a second later; if the
     * screen is still off and the main activity is current, it reports KEY_LOCK_SCREEN_TIMEOUT.
     */
    public class LockScreenDetectRule extends BroadcastReceiver implements Rule{

        private DetectionEventListener mListener;
        private int mKey =11;
        private int mDelay =1000;
        private int mScore = 0;
        private int mMaxScore = 1;

        public LockScreenDetectRule(DetectionEventListener listener) {

            mListener = listener;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(this, intentFilter);
        }

        @Override
        public void onResume() {
            mScore = 0;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

            // Must run once per construction; unregistering a receiver that is not registered
            // throws IllegalArgumentException.
            mContext.unregisterReceiver(this);
        }

        @Override
        public void sendMsg(Handler handler) {
            handler.removeMessages(mKey);
            handler.sendEmptyMessageDelayed(mKey,mDelay);
        }

        @Override
        public void handleMessage(Message message) {
            if(message.what != mKey){
                return;
            }
            // No re-post here, so each screen-off yields one check. Example: screen off at t=0,
            // tick at t=1s, screen still off with the main activity current gives score 1, equal
            // to mMaxScore, so the listener fires once.
            if(!getScreenState()&&homeAtTop()){
                mScore++;
                if(mScore >=mMaxScore){
                    if(mListener!=null){
                        //应该kill APP
                        JALog.e(TAG,"首页息屏1秒直接KILL");
                        mListener.onEventLister(KEY_LOCK_SCREEN_TIMEOUT);
                    }
                }
            }else{
                mScore =0;
            }
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Screen-on and unlock only reset the score; a pending tick still runs but finds the
            // screen on and resets again.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {

                // 开屏
                mScore =0;

            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                // 锁屏
                sendMsg(mTickHandler);

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

                // 解锁
                mScore =0;
            }
        }

        private boolean getScreenState(){
            PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            return manager.isScreenOn();
        }

        /**
         * True only when the current activity's class name equals this exact string; a null
         * current activity or any other class, subclasses included, gives false.
         */
        private boolean homeAtTop(){
            Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
            if(currentActivity==null){
                return false;
            }
            if("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity".equals(currentActivity.getClass().getName())){
                return true;
            }else{
                return false;
            }
        }

        @Override
        public int getPriority() {
            return 0;
        }

    }

    /**
     * Polls every 3 seconds and counts consecutive background ticks; reaching 10 reports
     * KEY_BACKGROUND_TIMEOUT.
     */
    public class BackgroundDetectRule implements Rule{

        private DetectionEventListener mListener;
        private int mKey =10;
        private int mDelay =3000;
        private int mScore = 0;
        private int mMaxScore = 10;

        public BackgroundDetectRule(DetectionEventListener listener) {

            mListener = listener;
        }

        @Override
        public void onResume() {
            mScore = 0;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void sendMsg(Handler handler) {
            handler.removeMessages(mKey);
            handler.sendEmptyMessageDelayed(mKey,mDelay);
        }

        @Override
        public void handleMessage(Message message) {
            if(message.what != mKey){
                return;
            }
            if(AppVersionUtil.isForeground(mContext)){
                mScore =0;
            }else{
                Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
                String activityName = "";
                // With no current activity the score is left unchanged, neither counted nor reset.
                if(currentActivity==null){

                }else{
                    activityName = currentActivity.getClass().getName();
                    //跳转一些页面时候，不关心后台时长
                    if(activityName.startsWith("com.dalvafen.device")
                            ||activityName.startsWith("com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity")
                            ||activityName.startsWith("com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity")){
                        mScore =0;
                    }else{
                        if(sInterceptor!=null&&sInterceptor.shouldIntercept()){
                            mScore = 0;
                        }else{
                            mScore++;
                        }

                    }
                }
            }

            // Re-posted on every tick, so this loop runs from addRule until onDestroy clears the
            // handler. Example: the first background tick comes within 3 seconds of leaving, so
            // the tenth, reaching mMaxScore 10, comes 27 to 30 seconds after leaving; the listener
            // is then called again every 3 seconds while the score stays at 10 or more.
            sendMsg(mTickHandler);
            if(mScore >= mMaxScore){
                if(mListener!=null){
                    //应该kill APP
                    JALog.e(TAG,"切后台30秒不打开APP 则KILL APP");
                    mListener.onEventLister(KEY_BACKGROUND_TIMEOUT);
                }
            }
        }

        @Override
        public int getPriority() {
            return 0;
        }

    }

    /**
     * Same one-second background check, but it counts only while the main activity is current; any
     * other activity resets the score.
     */
    public class MainBackgroundDetectRule implements Rule{

        private DetectionEventListener mListener;
        private int mKey =13;
        private int mDelay =1000;
        private int mScore = 0;
        private int mMaxScore = 1;

        public MainBackgroundDetectRule(DetectionEventListener listener) {

            mListener = listener;
        }

        @Override
        public void onResume() {
            mScore = 0;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void sendMsg(Handler handler) {
            handler.removeMessages(mKey);
            handler.sendEmptyMessageDelayed(mKey,mDelay);
        }

        @Override
        public void handleMessage(Message message) {
            if(message.what != mKey){
                return;
            }
            if(AppVersionUtil.isForeground(mContext)){
                mScore =0;
            }else{
                if(homeAtTop()){
                    if(sInterceptor!=null&&sInterceptor.shouldIntercept()){
                        mScore = 0;
                    }else{
                        mScore++;
                    }
                }else{
                    mScore =0;
                }

            }

            // The tick is re-posted only below the threshold: with mMaxScore 1 the first counted
            // tick notifies once and the loop stops, and onResume does not restart it, so no
            // further checks run unless sendMsg is called again.
            if(mScore >= mMaxScore){
                if(mListener!=null){
                    //应该kill APP
                    JALog.e(TAG,"主页切后台1秒不打开APP 则KILL APP");
                    mListener.onEventLister(KEY_BACKGROUND_TIMEOUT);
                }
            }else{
                sendMsg(mTickHandler);
            }
        }

        private boolean homeAtTop(){
            Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
            if(currentActivity==null){
                return false;
            }
            if("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity".equals(currentActivity.getClass().getName())){
                return true;
            }else{
                return false;
            }
        }

        @Override
        public int getPriority() {
            return 0;
        }

    }

    /**
     * Receives one of the KEY_ constants; the looping rules may call it repeatedly for the same
     * condition.
     */
    public interface DetectionEventListener{
        void onEventLister(int key);
    }
}
