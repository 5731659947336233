/*
 * Logs which login-screen button was tapped. click only stores an index, and beforeGenContent
 * turns it into a Chinese label under "Click". clickAndUpload builds a fresh logger for each tap
 * and uploads it at once.
 */
package com.dalvafen.http.log.ans;

public class UserLoginBtnClickLogger extends CommonANSLogger implements ClickLogCollector {

    private int clickEventType;

    @Override
    public void click(int index) {
        this.clickEventType = index;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        // Indexes 1 to 7 have labels; any other value writes no "Click" key.
        switch (clickEventType) {
            case 1:
                put("Click", "手机号验证码或密码登录");
                break;
            case 2:
                put("Click", "切换号码（绑定）");
                break;
            case 3:
                put("Click", "遇见问题");
                break;
            case 4:
                put("Click", "手机区号");
                break;
            case 5:
                put("Click", "获取验证码");
                break;
            case 6:
                put("Click", "重新获取");
                break;
            case 7:
                put("Click", "没有收到验证码？");
                break;
        }
    }

    @Override
    protected boolean verifySelf() {
        // The default index 0, or a negative one, fails; index 9 passes here but carries no label.
        return clickEventType > 0;
    }

    public static void clickAndUpload(int index) {
        UserLoginBtnClickLogger logger = new UserLoginBtnClickLogger();
        logger.click(index);
        logger.upload();
    }

    @Override
    public String getSource() {
        return "Userlogin_btn_click";
    }
}
