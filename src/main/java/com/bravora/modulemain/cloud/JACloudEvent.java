/*
 * Looks up cloud-stored recordings for one camera channel through short-lived per-channel tokens.
 * Each token names a cloud service type, a bucket and a prefix. Token lists are fetched from the
 * open API and cached with a timestamp. The schedule lookup, URL signing, thumbnail fetch and
 * per-day record search all share that cache, and one in-flight request answers every caller that
 * arrives while it runs. Work for each token goes to an adapter picked by token type from a static
 * table, and tokens are walked one after another, each starting in the previous one's completion
 * callback. A search session collects the records for one UTC day, drops invalid or expired ones,
 * sorts them, reports through the base session callback, and writes past days to a local JSON file
 * that a later search for that day reads instead of the network.
 */
package com.bravora.modulemain.cloud;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.BusCallback1;
import com.dalvafen.bussiness.device.cloud.CloudOperator;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.event.base.BaseSearchSession;
import com.dalvafen.bussiness.device.event.base.CommonEvent;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.pojo.CloudRecordInfo;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.pojo.cloud.StsChannelInfoList;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.cache.impl.StringCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Interval;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.adapter.cloud.AWSCloudAdapter;
import com.bravora.modulemain.adapter.cloud.AliYunCloudAdapter;
import com.bravora.modulemain.adapter.cloud.CloudServiceAdapter;
import com.bravora.modulemain.adapter.cloud.HuaweiYunCloudAdapter;
import com.bravora.modulemain.pojo.CloudSignResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Cloud side of the common event interface. The camera, the current session, the schedule list and
 * its loaded flag are not declared here but inherited, and this class fills them from cloud
 * tokens.
 */
public class JACloudEvent extends CommonEvent implements CloudOperator {

    private static final String TAG = "JACloudProc";

    /**
     * Start of the current UTC day in epoch seconds. It is computed once per process by the first
     * constructor and never refreshed, and zero doubles as the not-yet-computed marker.
     */
    private static int sTodayZeroTimeInSec;
    /**
     * Shared formatter that turns epoch milliseconds into an eight-digit UTC day key (year, month,
     * day), used both in record requests and in the cache file path.
     */
    private static SimpleDateFormat sSdfUTCFormat;

    /**
     * Last token list from the service. It is null until a response parses and is left unchanged
     * when a later response fails, so it can be older than the newest request.
     */
    private List<StsChannelInfo> mCacheTokens;

    /**
     * Wall-clock milliseconds when mCacheTokens was last replaced; isTokenExpired uses it to hold
     * off refreshes for five minutes.
     */
    private long mTokenCacheTimestamp;

    /**
     * True while a token request is in flight; it is set just before the network call and cleared
     * first thing in its response.
     */
    private boolean mIsGettingToken;

    /**
     * Listeners of callers that asked for tokens while a request was in flight. That request's
     * answer goes to them too.
     */
    private final List<JAResultListener<Integer, List<StsChannelInfo>>> mWaitingTokenListeners = new ArrayList<>();

    /**
     * Starts with no request in flight and makes sure the static day boundary and formatter exist
     * before any session uses them.
     */
    public JACloudEvent() {
        mIsGettingToken = false;
        initTodayTime();
    }

    /**
     * Sets a GMT calendar to midnight of the current day. The millisecond field is not reset, but
     * dividing by 1000 drops it, so the stored value is the exact midnight second.
     */
    private static void initTodayTime() {
        if (sTodayZeroTimeInSec == 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            sTodayZeroTimeInSec = (int) (cal.getTimeInMillis() / 1000);

            sSdfUTCFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            sSdfUTCFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
    }

    @Override
    public SearchSession newSession() {
        // The session stored in mSession sets it back to null itself when it finishes.
        initRecordMap();
        mSession = new EventSearchSession(this);
        return mSession;
    }

    @Override
    public void loadRecordSchedule(final SearchSessionCallback callback) {
        // Once a schedule walk has finished over every token, later calls report 0 at once without
        // querying. The flag is set only in requestRecordScheduleViaTokens.
        if (mIsRecordScheduleLoaded) {
            if (callback != null) {
                callback.onSearchResult(mCamera, 0);
            }
            return;
        }

        // Collects the schedule. Each non-final result of the six-argument form adds one interval
        // to mRecordScheduleList, which is created on first use. The final marker and the
        // ten-argument form add nothing, and false is returned in every case.
        final RecordEventDispatchEntry entry = new RecordEventDispatchEntry() {
            @Override
            public boolean onRecordAvailable(int startTime, int endTime, int recordStatus, int recType, int curPacketNum, boolean isDone) {
                if (isDone) {
                    return false;
                }

                if (mRecordScheduleList == null) {
                    mRecordScheduleList = new ArrayList<>();
                }
                RecordInfo recordInfo = new RecordInfo(new Interval(startTime, endTime), 0);
                mRecordScheduleList.add(recordInfo);
                return false;
            }

            @Override
            public boolean onRecordAvailable(int startTime, int endTime, String localStartTime, String localEndTime, int recordStatus, String recordName, int cloudStatus, int tokenPrefix, String bucket, boolean isDone) {
                return false;
            }
        };

        // Expired or missing tokens are fetched first, and a null result reports 2. Otherwise
        // mCacheTokens is non-null, because isTokenExpired returns true for null, and the walk
        // starts on a cache thread instead of the caller's thread.
        if (isTokenExpired()) {
            getStsToken(new JAResultListener<Integer, List<StsChannelInfo>>() {
                @Override
                public void onResultBack(Integer integer, List<StsChannelInfo> tokens, IOException e) {
                    if (tokens != null) {
                        requestRecordScheduleViaTokens(tokens, 0, entry, callback);
                    } else {
                        if (callback != null) {
                            callback.onSearchResult(mCamera, 2);
                        }
                    }
                }
            });
        } else {
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    requestRecordScheduleViaTokens(mCacheTokens, 0, entry, callback);
                }
            });
        }
    }

    /**
     * Queries tokens strictly one after another, starting the next only when the previous call
     * reports back. An empty list reports code 2. Results arrive through entry, and the completion
     * arguments are ignored.
     */
    private void requestRecordScheduleViaTokens(final List<StsChannelInfo> tokens,
                                                final int searchOrderIndex,
                                                final RecordEventDispatchEntry entry,
                                                final SearchSessionCallback callback) {
        // tokens is never null here: the cached branch runs only with a non-null cache, and the
        // token-response branch checks for null before calling.
        if (tokens.isEmpty()) {
            if (callback != null) {
                callback.onSearchResult(mCamera, 2);
            }
            return;
        }
        // Example: with three tokens, calls run at indexes 0, 1 and 2, and only the completion of
        // index 2 sets the loaded flag and reports 0.
        StsChannelInfo channelInfo = tokens.get(searchOrderIndex);
        CloudServiceAdapter adapter = getCloudAdapter(channelInfo.getType());
        adapter.getSchedule(channelInfo, mCamera.getConnectKey(), entry, new CommandResultListener() {
            @Override
            public void onCommandResult(String s, int i, int i1) {
                if (searchOrderIndex == tokens.size() - 1) {
                    mIsRecordScheduleLoaded = true;
                    if (callback != null) {
                        callback.onSearchResult(mCamera, 0);
                    }
                } else {
                    requestRecordScheduleViaTokens(tokens, searchOrderIndex + 1, entry, callback);
                }
            }
        });
    }

    @Override
    public void signContent(final int signType, final int signParam, String bucket, final String originalUrl, final BusCallback1 callback) {
        // Runs either in the token response or on a cache thread with the cached list. A null list
        // ends the request without calling callback.
        JAResultListener<Integer, List<StsChannelInfo>> listener = new JAResultListener<Integer, List<StsChannelInfo>>() {
            @Override
            public void onResultBack(Integer integer, List<StsChannelInfo> objects, IOException e) {
                if (objects != null) {
                    signViaNextToken(bucket, objects);
                }
            }

            // Uses only the first token whose prefix equals signParam, whose type equals signType
            // and whose bucket matches ignoring case. A null bucket matches nothing, and when no
            // token matches, callback is not called.
            private void signViaNextToken(String bucket, final List<StsChannelInfo> tokens) {
                for (StsChannelInfo tmpToken : tokens) {
                    if (signParam == tmpToken.getPrefix() && signType == tmpToken.getType()
                            && bucket != null && bucket.equalsIgnoreCase(tmpToken.getBucket())) {
                        CloudServiceAdapter adapter = getCloudAdapter(signType);
                        // The first argument tells the adapter whether the parent device has more
                        // than one channel. The adapter's code, signed URL, spliced URL and error
                        // go straight to callback.
                        adapter.signUrl(mCamera.getParentDevice().getChannelCount() > 1, tmpToken, originalUrl, 300, new JAResultListener<Integer, CloudSignResult>() {
                            @Override
                            public void onResultBack(Integer integer, CloudSignResult result, IOException e) {
                                callback.onDataAvailable(integer, result.getSignedResult(), result.getSplicingResult(), e);
                            }
                        });
                        break;
                    }
                }
            }
        };

        // Same token choice as loadRecordSchedule: refresh when expired, else hand the cached list
        // to the listener on a cache thread.
        if (isTokenExpired()) {
            getStsToken(listener);
        } else {
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    listener.onResultBack(0, mCacheTokens, null);
                }
            });
        }
    }

    @Override
    public void getThumbnail(int signType, int signParam, String bucket, final String objKey, final BusCallback cb) {
        // An expired cache starts a refresh with no listener and answers at once with code 0 and a
        // null thumbnail, so the caller must ask again once tokens have arrived.
        if (isTokenExpired()) {
            getStsToken(null);
            cb.onDataAvailable(0, null, null);
            return;
        }

        // The first token matching prefix, type and non-null bucket (case-insensitive) is used;
        // when none matches, cb is never called.
        for (StsChannelInfo token : mCacheTokens) {
            if (signParam == token.getPrefix() && signType == token.getType()
                    && bucket != null && bucket.equalsIgnoreCase(token.getBucket())) {
                final CloudServiceAdapter adapter = getCloudAdapter(signType);

                // AWS adapters fetch the thumbnail off the caller's thread
                if (signType == 1 || signType == 3) {
                    ThreadUtils.runOnCacheThread(() -> {
                        String thumb = adapter.getThumbnail(token, objKey);
                        cb.onDataAvailable(0, thumb, null);
                    });
                } else {
                    // Other service types are queried synchronously and answer on the caller's
                    // thread.
                    cb.onDataAvailable(0, adapter.getThumbnail(token, objKey), null);
                }
                break;
            }
        }

    }

    /**
     * Only the first token whose expiry (in seconds) has passed decides, and the cache then counts
     * as expired only if it is older than five minutes. Example: expiry 100 s and now 400,000 ms;
     * if the list was cached at 50,000 ms the age is 350,000 > 300,000, so it is expired, but if
     * cached at 200,000 ms the age is 200,000 and the list is reused. A null cache is expired; an
     * empty list is not.
     */
    private boolean isTokenExpired() {
        if (mCacheTokens != null) {
            Iterator<StsChannelInfo> it = mCacheTokens.iterator();
            while (it.hasNext()) {
                StsChannelInfo token = it.next();
                if (1000L * token.getExpiration() < System.currentTimeMillis()) {
                    return System.currentTimeMillis() -
                            this.mTokenCacheTimestamp > 300000L;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Answers listener with code -2 for an empty connect key and with code 1 after any response.
     * With no camera it returns without calling listener.
     */
    private void getStsToken(final JAResultListener<Integer, List<StsChannelInfo>> listener) {

        // Only one token request runs at a time. A caller arriving while one is in flight waits
        // for its answer.
        synchronized (mWaitingTokenListeners) {
            if (this.mIsGettingToken) {
                if (listener != null) {
                    mWaitingTokenListeners.add(listener);
                }
                return;
            }
        }

        if (this.mCamera == null) {
            return;
        }
        String connectKey = this.mCamera.getConnectKey();

        if (TextUtils.isEmpty(connectKey)){

            if (null != listener){
                listener.onResultBack(-2,null,null);
            }

            return;
        }

        this.mIsGettingToken = true;
        // The channel is sent as a bracketed one-element list, e.g. channel 3 becomes "[3]".
        String channel = "[" + this.mCamera.getChannel() + "]";

        OpenAPIManager.getInstance().getCloudController().getStsToken(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(),
                connectKey,
                channel,
                StsTokenInfo.class,
                new JAResultListener<Integer, StsTokenInfo>() {
            @Override
            public void onResultBack(Integer errorCode, StsTokenInfo tokenInfo, IOException e) {
                // Cleared before anything else, so a listener called below can start a fresh
                // request instead of queuing behind the finished one.
                mIsGettingToken = false;

                // Only the first entry of the response list is read. A null response, an empty
                // list or any other exception keeps the previous cache and timestamp.
                try {
                    StsChannelInfoList infoList = tokenInfo.getList().get(0);
                    mCacheTokens = infoList.getChannel();
                    mTokenCacheTimestamp = System.currentTimeMillis();
                } catch(Exception e1) {

                }

                // Always reports code 1 with whatever is cached now, which may be the old list or
                // null when this response failed, to the caller and to those who waited for it.
                if (listener != null) {
                    listener.onResultBack(1, mCacheTokens, null);
                }
                // Waiters are copied and cleared under the lock, then called outside it, so each
                // is answered once and no callback runs while holding the lock.
                List<JAResultListener<Integer, List<StsChannelInfo>>> waiting;
                synchronized (mWaitingTokenListeners) {
                    waiting = new ArrayList<>(mWaitingTokenListeners);
                    mWaitingTokenListeners.clear();
                }
                for (JAResultListener<Integer, List<StsChannelInfo>> waitingListener : waiting) {
                    waitingListener.onResultBack(1, mCacheTokens, null);
                }
            }
        });
    }

    /**
     * Adapters are created lazily, one per type, in a static table shared by every instance. Type
     * 0 gets AliYunCloudAdapter and 2 HuaweiYunCloudAdapter; 1 and 3 each get their own
     * AWSCloudAdapter. For any other type nothing is created, and null is stored and returned.
     */
    private CloudServiceAdapter getCloudAdapter(int type) {
        if (sAdapterArray == null) {
            sAdapterArray = new SparseArray<>();
        }

        CloudServiceAdapter adapter;

        if ((adapter = sAdapterArray.get(type)) == null) {
            if (type == 0) {
                adapter = new AliYunCloudAdapter();
            } else if (type == 2) {
                adapter = new HuaweiYunCloudAdapter();
            } else if (type == 1 || type == 3) {
                adapter = new AWSCloudAdapter();
            }
            sAdapterArray.put(type, adapter);
        }

        return adapter;
    }

    /**
     * Last path part of the per-day record cache file.
     */
    private final String CLOUD_VIDEO_LIST = "cloud_video_list";
    /**
     * Type-to-adapter table, created on the first lookup.
     */
    private static SparseArray<CloudServiceAdapter> sAdapterArray;


    /**
     * One cloud search over a single UTC day, driven by the base session through searchRecord.
     * Results come back through the ten-argument onRecordAvailable, which also ends the session.
     */
    public class EventSearchSession extends BaseSearchSession implements RecordEventDispatchEntry {

        /**
         * Start second set by from(); it gives the day key, the before-today check and the
         * cloud-day test.
         */
        private int searchDayTimeInSec;
        /**
         * Day limit for reading and writing the disk cache, set by cloudDay(). At 0 only a
         * DateUtil difference of 0 passes isInCloudDay.
         */
        private int cloudDay = 0;

        private EventSearchSession(final CommonEvent event) {
            super(event);
        }

        @Override
        public SearchSession cloudDay(int day) {
            this.cloudDay = day;
            return this;
        }

        @Override
        public SearchSession from(int startTime) {
            super.from(startTime);
            // Not rounded to midnight here; the formatter maps any second of a UTC day to that
            // day's key.
            this.searchDayTimeInSec = startTime;
            return this;
        }

        @Override
        public SearchSession to(int endTime) {
            // The end time is ignored, and the search always spans the day set by from().
            return this;
        }

        @Override
        protected void onSessionCanceled() {

        }

        @Override
        protected void addRecordSeg(Interval timeInterval, String localStartTime, String localEndTime, int source) {

        }

        @Override
        protected boolean isValidRecord(int startTime, int endTime) {
            // Valid records last 1 to 3599 seconds: 100 to 3700 is 3600 seconds long and is
            // rejected.
            return startTime < endTime && endTime - startTime < 3600;
        }

        @Override
        protected int searchRecord(int startTime, int endTime, int taskId, CommandResultListener listener) {
            // The requested start and end are ignored, and the day comes from searchDayTimeInSec.
            // It always returns 0, because results arrive later through the callback.
            String date = sSdfUTCFormat.format(searchDayTimeInSec * 1000L);
            JALog.i("TAG_CLOUD_EVENT", "searchRecord: " + date);
            // Only days before today's UTC midnight try the disk cache; today and later days
            // always query the cloud.
            if (searchDayTimeInSec < sTodayZeroTimeInSec) {
                if (getRecordListFromCache(date)) {
                    return 0;
                }
            }
            getRecordList(date);
            return 0;
        }

        private boolean getRecordListFromCache(String date) {
            // Days beyond the cloud-day limit are never read from disk, even when a file exists.
            if(!isInCloudDay(searchDayTimeInSec, cloudDay)) {
                return false;
            }
            String cacheVideoRelativePath = "";
            // The path is built from the connect key, channel, day key and CLOUD_VIDEO_LIST, the
            // same arguments cacheRecordList writes with.
            File cacheFile = LocalCacheManager.getCacheFile(cacheVideoRelativePath, 10, JACloudEvent.this.mCamera.getConnectKey(),
                    String.valueOf(JACloudEvent.this.mCamera.getChannel()), date, CLOUD_VIDEO_LIST);
            if (!cacheFile.exists()) {
                return false;
            }
            List<CloudRecordInfo> records = null;
            // An unreadable file counts as a miss, and searchRecord then queries the cloud.
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(cacheFile))) {
                Type type = new TypeToken<List<CloudRecordInfo>>() {
                }.getType();
                records = JAGson.getInstance().fromJson(reader, type);
            } catch (IOException e) {
                return false;
            }
            if (records == null || records.isEmpty()) {
                return false;
            }
            // Read records are bound to this event again and re-filtered, so ones whose retention
            // ran out since caching are dropped. They are added in file order, which is arrival
            // order, because the file is written before the end-of-search sort.
            for (CloudRecordInfo recordInfo : records) {
                recordInfo.bindOperator(JACloudEvent.this);
                int recordStartTime = recordInfo.getStartTime();
                int recordEndTime = recordInfo.getEndTime();
                boolean isOutOfDate = isOutOfDate(recordStartTime, recordInfo.getTokenPrefix());
                if (isValidRecord(recordStartTime, recordEndTime) && !isOutOfDate) {
                    markIntervalTime(new Interval(recordStartTime, recordEndTime));
                    mRecordList.add(recordInfo);
                }
            }
            // Ends the session the same way the cloud path does. A file whose records all fail the
            // filters still ends here, reporting 1.
            mIsClosed = true;
            JACloudEvent.this.mSession = null;
            putEvent();
            if (mCallback != null) {
                mCallback.onSearchResult(JACloudEvent.this.mCamera, mRecordList.isEmpty() ? 1 : 0);
            }
            return true;
        }

        /**
         * Passes when the DateUtil day difference for the searched day is at most cloudDay, so a
         * difference equal to cloudDay still passes.
         */
        private boolean isInCloudDay(int searchDayTimeInSec, int cloudDay) {
            Date today = new Date(searchDayTimeInSec * 1000L);
            int dhValue = DateUtil.getDateBetweenToDay(today);
            return dhValue <= cloudDay;
        }

        /**
         * @param tokenPrefix     token等级
         */
        private boolean isOutOfDate(int recordStartTime, int tokenPrefix) {
            //tokenPrefix可以为0，为0表示永久存储
            return tokenPrefix > 0 &&
                    //录像时间+时区
                    (recordStartTime - (TimeZone.getDefault().getRawOffset() / 1000))
                            //当前时间减去录像存储时间
                            < (System.currentTimeMillis() / 1000 - (60 * 60 * 24 * tokenPrefix));
        }

        /**
         * Always asks for fresh tokens rather than the cached ones. If a token request is already
         * in flight, this listener gets that request's answer.
         */
        private void getRecordList(final String date) {
            // A session closed before the tokens arrive ignores them. A null or empty list ends
            // the search through the end marker, which reports 1 because nothing was collected.
            getStsToken(new JAResultListener<Integer, List<StsChannelInfo>>() {
                @Override
                public void onResultBack(Integer errorCode, final List<StsChannelInfo> tokens, IOException e) {
                    JALog.d("TAG_CLOUD_EVENT", "getStsToken: closed = " + mIsClosed + ", date = " + date);
                    if (mIsClosed) {
                        return;
                    }

                    if (tokens == null || tokens.isEmpty()) {
                        JALog.i("TAG_CLOUD_EVENT", "getStsToken 2 getRecordList: token is null");
                        onRecordAvailable(0, 0, null, null, 0, null, 0, 0, null, true);
                        return;
                    }

                    getRecordViaTokens(tokens, 0, date);

                }
            });

        }

        /**
         * This session is passed as the entry, so each record the adapter finds arrives in the
         * ten-argument onRecordAvailable.
         */
        private void getRecordViaTokens(final List<StsChannelInfo> tokens, final int index, final String date) {
            JALog.d("TAG_CLOUD_EVENT", "getRecordViaTokens: size = " + tokens.size() + ", index = " + index + ", date = " + date);
            StsChannelInfo token = tokens.get(index);
            int tokenType = token.getType();
            CloudServiceAdapter adapter = getCloudAdapter(tokenType);
            adapter.getRecords(token, JACloudEvent.this.mCamera.getConnectKey(), date, this, new CommandResultListener() {
                @Override
                public void onCommandResult(String s, int i, int i1) {
                    JALog.d("TAG_CLOUD_EVENT", "getRecordViaTokens: size = " + tokens.size() + ", index = " + index + ", closed = " + mIsClosed);
                    // A session closed in the meantime stops the walk and skips caching.
                    if (mIsClosed) {
                        return;
                    }

                    // After the last token the day is cached, then the end marker finishes the
                    // session; with two tokens this happens when index 1 completes.
                    if (index == tokens.size() - 1) {
                        cacheRecordList(date);
                        onRecordAvailable(0, 0, null, null, 0, null, 0, 0, null, true);
                    } else {
                        getRecordViaTokens(tokens, index + 1, date);
                    }

                }
            });
        }

        private void cacheRecordList(String date) {
            //searchDayTimeInSec < sTodayZeroTimeInSec 只有小于今天00:00:00缓存
            // !mRecordList.isEmpty() 需要录像存在
            // isInCloudDay(searchDayTimeInSec, cloudDay) 在存储天数内的缓存
            if (searchDayTimeInSec < sTodayZeroTimeInSec && !mRecordList.isEmpty() && isInCloudDay(searchDayTimeInSec, cloudDay)) {
                // Each collected record is cast to CloudRecordInfo, and only fields marked with
                // Expose are written.
                List<CloudRecordInfo> payload = new ArrayList<>(mRecordList.size());
                for (EventProperty property : mRecordList) {
                    payload.add((CloudRecordInfo) property);
                }
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String jsonStr = gson.toJson(payload);
                String cacheVideoRelativePath = "";
                File cacheFile = LocalCacheManager.getCacheFile(cacheVideoRelativePath, 10, JACloudEvent.this.mCamera.getConnectKey(),
                        String.valueOf(JACloudEvent.this.mCamera.getChannel()), date, CLOUD_VIDEO_LIST);
                // The cache manager is built with a maximum duration of 5 days, 432,000,000 ms.
                new LocalCacheManager.Builder().setMaxDuration(5L * 24 * 60 * 60 * 1000).setCache(new StringCache()).build()
                        .put(new StringCache.StringSource(cacheFile, jsonStr), cacheFile.getAbsolutePath(), 10);
            }
        }

        @Override
        public boolean onRecordAvailable(int startTime, int endTime, int recType, int channel, int requestCode, boolean end) {
            return false;
        }

        @Override
        public boolean onRecordAvailable(int startTime, int endTime,
                                         String localStartTime, String localEndTime,
                                         int recType, String name,
                                         int source, int tokenPrefix, String bucket,
                                         boolean end) {
            // Results that arrive after the session closed are dropped.
            if (mIsClosed) {
                return false;
            }

            // The end marker carries no record. It sorts by start time, stamps the event's finish
            // time only when records exist, then closes the session, detaches it from the event
            // and reports 1 for empty or 0.
            if (end) {
                if (!mRecordList.isEmpty()) {
                    JACloudEvent.this.mPreviousSearchFinishTimeInMillis = System.currentTimeMillis();

                    Collections.sort(mRecordList, new Comparator<EventProperty>() {
                        @Override
                        public int compare(final EventProperty lhs, final EventProperty rhs) {
                            return Integer.compare(lhs.getStartTime(), rhs.getStartTime());
                        }
                    });
                }
                mIsClosed = true;
                JACloudEvent.this.mSession = null;
                putEvent();
                if (mCallback != null) {
                    mCallback.onSearchResult(JACloudEvent.this.mCamera, mRecordList.isEmpty() ? 1 : 0);
                }
                return true;
            }

            // Records failing the length check or older than their token's retention are logged
            // and skipped, and true is returned either way.
            boolean isOutOfDate = isOutOfDate(startTime, tokenPrefix);

            if (isValidRecord(startTime, endTime) && !isOutOfDate) {
                Interval newRecordInterval = new Interval(startTime, endTime);
                addRecordSeg(name,newRecordInterval,recType,source,tokenPrefix,bucket,localStartTime,localEndTime);
                markIntervalTime(newRecordInterval);
            } else {
                JALog.i("TAG_CLOUD_EVENT", " 录像失效," + " localStartTime:" + localStartTime + ", outOfDate=" + isOutOfDate + ", prefix=" + tokenPrefix);
            }
            return true;
        }

        /**
         * Appends without merging or ordering; the sort at the end marker fixes the order.
         */
        private void addRecordSeg(String name, Interval newRecordInterval, int recType, int source, int tokenPrefix, String bucket, String localStartTime, String localEndTime) {
            CloudRecordInfo newCloudRecord = new CloudRecordInfo(name, newRecordInterval, recType, source);
            newCloudRecord.bindOperator(JACloudEvent.this);
            newCloudRecord.setTokenPrefix(tokenPrefix);
            newCloudRecord.setLocalStartTime(localStartTime);
            newCloudRecord.setLocalEndTime(localEndTime);
            newCloudRecord.setBucket(bucket);
            mRecordList.add(newCloudRecord);
        }

        /**
         * Merges a new interval into mRecordList, which it walks from the end and treats as sorted
         * by start time. A record of the same type, or any record when bit 1 of recType is set
         * (e.g. recType 2 or 6), may be overwritten. Other records stay and split the new one
         * instead.
         */
        private void handleInsertRepeatRecord(String name, Interval newRecordInterval, int recType, int source, int tokenPrefix) {
            CloudRecordInfo newCloudRecord = new CloudRecordInfo(name, newRecordInterval, recType, source);
            int insertPos = 0;
            CloudRecordInfo beLeftRelevance = null;
            CloudRecordInfo beRightRelevance = null;
            List<Integer> isolatedRecord = null;
            CloudRecordInfo leftRelevance = null;
            CloudRecordInfo rightRelevance = null;
            // Records wholly right of the new interval are passed over, but an adjacent one
            // becomes rightRelevance. The first record wholly to the left stops the scan.
            for (int pos = mRecordList.size() - 1; pos >= 0; --pos) {
                CloudRecordInfo record = (CloudRecordInfo) mRecordList.get(pos);
                if (record.getStartTime() >= newRecordInterval.right) {
                    if (newRecordInterval.isConsequent(record.getStartTime(), record.getEndTime())) {
                        rightRelevance = record;
                    }
                } else if (record.getEndTime() <= newRecordInterval.left) {
                    if (newRecordInterval.isConsequent(record.getStartTime(), record.getEndTime())) {
                        leftRelevance = record;
                    }

                    // An overlapping record met earlier in the scan may already have set
                    // insertPos, and that value is kept. With no record on the left and no
                    // overlap, it stays 0 and insertion happens at the front.
                    if (0 == insertPos) {
                        insertPos = pos + 1;
                    }
                    break;
                } else if (newRecordInterval.contain(record.getStartTime(), record.getEndTime())) {
                    if (recType == record.getType() || 1 == ((recType >> 1) & 0x01)) {
                        mRecordList.remove(pos);
                    } else {
                        if (null == isolatedRecord) {
                            isolatedRecord = new ArrayList<>();
                        }
                        isolatedRecord.add(record.getStartTime());

                        newCloudRecord.addTimePoint(0, record.getEndTime());
                        newCloudRecord.addTimePoint(0, record.getStartTime());
                    }
                } else {
                    // A partial overlap that cannot be overwritten aborts the whole insert.
                    // Position 3 clones the record right after itself, so the original keeps the
                    // part left of the new interval and the clone the part right of it; 1 keeps
                    // only a right part and 2 only a left part.
                    int intervalPosition = record.getTimeInterval().getContainPosition(newRecordInterval);
                    if (0 != intervalPosition) {
                        if (recType != record.getType() && 1 != ((recType >> 1) & 0x01)) {
                            return;
                        }
                        if (3 == intervalPosition) {
                            insertPos = pos + 1;
                            beRightRelevance = record.cloneSelf();
                            mRecordList.add(insertPos, beRightRelevance);
                            beLeftRelevance = record;
                        } else if (1 == intervalPosition) {
                            beRightRelevance = record;
                        } else if (2 == intervalPosition) {
                            insertPos = pos + 1;
                            beLeftRelevance = record;
                        }
                    } else if (newRecordInterval.isCross(record.getStartTime(), record.getEndTime())) {
                        boolean isLeftCross = newRecordInterval.left < record.getEndTime() && newRecordInterval.right >= record.getEndTime();
                        if (recType == record.getType() || 1 == ((recType >> 1) & 0x01)) {
                            if (isLeftCross) {
                                insertPos = pos + 1;
                                beLeftRelevance = record;
                            } else {
                                beRightRelevance = record;
                            }
                        } else {
                            if (null == isolatedRecord) {
                                isolatedRecord = new ArrayList<>();
                            }
                            isolatedRecord.add(isLeftCross ? newCloudRecord.getStartTime() : record.getStartTime());

                            newCloudRecord.addTimePoint(0, record.getEndTime());
                            newCloudRecord.addTimePoint(0, record.getStartTime());
                        }
                    }
                }
            }

            // When split points exist, the pieces not noted in isolatedRecord go in from
            // insertPos, and no trimming or merging follows.
            List<EventProperty> list = newCloudRecord.splitSelf();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    EventProperty record = list.get(i);
                    if (!isolatedRecord.contains(record.getStartTime())) {
                        mRecordList.add(insertPos + i, record);
                    }
                }
                return;
            }

            // Overlapping neighbors are trimmed so that one ends at the new start and the other
            // begins at the new end.
            if (beLeftRelevance != null) {
                beLeftRelevance.resizeRightInterval(newRecordInterval.left);
            }
            if (beRightRelevance != null) {
                beRightRelevance.resizeLeftInterval(newRecordInterval.right);
            }
            // The new interval is offered as a sub-segment to the trimmed left, trimmed right,
            // adjacent left and adjacent right records, in that order, and the first that accepts
            // it holds it. If none accepts, it goes in as a separate record at insertPos.
            if (null != beLeftRelevance && true == beLeftRelevance.addSubSeg(newRecordInterval, recType)) {
            } else if (null != beRightRelevance && true == beRightRelevance.addSubSeg(newRecordInterval, recType)) {
            } else if (null != leftRelevance && true == leftRelevance.addSubSeg(newRecordInterval, recType)) {
            } else if (null != rightRelevance && true == rightRelevance.addSubSeg(newRecordInterval, recType)) {
            } else {
                mRecordList.add(insertPos, new CloudRecordInfo(name, newRecordInterval, recType, source));
                return;
            }

            // After absorbing, the left-side record tries to take in the right-side one too, and a
            // right record it takes in is removed from the list.
            if (null != beLeftRelevance) {
                if (null != beRightRelevance) {
                    if (beLeftRelevance.addSeg(beRightRelevance)) {
                        mRecordList.remove(beRightRelevance);
                    }
                } else if (null != rightRelevance) {
                    if (beLeftRelevance.addSeg(rightRelevance)) {
                        mRecordList.remove(rightRelevance);
                    }
                }
            } else if (null != leftRelevance) {
                if (null != beRightRelevance) {
                    if (leftRelevance.addSeg(beRightRelevance)) {
                        mRecordList.remove(beRightRelevance);
                    }
                } else if (null != rightRelevance) {
                    if (leftRelevance.addSeg(rightRelevance)) {
                        mRecordList.remove(rightRelevance);
                    }
                }
            }
        }
    }
}
