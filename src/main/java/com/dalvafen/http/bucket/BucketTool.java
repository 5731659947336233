package com.dalvafen.http.bucket;

import android.text.TextUtils;

/**
 * 桶组件异常判断工具
 **/
public class BucketTool {

    /**
     * 可能是文件不存在
     *
     * @param errorString 错误信息
     * @return 是否可能文件不存在
     */
    public static boolean maybeFileNoExist(String errorString) {
        // Adapters build error text as status code followed by error code, so 404 and NoSuchKey
        // give "404NoSuchKey". Both parts must appear, and null or empty text gives false.
        return !TextUtils.isEmpty(errorString) && errorString.contains("404") && errorString.contains("NoSuchKey");
    }

    /**
     * 可能是token过期
     *
     * @param errorString 错误信息
     * @return 是否可能过期
     */
    public static boolean maybeTokenExpired(String errorString) {
        return !TextUtils.isEmpty(errorString) && errorString.contains("403") && errorString.contains("SecurityTokenExpired");
    }

    /**
     * 可能是AccessKeyId无效
     *
     * @param errorString 错误信息
     * @return 是否可能无效
     */
    public static boolean maybeAccessKeyIdInvalid(String errorString) {
        return !TextUtils.isEmpty(errorString) && errorString.contains("403") && errorString.contains("InvalidAccessKeyId");
    }
}
