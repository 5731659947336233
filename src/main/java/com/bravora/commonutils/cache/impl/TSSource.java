package com.bravora.commonutils.cache.impl;

import android.text.TextUtils;
import android.util.Log;

import com.bravora.commonutils.cache.Source;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TSSource extends HttpFileCache.HttpFileSource {

    protected List<String> mUrlList;
    protected List<Float> mDurationList;
    protected float mTargetDuration;    //直播所需要缓存的时长（实际可能为多个ts片段文件）
    private float mFirstTsDuration;
    protected String newM3u8;
    protected TSSourceEventListener mEventListener;

    public interface TSSourceEventListener {
        void onNextSource(HttpFileCache.HttpFileSource httpFileSource);
        void onDone();
        void onFail(int errorNo);
    }

    public TSSource(HttpFileCache cache, File file, String m3u8, int cacheSize) {

        super(cache, file, "", 0, null, (cacheSize == 0));

        mTargetDuration = 0.0f;
        mFirstTsDuration = 0f;

        if (cacheSize == 0) {
            FileUtil.deleteFile(file.getAbsolutePath());     //原先存在的直播文件在首次使用时进行删除
        }

        if (TextUtils.isEmpty(m3u8)) {
            return;
        }

        matchUrl(m3u8);
        Log.d("CLOUDCACHE", "ts url list:" + mUrlList.size());
        // Without at least one URL and a positive duration, the head keeps its empty URL and no
        // queue, so put writes nothing and returns -1.
        if (mUrlList.size() > 0 && parseDuration(m3u8)) {
            mUrl = mUrlList.get(0);
            // The file given to the constructor stays the final path; only the working file gets
            // the suffix.
            mFile = new File(mFile.getAbsolutePath() + ".downloading");
            FileUtil.createFile(mFile.getAbsolutePath());

            int index = 1;
            // Index i uses duration i, so the playlist needs at least as many EXTINF entries as
            // URLs.
            while (index < mUrlList.size()) {
                HttpFileCache.HttpFileSource source = new HttpFileCache.HttpFileSource(cache,
                        mFile,
                        mUrlList.get(index),
                        mDurationList.get(index),
                        null, false);
                addSource(source);
                index++;
            }
        }
    }

    @Override
    public Source nextSource() {

        Source source = super.nextSource();
        if (source == null) {
            // 缓存文件全部下载完毕，去掉文件的".downloading"后缀
            String newPath = mFile.getAbsolutePath().replace(".downloading", "");
            FileUtil.copyFile(mFile.getAbsolutePath(), newPath, true);
        }

        return source;
    }

    private List matchUrl(String m3u8){
        // (?m) lets ^ match at every line start, so each line that begins with a scheme and :// is
        // taken up to the first whitespace; relative URIs are not matched.
        String regex = "(?m)^[a-zA-z]+://[^\\s]*";	//设置正则表达式
        Pattern pattern=Pattern.compile(regex);	//编译正则表达式
        Matcher matcher=pattern.matcher(m3u8);		//指定要匹配的字符序列

        mUrlList = new ArrayList<>();
        while(matcher.find()) {
            mUrlList.add(matcher.group());
        }

        return mUrlList;
    }

    public boolean parseDuration(String m3u8) {
        // Example: "#EXTINF:9.5," and "#EXTINF:10," give [9.5, 10], a total of 19.5 and a first
        // duration of 9.5. mTargetDuration is added to, not reset, so parsing again needs it
        // zeroed first, as TSSourceV2 does.
        String regex = "#EXTINF:([0-9]\\d*\\.[0-9]\\d*|[0-9]\\d*)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(m3u8);

        mDurationList = new ArrayList<>();
        while (matcher.find()) {
            try {
                float duration = Float.parseFloat(matcher.group().replace("#EXTINF:", ""));
                if (mFirstTsDuration <= 0) {
                    mFirstTsDuration = duration;
                }

                mDurationList.add(duration);
                mTargetDuration += duration;
            } catch (NumberFormatException e) {
                continue;
            }
        }

        return mTargetDuration > 0 && mFirstTsDuration > 0;
    }

    public float getTargetDuration() {
        return mTargetDuration;
    }

    public int getUrlListSize() {
        return mUrlList.size();
    }

    public float getFirstTsDuration() {
        return mFirstTsDuration;
    }

    // 根据播放时间重新定位ts片段
    public int relocation (int seekTime) {

        // With durations [10, 10, 5, 10] and seekTime 22, the sum first passes 22 at i=2. That
        // segment is under 10 s, so index becomes 1, preSubDuration is 10, and the result is 12.
        // A hit at i=0 keeps index 0, whatever the segment length.
        int index = 0;
        float duration = 0.0f;
        boolean subTsDuration = false;
        for (int i = 0; i < mDurationList.size(); i++) {
            duration += mDurationList.get(i);
            if (duration > seekTime) {

                if (mDurationList.get(i) < 10.0f && i > 0) {
                    subTsDuration = true;
                } else {
                    subTsDuration = false;
                }

                index = subTsDuration ? i - 1 : i;
                break;
            }
        }

        // duration holds the running sum through the segment that passed seekTime. If none passes
        // it, index stays 0 and duration is the total, so with [10, 10, 5, 10] and seekTime 40 the
        // result is 40 - 25 = 15.
        float preDuration = duration - mDurationList.get(index);
        float preSubDuration = subTsDuration ? preDuration - mDurationList.get(index + 1) : preDuration;
        int relativeSeekTime = seekTime - (int) preSubDuration;

        // 重新定位至duration>seekTime的ts片段
        List subList = mUrlList.subList(index, mUrlList.size());
        // subList returns a view backed by the previous list. Only these lists and newM3u8 change,
        // and the sources queued in the constructor stay as they are.
        mUrlList = subList;

        subList = mDurationList.subList(index, mDurationList.size());
        mDurationList = subList;

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mUrlList.size(); i++) {

            // The rebuilt playlist has only EXTINF and URL lines, for example "#EXTINF:10.0"
            // followed by the segment URL.
            String extinfLine = "#EXTINF:" + String.valueOf(mDurationList.get(i)) + "\n";
            String urlLine = mUrlList.get(i) + "\n";
            buffer.append(extinfLine);
            buffer.append(urlLine);
        }

        newM3u8 = buffer.toString();

        return relativeSeekTime;
    }

    public String getNewM3u8 () {
        return newM3u8;
    }

    public void setEventListener (TSSourceEventListener listener) {
        mEventListener = listener;
    }
}
