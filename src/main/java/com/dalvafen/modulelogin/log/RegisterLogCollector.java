/*
 * Registration log contract: setters for action, step, account, account type and message, and
 * clearCache to reset them.
 */
package com.dalvafen.modulelogin.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface RegisterLogCollector extends IStsLogCollector {

    void Action(int action);

    void Step(int type);

    void Account(String account);

    void AccountType(int accountType);

    void Msg(String msg);

    void clearCache();

}
