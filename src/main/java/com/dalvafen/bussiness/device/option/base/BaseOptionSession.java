/*
 * Sends one get or set message for an option object and brings the device's answer back to
 * registered callbacks. doCommit builds the message from the subclass's method and "IPCam" object,
 * sends it through the device and posts a main-thread timeout. dispatchVconEvent picks out this
 * session's answer by SessionID, lets the subclass take an accepted answer, and finish reports a
 * code exactly once. The id comes from a process-wide counter, so sessions sharing a device can
 * tell their answers apart. doClose stops the timeout, drops the callbacks and detaches from the
 * device; after it, neither commit nor answers do anything.
 */
package com.dalvafen.bussiness.device.option.base;

import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.listener.CommandResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One exchange of settings with a device over its data channel. The request is the JSON message
 * {"Version", "Method" ("get"/"set"), "SessionID", "IPCam": {...}, "Authorization": {...}}; the
 * device answers with the same SessionID, its "IPCam" object and "Result": {"Code"}. Listeners hear
 * the outcome on the main thread: 0 done, 1 failed, 2 wrong password, 4 timed out, -1 not sent.
 */
public abstract class BaseOptionSession implements VconEventDispatchEntry {

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_AUTH_FAILED = 2;
    public static final int RESULT_TIMEOUT = 4;
    public static final int RESULT_NOT_SENT = -1;

    /**
     * Shared by every session class; getAndIncrement gives each instance its own id starting at 1,
     * so the first three sessions created get 1, 2 and 3.
     */
    private static final AtomicInteger sSessionId = new AtomicInteger(1);
    /**
     * Callbacks and the timeout run on the main looper, whatever thread the send listener or the
     * answer arrives on.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected final CommonOption mOption;
    protected final int mSessionId = sSessionId.getAndIncrement();
    protected JSONObject mRequestObj = new JSONObject();
    protected boolean mUsePassword;
    protected boolean mCloseAfterFinish;
    protected boolean mAutoConnect;
    protected boolean mHold;
    /**
     * Milliseconds before finish reports RESULT_TIMEOUT. doCommit reads it once, when it posts the
     * timeout, so changing it after a commit has no effect on that session.
     */
    protected int mTimeout = 10 * 1000;
    protected String mVersion = "1.0.0";
    protected int mChannel;
    protected final List<OptionSessionCallback> mCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Each of these three flags only ever goes from false to true. They are volatile because the
     * device's threads and the main thread both read them.
     */
    private volatile boolean mCommitted;
    private volatile boolean mFinished;
    private volatile boolean mClosed;
    /**
     * One instance, so that removeCallbacks in finish and doClose cancels exactly the task
     * doCommit posted.
     */
    private final Runnable mTimeoutTask = () -> finish(RESULT_TIMEOUT, null);

    protected BaseOptionSession(CommonOption option) {
        mOption = option;
        // The channel is copied here, so a later setChannel on the option does not move this
        // session to another channel.
        mChannel = option.getChannel();
    }

    protected abstract String getMethod();

    /**
     * The "IPCam" object to send.
     */
    protected abstract JSONObject buildIPCam() throws JSONException;

    /**
     * The device accepted the request; ipCam is its answer.
     */
    protected abstract void onAccepted(JSONObject ipCam);

    /**
     * Adds an empty object only when the section is absent, so a section already filled by
     * requestValue is kept. The set subclass merges mRequestObj over its changes.
     */
    protected final void request(String section) {
        try {
            if (!mRequestObj.has(section)) {
                mRequestObj.put(section, new JSONObject());
            }
        } catch (JSONException e) {
            // section names are never null
        }
    }

    /**
     * Replaces whatever the section held before.
     */
    protected final void requestValue(String section, JSONObject value) {
        try {
            mRequestObj.put(section, value);
        } catch (JSONException e) {
            // section names are never null
        }
    }

    protected final MonitorDevice getDevice() {
        return mOption.getDevice();
    }

    public final int getSessionId() {
        return mSessionId;
    }

    public final boolean isClosed() {
        return mClosed;
    }

    protected final void addCallback(OptionSessionCallback callback) {
        if (callback != null) {
            mCallbacks.add(callback);
        }
    }

    /**
     * Sends the request. 0 when it went out; a session is sent once.
     */
    protected final int doCommit() {
        // A second commit, or a commit after doClose, returns -5006 and sends nothing.
        if (mCommitted || mClosed) {
            return -5006;
        }
        MonitorDevice device = getDevice();
        if (device == null) {
            return RESULT_NOT_SENT;
        }
        // Set before the message is built, so a failed build or send still uses up the session.
        mCommitted = true;
        // The connection is only started here, not awaited; the send below goes out whatever the
        // channel's state is.
        if (mAutoConnect && !device.isConnected(mChannel) && !device.isConnecting(mChannel)) {
            device.connect(mChannel);
        }
        String message;
        try {
            JSONObject msg = new JSONObject();
            msg.put("Version", mVersion);
            msg.put("Method", getMethod());
            msg.put("SessionID", mSessionId);
            msg.put("IPCam", buildIPCam());
            if (mUsePassword) {
                DevProperty property = device.getProperty();
                JSONObject auth = new JSONObject();
                // When device properties are missing, Verify and password become empty text and
                // the user name becomes admin.
                auth.put("Verify", property == null || property.verify == null ? "" : property.verify);
                auth.put("username", property == null || property.user == null ? "admin" : property.user);
                auth.put("password", property == null || property.password == null ? "" : property.password);
                msg.put("Authorization", auth);
            }
            message = msg.toString();
        } catch (JSONException e) {
            return RESULT_NOT_SENT;
        }
        // Only a non-zero send status ends the session; status 0 leaves it waiting for the answer
        // or the timeout.
        CommandResultListener listener = (sn, status, index) -> {
            if (status != 0) {
                finish(RESULT_FAILED, null);
            }
        };
        // Marks the option as getting while a get is outstanding. finish clears the mark, and so
        // does doClose for a get still in flight.
        if (!"get".equals(getMethod())) {
            mOption.setGetting(false);
        } else {
            mOption.setGetting(true);
        }
        int ret = "get".equals(getMethod())
                ? device.sendGettingData(message, mChannel, this, listener)
                : device.sendSettingData(message, mChannel, this, listener);
        // A refused send ends the session with RESULT_NOT_SENT, yet the caller gets the device's
        // own return code.
        if (ret != 0) {
            finish(RESULT_NOT_SENT, null);
            return ret;
        }
        // Posted only after a successful send, so a session that failed to send never times out.
        sMainHandler.postDelayed(mTimeoutTask, mTimeout);
        return 0;
    }

    @Override
    public void dispatchVconEvent(String message, int channel) {
        if (mFinished || mClosed) {
            return;
        }
        JSONObject msg;
        try {
            msg = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        // answers of other sessions are for them
        if (msg.optInt("SessionID", -1) != mSessionId) {
            return;
        }
        // A missing Result or Code counts as success. For example, {"SessionID":3,"IPCam":{}}
        // answering session 3 is treated as accepted.
        JSONObject result = msg.optJSONObject("Result");
        int code = result == null ? RESULT_OK : result.optInt("Code", RESULT_OK);
        JSONObject ipCam = msg.optJSONObject("IPCam");
        // Only code 0 reaches onAccepted, with an empty object if the answer carried no IPCam. Any
        // other code, including one outside the constants above, goes to the callbacks unchanged.
        if (code == RESULT_OK) {
            onAccepted(ipCam != null ? ipCam : new JSONObject());
        }
        finish(code, ipCam);
    }

    private void finish(final int code, JSONObject ipCam) {
        // A locked check-and-set, because the timeout, a failed send and the real answer can race;
        // only the first one reports.
        synchronized (this) {
            if (mFinished) {
                return;
            }
            mFinished = true;
        }
        sMainHandler.removeCallbacks(mTimeoutTask);
        if ("get".equals(getMethod())) {
            mOption.setGetting(false);
        }
        sMainHandler.post(() -> {
            // the listeners read the outcome as the second argument or, as the reset, reboot and
            // many settings screens do, as the fourth; the third, a detail only logs read, is 0
            for (OptionSessionCallback callback : mCallbacks) {
                callback.onSessionListener(getDevice(), code, 0, code);
            }
            // The close runs after the callbacks in the same main-thread task, so every callback
            // is still called before the list is cleared. A held session stays open.
            if (mCloseAfterFinish && !mHold) {
                doClose();
            }
        });
    }

    /**
     * Stops waiting for the answer and leaves the device's data channel.
     */
    protected final void doClose() {
        if (mClosed) {
            return;
        }
        mClosed = true;
        sMainHandler.removeCallbacks(mTimeoutTask);
        // Clears the getting mark only for a get still in flight; a finished get already cleared
        // it in finish.
        if (mCommitted && !mFinished && "get".equals(getMethod())) {
            mOption.setGetting(false);
        }
        // Once mClosed is set, dispatchVconEvent ignores any further messages, and cancelVcon
        // below detaches this session from the device.
        mCallbacks.clear();
        MonitorDevice device = getDevice();
        if (device != null) {
            device.cancelVcon(this);
        }
    }
}
