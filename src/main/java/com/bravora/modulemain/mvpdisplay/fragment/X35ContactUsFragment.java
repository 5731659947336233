/*
 * Shows a contact screen whose rows dial a phone number, open a Facebook link, open the
 * help-and-feedback route, or start an email. init() reads the three contact values from
 * JAODMManager's configuration into static fields, substitutes built-in defaults for any empty
 * value, sizes the title bar, and wires each row to its public click handler. The click handlers
 * read those static fields when tapped. onResume switches the status bar to dark content while the
 * screen is visible, and onPause switches it back.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.FragmentX35ContactUsBinding;

public class X35ContactUsFragment extends BaseMVPFragment<FragmentX35ContactUsBinding> {
    private CommonIncludeTitleActivityBinding mCommonIncludeBinding;
    /**
     * These static fields are shared by every instance of the class. Each run of init() overwrites
     * them, and the click handlers read whatever value was stored last.
     */
    public static  String TARGET_TELEPHONE_NUMBERS ;
    public static  String TARGET_FACEBOOK_URL ;
    public static  String TARGET_MAIL_URL ;
    @Override
    protected FragmentX35ContactUsBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own inflater rather than the one passed in, and never
        // attaches to container, whatever attachToRoot says.
        return FragmentX35ContactUsBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * No presenter is registered, because this screen only fires intents and router navigation.
     */
    @Override
    protected void addPresenters() {

    }

    @Override
    protected void init() {
        // Binds the shared title-bar include from the same root view, so this fragment's layout
        // must contain the include's view ids.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText("Contact US");
        mCommonIncludeBinding.commonTitleTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        // All three values come from the same getJaMe().getJingMaiStyle() object, and they are
        // read again on every init().
        TARGET_TELEPHONE_NUMBERS =JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getPhone();
        TARGET_FACEBOOK_URL =JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getFacebookUrl();
        TARGET_MAIL_URL =JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getEmail();


        // TextUtils.isEmpty is true for both null and "", and each value falls back on its own.
        // For example, a configured phone number with an empty email keeps that phone number and
        // uses the default mail address.
        if (TextUtils.isEmpty(TARGET_TELEPHONE_NUMBERS)) TARGET_TELEPHONE_NUMBERS = "10086" ;
        if (TextUtils.isEmpty(TARGET_FACEBOOK_URL)) TARGET_FACEBOOK_URL = "http://www.facebook.com" ;
        if (TextUtils.isEmpty(TARGET_MAIL_URL)) TARGET_MAIL_URL ="contact@mail.example" ;
        // The title bar grows by the status bar height and gets the same amount as top padding, so
        // its background runs behind the status bar while its text sits below it. For example, a
        // 48px bar with a 24px status bar becomes 72px high with 24px of top padding.
        ViewGroup.LayoutParams layoutParams = mCommonIncludeBinding.commonTitleBgFl.getLayoutParams();
        if (layoutParams != null && getContext() != null){
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + statusBarHeight;
            mCommonIncludeBinding.commonTitleBgFl.setLayoutParams(layoutParams);
            mCommonIncludeBinding.commonTitleBgFl.setPaddingRelative(0, statusBarHeight, 0, 0);
        }
        mBinding.itemCallUsLl.setOnClickListener(v -> {
            onClickCall();
        });
        mBinding.itemFacebookLl.setOnClickListener(v -> {
            onClickFaceBook();
        });
        mBinding.itemFeedbackLl.setOnClickListener(v -> {
            onClickHelpAndFeedBack();
        });
        mBinding.itemEmailLl.setOnClickListener(v -> {
            onClickViaEmail();
        });
    }

    /**
     * 打开拨号界面
     */
    public void call(String telPhone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user must still
        // press call. The argument must already carry the "tel:" scheme.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telPhone));
        startActivity(intent);
    }

    public void onClickCall(){
        // Adds the scheme that call() expects, giving for example "tel:" followed by the stored
        // number.
        call("tel:" + TARGET_TELEPHONE_NUMBERS);
    }

    public void onClickFaceBook(){
        Uri uri = Uri.parse(TARGET_FACEBOOK_URL);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    public void onClickHelpAndFeedBack(){
        // The two booleans are extras read by the route's target: "newhelpandfeedback" is false
        // and "feedback" is true.
        RouterUtil.build("/ModulePerson/HelpAndFeedBackActivity")
                .withBoolean("newhelpandfeedback",false)
                .withBoolean("feedback",true).navigation();
    }

    public void onClickViaEmail(){
        try {
            // ACTION_SENDTO with a mailto: URI restricts the chooser to email apps. Any exception
            // from starting it lands in the empty catch, so the tap shows nothing.
            Uri uri = Uri.parse("mailto:"+TARGET_MAIL_URL);
            Intent it = new Intent(Intent.ACTION_SENDTO);
            it.setData(uri);
            startActivity(it);
        } catch (Exception e) {

        }

    }

    /**
     * All five toast overloads are empty, so messages sent to this screen are dropped.
     */
    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(int resId, boolean isLong) {

    }

    @Override
    public void showToast(String content) {

    }

    @Override
    public void showToast(String content, boolean isLong) {

    }

    @Override
    public void showToast(String content, boolean isLong, int gravity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips status bar changes when the fragment is detached or StatusBarUtils reports the
        // status bar is not enabled. onPause uses the same guard.
        if (getActivity() == null || !StatusBarUtils.isStatusBarEnable(getActivity())) {
            return;
        }

        StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() == null || !StatusBarUtils.isStatusBarEnable(getActivity())) {
            return;
        }
        // Undoes the dark theme set in onResume, then reapplies full transparency.
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
        //刷新导航栏颜色
        StatusBarCompatUtil.setStatusBarFullTransparent(getActivity(), true);
    }
}
