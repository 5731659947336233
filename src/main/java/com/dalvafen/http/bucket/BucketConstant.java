package com.dalvafen.http.bucket;

/**
 * 常量
 **/
public class BucketConstant {

    /**
     * 读取token类型
     * */
    public static final int TOKEN_TYPE_READ = 2;
    /**
     * 写入token类型
     * */
    public static final int TOKEN_TYPE_WRITE = 1;
}
