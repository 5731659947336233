/*
 * Rates a password as weak, medium or strong using regex patterns and builds a label for it. The
 * label is a "password strength" prefix in black followed by the level word in red, blue or
 * another colour. The rating is private and is used only through getPasswordStrongText.
 */
package com.dalvafen.modulelogin.business.security.setting;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.dalvafen.modulelogin.R;
import com.bravora.modulesrc.SrcStringManager;

public class PasswordStrongUtil {

    /**
     * 检测密码强弱
     * 1为弱,2为中,3为强
     */
    private static int passwordStrong(String password) {
        // The checks run in order and the first match wins. Examples: "abc" and "" are weak (1),
        // "abc123" is medium (2), and "Ab1" is strong (3), because it fails every earlier pattern
        // but matches \w*.
        int result = 0;
        //仅包含数字，仅包含大写字母，仅包含小写字母，仅包含特殊符号
        //四种情况得到的都是弱
        if (password.matches("\\d*") || password.matches("[A-Z]+") || password.matches("[a-z]+") || password.matches("\\W+$")) {
            result = 1;
        } else
            //包含大小写字母的组合，字母/符号组合，数字/符号组合，大写字母/数字组合，小写字母/数字组合，大小写字母组合是中
            if (password.matches("[a-zA-Z]+") || password.matches("[\\d\\W]*") || password.matches("[a-z0-9]+") || password.matches("[A-Z0-9]+")
                    || password.matches("[a-z\\W]+") || password.matches("[A-Z\\W]+")) {
                result = 2;
            } else
                //除了四个字母到符号全包含是强
                if (password.matches("\\D*") || password.matches("\\w*") || password.matches("[\\w\\W]*")) {
                    result = 3;
                }
        return result;

    }

    public static SpannableString getPasswordStrongText(Context context, String password) {

        // The weak text and red colour are set up front, so any result not handled by the switch
        // is shown as weak.
        Resources resources = context.getResources();
        String strengthValue = resources.getString(SrcStringManager.SRC_weak);
        int textColor = resources.getColor(R.color.login_module_red);
        int strength = passwordStrong(password);
        switch (strength) {
            case 1:
                strengthValue = resources.getString(SrcStringManager.SRC_weak);
                textColor = resources.getColor(R.color.login_module_red);
                break;
            case 2:
                strengthValue = resources.getString(SrcStringManager.SRC_centre);
                textColor = resources.getColor(R.color.src_blue);
                break;
            case 3:
                strengthValue = resources.getString(SrcStringManager.SRC_strong);
                textColor = resources.getColor(R.color.src_c46);
                break;
            default:
                break;
        }
        // The prefix string comes first, so text.length() is the point where the black span ends
        // and the coloured level span begins.
        String text = resources.getString(SrcStringManager.SRC_Registered_password_strength);
        String resultText = text + strengthValue;
        SpannableString ss = new SpannableString(resultText);
        ss.setSpan(new ForegroundColorSpan(resources.getColor(R.color.login_module_black)), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textColor), text.length(), resultText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;

    }
}
