package com.dalvafen.device.dev;

/**
 * 设备密码设置方式，按 ODM 配置的序号取值。
 */
public enum PasswordSetupType {
    /* 不设置密码*/
    NONE,
    /* 用户可选输入*/
    USER_INPUT,
    /* 强制用户输入*/
    FORCE_USER_INPUT,
    /* 强制随机密码*/
    FORCE_RANDOM
}
