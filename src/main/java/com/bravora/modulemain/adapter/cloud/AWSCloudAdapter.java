/*
 * Reads recorded-video data from an S3-compatible bucket described by an STS channel token, using
 * the S3Client wrapper. Every method builds its own S3Client from the token's endpoint (with the
 * scheme stripped), region and bucket. Each request is signed with the token's temporary key id,
 * secret and security token. Index text and listings are turned into records pushed to the
 * RecordEventDispatchEntry, and playlist signing reuses signM3U8Content with a SignOperator backed
 * by requestSignedUrl.
 */
package com.bravora.modulemain.adapter.cloud;

import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.dalvafen.http.s3.S3Client;
import com.dalvafen.http.s3.S3DataCallback;
import com.dalvafen.http.s3.S3ResultCallback;
import com.bravora.commonutils.log.JALog;
import com.bravora.modulemain.pojo.CloudSignResult;

import java.text.ParseException;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class AWSCloudAdapter extends CloudServiceAdapter {

    @Override
    public void getRecords(final StsChannelInfo stsToken, String resId, String date,
                           final RecordEventDispatchEntry entry, CommandResultListener callback) {
        String endpoint = stsToken.getEndpoint().replace("https://", "").replace("http://", "");
        S3Client client = new S3Client.Builder()
                .host(endpoint)
                .region(stsToken.getType_area())
                .target(stsToken.getBucket())
                .build();
        // Fetches the day's index object at the key from getVideoObjectKey. The data callback
        // decodes the bytes with the platform default charset and hands the text to
        // parseVideoIndexFile.
        client.requestObject(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(),
                stsToken.getSecurityToken(), getVideoObjectKey(stsToken, resId, date), new S3DataCallback() {
                    @Override
                    public void onResponse(int code, byte[] data) {
                        String result = null;
                        // A null body leaves result null, which parseVideoIndexFile treats as
                        // nothing to parse.
                        if (data != null) {
                            result =  new String(data);
                        }
                        String finalResult = result;
                        JALog.v("TAG_CLOUD_EVENT", () -> "AWSCloudAdapter getRecords onSuccess: " + finalResult);
                        if (!parseVideoIndexFile(stsToken, result, entry)) {
                            return;
                        }
                    }
                });
        // Success is reported here, after requestObject returns rather than from inside the data
        // callback, and always with code 0.
        if (callback != null) {
            callback.onCommandResult(resId, 0, 0);
        }
    }

    @Override
    public void getSchedule(StsChannelInfo stsToken, String resId,
                            final RecordEventDispatchEntry entry, CommandResultListener callback) {

        String endpoint = stsToken.getEndpoint().replace("https://", "").replace("http://", "");
        // The prefix stops at the channel folder, for example "pfx/user/res/ch/", so each returned
        // entry is expected to be a day folder below it.
        String prefix = stsToken.getPrefix() + "/" + stsToken.getUsr_id() + "/" + resId + "/" + stsToken.getChannel() + "/";
        S3Client client = new S3Client.Builder()
                .host(endpoint)
                .region(stsToken.getType_area())
                .target(stsToken.getBucket())
                .listKey(null)
                .endOf("/")
                .build();
        client.requestList(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken(),
        prefix, new S3ResultCallback() {
            @Override
            public boolean onResponse(int code, String xmlResults, int caller) {
                if (xmlResults == null) {
                    return true;
                }

                try {
                    // The response text is parsed as a JSON array of prefix strings. If it is not
                    // valid JSON, the whole listing is dropped after printing the trace.
                    JSONArray array = new JSONArray(xmlResults);
                    for (int i = 0; i < array.length(); i ++) {
                        String commonPrefix = (String) array.get(i);
                        // Takes the eight characters before the last slash; for
                        // "pfx/u/r/ch/YYYYMMDD/" this yields "YYYYMMDD".
                        String dateStr = commonPrefix.substring(commonPrefix.lastIndexOf("/") - 8, commonPrefix.lastIndexOf("/"));
                        int startTime;
                        try {
                            // The format object is a static shared by all adapters, so setting its
                            // zone and parsing happen under one lock. With GMT, each day starts at
                            // 00:00 UTC.
                            synchronized (sDateFormat4yMd) {
                                sDateFormat4yMd.setTimeZone(TimeZone.getTimeZone("GMT"));
                                startTime = (int) (sDateFormat4yMd.parse(dateStr).getTime() / 1000);
                            }
                            // Each day folder becomes one record covering the whole GMT day: end =
                            // start + 24*60*60-1 = start + 86399, so consecutive days never
                            // overlap. A date that fails to parse is skipped.
                            entry.onRecordAvailable(startTime, startTime + 24 * 60 * 60 - 1, 0, 0, 0, false);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        if (callback != null) {
            callback.onCommandResult(resId, 0, 0);
        }
    }

    @Override
    public String getThumbnail(StsChannelInfo stsToken, String key) {
        String endpoint = stsToken.getEndpoint().replace("https://", "").replace("http://", "");
        S3Client client = new S3Client.Builder()
                .host(endpoint)
                .region(stsToken.getType_area())
                .target(stsToken.getBucket())
                .build();
        return client.requestSignedUrl(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(),
                stsToken.getSecurityToken(), key, null);
    }

    @Override
    public void signUrl(boolean needPart, final StsChannelInfo stsToken, String objectKey, int time,
                        JAResultListener<Integer, CloudSignResult> callbacj) {
        String endpoint = stsToken.getEndpoint().replace("https://", "").replace("http://", "");
        S3Client client = new S3Client.Builder()
                .host(endpoint)
                .region(stsToken.getType_area())
                .target(stsToken.getBucket())
                .build();
        // The playlist bytes come back as the return value. If they are null, signM3U8Content
        // yields null, and the callback still gets status 1 with a null playlist.
        byte[] m3u8Data = client.requestObject(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(),
                stsToken.getSecurityToken(), objectKey, null);
        final S3Client finalClient = client;
        // Each absolute URL line of the playlist is replaced by a signed URL for the object key
        // taken from that line.
        String m3u8Result = signM3U8Content(m3u8Data, new SignOperator() {
            @Override
            public String sign(String subject) {
                return finalClient.requestSignedUrl(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(),
                        stsToken.getSecurityToken(), subject, null);
            }
        });

        // Without part info, the callback gets status 1 with only the signed playlist.
        if (!needPart) {
            callbacj.onResultBack(1, new CloudSignResult(m3u8Result, null), null);
            return;
        }

        String partData = null;
        try {
            // The part-info key mirrors the playlist key; for example, "a/ch/m3u8/x.m3u8" becomes
            // "a/ch/v_info/x.json".
            String objectPart = objectKey.replace("/m3u8", "/v_info").replace(".m3u8", ".json");
            client = new S3Client.Builder()
                    .host(endpoint)
                    .region(stsToken.getType_area())
                    .target(stsToken.getBucket())
                    .build();
            byte[] data = client.requestObject(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(),
                    stsToken.getSecurityToken(), objectPart, null);
            // Bytes before the first "{" are dropped so the text starts at the JSON object. Text
            // containing no "{" leaves partData null.
            if (data != null && data.length > 0) {
                byte[] desData = new byte[data.length];
                System.arraycopy(data, 0, desData, 0, data.length);
                String jsonData = new String(desData);
                if (jsonData.contains("{")) {
                    if (!jsonData.startsWith("{")) {
                        jsonData = jsonData.substring(jsonData.indexOf("{"));
                    }
                    partData = jsonData;
                }
            }
        } catch (Exception e) {
            // A failure while fetching part info still reports status 1, with the signed playlist
            // and no part data.
            callbacj.onResultBack(1, new CloudSignResult(m3u8Result, null), null);
            return;
        }
        callbacj.onResultBack(1, new CloudSignResult(m3u8Result, partData), null);
    }
}
