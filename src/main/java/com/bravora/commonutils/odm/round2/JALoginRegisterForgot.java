/*
 * Holds the settings grouped under Register and Login, with no logic of their own.
 * JALoginRegisterForgot owns one RegisterBean, one LoginBean, a logo string and two style flags,
 * and LoginBean owns two PrivacyPolicyBean instances. Setters store what they are given and
 * getters return that same object, so edits made through a fetched nested bean show up in the
 * parent. Unset fields read as null, 0 or false.
 */
package com.bravora.commonutils.odm.round2;

import com.google.gson.annotations.SerializedName;

public class JALoginRegisterForgot {

    /**
     * Register and Login stay null until set, so a chained call such as getLogin().getLoginLogo()
     * needs the nested bean to exist first.
     */
    private RegisterBean Register;

    private LoginBean Login;

    /**
     * Spelled LogoAtTitle here, unlike the LogoAtTile field in JAIndex. The two are separate
     * fields, and neither reads the other.
     */
    private String LogoAtTitle;

    private boolean UseThemeColorText;
    private boolean RoundButtonStyle;

    public RegisterBean getRegister() {
        return Register;
    }

    public void setRegister(RegisterBean register) {
        Register = register;
    }

    public LoginBean getLogin() {
        return Login;
    }

    public void setLogin(LoginBean login) {
        Login = login;
    }

    public String getLogoAtTitle() {
        return LogoAtTitle;
    }

    public void setLogoAtTitle(String logoAtTitle) {
        LogoAtTitle = logoAtTitle;
    }

    public boolean isUseThemeColorText() {
        return UseThemeColorText;
    }

    public void setUseThemeColorText(boolean useThemeColorText) {
        UseThemeColorText = useThemeColorText;
    }

    public boolean isRoundButtonStyle() {
        return RoundButtonStyle;
    }

    public void setRoundButtonStyle(boolean roundButtonStyle) {
        RoundButtonStyle = roundButtonStyle;
    }

    public static class RegisterBean {
        /**
         * RegiesterType is a plain int with no range check. Because 0 is both the default and a
         * value a caller may set, the two cases cannot be told apart.
         */
        private int RegiesterType;
        private String RegisterHint;

        private boolean RegisterAtRightTop;

        public int getRegiesterType() {
            return RegiesterType;
        }

        public void setRegiesterType(int regiesterType) {
            RegiesterType = regiesterType;
        }

        public String getRegisterHint() {
            return RegisterHint;
        }

        public void setRegisterHint(String registerHint) {
            RegisterHint = registerHint;
        }

        public boolean isRegisterAtRightTop() {
            return RegisterAtRightTop;
        }

        public void setRegisterAtRightTop(boolean registerAtRightTop) {
            RegisterAtRightTop = registerAtRightTop;
        }
    }

    /**
     * PrivacyPolicy and UserProtocol share the PrivacyPolicyBean type, so each holds just one url
     * string, and either may be null independently of the other.
     */
    public static class LoginBean {
        private boolean ForbiddenLoginMode;
        private boolean HideRememberPwd;
        private String LoginLogo;

        private PrivacyPolicyBean PrivacyPolicy;
        private PrivacyPolicyBean UserProtocol;
        /**
         * LoginLogoType reads 0 when unset. It is stored apart from LoginLogo, and nothing here
         * ties the two together.
         */
        private int LoginLogoType;

        public int getLoginLogoType() {
            return LoginLogoType;
        }

        public void setLoginLogoType(int loginLogoType) {
            LoginLogoType = loginLogoType;
        }

        public PrivacyPolicyBean getPrivacyPolicy() {
            return PrivacyPolicy;
        }

        public void setPrivacyPolicy(PrivacyPolicyBean privacyPolicy) {
            PrivacyPolicy = privacyPolicy;
        }

        public PrivacyPolicyBean getUserProtocol() {
            return UserProtocol;
        }

        public void setUserProtocol(PrivacyPolicyBean userProtocol) {
            UserProtocol = userProtocol;
        }

        /**
         * Declared among the methods rather than with the other fields. Its position has no effect
         * on how Java or Gson treats it, and it reads false until set.
         */
        private boolean ExperienceMode;

        public boolean isExperienceMode() {
            return ExperienceMode;
        }

        public void setExperienceMode(boolean experienceMode) {
            ExperienceMode = experienceMode;
        }

        public boolean isForbiddenLoginMode() {
            return ForbiddenLoginMode;
        }

        public void setForbiddenLoginMode(boolean ForbiddenLoginMode) {
            this.ForbiddenLoginMode = ForbiddenLoginMode;
        }

        public String getLoginLogo() {
            return LoginLogo;
        }

        public void setLoginLogo(String LoginLogo) {
            this.LoginLogo = LoginLogo;
        }

        public boolean isHideRememberPwd() {
            return HideRememberPwd;
        }

        public void setHideRememberPwd(boolean HideRememberPwd) {
            this.HideRememberPwd = HideRememberPwd;
        }

        public static class PrivacyPolicyBean {
            /**
             * Pins the Gson key to url, the same as the field name, so renaming the Java field
             * would not change the key Gson reads or writes. Fields without this annotation are
             * matched by their exact Java name, capitals included, under Gson's default naming.
             */
            @SerializedName("url")
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
