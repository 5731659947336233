/*
 * Groups the login module's int constants into three nested holders: third-party login types, the
 * reason a user page was opened, and the login method. Because the values are plain ints, nothing
 * checks that a caller passes a value from the right group.
 */
package com.dalvafen.modulelogin.base;

/**
 * 用户相关常用枚举
 */
public class LoginEnum {

    /**
     * 第三方登录方式
     */
    public static class ThirdLoginType {
        public static final int THIRD_LOGIN_WECHAT = 0;
        public static final int THIRD_LOGIN_GOOGLE = 2;
        public static final int THIRD_LOGIN_LINE = 3;
        /**
         * The account type uses -1, and the value 1 does not appear in this group.
         */
        public static final int THIRD_LOGIN_ACCOUNT = - 1;
        public static final int THIRD_LOGIN_OLD_ACCOUNT = 4;
    }

    /**
     * 用户页面进入动机
     */
    public static class ActionType {
        /**
         * 进入注册页
         */
        public static final int TYPE_REGISTER = 0;
        public static final int TYPE_RESET_PASSWORD = 1;
        public static final int TYPE_BIND_PHONE = 2;
        public static final int TYPE_UNBIND_PHONE = 3;
        public static final int TYPE_VERIFY_LOGIN = 4;
    }

    public static class LoginType {
        public static final int TYPE_ACCOUNT = 0;
        public static final int TYPE_MOBILE = 1;
        public static final int TYPE_ONE_CLICK = 2;
    }
}
