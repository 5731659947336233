package com.dalvafen.modulelist.helper.wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.absInterface.AlarmMessageAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

/**
 * The alarm messages of one device. Messages live on the device's push node (pmnode), asked for
 * once and kept with the time it was learnt. The pages fetched are kept in memory for
 * getCacheMessage. Unread counts are the messages newer than the last time the user read them
 * all (kept per device); single reads lower the count by one.
 */
public class AlarmHelper implements AlarmMessageAPI {

    private static final String PREFS = "alarm_message_read";
    /**
     * A node older than this is asked for again by updatePMNodeIfNeed.
     */
    private static final long PM_NODE_EXPIRE_MS = 24 * 60 * 60 * 1000L;
    /**
     * Unread counts cover at most the last seven days.
     */
    private static final int UNREAD_DAYS = 7;
    /**
     * The day strips of the alarm screens show the last seven days.
     */
    private static final int STRIP_DAYS = 7;
    /**
     * A fast check answers from the last count if it is younger than this.
     */
    private static final long FAST_CHECK_MS = 30 * 1000L;

    private final DeviceWrapper mWrapper;
    /**
     * null until known; "" when the server has no node for this device.
     */
    private String mPMNode;
    private long mPMTimestamp;
    private boolean mRequestingNode;

    private int mUnreadCount;
    private long mLastCheckUnreadTime;
    private long mLastUpdateThumbTime;

    /**
     * Every message fetched so far, newest first, without repeats.
     */
    private final List<AlertMessageInfo> mCache = new ArrayList<>();
    /**
     * Messages read one by one since the last read-all.
     */
    private final Set<String> mReadKeys = Collections.synchronizedSet(new HashSet<>());

    public AlarmHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    /**
     * Alarm messages come from the cloud: local mode, IP/DDNS devices, demos and groups have none.
     */
    @Override
    public boolean isSupport() {
        if (mWrapper == null || mWrapper.getInfo() == null || OpenAPIManager.getInstance().isLocalMode()) {
            return false;
        }
        return !mWrapper.isIPDDNSDev() && !mWrapper.isDemo() && !mWrapper.isGroup();
    }

    /**
     * As isSupport, and a shared device only when its share allows reading messages (bit 16).
     */
    @Override
    public boolean isSupportContainsShare() {
        if (!isSupport()) {
            return false;
        }
        return !mWrapper.isFromShare() || mWrapper.getShare().isAllow(16);
    }

    @Override
    public void setPMNode(String pmNode) {
        mPMNode = pmNode;
        mPMTimestamp = System.currentTimeMillis();
    }

    @Override
    public void setPMTimestamp(long timestamp) {
        mPMTimestamp = timestamp;
    }

    /**
     * Asks the server for this device's node when none is known or the known one has expired.
     */
    @Override
    public void updatePMNodeIfNeed() {
        if (!isSupportContainsShare() || mRequestingNode) {
            return;
        }
        if (!TextUtils.isEmpty(mPMNode) && System.currentTimeMillis() - mPMTimestamp < PM_NODE_EXPIRE_MS) {
            return;
        }
        mRequestingNode = true;
        final String uid = mWrapper.getUID();
        OpenAPIManager.getInstance().getDeviceController().getPushNodeServer(new String[]{uid}, "02:00:00:00:00:00",
                PushNodeInfo.class, new JAResultListener<Integer, PushNodeInfo>() {
                    @Override
                    public void onResultBack(Integer result, PushNodeInfo info, IOException e) {
                        mRequestingNode = false;
                        if (result == null || result != 1 || info == null || info.getList() == null) {
                            return;
                        }
                        String node = "";
                        for (PushNodeInfo.ListBean bean : info.getList()) {
                            if (uid.equals(bean.getEseeid())) {
                                node = bean.getPmnode();
                                break;
                            }
                        }
                        setPMNode(node);
                        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(uid, null, null, null, 0, node);
                    }
                });
    }

    @Override
    public String getPMNode() {
        return mPMNode;
    }

    /**
     * One page of messages from the device's node. amid narrows to one alarm type, warningTypes and
     * channels filter (null for all); start and end are seconds, pageTime the paging time the node
     * counts back from. A page without alarms answers false with that page, a failed request false
     * with null.
     */
    @Override
    public void refreshAlertMessage(String amid, int start, int end, int pageTime, String[] warningTypes,
                                    List<Integer> channels, final RequestCallback<AlertMessageList> callback) {
        if (!isSupportContainsShare()) {
            if (callback != null) {
                callback.result(false, null);
            }
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().getAlertMessagesWithPushNodeV6(mPMNode, mWrapper.getUID(),
                amid, warningTypes, start, end, pageTime, channels, AlertMessageList.class,
                new JAResultListener<Integer, AlertMessageList>() {
                    @Override
                    public void onResultBack(Integer result, AlertMessageList list, IOException e) {
                        boolean answered = result != null && result == 1 && list != null;
                        // The callers take a successful page's first alarm, and show their "no
                        // alarm" view (or placeholder group) when it fails.
                        boolean success = answered && list.getList() != null && !list.getList().isEmpty();
                        if (answered) {
                            list.setDevName(mWrapper.getNickname());
                            list.setFromNode(!TextUtils.isEmpty(mPMNode));
                            list.setCacheTime(System.currentTimeMillis());
                            if (list.getList() != null) {
                                long lastRead = getLastReadTime();
                                for (AlertMessageInfo info : list.getList()) {
                                    info.setRead(info.getTime() <= lastRead || mReadKeys.contains(key(info)));
                                }
                                putCache(list.getList());
                            }
                        }
                        if (callback != null) {
                            callback.result(success, answered ? list : null);
                        }
                    }
                });
    }

    /**
     * Answers at once, on the calling thread, with the kept messages whose time is within
     * lastTimestamp and eventId (both seconds, inclusive); false when none are kept.
     */
    @Override
    public void getCacheMessage(int lastTimestamp, int eventId, RequestCallback<AlertMessageList> callback) {
        List<AlertMessageInfo> result = new ArrayList<>();
        synchronized (mCache) {
            for (AlertMessageInfo info : mCache) {
                if (info.getTime() >= lastTimestamp && info.getTime() <= eventId) {
                    result.add(info);
                }
            }
        }
        if (result.isEmpty()) {
            callback.result(false, null);
            return;
        }
        AlertMessageList list = new AlertMessageList();
        list.setList(result);
        list.setCount(result.size());
        list.setList_count(result.size());
        list.setDevName(mWrapper.getNickname());
        list.setFromNode(!TextUtils.isEmpty(mPMNode));
        list.setCacheTime(System.currentTimeMillis());
        callback.result(true, list);
    }

    @Override
    public void updateUnreadCount() {
        checkUnreadCount(null, false);
    }

    /**
     * Marks, for each day of the week strip (seven entries, the last is today), how many messages
     * the devices in msgType (a JSON array of ids on this node) have that day; only the last
     * channel days are asked for.
     */
    @Override
    public void checkExistMessage(final int channel, String msgType, final RequestCallback<int[]> callback) {
        final int days = channel > 0 ? channel : 1;
        final List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(msgType);
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.getString(i));
            }
        } catch (Exception e) {
            ids.add(mWrapper.getUID());
        }
        if (ids.isEmpty() || !isSupportContainsShare()) {
            callback.result(false, null);
            return;
        }
        final long[] dayStarts = new long[STRIP_DAYS];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = STRIP_DAYS - 1; i >= 0; i--) {
            dayStarts[i] = calendar.getTimeInMillis() / 1000;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        final int start = (int) dayStarts[STRIP_DAYS - Math.min(days, STRIP_DAYS)];
        final int end = (int) (System.currentTimeMillis() / 1000);
        final int[] marks = new int[STRIP_DAYS];
        final AtomicInteger remaining = new AtomicInteger(ids.size());
        final AtomicInteger answered = new AtomicInteger();
        for (String id : ids) {
            OpenAPIManager.getInstance().getDeviceController().getAlertMessagesWithPushNodeV6(mPMNode, id, null, null,
                    start, end, end, null, AlertMessageList.class, new JAResultListener<Integer, AlertMessageList>() {
                        @Override
                        public void onResultBack(Integer result, AlertMessageList list, IOException e) {
                            if (result != null && result == 1 && list != null) {
                                answered.incrementAndGet();
                                if (list.getList() != null) {
                                    synchronized (marks) {
                                        for (AlertMessageInfo info : list.getList()) {
                                            for (int d = STRIP_DAYS - 1; d >= 0; d--) {
                                                if (info.getTime() >= dayStarts[d]) {
                                                    marks[d]++;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (remaining.decrementAndGet() == 0) {
                                callback.result(answered.get() > 0, answered.get() > 0 ? marks : null);
                            }
                        }
                    });
        }
    }

    /**
     * Counts the messages newer than the last read-all (at most UNREAD_DAYS back) and tells
     * listener (device id, 0 on success or -1, the count). fast answers from a recent count.
     */
    @Override
    public void checkUnreadCount(final CommandResultListener listener, boolean fast) {
        if (!isSupportContainsShare()) {
            return;
        }
        if (fast && System.currentTimeMillis() - mLastCheckUnreadTime < FAST_CHECK_MS) {
            if (listener != null) {
                listener.onCommandResult(mWrapper.getUID(), 0, mUnreadCount);
            }
            return;
        }
        int now = (int) (System.currentTimeMillis() / 1000);
        long from = Math.max(getLastReadTime() + 1, now - UNREAD_DAYS * 24 * 3600L);
        refreshAlertMessage(null, (int) from, now, now, null, null, new RequestCallback<AlertMessageList>() {
            @Override
            public void result(boolean success, AlertMessageList data) {
                if (data != null) {
                    int count = 0;
                    if (data.getList() != null) {
                        for (AlertMessageInfo info : data.getList()) {
                            if (!info.isRead()) {
                                count++;
                            }
                        }
                    }
                    mUnreadCount = Math.max(count, data.getUnread_count());
                    mLastCheckUnreadTime = System.currentTimeMillis();
                }
                if (listener != null) {
                    listener.onCommandResult(mWrapper.getUID(), data != null ? 0 : -1, mUnreadCount);
                }
            }
        });
    }

    /**
     * Uses the picture of the newest kept message of channel as the device's thumbnail there. The
     * listener hears (device id, 0 or -1, channel).
     */
    @Override
    public void tryUpdateThumb(final CommandResultListener listener, final int retryCount) {
        final int channel = retryCount;
        mLastUpdateThumbTime = System.currentTimeMillis();
        AlertMessageInfo latest = null;
        synchronized (mCache) {
            for (AlertMessageInfo info : mCache) {
                if (info.getChannel() == channel && !TextUtils.isEmpty(imageUrl(info))
                        && (latest == null || info.getTime() > latest.getTime())) {
                    latest = info;
                }
            }
        }
        if (latest == null) {
            if (listener != null) {
                listener.onCommandResult(mWrapper.getUID(), -1, channel);
            }
            return;
        }
        final String url = imageUrl(latest);
        final long time = latest.getTime();
        ThreadUtils.runOnCacheThread(() -> {
            File file = new File(FileUtil.getCacheThumbDir(), "alarm_" + mWrapper.getUID() + "_" + channel + ".jpg");
            boolean ok = download(url, file);
            if (ok) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                OpenAPIManager.getInstance().getDeviceController().updateThumb(mWrapper.getUID(), channel,
                        file.getAbsolutePath(), time * 1000, false, options.outWidth, options.outHeight, null, null);
            }
            if (listener != null) {
                listener.onCommandResult(mWrapper.getUID(), ok ? 0 : -1, channel);
            }
        });
    }

    /**
     * "" when nothing is unread, "99+" above 99.
     */
    @Override
    public String getUnreadCountString() {
        if (mUnreadCount <= 0) {
            return "";
        }
        return mUnreadCount > 99 ? "99+" : String.valueOf(mUnreadCount);
    }

    @Override
    public int getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * Everything up to the newest message of msgList (or now) counts as read from here on.
     */
    @Override
    public void clearUnreadCount(AlertMessageList msgList) {
        long newest = System.currentTimeMillis() / 1000;
        if (msgList != null && msgList.getList() != null) {
            for (AlertMessageInfo info : msgList.getList()) {
                newest = Math.max(newest, info.getTime());
            }
        }
        setLastReadTime(newest);
        mReadKeys.clear();
        mUnreadCount = 0;
    }

    @Override
    public void readMessage(AlertMessageInfo message) {
        if (message == null || message.isRead()) {
            return;
        }
        message.setRead(true);
        mReadKeys.add(key(message));
        if (mUnreadCount > 0) {
            mUnreadCount--;
        }
    }

    @Override
    public void readAllMessage(AlertMessageList msgList) {
        if (msgList == null || msgList.getList() == null) {
            return;
        }
        for (AlertMessageInfo info : msgList.getList()) {
            info.setRead(true);
            mReadKeys.add(key(info));
        }
    }

    @Override
    public long getLastUpdateMessageThumbTimestamp() {
        return mLastUpdateThumbTime;
    }

    private void putCache(List<AlertMessageInfo> list) {
        synchronized (mCache) {
            for (AlertMessageInfo info : list) {
                boolean found = false;
                for (int i = 0; i < mCache.size(); i++) {
                    AlertMessageInfo old = mCache.get(i);
                    if (key(old).equals(key(info))) {
                        mCache.set(i, info);
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    mCache.add(info);
                }
            }
            mCache.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        }
    }

    /**
     * A message is known by its time, channel and type.
     */
    private static String key(AlertMessageInfo info) {
        return info.getTime() + "_" + info.getChannel() + "_" + info.getType();
    }

    private static String imageUrl(AlertMessageInfo info) {
        if (!TextUtils.isEmpty(info.getOssImageUrl())) {
            return info.getOssImageUrl();
        }
        if (!TextUtils.isEmpty(info.getImg_url())) {
            return info.getImg_url();
        }
        return info.getAttachurl();
    }

    private static boolean download(String url, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return file.length() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private SharedPreferences prefs() {
        Context context = ApplicationHelper.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Seconds of the newest message read with everything before it; 0 when never.
     */
    private long getLastReadTime() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getLong(mWrapper.getUID(), 0);
    }

    private void setLastReadTime(long time) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putLong(mWrapper.getUID(), time).apply();
        }
    }
}
