/*
 * Fetches the system message list a page at a time from the device controller's HTTP API and
 * reports each outcome to the view as a numeric result code. When a request returns no usable
 * data, it falls back to a per-page file cache. Each non-empty page is written to a cache file
 * whose name is an encoded key built from the user name, the page start, a page size of 10 and the
 * date plus GMT offset captured in init, so init must run before any request. A request counter
 * drops results from superseded requests, and onDetach cancels the pending call through its stored
 * HTTP tag. It also updates the unread message count from a data bus lookup.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.cache.impl.StringCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.mvpdisplay.contact.X35SystemMessageContact;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class X35SystemMessagePresenter extends BasePresenter<X35SystemMessageContact.IView> implements X35SystemMessageContact.Presenter {
    private static final String TAG = "X35SystemMessagePresenter";

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    //上次查询数据是否成功
    private volatile boolean mQueryData = false;

    /**
     * Tag returned by getSystemMessageList for the pending call; zero means there is nothing to
     * cancel in onDetach.
     */
    private long mHttpTag;
    /**
     * Incremented once per request, and each callback compares its captured value with the latest,
     * so only the newest request reaches the view. For example, with requests 1 and 2 in flight,
     * the result of request 1 sees the counter at 2 and returns early.
     */
    private AtomicInteger mRequestCode;
    /**
     * Created in init with no Looper argument, so it binds to the thread init runs on, and every
     * view update from a result is posted there.
     */
    private Handler mHandler;

    @Override
    protected void init() {
        mHandler = new Handler();
        mRequestCode = new AtomicInteger(0);

        // Prefix of every cache key; when the user name is null or empty, getEncryptionCacheName
        // returns null and caching is skipped on both read and write.
        uIdFiler = UserCache.getInstance().getUserName();
        mSDF = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        Calendar calendar = GregorianCalendar.getInstance();
        mSelectedDate = calendar.getTime();
        // Zone offset in whole hours, because integer division truncates: an offset of 19800000 ms
        // gives 19800000 / 3600000 = 5.
        mGMTOffset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / (60 * 60 * 1000);
        // Fixes the cache key suffix once, as the yyyy-MM-dd date, a space and the hour offset
        // (offset 8 gives "<date> 8").
        formatDateString(mSDF.format(mSelectedDate));
    }

    @Override
    public void requestSysMessage(String type, final int position, int count, final boolean showLoading, final String from) {
        // Captured by the listener below to detect whether a newer request has started before this
        // one answers.
        final int requestCode = mRequestCode.incrementAndGet();
        BaseDeviceController baseDeviceController = OpenAPIManager.getInstance().getDeviceController();
        String accessToken = UserCache.getInstance().getAccessToken();
        JAResultListener<Integer, SystemMessageInfo> resultListener = new JAResultListener<Integer, SystemMessageInfo>() {
            @Override
            public void onResultBack(Integer what, SystemMessageInfo data, IOException e) {
                mHttpTag = 0;
                if (requestCode != mRequestCode.get()) {
                    return;
                }
                if (getView() == null) {
                    return;
                }
                // The loading dialog is hidden on the callback's own thread before the rest is
                // posted, and only for requests that showed it.
                if (showLoading) {
                    getView().hideLoadingDialog();
                }
                if (null != mHandler) {
                    // The view is checked again inside the posted task because it may detach
                    // between posting and running.
                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        // Result codes sent to the view: 1 means the page has messages, 5 means a
                        // later page came back empty, 2 means the first page came back empty, and
                        // 3 means the first page failed with nothing cached. Only the cache
                        // fallback passes true as the last argument, together with the cached list
                        // size as the count.
                        if (what > 0 && data != null && data.getData() != null) {
                            SystemMessageInfo.DataBean dataInfo = data.getData();
                            List<SystemMessageInfo.DataBean.ListBean> systemMessageList = dataInfo.getList();
                            if (null != systemMessageList && systemMessageList.size() > 0) {
                                getView().requestSysMessageResult(1, dataInfo.getCount(), systemMessageList, from, false);
                                // Stores this page under the key for its start position so a later
                                // failed request for the same position can show it.
                                saveSystemUserCache(systemMessageList, position);
                            } else if (position > 0) {  //翻页无数据
                                getView().requestSysMessageResult(5, dataInfo.getCount(), null, from, false);
                            } else {
                                getView().requestSysMessageResult(2, dataInfo.getCount(), null, from, false);
                                //清空缓存
                                saveSystemUserCache(null, position);
                            }
                        } else {
                            // Reached on a failed call, a non-positive what, or missing data, and
                            // reads the cached page for the same position.
                            List<SystemMessageInfo.DataBean.ListBean> infoList = getSystemMessageUserCache(position);
                            if (null != infoList && infoList.size() > 0) {
                                getView().requestSysMessageResult(1, infoList.size(), infoList, from, true);
                            } else {
                                if (position == 0) {
                                    getView().requestSysMessageResult(3, 0, null, from, false);
                                } else {
                                    getView().hideLoadingDialog();
                                    getView().showToast(SrcStringManager.SRC_MJRefreshBackFooterNoMoreDataText);
                                }
                            }
                        }
                    });
                }
            }
        };
        // The count is passed through as the page size, while the cache key always uses 10.
        mHttpTag = baseDeviceController.getSystemMessageList(type, accessToken, position, count, "", SystemMessageInfo.class, resultListener);
    }

    /**
     * Receives back the same arguments given to handleDataBase once the data bus has answered.
     */
    public interface ReadDataCallback {
        void ReadCall(SystemMessageInfo.DataBean.ListBean messageInfo, boolean hasRead, int cycleNumber, int messageCount);
    }

    @Override
    public void handleDataBase(SystemMessageInfo.DataBean.ListBean messageData, boolean hasRead, int cycleNumber, int messageCount, ReadDataCallback readDataCallback) {
        // Asks data bus request 44 about the message's creation time. Code 1 stores cycleNumber as
        // the unread count and sets mQueryData. Any other code stores messageCount only on the
        // last cycle and only if no lookup has returned 1. With messageCount 5 and no hits, cycle
        // 4 stores 5.
        DataBus.requestForResult(44, new BusCallback() {
            @Override
            public void onDataAvailable(int code, String data, IOException e) {
                switch (code) {
                    case 1: //查询到数据
                        UserCache.getInstance().setUnReadMessageNum(cycleNumber);
                        mQueryData = true;
                        break;
                    default:
                        if (!mQueryData) {
                            if (cycleNumber == messageCount - 1) {//循环查询即将结束，保存未读消息数
                                UserCache.getInstance().setUnReadMessageNum(messageCount);
                            }
                        }
                        break;
                }
                // The callback runs for every result code, not only for hits.
                if (readDataCallback != null) {
                    readDataCallback.ReadCall(messageData, hasRead, cycleNumber, messageCount);
                }
            }
        }, messageData.getCreateTime());
    }

    /**
     * Does nothing when no key can be built. Entries expire after 3 days, computed as 3 * 24 * 60
     * * 60 * 1000 = 259200000 ms.
     */
    public void saveSystemUserCache(List<SystemMessageInfo.DataBean.ListBean> systemMessageList, int position) {
        String name = getEncryptionCacheName(position, 10);
        if (!TextUtils.isEmpty(name)) {
            String cacheName = FileUtil.getCacheMessageDir() + name;
            LocalCacheManager cacheManager = new LocalCacheManager.Builder()
                    .setCache(new StringCache())
                    .setMaxDuration(3 * 24 * 60 * 60 * 1000L)  //设置缓存数据过期时间3天
                    .build();

            // Removes any task registered under the same file name before putting the new content
            // for it.
            cacheManager.removeTask(cacheName);
            cacheManager.put(new StringCache.StringSource(new File(cacheName), JAGson.getInstance().toJson(systemMessageList), true),
                    cacheName, 10);
        }
    }

    /**
     * User name read once in init; a later login change does not update existing keys.
     */
    private String uIdFiler;
    private Date mSelectedDate;
    /**
     * Date and hour offset suffix set by formatDateString and shared by cache reads and writes.
     */
    private String mDateStr;
    private SimpleDateFormat mSDF;
    private int mGMTOffset;

    //读取缓存
    public List<SystemMessageInfo.DataBean.ListBean> getSystemMessageUserCache(int position) {
        // Builds the same key as saveSystemUserCache, so a read finds only the page written for
        // the same user, start position, date string and offset.
        String cacheName = getEncryptionCacheName(position, 10);
        if (null != cacheName && !cacheName.isEmpty()) {
            String path = FileUtil.getCacheMessageDir() + cacheName;
            String messageListJson = FileUtil.readFileToString(path);

            Type type = new TypeToken<List<SystemMessageInfo.DataBean.ListBean>>() {
            }.getType();
            List<SystemMessageInfo.DataBean.ListBean> messageList;
            // Parse errors are caught and printed, and an empty list also yields null, so callers
            // see either null or a non-empty list.
            if (!TextUtils.isEmpty(messageListJson)) {
                try {
                    messageList = JAGson.getInstance().fromJson(messageListJson, type);
                    if (null != messageList && messageList.size() > 0) {
                        return messageList;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * For user "u", start 20 and page size 10, the plain key is "u_20_10_" followed by mDateStr,
     * and only its encoded form is used as the file name.
     */
    private String getEncryptionCacheName(int startNumber, int pageCount) {
        if (null == uIdFiler || uIdFiler.isEmpty()) {
            return null;
        }
        String str = uIdFiler + "_" + startNumber + "_" + pageCount + "_" + mDateStr;
        return EncryptionUtil.encode(str.getBytes());
    }

    private void formatDateString(String dateStr) {
        mDateStr = dateStr + " " + mGMTOffset;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the pending list request so its listener is not left waiting after the view
        // detaches.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    @Override
    public boolean isEseeidExistInDevList(String eseeid) {
        try {
            return null != DeviceListManager.getDefault().findDevice(eseeid);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }
}
