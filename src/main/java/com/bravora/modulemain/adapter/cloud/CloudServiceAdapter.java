/*
 * Shared base for the cloud storage adapters: it declares the four operations each provider
 * implements and holds the provider-independent helpers they call. A day's index key is assembled
 * from the STS token; the index text is cut into record objects with a regex and pushed one by one
 * into a RecordEventDispatchEntry. HLS playlists are rewritten so each absolute segment URL
 * becomes a signed URL produced by a SignOperator. The Android Context and both SimpleDateFormat
 * instances are static and shared by every adapter, and each date format is used only inside a
 * block synchronized on itself, since SimpleDateFormat is not thread-safe.
 */
package com.bravora.modulemain.adapter.cloud;

import android.content.Context;

import com.dalvafen.bussiness.device.dispatcher.RecordEventDispatchEntry;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.StsChannelInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.GsonUtils;
import com.bravora.modulemain.pojo.CloudSignResult;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CloudServiceAdapter {

    private static final String TAG = "AdapterCloudProc";

    /**
     * Set by initialize and required by the OSS client construction in AliYunCloudAdapter; it
     * stays null until initialize runs.
     */
    protected static Context sContext;
    /**
     * This format keeps the default time zone, while sDateFormat4yMd is switched to GMT by the
     * schedule parsers each time before they parse.
     */
    private static volatile SimpleDateFormat sDateFormat4yMdHms = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    protected static volatile SimpleDateFormat sDateFormat4yMd = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public static void initialize(Context context) {
        sContext = context;
    }

    /**
     * Recreates both formats only when the yMdHms one is null.
     */
    public CloudServiceAdapter() {
        if (sDateFormat4yMdHms == null) {
            sDateFormat4yMdHms = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            sDateFormat4yMd = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        }
    }

    /**
     * Key layout is "prefix/usr_id/resId/channel/date/index/date.index"; for date "D" it ends in
     * "/ch/D/index/D.index".
     */
    protected static String getVideoObjectKey(StsChannelInfo stsToken, String resId, String date) {
        StringBuilder objectKeyBuilder = new StringBuilder();
        objectKeyBuilder.append(stsToken.getPrefix()).append("/");
        objectKeyBuilder.append(stsToken.getUsr_id()).append("/");
        objectKeyBuilder.append(resId).append("/");
        objectKeyBuilder.append(stsToken.getChannel()).append("/");
        objectKeyBuilder.append(date).append("/");
        objectKeyBuilder.append("index").append("/");
        objectKeyBuilder.append(date).append(".index");
        return objectKeyBuilder.toString();
    }

    /**
     * Returns false only when the dispatcher rejects a record, which stops the loop at once. Null
     * data, unparsable text or no matching records all return true, and an entry that fails to
     * parse is logged and skipped.
     */
    protected static boolean parseVideoIndexFile(StsChannelInfo stsToken, String data, RecordEventDispatchEntry dispatcher) {
        JALog.v("TAG_CLOUD_EVENT", () -> "stsToken.Type=" + stsToken.getType() + ", stsToken.Prefix=" + stsToken.getPrefix());
        JSONArray root = null;
        if (data != null) {
            String resultData = dealVideoDataResult(data);
            try {
                root = new JSONArray(resultData);
            } catch (JSONException e) {
                root = null;
            }
        }
        if (root == null) {
            return true;
        }

        int startTime;
        int endTime;
        for (int pos = 0; pos < root.length(); pos ++) {
            try {
                JSONObject jsonObject=(JSONObject) root.get(pos);
                String m3u8Name = jsonObject.getString("m3u8name");
                long fileStartTime = jsonObject.getLong("starttime");
                int duration=jsonObject.getInt("duration");
                String vedioType = jsonObject.getString("vedio_type");
                synchronized (sDateFormat4yMdHms) {
                    // Parsing in the default zone and adding its raw offset reads the wall-clock
                    // starttime as if it were GMT. With a +8h offset, a time of 12:00 parses to
                    // the instant 04:00 GMT, and adding 8h gives the epoch second of 12:00 GMT.
                    // Raw offset ignores daylight saving.
                    startTime = (int) ((sDateFormat4yMdHms.parse("" + fileStartTime).getTime()
                            + TimeZone.getDefault().getRawOffset()) / 1000);
                }
                endTime = startTime + duration;
                String startTimeStr = String.valueOf(fileStartTime);
                String endTimeStr;
                synchronized (sDateFormat4yMdHms) {
                    // The inverse step subtracts the offset and formats in the default zone, so
                    // endTimeStr has the same wall-clock form as starttime; a starttime ending
                    // 120000 with duration 600 gives one ending 121000.
                    endTimeStr = sDateFormat4yMdHms.format(new Date(endTime * 1000L
                            - TimeZone.getDefault().getRawOffset()));
                }
                JALog.v("TAG_CLOUD_EVENT", () -> "startTime=" + startTimeStr + ", endTime=" + endTimeStr);
                // Record type is 2 when vedio_type is "M" and 1 for any other value.
                if (!dispatcher.onRecordAvailable(startTime, endTime, startTimeStr, endTimeStr,
                        "M".equals(vedioType) ? 2 : 1, m3u8Name, stsToken.getType(), stsToken.getPrefix(),
                        stsToken.getBucket(), false)) {
                    return false;
                }
            } catch (ParseException | JSONException e) {
                final int index = pos;
                JALog.w("TAG_CLOUD_EVENT", "parseVideoIndexFile: index=" + index + ", failed: " + e);
            }
        }
        return true;
    }

    private static String dealVideoDataResult(String data) {
        // Each match runs from {"m3u8name to the first closing brace, so record objects must be
        // flat. Valid matches are joined with commas inside brackets, and ones GsonUtils rejects
        // are logged and left out.
        Pattern pattern = Pattern.compile("\\{\"m3u8name([^}]*)\\}");
        Matcher matcher = pattern.matcher(data);
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        while (matcher.find()) {
            String json = matcher.group();
            if(GsonUtils.isValidJson(json))
            {
                builder.append(json);
                builder.append(',');
            }
            else
            {
                JALog.e("TAG_CLOUD_EVENT", "json Error: "+json);
            }
        }
        // Removes the trailing comma, turning "[A,B," into "[A,B]". With no valid match it removes
        // the "[" itself, leaving "]", which fails JSON parsing and so counts as an empty index.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(']');
        return builder.toString();
    }

    /**
     * Returns null if either argument is null. Otherwise every line is copied in order, decoded
     * with the default charset, and a read error ends the loop keeping the lines already read.
     */
    protected static String signM3U8Content(byte[] m3u8Data, SignOperator operator) {
        if (m3u8Data == null || operator == null) {
            return null;
        }
        BufferedReader reader;
        String line;
        String tsSubject;
        StringBuilder builder = new StringBuilder();
        ByteArrayInputStream bais = new ByteArrayInputStream(m3u8Data);
        reader = new BufferedReader(new InputStreamReader(bais));
        while (true) {
            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
                line = null;
            }
            if (line == null) {
                break;
            }

            // Only lines starting with "http" yield an object key to sign; tag lines such as
            // #EXTINF pass through unchanged.
            tsSubject = getTSSubjectFormURL(line);
            if (tsSubject != null) {
                line = operator.sign(tsSubject);
            }
            builder.append(line);
            // Every line, including the last, is followed by "\n".
            builder.append("\n");
        }
        return builder.toString();
    }

    private static String getTSSubjectFormURL(String absoluteObjectKey) {
        if (!absoluteObjectKey.startsWith("http")) {
            return null;
        }

        String subjectContainsBucket = null;
        try {
            URL url = new URL(absoluteObjectKey);
            String host = url.getHost();
            String protocol = url.getProtocol();
            subjectContainsBucket = protocol + "://" + host + "/";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            subjectContainsBucket = ".com/";
        }

        try {
            int index = absoluteObjectKey.indexOf(subjectContainsBucket);
            if (index >= 0) {
                return absoluteObjectKey.substring(index + subjectContainsBucket.length());
            }
        } catch (IndexOutOfBoundsException e) {

        }

        try {
            int indexCom = absoluteObjectKey.indexOf(".com/");
            if (indexCom > 0) {
                // The offsets 5 and 4 are the lengths of ".com/" and ".cn/", so the key starts
                // right after the slash.
                return absoluteObjectKey.substring(indexCom + 5);
            }
        } catch (IndexOutOfBoundsException e) {

        }

        try {
            int indexCn = absoluteObjectKey.indexOf(".cn/");
            if (indexCn > 0) {
                return absoluteObjectKey.substring(indexCn + 4);
            }
        } catch (IndexOutOfBoundsException e) {

        }
        return null;
    }

    /**
     * Fetches the index for one day and dispatches its records, then reports to callback.
     */
    public abstract void getRecords(StsChannelInfo stsToken, String resId, String date,
                                    RecordEventDispatchEntry entry, CommandResultListener callback);

    /**
     * Lists the days that have recordings for the channel and dispatches one whole-day record per
     * day.
     */
    public abstract void getSchedule(StsChannelInfo stsToken, String resId,
                                     RecordEventDispatchEntry entry, CommandResultListener callback);

    public abstract String getThumbnail(StsChannelInfo stsToken, String key);

    /**
     * Signs the playlist at objectKey and, when needPart is true, also fetches its part-info JSON;
     * both come back in one CloudSignResult.
     */
    public abstract void signUrl(boolean needPart, StsChannelInfo stsToken, String objectKey, int time,
                                 JAResultListener<Integer, CloudSignResult> callback);

    /**
     * Maps an object key taken from a playlist line to the text written in that line's place.
     */
    protected interface SignOperator {
        String sign(String origin);
    }

}
