/*
 * Part of the stand-in for the app's vendor servers: the object storage behind the storage tokens
 * (alarm pictures, cloud recordings), addressed path-style as /<bucket>/<key>. Objects put are
 * kept in memory; getting a missing key answers NoSuchKey; a bucket listing answers the keys under
 * a prefix and, when a delimiter is given, the common prefixes ("folders") of the keys going on
 * past it. The camera's cloud recorder (CloudRecorder) puts its recordings here too.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class ObjectArea extends StubServer.Area {

    static final String ALARM_BUCKET = "oss-alarm";
    static final String CLOUD_BUCKET = "oss-cloud";

    private final Map<String, byte[]> mObjects = new TreeMap<>();

    ObjectArea(StubServer server) {
        super(server);
    }

    /** Puts an object as an upload would. */
    void put(String bucket, String key, byte[] data) {
        synchronized (mObjects) {
            mObjects.put(bucket + "/" + key, data);
        }
    }

    /** The object's bytes, or null. */
    byte[] get(String bucket, String key) {
        synchronized (mObjects) {
            return mObjects.get(bucket + "/" + key);
        }
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        String bucket = null;
        for (String b : new String[]{ALARM_BUCKET, CLOUD_BUCKET}) {
            if (call.path.equals("/" + b) || call.path.startsWith("/" + b + "/")) {
                bucket = b;
            }
        }
        if (bucket == null) {
            return null;
        }
        String key = call.path.length() > bucket.length() + 2 ? call.path.substring(bucket.length() + 2) : "";
        synchronized (mObjects) {
            if ("PUT".equals(call.method) || "POST".equals(call.method) && !key.isEmpty()) {
                put(bucket, key, call.body);
                return new StubServer.Answer(200, "application/xml", new byte[0]);
            }
            if ("DELETE".equals(call.method)) {
                mObjects.remove(bucket + "/" + key);
                return new StubServer.Answer(204, "application/xml", new byte[0]);
            }
            if (key.isEmpty()) {
                String prefix = call.param("prefix", "");
                String delimiter = call.param("delimiter", "");
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>")
                        .append(bucket).append("</Name><Prefix>").append(prefix).append("</Prefix>");
                if (!delimiter.isEmpty()) {
                    xml.append("<Delimiter>").append(delimiter).append("</Delimiter>");
                }
                // with a delimiter, keys going on past it after the prefix are rolled up into their common prefix
                Set<String> common = new TreeSet<>();
                for (Map.Entry<String, byte[]> e : mObjects.entrySet()) {
                    String k = e.getKey().substring(bucket.length() + 1);
                    if (!e.getKey().startsWith(bucket + "/") || !k.startsWith(prefix)) {
                        continue;
                    }
                    int cut = delimiter.isEmpty() ? -1 : k.indexOf(delimiter, prefix.length());
                    if (cut >= 0) {
                        common.add(k.substring(0, cut + delimiter.length()));
                    } else {
                        xml.append("<Contents><Key>").append(k).append("</Key><Size>").append(e.getValue().length).append("</Size></Contents>");
                    }
                }
                for (String c : common) {
                    xml.append("<CommonPrefixes><Prefix>").append(c).append("</Prefix></CommonPrefixes>");
                }
                xml.append("<IsTruncated>false</IsTruncated></ListBucketResult>");
                return new StubServer.Answer(200, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
            }
            byte[] data = get(bucket, key);
            if (data == null) {
                String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                        + key + "</Key></Error>";
                return new StubServer.Answer(404, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
            }
            return StubServer.Answer.bytes("application/octet-stream", data);
        }
    }
}
