/*
 * Part of the stand-in camera, on the server side: its recording to the cloud. When the camera
 * reports an alarm while a cloud service records its channel (CloudArea, bound and on), it uploads
 * a clip starting at the alarm into the cloud bucket of the storage stand-in (ObjectArea), under
 * the service's token prefix (the plan's days) / user id / device id / channel / yyyyMMdd (GMT, the
 * camera's clock):
 *  - index/yyyyMMdd.index: the day's clips, {"m3u8name","starttime" (yyyyMMddHHmmss),"duration"
 *    (s),"vedio_type" ("M": alarm)} entries in one JSON array, each new clip appended;
 *  - m3u8/<start>.m3u8: the clip's HLS playlist (#EXTM3U ... #EXT-X-ENDLIST), whose segment lines
 *    are addresses on this server's host with the object key as their path;
 *  - ts/<start>_<n>.ts: the segments, the camera's own plain content (no encoder): together one
 *    YUV4MPEG2 stream of small pictures, one a second, the first segment carrying its header;
 *  - pic/<start>.jpg: the clip's thumbnail, a small picture it draws.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.imageio.ImageIO;

class CloudRecorder {

    /** Seconds of each segment and segments of each clip: a clip is 30 s. */
    static final int SEGMENT_SECONDS = 5;
    static final int SEGMENTS = 6;
    private static final int W = 64;
    private static final int H = 36;

    private final StubServer mServer;
    private final CloudArea mCloud;

    CloudRecorder(StubServer server, CloudArea cloud) {
        mServer = server;
        mCloud = cloud;
    }

    /** Hears an alarm the camera reports; uploads its clip when the channel records to the cloud. */
    synchronized void record(ServerState.Alarm alarm) {
        CloudArea.Service s = mCloud.recordingService(alarm.eseeid, alarm.channel);
        ServerState.User owner = s == null ? null : mServer.getState().findUser(s.owner);
        ObjectArea storage = (ObjectArea) mServer.area(ObjectArea.class);
        if (owner == null || storage == null) {
            return;
        }
        String day = format("yyyyMMdd", alarm.time);
        String start = format("yyyyMMddHHmmss", alarm.time);
        String base = s.days + "/" + owner.id + "/" + alarm.eseeid + "/" + alarm.channel + "/" + day + "/";
        String playlistKey = base + "m3u8/" + start + ".m3u8";
        String host;
        try {
            host = new URL(mServer.getBaseUrl()).getHost();
        } catch (IOException e) {
            return;
        }
        String bucket = ObjectArea.CLOUD_BUCKET;
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int n = 0; n < SEGMENTS; n++) {
            String segmentKey = base + "ts/" + start + "_" + n + ".ts";
            storage.put(bucket, segmentKey, segment(n));
            long at = alarm.time + (long) n * SEGMENT_SECONDS;
            playlist.append("#EXT-X-PROGRAM-DATE-TIME:").append(format("yyyy-MM-dd'T'HH:mm:ss'Z'", at)).append('\n')
                    .append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\n")
                    .append("http://").append(host).append('/').append(segmentKey).append('\n');
        }
        playlist.append("#EXT-X-ENDLIST\n");
        storage.put(bucket, playlistKey, playlist.toString().getBytes(StandardCharsets.UTF_8));
        byte[] picture = thumbnail(alarm.time);
        if (picture != null) {
            storage.put(bucket, playlistKey.replace("/m3u8/", "/pic/").replace(".m3u8", ".jpg"), picture);
        }
        String entry = "{\"m3u8name\":\"" + playlistKey + "\",\"starttime\":" + start + ",\"duration\":" + SEGMENTS * SEGMENT_SECONDS
                + ",\"vedio_type\":\"M\"}";
        String indexKey = base + "index/" + day + ".index";
        byte[] old = storage.get(bucket, indexKey);
        String index = old == null ? "" : new String(old, StandardCharsets.UTF_8).trim();
        index = index.endsWith("]") ? index.substring(0, index.length() - 1) + "," + entry + "]" : "[" + entry + "]";
        storage.put(bucket, indexKey, index.getBytes(StandardCharsets.UTF_8));
    }

    private static String format(String pattern, long timeInSec) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(timeInSec * 1000L));
    }

    /** Segment n: its seconds as YUV4MPEG2 frames (a grey level and a bar that move on each second). */
    private static byte[] segment(int n) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (n == 0) {
            out.writeBytes(("YUV4MPEG2 W" + W + " H" + H + " F1:1 Ip A1:1 C420jpeg\n").getBytes(StandardCharsets.US_ASCII));
        }
        for (int i = 0; i < SEGMENT_SECONDS; i++) {
            int second = n * SEGMENT_SECONDS + i;
            out.writeBytes("FRAME\n".getBytes(StandardCharsets.US_ASCII));
            byte[] frame = new byte[W * H * 3 / 2];
            for (int y = 0; y < H; y++) {
                for (int x = 0; x < W; x++) {
                    frame[y * W + x] = (byte) (Math.abs(x - second * 2 % W) < 4 ? 235 : 60 + second * 4);
                }
            }
            Arrays.fill(frame, W * H, frame.length, (byte) 128);
            out.writeBytes(frame);
        }
        return out.toByteArray();
    }

    /** A small JPEG picture: a plain field with a bar placed by the clip's start time. */
    private static byte[] thumbnail(long time) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3C, 0x5A, 0x78));
        g.fillRect(0, 0, 160, 90);
        g.setColor(new Color(0xE0, 0xE0, 0xE0));
        g.fillRect((int) (time % 140), 20, 20, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            return ImageIO.write(image, "jpg", out) ? out.toByteArray() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
