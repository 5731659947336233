/*
 * Screen that renders a QR code from a Base64-encoded URL passed in the launch intent and lets the
 * user save the whole card layout as a PNG in public picture storage. Saving checks the write
 * permission, then captures and writes the image on an IO thread and returns to the UI thread to
 * report the result. A successful save shows a dialog that can open WeChat's scanner. It also sets
 * isSaved, so later taps only reopen that dialog instead of writing another file.
 */
package com.bravora.modulemain.feature.binocular;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvafen.device.utils.QrCodeTool;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SpanText;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.WXHelper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.ActivityWechatQrCodeBinding;
import com.bravora.modulesrc.SrcStringManager;

public class WechatQrCodeActivity extends BaseMVPActivity<ActivityWechatQrCodeBinding> {

    /**
     * Saved file names are this prefix, then the current time in milliseconds, then SUFFIX; a
     * clock reading of 1234 gives wechat_qrcode_1234.png, so each save gets a new name.
     */
    private static final String QRCODE_NAME = "wechat_qrcode_";
    private static final String SUFFIX = ".png";

    private CommonTipDialog mSaveSuccessDialog;
    /**
     * Set only in showSuccessDialog and read only in onSaveClick, where it skips a second save.
     */
    private boolean isSaved = false;

    @Override
    protected ActivityWechatQrCodeBinding bindView() {
        return ActivityWechatQrCodeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {

    }

    @Override
    protected void init() {
        initStatusBar();

        String wechatQrCode = getIntent().getStringExtra("WechatQrCode");
        // The extra must be present; it is decoded from Base64 with the platform default charset,
        // and the resulting text is encoded into a 580 by 580 pixel QR bitmap.
        String url = new String(Base64.decode(wechatQrCode.getBytes(), Base64.DEFAULT));
        mBinding.wechatQrCode.setImageBitmap(QrCodeTool.createQRCodeImage(url, 580, 580));
        mBinding.titleBackIv.setOnClickListener(this::onBackClicked);
        mBinding.btnSave.setOnClickListener(this::onSaveClick);
    }

    private void initStatusBar(){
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
            mBinding.titleBgFl.setLayoutParams(params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only defers to the superclass, so a granted permission does not start a save by itself;
        // the user has to tap save again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public final void onBackClicked(View view) {
        finish();
    }

    void onSaveClick(View view) {
        if(isSaved){
            //已经保存过，显示保存成功界面
            showSuccessDialog();
        }else{
            // Without write permission the request is started and the method returns without
            // saving anything.
            if(!PermissionUtil.isHasSDCardWritePermission(this)){
                //显示权限申请
                PermissionUtil.requestSDCardWrite(this);
                return;
            }

            //尝试保存图片
            ThreadUtils.runOnIoThread(() -> {
                // The bitmap is drawn from wechatLayout, so the saved image is the whole layout
                // rather than the QR bitmap alone. It is recycled once written because nothing
                // uses it afterwards.
                Bitmap bitmap = BitmapUtil.view2Bitmap(mBinding.wechatLayout);
                String path = FileUtil.picFileSaveToPublic(this, QRCODE_NAME + System.currentTimeMillis() + SUFFIX, bitmap);
                bitmap.recycle();
                // An empty or null path from picFileSaveToPublic is treated as a failed save.
                if(TextUtils.isEmpty(path)){
                    runOnUiThread(this::showSaveFailed);
                }else{
                    // The user may have left the page while the picture was being saved.
                    runOnUiThread(() -> {
                        if (!isFinishing()) showSuccessDialog();
                    });
                }
            });
        }
    }

    private void showSaveFailed(){
        //保存失败，给出失败提示
        showToast("保存失败");
    }

    private void showSuccessDialog(){
        // Marked before the dialog is built or shown, so every later save tap takes the dialog
        // path.
        isSaved = true;

        if(mSaveSuccessDialog == null){
            mSaveSuccessDialog = new CommonTipDialog(this);
            mSaveSuccessDialog.setTitleText("二维码保存成功");
            mSaveSuccessDialog.setCancelText("我知道了");
            mSaveSuccessDialog.setConfirmText("打开微信");

            mSaveSuccessDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // The scanner is opened only when the WeChat API reports the app as installed;
                    // otherwise a toast is shown and confirm does nothing else.
                    if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                        Toast.makeText(WechatQrCodeActivity.this, getString(SrcStringManager.SRC_test_noInstallation_Wechat), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WXHelper.openScanner(WechatQrCodeActivity.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isEsc) {

                }
            });
        }
        if(!mSaveSuccessDialog.isShowing()){
            mSaveSuccessDialog.show();

            // The content text is rebuilt on each show. The bracketed second line is restyled to
            // size 12 in a half-transparent grey, where the leading 80 of the #AARRGGBB string is
            // the alpha.
            SpanText spanText = new SpanText("已保存二维码，打开微信“扫一扫”，扫描相册里的二维码即可关注公众号\n（二维码内包含当前账号信息，请勿随意泄露）");
            spanText.setSpanText("（二维码内包含当前账号信息，请勿随意泄露）").setTextColor(Color.parseColor("#80333333")).setTextSize(12);
            mSaveSuccessDialog.mContentTv.setText(spanText);
            mSaveSuccessDialog.setTitleTopMargin(28);
            mSaveSuccessDialog.setContentMargins(24, 14, 24, 27);
            mSaveSuccessDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
        }
    }
}
