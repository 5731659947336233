/*
 * Shows the instructions step of QR-code pairing: three text steps, a guide image and a Next
 * button that forwards the DeviceSetupInfo from the launching intent to the QR code screen.
 * onCreate inflates the view binding, reads the setup info, then fills the views. The second step
 * gets two tappable phrases, and one of them opens a tip dialog that is built on first use.
 * onResume and onPause bracket each visit, and the seconds between them are reported to
 * AddDeviceLogManage.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivityQrPairOperatrionBinding;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 二维码配网下一步
 */
public class QrPairOperationActivity extends BaseActivity {

    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    private static final String TAG = "QrPairOperationActivity";

    private DeviceActivityQrPairOperatrionBinding mBinding;
    private DeviceSetupInfo mSetupInfo;

    /**
     * Built on the first backlight tap and reused afterwards; later taps refresh only its content
     * text and confirm listener.
     */
    private CommonTipDialog mTipsDialog;
    /**
     * 页面入口时间戳
     */
    private long mStartTime;
    /**
     * 页面离开时间戳
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivityQrPairOperatrionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so onPause times each visit separately.
        mStartTime = System.currentTimeMillis();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_Operation_instructions));
        mBinding.operation1Tv.setText(getSourceString(SrcStringManager.SRC_addDevice_device_sacn_steps));
        multiTv(mBinding.operation2Tv);
        mBinding.operation3Tv.setText(getSourceString(SrcStringManager.SRC_addDevice_scan_success_sound));
        mBinding.nextTv.setText(SrcStringManager.SRC_next);
        mBinding.nextTv.setOnClickListener(v -> onNextClicked());
        // DiskCacheStrategy.DATA caches only the unmodified source data of the bundled guide
        // image.
        Glide.with(this).load(R.mipmap.battery_add_img_guide_opration).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(mBinding.scanQrIv);

    }

    /**
     * Highlights two phrases inside the distance tip by finding their localized text with indexOf,
     * so only the first occurrence of each is styled. If either phrase is missing from the tip,
     * for example when a translation words it differently, the whole tip is shown as plain,
     * non-clickable text.
     */
    private void multiTv(TextView view) {
        String text = getSourceString(SrcStringManager.SRC_addDevice_qr_code_distance);
        String lensText = getSourceString(SrcStringManager.SRC_adddevice_face_device_lens);
        String backlightText = getSourceString(SrcStringManager.SRC_adddevice_backlight_environment);

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int lens = text.indexOf(lensText);
        int backlight = text.indexOf(backlightText);

        if (lens == -1 || backlight == -1) {
            view.setText(text);
            return;
        }

        // Colours the lens phrase without calling super, so it gets no underline or default link
        // colour, and tapping it does nothing.
        ClickableSpan lensSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.src_c11));
            }

            @Override
            public void onClick(View widget) {}
        };


        // Underlined and coloured; tapping it opens the backlight environment explanation dialog.
        ClickableSpan backLightSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String mTitleName = getSourceString(SrcStringManager.SRC_addevice_Backlight_environment);
                String mContent = getSourceString(SrcStringManager.SRC_addevice_Backlight_environment_description);
                showBackLightDialog(mTitleName, mContent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.src_c11));
                ds.setUnderlineText(true);
            }
        };

        // The end index is the start plus the phrase length, so a 6-character phrase found at
        // index 10 covers [10, 16).
        ssb.setSpan(lensSpan, lens, lens + lensText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(backLightSpan, backlight, backlight + backlightText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        view.setText(ssb);
        // A transparent highlight stops a coloured background from flashing when a phrase is
        // pressed. LinkMovementMethod is what routes taps to the ClickableSpans.
        view.setHighlightColor(getResources().getColor(R.color.src_trans));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
    }

    /**
     * Forwards the setup info exactly as initData read it, which is null if the launching intent
     * had no such extra.
     */
    public void onNextClicked() {
        RouterUtil.build("/ModuleDevice/QrPairCodeActivity")
                .withSerializable("bundle_device_setup_info", mSetupInfo)
                .navigation(this);
    }


    /**
     * 镜头特殊环境弹窗
     *
     * @param title   标题
     * @param content 内容
     */
    private void showBackLightDialog(String title, String content) {
        // Styling happens only when the dialog is created, so later calls ignore the title
        // argument and only update the content.
        if (mTipsDialog == null) {
            mTipsDialog = new CommonTipDialog(this);
            mTipsDialog.show();
            mTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTipsDialog.mTitleTv.setText(title);
            mTipsDialog.mTitleTv.setTextSize(16);
            mTipsDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c12));
            mTipsDialog.setTitleTopMargin(14);
            mTipsDialog.setCanceledOnTouchOutside(false);
            mTipsDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c12));
            mTipsDialog.mContentTv.setTextSize(16);
            mTipsDialog.setContentMargins(10, 15, 10, 15);
            mTipsDialog.hideCancelBtn();
            mTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        mTipsDialog.mContentTv.setText(content);
        // The listener is replaced on every call; it only dismisses the dialog, so the same
        // instance can be reused.
        mTipsDialog.mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipsDialog.isShowing()) {
                    mTipsDialog.dismiss();
                }
            }
        });
        // Keeps show() from running on a dialog that is already visible, which is the case right
        // after first creation because setup already shows it.
        if (!mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();

        // Integer division truncates to whole seconds: 2999 ms on screen gives 2, and under one
        // second gives 0.
        long time = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2100", time);

    }
}
