package com.dalvafen.modulelogin.business.login.mobile.db;

/**
 * One phone number used to log in, with its area code and, for password logins, the password.
 * The phone number is the key: saving the same number again replaces the old record.
 */
public class LoginPhoneEntity {

    public String area;
    public String phone;
    public String password;

    public LoginPhoneEntity(String area, String phone, String password) {
        this.area = area;
        this.phone = phone;
        this.password = password;
    }
}
