/*
 * Contract for login log records: login mode, success flag and messages gathered during login.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface UserLoginCollector extends IStsLogCollector {
    // 登录方式
    void UserLoginMode(int mode);

    // 登录状态 成功与失败
    void Status(boolean success);

    void Msg(String msg);
}
