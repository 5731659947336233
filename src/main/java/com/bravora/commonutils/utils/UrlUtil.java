/*
 * Splits a URL at its first '?' into a base string and a map of query parameters; null or blank
 * input leaves both fields null.
 */
package com.bravora.commonutils.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析url
 */
public class UrlUtil {
    public static class UrlEntity {
        public String baseUrl;

        public Map<String, String> params;

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    /**
     * 解析url
     */
    public static UrlEntity parse(String url) {

        UrlEntity urlEntity = new UrlEntity();

        if (url == null) {
            return urlEntity;
        }

        // 去掉首尾空格
        url = url.trim();

        // 空字符串
        if (url.equals("")) {
            return urlEntity;
        }

        // 分割出基础url和参数部分
        String[] urlParts = url.split("\\?", 2);

        // 基础url
        urlEntity.setBaseUrl(urlParts[0]);

        // No query, or a bare trailing "?", leaves params null rather than empty.
        if (urlParts.length == 1 || urlParts[1].isEmpty()) {
            return urlEntity;
        }

        // 参数部分
        String paramStr = urlParts[1];

        // 分割参数
        String[] paramArr = paramStr.split("&");

        // 保存参数至map
        Map<String, String> paramMap = new HashMap<>();
        // Each piece splits at its first '=', so "x=1&y&x=2=3" maps x to "2=3" and y to ""; a
        // repeated name keeps its last value, and values are not percent-decoded.
        for(String param : paramArr){
            String[] temp = param.split("=", 2);
            paramMap.put(temp[0], temp.length > 1 ? temp[1] : "");
        }
        urlEntity.setParams(paramMap);

        return urlEntity;
    }
}
