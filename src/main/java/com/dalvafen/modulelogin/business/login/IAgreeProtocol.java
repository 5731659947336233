/*
 * Contract for a screen whose protocol agreement can be checked or set to agreed.
 */
package com.dalvafen.modulelogin.business.login;

/**
 * 同意相关资质
 */
public interface IAgreeProtocol {

    boolean isAgreed();

    void agreeProtocol();

}
