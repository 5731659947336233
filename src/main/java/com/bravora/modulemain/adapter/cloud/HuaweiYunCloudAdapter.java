/*
 * Fetches recording data from an object-storage bucket over HTTPS, addressing it as
 * bucket.endpoint-host/objectKey with AccessKeyId, Policy and Signature query parameters taken
 * from the StsChannelInfo. getRecords downloads one index object and hands its text to
 * parseVideoIndexFile, which fills the RecordEventDispatchEntry. getSchedule lists the channel's
 * day directories and reports each as a whole-day record span, then a completion mark.
 * getThumbnail only builds a signed URL, while signUrl downloads a segment list and signs every
 * ".ts" entry in it. Each network call goes through BaseAPI.doCall and answers on a callback.
 */
package com.bravora.modulemain.adapter.cloud;

import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.modulemain.pojo.CloudSignResult;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * 华为云适配器
 */
public class HuaweiYunCloudAdapter extends CloudServiceAdapter {


    @Override
    public void getRecords(StsChannelInfo info, String szID, String date, RecordEventDispatchEntry entry, CommandResultListener listener) {
        String endpoint = info.getEndpoint();
        if (endpoint.lastIndexOf("/") + 1 < endpoint.length()) {
            endpoint = endpoint.substring(endpoint.lastIndexOf("/") + 1);
        }

        String bucket = info.getBucket();
        // The object key comes from getVideoObjectKey for this device and date, so the request
        // fetches that single object.
        String key = getVideoObjectKey(info,szID,date);
        String accessKeyId = info.getAccessKeyId();
        String policy = info.getPolicy();
        // The value from getSecurityToken is sent as the Signature parameter, as in every URL
        // built in this class.
        String signature = info.getSecurityToken();

        StringBuilder url = new StringBuilder("https://");
        url.append(bucket).append('.').append(endpoint).append('/');
        url.append(key);
        url.append("?AccessKeyId=").append(accessKeyId);
        url.append("&Policy=").append(policy);
        url.append("&Signature=").append(signature);

        JARequestBuild build = new JARequestBuild();
        build.setUrl(url.toString());

        JAResultListener<Integer, BaseInfo> msgListener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {
                // Only a result of 1 with a body is handled. The text goes to parseVideoIndexFile,
                // and listener gets code 0 only if that parse returns true. Any other outcome
                // reaches neither entry nor listener.
                if (result == 1 && baseInfo != null) {
                    String json = baseInfo.toString();
                    JALog.v("TAG_CLOUD_EVENT", () -> "HuaweiCloudAdapter getRecords onSuccess: " + json);
                    if (!parseVideoIndexFile(info,json,entry)) {
                        return;
                    }

                    if (listener != null) {
                        listener.onCommandResult(szID, 0, 0);
                    }
                }
            }
        };

        BaseAPI.doCall(build, BaseInfo.class, msgListener);
    }

    @Override
    public void getSchedule(StsChannelInfo info, String szID, RecordEventDispatchEntry entry, CommandResultListener listener) {
        String endpoint = info.getEndpoint();
        if (endpoint.lastIndexOf("/") + 1 < endpoint.length()) {
            endpoint = endpoint.substring(endpoint.lastIndexOf("/") + 1);
        }

        String bucket = info.getBucket();
        int prefixValue = info.getPrefix();
        int userId = info.getUsr_id();
        int channel = info.getChannel();
        String accessKeyId = info.getAccessKeyId();
        String policy = info.getPolicy();
        String signature = info.getSecurityToken();

        // For prefix 7, user 42 and channel 0, the query reads ?prefix=7/42/<szID>/0/&delimiter=/.
        // With the delimiter, the listing groups keys into CommonPrefixes, one per next-level
        // directory, instead of returning every object.
        StringBuilder url = new StringBuilder("https://");
        url.append(bucket).append('.').append(endpoint).append('/');
        url.append("?prefix=").append(prefixValue).append('/');
        url.append(userId).append('/').append(szID).append('/');
        url.append(channel).append('/');
        url.append("&delimiter=/");
        url.append("&AccessKeyId=").append(accessKeyId);
        url.append("&Policy=").append(policy);
        url.append("&Signature=").append(signature);

        JARequestBuild build = new JARequestBuild();
        build.setUrl(url.toString());

        JAResultListener<Integer, BaseInfo> msgListener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {
                if (result == 1 && baseInfo != null) {
                    try {
                        // A response without ListBucketResult throws JSONException, which is
                        // handled by the catch below.
                        JSONObject scheduleResult = XML.toJSONObject(baseInfo.toString()).getJSONObject("ListBucketResult");
                        JSONArray prefixes = scheduleResult.optJSONArray("CommonPrefixes");
                        // org.json's XML conversion gives a single object rather than an array
                        // when only one CommonPrefixes element exists, so that object is wrapped
                        // in an array. With none, the loop does nothing and only the completion
                        // mark is sent.
                        if (prefixes == null) {
                            prefixes = new JSONArray();
                            JSONObject single = scheduleResult.optJSONObject("CommonPrefixes");
                            if (single != null) {
                                prefixes.put(single);
                            }
                        }

                        for (int i = 0; i < prefixes.length(); i++) {
                            String value = prefixes.getJSONObject(i).getString("Prefix");
                            // 前缀末尾的8位日期目录（yyyyMMdd）
                            String sub = value.substring(value.lastIndexOf("/") - 8, value.lastIndexOf("/"));
                            try {
                                Date date;
                                // The inherited formatter is shared. Locking it keeps another
                                // thread from changing its zone between setting GMT and parsing.
                                synchronized (sDateFormat4yMd) {
                                    sDateFormat4yMd.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    date = sDateFormat4yMd.parse(sub);
                                }
                                // A day directory parses to GMT midnight in milliseconds, and
                                // dividing by 1000 gives seconds. The span ends 24*60*60 - 1 =
                                // 86399 s later, the last second of that day. A prefix that fails
                                // to parse is skipped by the empty catch.
                                int startTime = (int) (date.getTime() / 1000);
                                entry.onRecordAvailable(startTime, 24 * 60 * 60 + startTime - 1, 0, 0, 0, false);
                            } catch (ParseException e1) {

                            }
                        }

                        // 数据传输确认
                        entry.onRecordAvailable(0, 0, 0, 0, 0, true);

                    } catch (JSONException e1) {
                        // On malformed XML, entry still gets the completion mark before listener
                        // receives -5001. On the success path listener is not called.
                        entry.onRecordAvailable(0, 0, 0, 0, 0, true);
                        if (listener != null) {
                            listener.onCommandResult(szID, -5001, 0);
                        }
                    }
                }
            }
        };

        BaseAPI.doCall(build, BaseInfo.class, msgListener);
    }

    @Override
    public String getThumbnail(StsChannelInfo info, String thumbnail) {
        // Builds the same signed object URL as getRecords, with thumbnail as the object key, but
        // returns it at once without making a request.
        String endpoint = info.getEndpoint();
        if (endpoint.lastIndexOf("/") + 1 < endpoint.length()) {
            endpoint = endpoint.substring(endpoint.lastIndexOf("/") + 1);
        }

        StringBuilder thumbnailUrl = new StringBuilder("https");
        thumbnailUrl.append(':');
        thumbnailUrl.append('/');
        thumbnailUrl.append('/');
        thumbnailUrl.append(info.getBucket()).append('.').append(endpoint).append('/');
        thumbnailUrl.append(thumbnail);
        thumbnailUrl.append("?AccessKeyId=").append(info.getAccessKeyId());
        thumbnailUrl.append("&Policy=").append(info.getPolicy());
        thumbnailUrl.append("&Signature=").append(info.getSecurityToken());

        return thumbnailUrl.toString();
    }

    /**
     * Downloads the object at url and returns its text. On success every ".ts" in the text is
     * followed by the signed query string.
     */
    @Override
    public void signUrl(boolean requestVideoInfo, StsChannelInfo info, String url, int expiredTimeInSec, JAResultListener<Integer, CloudSignResult> listener) {

        String endpoint = info.getEndpoint();
        if (endpoint.lastIndexOf("/") + 1 < endpoint.length()) {
            endpoint = endpoint.substring(endpoint.lastIndexOf("/") + 1);
        }

        // The signed query string is built once and used twice: on the request URL, and after each
        // segment name in the downloaded text.
        StringBuilder append = new StringBuilder();
        append.append("?AccessKeyId=").append(info.getAccessKeyId());
        append.append("&Policy=").append(info.getPolicy());
        append.append("&Signature=").append(info.getSecurityToken());

        StringBuilder urlBuilder = new StringBuilder("https");
        urlBuilder.append("://").append(info.getBucket()).append('.').append(endpoint).append('/').append(url);
        urlBuilder.append(append);

        JARequestBuild build = new JARequestBuild();
        build.setUrl(urlBuilder.toString());
        BaseAPI.doCall(build, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer result, BaseInfo baseInfo, IOException e) {
                String content = null;
                if (baseInfo != null) {
                    content = baseInfo.toString();
                    if (result == 1) {
                        // String.replace changes every occurrence, so a line "a.ts" becomes
                        // "a.ts?AccessKeyId=…&Policy=…&Signature=…". Each segment can then be
                        // fetched directly.
                        String recordUrl = content.replace(".ts", ".ts" + append.toString());
                        listener.onResultBack(1, new CloudSignResult(recordUrl, null), null);
                        return;
                    }
                }

                // Any other outcome passes result through unchanged, with the raw text, or null
                // when no body arrived.
                listener.onResultBack(result, new CloudSignResult(content, null), null);
            }
        });
    }
}
