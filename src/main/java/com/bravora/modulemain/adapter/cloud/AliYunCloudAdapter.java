/*
 * Reads recorded-video data from Alibaba Cloud OSS with an STS channel token through the OSS
 * Android SDK. Every method creates a new OSSClient from the static sContext, so
 * CloudServiceAdapter.initialize must run before any of them. getRecords and getSchedule use the
 * SDK's asynchronous calls and report to the CommandResultListener from the completion callbacks,
 * with 0 for success and -5001 for failure. signUrl uses blocking getObject calls and reports
 * through JAResultListener with 1 or -1. Index parsing and playlist rewriting are shared with the
 * other adapters through CloudServiceAdapter.
 */
package com.bravora.modulemain.adapter.cloud;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.modulemain.pojo.CloudSignResult;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.TimeZone;

public class AliYunCloudAdapter extends CloudServiceAdapter {

    @Override
    public void getRecords(final StsChannelInfo stsToken, final String resId,
                           String date, final RecordEventDispatchEntry entry,
                           final CommandResultListener callback) {
        // Requests the day's index object, keyed as built by getVideoObjectKey, from the token's
        // bucket.
        GetObjectRequest get = new GetObjectRequest(stsToken.getBucket(),
                getVideoObjectKey(stsToken, resId, date));
        OSS oss = new OSSClient(sContext,  stsToken.getEndpoint(),
                new OSSStsTokenCredentialProvider(stsToken.getAccessKeyId(),
                        stsToken.getAccessKeySecret(), stsToken.getSecurityToken()));
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // Request success
                String data = null;
                final ByteArrayOutputStream bout = new ByteArrayOutputStream();
                final InputStream in = result.getObjectContent();
                int c;
                try {
                    // Copies the object one byte at a time into memory. bout.toString then decodes
                    // it with the platform default charset.
                    while ((c = in .read()) != -1) {
                        bout.write(c);
                    }
                    // data is assigned only after the whole stream has been read. If an
                    // IOException occurs, nothing is delivered and failure (-5001) is reported.
                    data = bout.toString();
                    bout.close();
                    in.close();
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onCommandResult(resId, -5001, 0);
                    }
                    return;
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }


                String finalData = data;
                JALog.v("TAG_CLOUD_EVENT", () -> "AliYunCloudAdapter getRecords onSuccess: " + finalData);

                // When the dispatcher rejects a record, parsing stops and the callback hears
                // nothing. Empty or unparsable index text counts as success and reports 0.
                if (!parseVideoIndexFile(stsToken, data, entry)) {
                    return;
                }

                if (callback != null) {
                    callback.onCommandResult(resId, 0, 0);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any SDK or service failure is reported as -5001 with no records dispatched.
                if (callback != null) {
                    callback.onCommandResult(resId, -5001, 0);
                }
            }
        });
    }

    @Override
    public void getSchedule(StsChannelInfo stsToken, final String resId,
                            final RecordEventDispatchEntry entry, final CommandResultListener callback) {
        // With a prefix ending at the channel folder and "/" as delimiter, OSS returns each day
        // sub-folder once as a common prefix instead of listing every object inside it.
        ListObjectsRequest list = new ListObjectsRequest(stsToken.getBucket());
        // Prefix: Prefix of query ("folder name")
        list.setPrefix(stsToken.getPrefix() + "/" + stsToken.getUsr_id() + "/" + resId + "/" + stsToken.getChannel() + "/");
        // Delimiter
        list.setDelimiter("/");
        OSS oss = new OSSClient(sContext, stsToken.getEndpoint(),
                new OSSStsTokenCredentialProvider(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken()));
        oss.asyncListObjects(list, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, final ListObjectsResult rootResult) {
                // A null result reaches neither the dispatcher nor the callback.
                if (rootResult != null) {
                    for (String prefix : rootResult.getCommonPrefixes()) {
                        // The eight characters before the last slash are the yyyyMMdd folder name;
                        // for example, "pfx/u/r/ch/YYYYMMDD/" gives "YYYYMMDD".
                        String dateStr = prefix.substring(prefix.lastIndexOf("/") - 8, prefix.lastIndexOf("/"));
                        int startTime;
                        try {
                            // The shared static format is reconfigured to GMT and used under its
                            // own lock, since other adapters parse with the same instance.
                            synchronized (sDateFormat4yMd) {
                                sDateFormat4yMd.setTimeZone(TimeZone.getTimeZone("GMT"));
                                startTime = (int) (sDateFormat4yMd.parse(dateStr).getTime() / 1000);
                            }
                            // Each day folder becomes one record spanning the whole GMT day, from
                            // start to start + 86399 seconds.
                            entry.onRecordAvailable(startTime, startTime + 24 * 60 * 60 - 1, 0, 0, 0, false);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // After all day folders, a call with zero times and the last flag set to true
                    // marks the end of the listing. Only then is success reported.
                    entry.onRecordAvailable(0, 0, 0, 0, 0, true);
                    callback.onCommandResult(resId, 0, 0);
                }
            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (callback != null) {
                    callback.onCommandResult(resId, -5001, 0);
                }
            }
        });
    }

    @Override
    public String getThumbnail(StsChannelInfo stsToken, String key) {
        OSS oss = new OSSClient(sContext, stsToken.getEndpoint(),
                new OSSStsTokenCredentialProvider(stsToken.getAccessKeyId(),
                        stsToken.getAccessKeySecret(), stsToken.getSecurityToken()));
        String signUrl = null;
        try {
            // The signed thumbnail URL is valid for 30*60 = 1800 seconds. A ClientException leaves
            // it null, and null is returned.
            signUrl = oss.presignConstrainedObjectURL(stsToken.getBucket(), key, 30 * 60);
        } catch (ClientException e) {
        }
        return signUrl;
    }

    @Override
    public void signUrl(boolean m3u8NeedPart, final StsChannelInfo stsToken, String objectKey, final int time,
                        JAResultListener<Integer, CloudSignResult> callbacj) {
        GetObjectRequest get = new GetObjectRequest(stsToken.getBucket(), objectKey);
        // Declared final so the anonymous SignOperator below can presign segment URLs with the
        // same client.
        final OSSClient oss = new OSSClient(sContext, stsToken.getEndpoint(),
                new OSSStsTokenCredentialProvider(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken()));
        String m3u8Result = null;
        try {
            GetObjectResult savedResult = oss.getObject(get);
            int contentLen = (int) savedResult.getContentLength();
            InputStream inputStream = savedResult.getObjectContent();
            // The buffer is sized from the reported content length, and each read of up to 1024
            // bytes is copied in at a running offset; a 2500-byte object arrives as 1024, 1024 and
            // 452.
            byte[] m3u8Data = new byte[contentLen];
            byte[] swapData = new byte[1024];
            int readNum;
            int offset = 0;
            try {
                while ((readNum = inputStream.read(swapData)) != -1) {
                    System.arraycopy(swapData, 0, m3u8Data, offset, readNum);
                    offset += readNum;
                }
            } finally {
                inputStream.close();
            }

            m3u8Result = signM3U8Content(m3u8Data, new SignOperator() {
                @Override
                public String sign(String content) {
                    String tsSignUrl = "";
                    try {
                        // Each segment object is presigned for time seconds. If presigning throws,
                        // the line becomes an empty string in the playlist.
                        tsSignUrl = oss.presignConstrainedObjectURL(stsToken.getBucket(), content, time);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    }
                    return tsSignUrl;
                }
            });
        } catch (ClientException e) {
            // Client and IO failures report -1 with no playlist. A ServiceException instead puts
            // the exception text in the playlist field.
            callbacj.onResultBack(-1, new CloudSignResult(null, null), null);
            return;
        } catch (ServiceException e) {
            callbacj.onResultBack(-1, new CloudSignResult(e.toString(), null), null);
            return;
        } catch (IOException e) {
            callbacj.onResultBack(-1, new CloudSignResult(null, null), null);
            return;
        }

        if (!m3u8NeedPart) {
            callbacj.onResultBack(1, new CloudSignResult(m3u8Result, null), null);
            return;
        }

        String partJsonStr;
        try {
            // The part-info key mirrors the playlist key, for example "a/ch/m3u8/x.m3u8" becomes
            // "a/ch/v_info/x.json".
            String partObjectKey = objectKey.replace("/m3u8", "/v_info").replace(".m3u8", ".json");
            get = new GetObjectRequest(stsToken.getBucket(), partObjectKey);
            GetObjectResult partObjectResult = oss.getObject(get);
            BufferedReader reader = new BufferedReader(new InputStreamReader(partObjectResult.getObjectContent()));
            String line;
            StringBuilder partContent = new StringBuilder();
            try {
                // Each line is appended with "\n", so the part text always ends with a newline
                // when non-empty.
                while ((line = reader.readLine()) != null) {
                    partContent.append(line + "\n");
                }
            } finally {
                reader.close();
            }
            partJsonStr = partContent.toString();
        } catch (ClientException e1) {
            // Failures while fetching part info report -1 but still carry the already signed
            // playlist.
            callbacj.onResultBack(-1, new CloudSignResult(m3u8Result, null) , null);
            return;
        } catch (IOException e) {
            callbacj.onResultBack(-1, new CloudSignResult(m3u8Result, null) , null);
            return;
        } catch (ServiceException e1) {
            callbacj.onResultBack(-1, new CloudSignResult(m3u8Result, null) , null);
            return;
        }

        callbacj.onResultBack(1, new CloudSignResult(m3u8Result, partJsonStr), null);
    }
}
