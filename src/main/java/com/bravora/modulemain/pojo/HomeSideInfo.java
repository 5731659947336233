/*
 * Nested structure made of a method string, an IPCam block whose ModeSetting holds a
 * ConvenientSetting string, and an Authorization block with Verify, username and password strings.
 * Every nested object is null until set, so reading ConvenientSetting needs null checks on IPCam
 * and ModeSetting first.
 */
package com.bravora.modulemain.pojo;

public class HomeSideInfo {

    private String Method;
    private IPCamBean IPCam;
    /**
     * Username and password are kept as plain String fields with ordinary getters and setters.
     */
    private AuthorizationBean Authorization;

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamBean IPCam) {
        this.IPCam = IPCam;
    }

    public AuthorizationBean getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(AuthorizationBean Authorization) {
        this.Authorization = Authorization;
    }

    public static class IPCamBean {
        private ModeSettingBean ModeSetting;

        public ModeSettingBean getModeSetting() {
            return ModeSetting;
        }

        public void setModeSetting(ModeSettingBean ModeSetting) {
            this.ModeSetting = ModeSetting;
        }

        /**
         * Holds one string; the class adds no parsing or value checks.
         */
        public static class ModeSettingBean {
            private String ConvenientSetting;

            public String getConvenientSetting() {
                return ConvenientSetting;
            }

            public void setConvenientSetting(String ConvenientSetting) {
                this.ConvenientSetting = ConvenientSetting;
            }
        }
    }

    public static class AuthorizationBean {
        private String Verify;
        /**
         * username and password are lower-case while Verify and the outer fields are capitalized;
         * the getters hide this difference.
         */
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String Verify) {
            this.Verify = Verify;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

}
