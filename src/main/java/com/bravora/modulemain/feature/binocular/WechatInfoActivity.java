/*
 * Screen showing a WeChat binding: the user's nickname and avatar and the bound public account's
 * name and avatar. All of these come from the BindDataInfo passed in the launch intent, with
 * cached user values as fallbacks. init sets mBindDataInfo before initView reads it, so that order
 * must stay. Tapping the unbind button opens a confirmation dialog whose confirm action calls the
 * user controller's weChatOperation; a result of 1 updates the user cache and closes the screen,
 * and any other result shows a failure toast.
 */
package com.bravora.modulemain.feature.binocular;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.BindDataInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.ActivityWechatInfoBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class WechatInfoActivity extends BaseMVPActivity<ActivityWechatInfoBinding> {

    private CommonTipDialog mUnbindDialog;
    private BindDataInfo mBindDataInfo;

    @Override
    protected ActivityWechatInfoBinding bindView() {
        return ActivityWechatInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {

    }

    @Override
    protected void init() {
        initStatusBar();
        // The intent must carry a BindDataInfo under the key "BindDataInfo", since every field
        // shown in initView is read through it.
        mBindDataInfo = (BindDataInfo) getIntent().getExtras().get("BindDataInfo");
        mBinding.titleBackIv.setOnClickListener(this::onBackClicked);
        mBinding.btnUnbind.setOnClickListener(this::onSaveClick);

        initView();
    }

    private void initView() {
        UserCache instance = UserCache.getInstance();

        // An empty or null nickname from the bind data falls back to the nickname cached in
        // UserCache.
        if(TextUtils.isEmpty(mBindDataInfo.getNickname())){
            mBinding.wechatAccountTv.setText(instance.getWeChatNickname());
        }else{
            mBinding.wechatAccountTv.setText(mBindDataInfo.getNickname());
        }

        // Avatar source order: first the Base64-encoded image URL from the bind data, decoded with
        // the platform default charset; otherwise the cached head URL as it is; otherwise the
        // bundled default drawable.
        String headUrl = "";
        if(!TextUtils.isEmpty(mBindDataInfo.getUserimgurl())){
            headUrl = new String(Base64.decode(mBindDataInfo.getUserimgurl().getBytes(), Base64.DEFAULT));
        }else if(!TextUtils.isEmpty(instance.getWeChatHeadUrl())){
            headUrl = instance.getWeChatHeadUrl();
        }

        if(!TextUtils.isEmpty(headUrl)){
            Glide.with(this).load(headUrl).into(mBinding.wechatHeadIv);
        }else{
            mBinding.wechatHeadIv.setImageResource(R.drawable.default_wechat_header);
        }

        mBinding.wechatPublicAccountTv.setText(mBindDataInfo.getWechatname());
        // Unlike the user's avatar, the public account's image URL has no fallback and is always
        // Base64-decoded before loading.
        String publicHeadUrl = new String(Base64.decode(mBindDataInfo.getWechatimgurl().getBytes(), Base64.DEFAULT));
        Glide.with(this).load(publicHeadUrl).into(mBinding.wechatPublicHeadIv);
    }

    private void initStatusBar(){
        // The root stops fitting system windows and the status bar becomes transparent, so the
        // title bar is pushed down by the status bar height to keep it from being drawn under the
        // status bar.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
        //设置全透明
        StatusBarCompatUtil.setStatusBarFullTransparent(this);
        //设置为暗黑模式
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }


    private void setTitleTopMargin(int topMargin){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.titleBgFl.getLayoutParams();
        if(params != null){
            params.topMargin = topMargin;
            // Setting the params back makes the view lay out again with the new margin.
            mBinding.titleBgFl.setLayoutParams(params);
        }
    }

    public final void onBackClicked(View view) {
        finish();
    }

     void onSaveClick(View view) {
        showUnbindDialog();
    }

    private void showUnbindDialog(){
        // The dialog and its listener are built once and reused on later taps, and show is only
        // called when the dialog is not already showing.
        if(mUnbindDialog == null){
            mUnbindDialog = new CommonTipDialog(this);
            mUnbindDialog.setTitleText("解除绑定");
            mUnbindDialog.setContentText("是否解除账号绑定，解除绑定后微信公众号将不再接收该设备按铃消息推送");
            mUnbindDialog.setCancelText("取消");
            mUnbindDialog.setConfirmText("确定");
            mUnbindDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    unbindWechat();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isEsc) {

                }
            });
        }
        if(!mUnbindDialog.isShowing()){
            mUnbindDialog.show();
            // The margins and the confirm button colour are reapplied on every show, after show()
            // is called.
            mUnbindDialog.setTitleTopMargin(28);
            mUnbindDialog.setContentMargins(29,14,29,27);
            mUnbindDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }

    }

    private void unbindWechat(){
        showLoadingDialog();
        UserCache mUserCache = UserCache.getInstance();
        // Passes the cached access token and WeChat open id, with false as the third argument.
        OpenAPIManager.getInstance().getUserController().weChatOperation(mUserCache.getAccessToken(), mUserCache.getWeChatOpenId(), false, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                hideLoadingDialog();
                // Only a result of 1 counts as success; the cached bind state is then set to -1
                // and the cached nickname cleared before the toast and finish are posted to the UI
                // thread.
                if(integer == 1){
                    mUserCache.setWeChatBindState(-1);
                    mUserCache.setWeChatNickname("");
                    runOnUiThread(() -> {
                        showToast(SrcStringManager.SRC_person_unbundle_success);
                        finish();
                    });
                }else{
                    showToast(SrcStringManager.SRC_person_Unbundling_failure);
                }
            }
        });
    }
}
