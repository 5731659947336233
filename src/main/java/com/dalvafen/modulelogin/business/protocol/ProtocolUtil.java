/*
 * Static helpers build clickable spans for the user-agreement and privacy-policy titles and open
 * each document. The span builders mark the title strings inside a given text and bind taps to
 * showUserPolicy or showPrivacyPolicy. These pass a title and an address to
 * LoginActivityUtils.showProtocol. The address comes from the getJaMe().getCpplusStyle() config of
 * JAODMManager when that style is enabled, and from a built-in default otherwise.
 */
package com.dalvafen.modulelogin.business.protocol;

import android.content.Context;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulesrc.SrcStringManager;

public class ProtocolUtil {

    public static SpanText getProtocolSpanText(Context context, String text) {
        return getProtocolSpanText(context, text, null);
    }

    /**
     * Titles are located by matching strings in text, so the text must contain the exact strings
     * from getUserPolicy and getPrivacyPolicy, brackets included, for the links to appear.
     */
    public static SpanText getProtocolSpanText(final Context context, String text, String operator) {
        int linkColor = context.getResources().getColor(R.color.src_c1);
        SpanText spanText = new SpanText(text);
        spanText.setSpanText(getUserPolicy(context))
                .setClickableSpan(linkColor, v -> showUserPolicy(context));
        spanText.setSpanText(getPrivacyPolicy(context))
                .setClickableSpan(linkColor, v -> showPrivacyPolicy(context));
        return spanText;
    }

    /**
     * Unlike getProtocolSpanText, this matches the bare titles without the 《》 brackets, for texts
     * that show them plain.
     */
    public static SpanText getPrivacySpanText(final Context context, String text) {
        int linkColor = context.getResources().getColor(R.color.src_c1);
        SpanText spanText = new SpanText(text);
        spanText.setSpanText(context.getString(R.string.person_userPolicy))
                .setClickableSpan(linkColor, v -> showUserPolicy(context));
        spanText.setSpanText(context.getString(R.string.person_privacyPolicy))
                .setClickableSpan(linkColor, v -> showPrivacyPolicy(context));
        return spanText;
    }

    public static void showUserPolicy(Context context) {
        // The configured user-agreement address is used when the style is enabled, and the
        // built-in default is used otherwise.
        LoginActivityUtils.showProtocol(context,
                context.getString(SrcStringManager.SRC_person_userPolicy) ,
                JAODMManager.mJAODMManager.getJaMe().getCpplusStyle().isEnable() ?
                        JAODMManager.mJAODMManager.getJaMe().getCpplusStyle().getUserProtocolURL() : "http://download.vendor.example/apk/cloud/Useragreement.html");
    }

    /**
     * This default address is the one ProtocolActivity compares against, so opening it there lets
     * a configured login privacy-policy address replace it.
     */
    public static void showPrivacyPolicy(Context context) {
        LoginActivityUtils.showProtocol(context,
                context.getString(SrcStringManager.SRC_person_privacyPolicy),
                JAODMManager.mJAODMManager.getJaMe().getCpplusStyle().isEnable() ?
                        JAODMManager.mJAODMManager.getJaMe().getCpplusStyle().getPrivacyPolicyURL() : "http://download.vendor.example/apk/cloud/PrivacyPolicy.html");
    }

    /**
     * A title "Privacy Policy" becomes "《Privacy Policy》", and the span builders depend on this
     * exact form.
     */
    public static String getPrivacyPolicy(Context context) {
        return "《" + context.getString(R.string.person_privacyPolicy) + "》";
    }

    public static String getUserPolicy(Context context) {
        return "《" + context.getString(R.string.person_userPolicy) + "》";
    }

}
