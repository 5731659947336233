/*
 * Runs a background looper thread that alternates two bursts, 15 protocol packets built from the
 * target Wi-Fi name and password and then 10 acknowledgements, and repeats them until stopped. The
 * send handler lives on that thread and keeps the loop going by re-posting its own messages. A
 * main-thread daemon handler ticks every five seconds and restarts the thread if it has died.
 * startLink begins the cycle, stopLoop quits the looper and release also stops the tick.
 */
package com.app.jagles.smartlink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * @Description: 配网任务
 */
@Deprecated
public class SmartLinkTask {
    private final int MSG_SEND_PACKET = 10;
    private final int MSG_SEND_ACK = 11;
    private final int MSG_SEND_DAEMON = 12;

    private final int SEND_PACKET_DELAY = 0;//发送一个sendpakcet后多少毫秒再发送下一个sendPacket
    private final int SEND_ACK_DELAY = 0;//发送一个sendpakcet后多少毫秒再发送sendack
    /**
     * 5*1000 gives a 5000 ms gap between daemon ticks.
     */
    private final int SEND_TICK_DELAY = 5*1000;//单位：ms。每次都检查发送线程是否运行

    private final int MAX_SEND_PACKET_COUNT = 15;//标识信息的次数
    private final int MAX_SEND_ACK_COUNT = 10;

    private String mTargetWifiName;
    private String mTargetWifiPw;
    private Context mContext;
    /**
     * Volatile because it is written on the send thread and read by callers on other threads.
     */
    private volatile Handler mHandler;
    /**
     * Covers the gap between starting the thread and creating its handler, so a second startLink
     * in that gap does not spawn another thread.
     */
    private boolean mStarting;
    private SmartLink mSmartLink;
    private int mSendPacketCount;
    private int mSendAckCount;
    private int mTickCount;
    private Thread mSendThread;
    private String TAG = "SmartLinkTask";

    public  SmartLinkTask(Context context){
        mContext = context;
        mSmartLink = SmartLink.getInstance();
    }

    public synchronized void startLink(String targetWifiName, String targetWifiPw){
        mTargetWifiName = targetWifiName;
        mTargetWifiPw = targetWifiPw;
        Log.d(TAG,"start link task");
        //如果当前已经执行了就不要执行
        if(mHandler != null || mStarting){
            Log.d(TAG,"running task,will be change wifi info");
            return;
        }
        mStarting = true;
        mSendThread = new Thread(mSendRunnable);
        mSendThread.start();
    }

    private void sendPacket(boolean immediately){
        // Works on a local copy so that stopLoop nulling mHandler after the check cannot cause a
        // null dereference.
        Handler handler = mHandler;
        if(handler != null){
            // Clears the other phase's pending message so only one chain of messages is queued at
            // a time.
            handler.removeMessages(MSG_SEND_ACK);
            handler.sendEmptyMessageDelayed(MSG_SEND_PACKET, immediately?0:SEND_PACKET_DELAY);
        }
    }

    private void sendAck(){
        Handler handler = mHandler;
        if(handler != null){
            handler.removeMessages(MSG_SEND_PACKET);
            handler.sendEmptyMessageDelayed(MSG_SEND_ACK, SEND_ACK_DELAY);
        }
    }

    private void sendTick(){
        if(mDaemonHandler != null){
            mDaemonHandler.removeMessages(MSG_SEND_DAEMON);
            mDaemonHandler.sendEmptyMessageDelayed(MSG_SEND_DAEMON, SEND_TICK_DELAY);
        }
    }

    //释放资源
    public void release(){
        // stopLoop alone leaves the daemon tick armed, so the next tick would start the thread
        // again; release cancels that tick too.
        stopLoop();
        if(mDaemonHandler != null){
            mDaemonHandler.removeMessages(MSG_SEND_DAEMON);
            mTickCount = 0;
        }
    }

    //停止发送循环
    public void stopLoop(){
        if(mHandler != null){
            mSendAckCount = 0;
            mSendPacketCount = 0;
            mHandler.removeMessages(MSG_SEND_PACKET);
            mHandler.removeMessages(MSG_SEND_ACK);
            // Once the looper quits, Looper.loop returns in mSendRunnable and the thread calls
            // quitSmartLink.
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }

    }

    final Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.d(TAG,"handle msg :"+msg.what);
            if(mSmartLink == null){
                return false;
            }
            switch (msg.what){
                case MSG_SEND_PACKET:
                    String packet="";
                    mSendPacketCount ++;
                    packet = mSmartLink.getSmartLinkProtocol(mTargetWifiName, mTargetWifiPw);
                    mSmartLink.startLink(packet);
                    Log.d(TAG,"send packet :"+mSendPacketCount+" "+packet);
                    // On the 15th packet the count reaches MAX_SEND_PACKET_COUNT, resets to 0 and
                    // hands over to the ack phase.
                    if(mSendPacketCount >= MAX_SEND_PACKET_COUNT){
                        mSendPacketCount = 0;
                        sendAck();
                    } else {
                        sendPacket(false);
                    }

                    break;

                case MSG_SEND_ACK:
                    mSendAckCount ++;
                    Log.d(TAG,"send ack :"+mSendAckCount+" ");
                    mSmartLink.smartLinkAck();
                    // After 10 acks it returns to packets, so one full cycle is 15 packets
                    // followed by 10 acks.
                    if(mSendAckCount >= MAX_SEND_ACK_COUNT){
                        mSendAckCount = 0;
                        sendPacket(false);
                    } else {
                        sendAck();
                    }

                    break;
            }
            return false;
        }
    };

    final Runnable mSendRunnable = new Runnable() {
        @Override
        public void run() {
            // Looper.prepare must run before a Handler is bound to this thread's looper.
            Looper.prepare();
            // Locks the same monitor as startLink, so its mHandler and mStarting check never sees
            // a half-finished start.
            synchronized (SmartLinkTask.this) {
                mHandler = new Handler(Looper.myLooper(),mHandlerCallback);
                mStarting = false;
            }
            sendPacket(true);
            sendTick();
            Looper.loop();
            if(mSmartLink != null)
                mSmartLink.quitSmartLink();
        }
    };


    final Handler mDaemonHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_SEND_DAEMON){
                mTickCount ++;
                // A dead send thread (for example after stopLoop) is restarted with the last Wi-Fi
                // info.
                if(!mSendThread.isAlive()){
                    startLink(mTargetWifiName,mTargetWifiPw);
                }
                // Re-arms itself, so ticks continue until release removes the message.
                sendTick();
            }

        }
    };

}
