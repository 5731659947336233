/*
 * Wraps an OkHttp Request.Builder so a request is assembled in steps: headers, a body for one HTTP
 * method, an optional query string, the URL and a tag, then build(). Each body setter sets both
 * method and body on the same builder, so the last one called decides the request. setEntityForGET
 * only stores a query string that setUrl appends, so it must run before setUrl. The default tag is
 * the construction time in milliseconds as a Long, which fits the long cast that JAHttpManager
 * applies to tags.
 */
package com.dalvafen.http.http.request;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 注意: 如果继续增加其它的方法, 需要判断 全局是否存在 requestBody 对象数据一致性判定,
 * 如果同时使用两个请求方式, 则可能出现请求实体为多个的问题.
 */
public class JARequestBuild {

    private static final String TAG = "JARequestBuild";

    private static final String MEDIA_TYPE_JSON = "application/json; charset=utf-8";
    private static final String MEDIA_TYPE_OCTET_STREAM = "application/octet-stream";
    private static final String MEDIA_TYPE_BINARY = "application/binary";
    private static final String MEDIA_TYPE_IMAGE = "image/jpeg";

    /**
     * Shared by every setMapAndImage call, so a second call posts the parts from both calls.
     */
    private MultipartBody.Builder requestBody;
    private Request mRequest;
    private Request.Builder mReBuilder;
    // 拼接后的查询参数
    private String mUrlHashMap;

    public JARequestBuild() {
        // A Long tag of the current time in milliseconds is set by default; setTag replaces it.
        mReBuilder = new Request.Builder();
        // 设置默认标签
        mReBuilder.tag(System.currentTimeMillis());
        requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
    }

    /**
     * header() replaces any existing value of the same name, so only the last api-key set is sent.
     */
    public void setHeader(String masterKey) {
        mReBuilder.header("api-key", masterKey);
    }

    public void setHeader(String key, String value) {
        mReBuilder.header(key, value);
    }

    /**
     * @param urlEncode true 使用 URLEncoder.encode() 加密处理文字
     *                  false 不使用 URLEncoder.encode() 加密处理文字
     */
    public void setEntity(Map<String, Object> params, boolean urlEncode) {
        // With urlEncode true, FormBody encodes names and values; concatenating with "" turns a
        // null value into the text "null".
        if (urlEncode) {
            FormBody.Builder builder = new FormBody.Builder();
            Set<String> keySet = params.keySet();
            for (String s : keySet) {
                builder.add(s, params.get(s) + "");
            }
            RequestBody formBody = builder.build();
            mReBuilder.post(formBody);
        } else {
            // With urlEncode false, pairs are joined raw: for example {a=1, b=x y} gives "a=1&b=x
            // y" in HashMap iteration order, and an empty map gives an empty body.
            StringBuilder sb = new StringBuilder();
            Set<String> keySet = params.keySet();
            for (String s : keySet) {
                sb.append(s);
                sb.append("=");
                sb.append(params.get(s));
                sb.append("&");
            }
            if (sb.length() > 0) {
                // Drops the trailing "&" left after the last pair.
                sb.delete(sb.length() - 1, sb.length());
            }
            MediaType parse = MediaType.parse("application/x-www-form-urlencoded");
            RequestBody formBody = RequestBody.create(parse, sb.toString());
            mReBuilder.post(formBody);
        }
    }

    /**
     * 默认方式加密处理URLEncoder.encode
     */
    public void setEntity(Map<String, Object> params) {
        // Same result as setEntity(params, true): a URL-encoded form body sent by POST.
        FormBody.Builder builder = new FormBody.Builder();
        Set<String> keySet = params.keySet();
        for (String s : keySet) {
            builder.add(s, params.get(s) + "");
        }
        RequestBody formBody = builder.build();
        mReBuilder.post(formBody);
    }

    /**
     * Builds the query string only and leaves the method unchanged; the builder stays GET unless a
     * body setter ran. Each call replaces the string stored earlier.
     */
    public void setEntityForGET(HashMap<String, Object> params) {
        StringBuffer sb = new StringBuffer();
        Set<String> keySet = params.keySet();
        for (String s : keySet) {
            Object o = params.get(s);
            if (o instanceof String) {
                try {
                    String encoded = URLEncoder.encode((String) o, "utf-8");
                    // URLEncoder turns spaces into "+", which is rewritten to "%20"; for example
                    // "a b" becomes "a+b" and then "a%20b". Non-String values are appended through
                    // toString without encoding.
                    o = encoded.replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            sb.append("&");
            sb.append(s);
            sb.append("=");
            sb.append(o);
        }
        if (sb.length() > 0) {
            // Removes the leading "&", so {q="a b", n=5} yields "q=a%20b&n=5", in HashMap
            // iteration order.
            sb.deleteCharAt(0);
        }
        mUrlHashMap = sb.toString();
    }

    /**
     * PATCH with a JSON body; the DELETE and PUT setters below follow the same pattern.
     */
    public void setEntityForPatch(String jsString) {
        MediaType mediaType = MediaType.parse(MEDIA_TYPE_JSON);
        RequestBody requestBody = RequestBody.create(mediaType, jsString);
        mReBuilder.patch(requestBody);
    }

    public void setEntityForDelete(String jsString) {
        MediaType mediaType = MediaType.parse(MEDIA_TYPE_JSON);
        RequestBody requestBody = RequestBody.create(mediaType, jsString);
        mReBuilder.delete(requestBody);
    }

    public void setEntityForPut(String jsString) {
        MediaType mediaType = MediaType.parse(MEDIA_TYPE_JSON);
        RequestBody requestBody = RequestBody.create(mediaType, jsString);
        mReBuilder.put(requestBody);
    }

    /**
     * POST with a JSON string body labelled UTF-8.
     */
    public void setEntity(String jsString) {
        MediaType mediaType = MediaType.parse(MEDIA_TYPE_JSON);
        RequestBody requestBody = RequestBody.create(mediaType, jsString);
        mReBuilder.post(requestBody);
    }

    /**
     * POST of raw bytes labelled application/octet-stream.
     */
    public void setEntity(byte[] bytes) {
        MediaType mediaType = MediaType.parse(MEDIA_TYPE_OCTET_STREAM);
        RequestBody requestBody = RequestBody.create(mediaType, bytes);
        mReBuilder.post(requestBody);
    }

    /**
     * POST of raw bytes labelled application/binary.
     */
    public void setImageEntity(byte[] bytes) {
        MediaType mediaType = MediaType.parse(MEDIA_TYPE_BINARY);
        RequestBody requestBody = RequestBody.create(mediaType, bytes);
        mReBuilder.post(requestBody);
    }

    public void setGet() {
        mReBuilder.get();
    }

    /**
     * The stored query string is appended only when setEntityForGET has produced a non-empty one.
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(mUrlHashMap)) {
            mReBuilder.url(url + "?" + mUrlHashMap);
        } else {
            mReBuilder.url(url);
        }
    }

    public void setTag(Object tag) {
        mReBuilder.tag(tag);
    }

    /**
     * May be called more than once; each call builds a new Request from the builder's current
     * state.
     */
    public Request build() {
        mRequest = mReBuilder.build();
        return mRequest;
    }

    /**
     * 文件上传
     */
    public void setMapAndImage(Map<String, Object> hashMap, String imagePaths) {
        if (!TextUtils.isEmpty(imagePaths) && !imagePaths.startsWith("http")) {
            // 添加文件参数
            File file = new File(imagePaths);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            String fileName = file.getName();
            requestBody.addFormDataPart("image", fileName, fileBody);
        }
        // 添加字符串参数
        if (hashMap != null) {
            Set<String> keySet = hashMap.keySet();
            for (String key : keySet) {
                // Each value is converted with +"", so null becomes "null".
                requestBody.addFormDataPart(key, hashMap.get(key) + "");
            }
        }
        // With no file attached and a null or empty map, no part exists and
        // MultipartBody.Builder.build() throws IllegalStateException.
        mReBuilder.post(requestBody.build());
    }
}
