/*
 * Adds cloud storage details to a record: an m3u8 path, a cloud type, a bucket and a token prefix.
 * A CloudOperator uses these to fetch a thumbnail and a signed playback URL. Neither fetch runs
 * until bindOperator has supplied an operator, and both deliver their results asynchronously into
 * this object's fields. Start and end times come from RecordInfo's local yyyyMMddHHmmss strings
 * when those parse, otherwise from the interval.
 */
package com.dalvafen.bussiness.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.BusCallback1;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.cloud.CloudOperator;
import com.bravora.commonutils.utils.Interval;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 云录像信息
 */
public class CloudRecordInfo extends RecordInfo implements CloudEventProperty {
    /**
     * 签名时间戳有效期（单位：秒）
     */
    public static final int SIGNED_EXPIRED_TIME_IN_SEC = 300;

    /**
     * m3u8地址
     */
    @Expose
    private String mM3U8Path;

    /**
     * 云录像类型
     */
    @Expose
    private int mCloudType;

    /**
     * 存储管理key
     */
    @Expose
    private String mBucket;

    /**
     * Token Prefix
     */
    @Expose
    private int mTokenPrefix;

    /**
     * 日期
     */
    @Expose
    private String mDate;

    /**
     * 缩略图地址
     */
    private String mThumbnail;

    /**
     * 签名结果
     */
    private String mSignedContent;

    /**
     * 签名时间
     */
    private long mSignedTime;

    /**
     * 是否正在签名中
     */
    private boolean mIsSigning;

    /**
     * 签名进行中时等待结果的回调
     */
    private List<BusCallback1> mPendingCallbacks;

    /**
     * 云端管理类
     */
    private CloudOperator mCloudOperator;

    /**
     * 是否正在获取缩略图
     */
    private boolean mIsGettingThumb;

    /**
     * Parses 14-digit local timestamps, year down to second, in the default time zone; it is
     * shared by getStartTime and getEndTime.
     */
    private final SimpleDateFormat mDateFormat;

    public CloudRecordInfo(String m3u8Path, Interval timeInterval, int type, int cloudType) {
        super(timeInterval, type);
        this.mM3U8Path = m3u8Path;
        this.mCloudType = cloudType;
        mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    }

    public void bindOperator(CloudOperator operator) {
        mCloudOperator = operator;
    }

    public void setTokenPrefix(int prefix) {
        mTokenPrefix = prefix;
    }

    @Override
    public int getTokenPrefix() {
        return mTokenPrefix;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    @Override
    public String getThumbnail() {
        // Returns null on the first call and starts a fetch; the value appears once the callback
        // sets mThumbnail. mIsGettingThumb stops repeated calls from sending duplicate requests,
        // and a null response lets a later call try again.
        if (mThumbnail == null && mCloudOperator != null && !mIsGettingThumb) {
            mIsGettingThumb = true;
            // Every "/m3u8/" becomes "/pic/" and every ".m3u8" becomes ".jpg", so "a/m3u8/x.m3u8"
            // yields "a/pic/x.jpg".
            String point = mM3U8Path.replace("/m3u8/", "/pic/").replace(".m3u8", ".jpg");

            mCloudOperator.getThumbnail(mCloudType, mTokenPrefix, mBucket, point, new BusCallback() {
                @Override
                public void onDataAvailable(int message, String response, IOException exception) {
                    mIsGettingThumb = false;
                    mThumbnail = response;
                }
            });
        }
        return mThumbnail;
    }

    @Override
    public String getPath() {
        return mM3U8Path;
    }

    @Override
    public int getCloudType() {
        return mCloudType;
    }

    @Override
    public void getUrl(final BusCallback1 callback) {
        //回放是云视频时，如果签名信息没过期，使用已签名信息
        if (mSignedContent != null) {
            // Signed content is reused for 300 * 1000L = 300000 ms after the last signing
            // finished; the long literal keeps the product in long arithmetic.
            if (System.currentTimeMillis() - mSignedTime < SIGNED_EXPIRED_TIME_IN_SEC * 1000L) {
                if (callback != null) {
                    callback.onDataAvailable(0, mSignedContent, null, null);
                }
                return;
            } else { //信息签名已过期
                mSignedContent = null;
            }
        }

        // A call made with no operator bound returns without invoking its callback. A call made
        // while a signing is in progress is invoked when that signing completes.
        if (mCloudOperator != null && mIsSigning && callback != null) {
            if (mPendingCallbacks == null) {
                mPendingCallbacks = new ArrayList<>();
            }
            mPendingCallbacks.add(callback);
        }
        // Only one signing runs at a time: the caller that finds mIsSigning false starts it, and
        // the anonymous listener holds that caller's own callback rather than queueing it.
        if (mCloudOperator != null && !mIsSigning) {
            mIsSigning = true;
            mCloudOperator.signContent(mCloudType, mTokenPrefix, mBucket, mM3U8Path, new BusCallback1() {
                @Override
                public void onDataAvailable(int message, String response, String ext, IOException exception) {
                    // The window counts from when the response arrives. mIsSigning is cleared
                    // before any callback runs, so a callback that calls getUrl again within the
                    // window gets the cached content at once.
                    mSignedTime = System.currentTimeMillis();
                    mSignedContent = response;
                    mIsSigning = false;

                    //回调
                    if (callback != null) {
                        callback.onDataAvailable(message, response, ext, exception);
                    }
                    // The queue is detached before it is walked, so a getUrl call made inside a
                    // callback never adds to the list being iterated; each queued caller gets the
                    // same arguments as the starter.
                    List<BusCallback1> pending = mPendingCallbacks;
                    mPendingCallbacks = null;
                    if (pending != null) {
                        for (BusCallback1 pendingCallback : pending) {
                            pendingCallback.onDataAvailable(message, response, ext, exception);
                        }
                    }
                }
            });
        }
    }

    @Override
    public String getDate() {
        if (mDate == null) {
            // Cached fifth "/"-separated segment: "/a/b/c/d/e" splits with an empty first element,
            // so index 4 gives "d". A path with fewer segments throws
            // ArrayIndexOutOfBoundsException.
            mDate = mM3U8Path.split("/")[4];
        }
        return mDate;
    }

    public void setBucket(String bucket) {
        this.mBucket = bucket;
    }

    @Override
    public String getBucket() {
        return mBucket;
    }

    @Override
    public CloudRecordInfo cloneSelf() {
        // The parent clone supplies only the type and a copy of the time points. The clone shares
        // the operator but has no signed content, thumbnail or local time strings, so its start
        // and end times come from the interval.
        RecordInfo recordInfo = super.cloneSelf();

        List<Integer> timePoints = recordInfo.getTimePoints();
        CloudRecordInfo cloneInfo = new CloudRecordInfo(mM3U8Path, getTimeInterval(), recordInfo.getType(), mCloudType);
        cloneInfo.setBucket(mBucket);
        cloneInfo.setTokenPrefix(mTokenPrefix);
        cloneInfo.bindOperator(mCloudOperator);
        //复制时间点集合
        if (timePoints != null && !timePoints.isEmpty()) {
            for (int i = 0; i < timePoints.size(); i++) {
                // Inserting at increasing positions rebuilds the points in their original
                // ascending order.
                cloneInfo.addTimePoint(i, timePoints.get(i));
            }
        }
        return cloneInfo;
    }

    @Override
    public int getStartTime() {
        // The string is used only when it is non-empty and all digits; otherwise, or when parsing
        // fails, the interval's left bound is returned.
        String start_time = getLocalStartTime();
        if (!TextUtils.isEmpty(start_time) && TextUtils.isDigitsOnly(start_time)) {
            try {
                Date date = mDateFormat.parse(start_time);//得到的data 是系统时区对应的time
                Calendar calendar = Calendar.getInstance();//获取系统时区
                calendar.setTime(date);
                // Parsing reads the string as local time and gives a true instant. Adding the raw
                // offset and the DST offset turns it back into the wall-clock reading counted as
                // UTC seconds. In a UTC+8 zone without DST, a reading of 08:00 parses to 00:00 UTC
                // and returns the seconds for 08:00 UTC.
                int field = calendar.get(Calendar.DST_OFFSET);//若有夏令时 获取需要增加的时间 否则返回0
                //除以1000就是秒
                return (int) ((date.getTime() + TimeZone.getDefault().getRawOffset() + field) / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return super.getStartTime();
    }

    @Override
    public int getEndTime() {
        String end_time = getLocalEndTime();
        // Only emptiness is checked here; a string that fails to parse reaches the catch and falls
        // back to the interval's right bound.
        if (!TextUtils.isEmpty(end_time)) {
            try {
                Date date = mDateFormat.parse(end_time);//得到的data 是系统时区对应的time
                Calendar calendar = Calendar.getInstance();//获取系统时区
                calendar.setTime(date);
                int field = calendar.get(Calendar.DST_OFFSET);//若有夏令时 获取需要增加的时间 否则返回0
                //除以1000就是秒
                return (int) ((date.getTime() + TimeZone.getDefault().getRawOffset() + field) / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return super.getEndTime();
    }
}
