/*
 * Drives a device storage settings screen covering memory card status, space details, card format,
 * repair and initialize flows, a cloud storage header, a migration prompt and a local video
 * download entry. The base list activity supplies the adapter and view model. initData wires item
 * clicks, view model actions and a Handler that ticks a simulated progress bar. A format, repair
 * or initialize request first shows a confirm dialog, then a progress dialog. While that dialog is
 * up, the Handler loop reads viewModel.isConnectOK and statusStr once a second until the card
 * reads normal, the time limit passes or the connection drops. Results go back to the view model
 * through handleTFProgressResult; initialization failures go instead to a force format dialog that
 * can retry. Dialogs are kept in fields, built lazily and reused.
 */
package com.bravora.modulemain.x350.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.dialog.X35TopImgDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.databinding.X35MainDialogSpaceDetailBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Routed screen whose rows come from X35DevSettingStorageVM. Most behavior keys off two view model
 * values: statusStr, localized status text compared against source strings, and status, a raw code
 * such as "force_format", "exception" or "abnormal".
 */
@Route(path = RouterPath.ModuleMain.X35DevSettingStorageActivity)
public class X35DevSettingStorageActivity extends X35DevSettingCommonListActivity<X35DevSettingStorageVM> {

    /**
     * Created in initData and cleared in onDestroy. It carries the once-a-second progress tick and
     * the delayed success message, so any code posting to it must run after initData.
     */
    private Handler mHandler;
    /**
     * Non-null only while a format, repair or initialize run is on screen. Both Handler callbacks
     * check it, so late messages after dismissal do nothing.
     */
    private ProgressBarDialog mTFCardFormatProgressDialog;
    private CommonTipDialog mFormatDialog;
    /**
     * Simulated percentage advanced by handleTFFormatProgress and reset to 0 whenever a run ends.
     */
    private float mTFCardFormatTime = 0;
    private AlertDialog mMigrationDialog;
    private CommonTipDialog mForceFormatDialog;
    private CommonTipDialog mNoTFCardTipsDialog;
    /**
     * Message what values handled by mHandler: a progress tick and the delayed success finish.
     */
    private final static int TF_FORMAT_PROGRESS = 0x1234;
    private final static int TF_FORMAT_SUCCESSFUL = 0x2222;
    /**
     * Values for tfProgressType, which are passed to the view model with the result. INIT also
     * shortens the time limit to 30 percent and routes failures to the force format dialog.
     */
    private final static int TF_PROGRESS_TYPE_FORMAT = 1;
    private final static int TF_PROGRESS_TYPE_INIT = 2;
    private final static int TF_PROGRESS_TYPE_REPAIR = 3;
    /**
     * Stays 0 until the first progress dialog is built, then is set from viewModel.status each
     * time a new progress dialog is created.
     */
    private int tfProgressType = 0 ;
    private X35BottomSheetDialog mSpaceDetailDialog;
    /**
     * Kept after the dialog itself is nulled, which is why showSpaceDetailDialog rebuilds when
     * either one is null.
     */
    private X35MainDialogSpaceDetailBinding mSpaceDetailBinding;
    /**
     * When true, an initialize failure in handleTFFormatProgress shows the final failure text
     * instead of offering another attempt.
     */
    private boolean mTFInitAgain ;
    private X35TopImgDialog mDownloadBlockDialog;


    @Override
    protected String getTitleBarName() {
        return getSourceString(SrcStringManager.SRC_deviceSetting_Storage_settings);
    }

    @Override
    protected void initData(X35DevSettingStorageVM model) {
        // The section binding is only handed on when the device supports the cloud entry;
        // otherwise it is inflated and dropped.
        X35MainDeviceSettingSectionBinding sectionBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_section, binding.rvContent, false);
        if (model.supportCloudEntry()){
            X35MainDeviceSettingHeaderCloudStorageBinding headerCloudStorageBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header_cloud_storage, binding.rvContent, false);
            model.initCloudData(mAdapter,sectionBinding,headerCloudStorageBinding);
        }

        // The extras bundle must be present. Opening with "from" equal to 23 jumps straight to the
        // format confirm dialog.
        Bundle extras = getIntent().getExtras();
        int from = extras.getInt("from");
        if (23 == from){
            showFormatConfirmDialog();
        }

        // Uses the looper of the thread calling initData. The two what values are tested
        // separately, not as else-if.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == TF_FORMAT_PROGRESS) {
                    handleTFFormatProgress();
                }
                if (msg.what == TF_FORMAT_SUCCESSFUL) {
                    handleTFFormatProgressSuccessful();
                }
            }
        };

        // Items without a tag are ignored; tagged rows are dispatched by their string tag.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);

            if (item.getItemTag() == null) {
                return;
            }

            switch (item.getItemTag()) {
                // Guards run in order and the first match ends the click. A download exception
                // shows a toast, an empty status means no card, an exception or unformatted status
                // shows the card exception message, and formatting ignores the tap. A trial IoT
                // package shows the purchase dialog. Only after all of these does the download
                // page open.
                case "storage_setting_item_load_native_video_file":
                    if (model.isDownloadVideoException()) {
                        showBlackWhiteToast(SrcStringManager.SRC_deviceSetting_4G_abnormal_function_not);
                        return;
                    }

                    if (TextUtils.isEmpty(model.statusStr.get())){
                        model.showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_No_memory_card));
                        return;
                    }

                    if ((getSourceString(SrcStringManager.SRC_tfCard_exception)).equals(model.statusStr.get())
                    || (getSourceString(SrcStringManager.SRC_tfCard_noFormat)).equals(model.statusStr.get())){
                        model.showErrorMsg(getSourceString(SrcStringManager.SRC_Devicesetting_Memory_card_exception));
                        return;
                    }

                    if ((getSourceString(SrcStringManager.SRC_formatting)).equals(model.statusStr.get())){
                        return;
                    }

                    if (model.isIOTOnTrialPackage(false)) {
                        showDownloadBlockDialog();
                        return;
                    }
                    model.gotoDownloadPage(false);
                    break;
                case "storage_setting_item_native_storage_space":
                    showSpaceDetailDialog();
                    break;
                // Same empty and formatting guards as the download row, but an abnormal card still
                // reaches the confirm dialog, which then offers repair.
                case "storage_setting_item_format_native_storage":
                    if (TextUtils.isEmpty(model.statusStr.get())){
                        model.showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_No_memory_card));
                        return;
                    }

                    if ((getSourceString(SrcStringManager.SRC_formatting)).equals(model.statusStr.get())){
                        return;
                    }
                    showFormatConfirmDialog();
                    break;
            }
        });

        // Action codes from the view model: 36 carries a Boolean formatting flag and, when true,
        // removes the status row click in the space detail sheet. 37 opens the space sheet and the
        // format confirm dialog together. 38 carries "finish" or "again" for the force format
        // dialog, and 35 closes it.
        viewModel.getAction().observe(X35DevSettingStorageActivity.this, action -> {
            if (action == null) {
                return;
            }
            if (36 == action.getAction()) {
                if (mSpaceDetailBinding == null) {
                    return;
                }

                // The cast means the data of a code 36 action must be a Boolean.
                boolean formatting = (boolean) ((ViewAction)action).getData();
                if (formatting){
                    mSpaceDetailBinding.statusLl.setOnClickListener(null);
                }
            } else if (37 == action.getAction()) {
                showSpaceDetailDialog();
                showFormatConfirmDialog();
            } else if (38 == action.getAction()){
                String data = (String) ((ViewAction)action).getData();
                // Any other string makes both flags false, which shows the first-attempt
                // initialize prompt.
                showForceFormatDialog("finish".equals(data),"again".equals(data));
            } else if (35 == action.getAction()){
                dismissForceFormatDialog();
            }
        });

        // Every emission shows the migration prompt; the emitted value itself is ignored.
        viewModel.getShowMigrationDialog().observe(X35DevSettingStorageActivity.this, v-> showMigrationDialog());

    }

    /**
     * Sets custom toast colors and a top gravity offset of 51 + 259.2 = 310.2 dp, converted to
     * pixels.
     */
    public void showBlackWhiteToast(int resId) {
        ToastUtils toast = new ToastUtils();
        toast.setBgColor(getResources().getColor(R.color.src_black_light_80));
        toast.setTextColor(getResources().getColor(R.color.src_c8));
        toast.setGravity(Gravity.TOP, 0, ConvertUtils.dp2px(51 + 259.2f));
        toast.show(resId);
    }


    /**
     * Builds the sheet only when it or its binding is missing, so the status click wiring reflects
     * the card status at build time. The status click and the help link both null the dialog after
     * dismissing it, forcing a rebuild with the current status next time.
     */
    private void showSpaceDetailDialog(){
        if (mSpaceDetailDialog == null || mSpaceDetailBinding == null){
            mSpaceDetailBinding  = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_space_detail, null, false);
            mSpaceDetailDialog = new X35BottomSheetDialog(this, mSpaceDetailBinding.getRoot());
            mSpaceDetailBinding.tvCancel.setOnClickListener(view -> mSpaceDetailDialog.dismiss());
            mSpaceDetailBinding.noTfTv.getPaint().setUnderlineText(true);
            mSpaceDetailBinding.noTfTv.getPaint().setColor(getApplicationContext().getResources().getColor(R.color.src_c1));
            mSpaceDetailBinding.noTfTv.setOnClickListener(view -> showNoTFCardTipsDialog());

            mSpaceDetailBinding.setModel(viewModel);
            // Only exception and unformatted cards get the help text and a tappable status row;
            // other statuses build a sheet with neither.
            if ((getSourceString(SrcStringManager.SRC_tfCard_exception)).equals(viewModel.statusStr.get())
                    || (getSourceString(SrcStringManager.SRC_tfCard_noFormat)).equals(viewModel.statusStr.get())){
                showTFCardExceptionTips();
                mSpaceDetailBinding.statusLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records a retry for a "force_format" card before the confirm dialog
                        // opens.
                        if ("force_format".equals(viewModel.status.get())){
                            mTFInitAgain = true;
                        }
                        showFormatConfirmDialog();
                        if (mSpaceDetailDialog != null){
                            mSpaceDetailDialog.dismiss();
                            mSpaceDetailDialog = null;
                        }
                    }
                });
            }

        }

        mSpaceDetailDialog.show();
    }

    /**
     * Built once with a checklist of four strings joined by newlines; later calls only reshow it.
     */
    private void showNoTFCardTipsDialog(){

        if (mNoTFCardTipsDialog == null){
            mNoTFCardTipsDialog = new CommonTipDialog(this);
            mNoTFCardTipsDialog.setConfirmText(getSourceString(SrcStringManager.SRC_newbie_guide_text_1));
            mNoTFCardTipsDialog.setTitleText(getSourceString(SrcStringManager.SRC_devicesetting_no_TF_found));
            String str = String.format("%1$s\n%2$s\n%3$s\n%4$s",
                    getString(SrcStringManager.SRC_playback_check_following_questions),
                    getString(SrcStringManager.SRC_playback_check_following_questions_1),
                    getString(SrcStringManager.SRC_playback_check_following_questions_2),
                    getString(SrcStringManager.SRC_playback_check_following_questions_3)
                    );
            mNoTFCardTipsDialog.setContentText(str);
            // The first build shows the dialog here, so the isShowing check at the end skips a
            // second show.
            mNoTFCardTipsDialog.show();
            mNoTFCardTipsDialog.hideCancelBtn();
            mNoTFCardTipsDialog.mContentTv.setGravity(Gravity.LEFT);
            mNoTFCardTipsDialog.mContentTv.setLineSpacing(0,1.5f);
            mNoTFCardTipsDialog.setContentMargins(29,12.6f,29,28);

            mNoTFCardTipsDialog.setTitleTopMargin(28);
            mNoTFCardTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byUser) {
                }
            });
        }

        if (!mNoTFCardTipsDialog.isShowing()){
            mNoTFCardTipsDialog.show();
        }
    }

    /**
     * Does nothing unless the space sheet exists. Builds three lines of help text, choosing the
     * first line by whether the card is unformatted, then makes one phrase tappable through
     * obtainListener.
     */
    public void showTFCardExceptionTips(){
        if (mSpaceDetailDialog == null || mSpaceDetailBinding == null){
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String firstStr = String.format("%1$s\n%2$s\n%3$s",
                getString((getSourceString(SrcStringManager.SRC_tfCard_noFormat)).equals(viewModel.statusStr.get())?
                        SrcStringManager.SRC_deviceSetting_repair_help_5:
                        SrcStringManager.SRC_deviceSetting_repair_help_1),
                getString(SrcStringManager.SRC_deviceSetting_repair_help_3),
                getString(SrcStringManager.SRC_deviceSetting_repair_help_4));

        // The clickable phrase is searched for inside firstStr. If the chosen help string does not
        // appear in that text, colorSpan adds no link and the text stays plain.
        ColorSpan colorSpan = new ColorSpan(getString(
                (getSourceString(SrcStringManager.SRC_tfCard_noFormat)).equals(viewModel.statusStr.get())?
                        SrcStringManager.SRC_deviceSetting_repair_help_6:
                        SrcStringManager.SRC_deviceSetting_repair_help_2
                ), obtainListener());
        SpannableString string = colorSpan(firstStr, colorSpan);
        spannableStringBuilder.append(string);
        // LinkMovementMethod is what lets the ClickableSpan receive taps inside the TextView.
        mSpaceDetailBinding.tvDescriptionTip.setMovementMethod(LinkMovementMethod.getInstance());
        mSpaceDetailBinding.tvDescriptionTip.setLineSpacing(0,1.5f);
        mSpaceDetailBinding.tvDescriptionTip.setText(spannableStringBuilder);


    }

    /**
     * Pairs a phrase to search for with the span to attach to its first occurrence.
     */
    class ColorSpan {
        String target;
        ClickableSpan listener;

        ColorSpan(String target, ClickableSpan listener) {
            this.target = target;
            this.listener = listener;
        }
    }

    /**
     * Attaches each span to the first match of its target only. Example: for source "Check
     * card\nTap repair" and target "repair", start is 15 and end is 21. A target that is not found
     * gives start -1 and is skipped.
     */
    private SpannableString colorSpan(String source, ColorSpan... colorSpans) {
        SpannableString spannableString = new SpannableString(source);
        for (ColorSpan colorSpan : colorSpans) {
            int start = source.indexOf(colorSpan.target);
            int end = start + colorSpan.target.length();
            if (start < 0 || end < 0) {
                continue;
            }
            // Inclusive flags mean text inserted at either edge of the range would also take the
            // span.
            spannableString.setSpan(colorSpan.listener, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * On an unformatted card, a tap on the help link clears mTFInitAgain and opens the force
     * format prompt as a fresh initialize attempt. Any other status opens the format or repair
     * confirm dialog. In both cases the space sheet is closed and nulled so it is rebuilt next
     * time.
     */
    private ClickableSpan obtainListener() {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if ((getSourceString(SrcStringManager.SRC_tfCard_noFormat)).equals(viewModel.statusStr.get())){
                    mTFInitAgain = false;
                    showForceFormatDialog(false,false);
                }else {
                    showFormatConfirmDialog();
                }

                if (mSpaceDetailDialog != null){
                    mSpaceDetailDialog.dismiss();
                    mSpaceDetailDialog = null;
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
                ds.setColor(getApplicationContext().getResources().getColor(R.color.src_c1));

            }
        };
    }


    /**
     * One tick of the progress loop, which does nothing once the dialog is gone so stray ticks
     * stop there. Timeline: about 18 ticks reach 30 percent, then one percent per tick. The 90
     * limit is therefore passed after roughly 80 ticks, about 80 seconds.
     */
    public void handleTFFormatProgress() {
        if (mTFCardFormatProgressDialog != null ) {
            if (mTFCardFormatTime < 30) {
                // 进度到30之前每秒增加100/60
                mTFCardFormatTime += 100f / 60;
            }else {
                // 之后要到90，剩下60秒也就是每秒1
                mTFCardFormatTime += 1;
            }
            // Read once per tick and used by both the success and the failure tests.
            boolean connectOK = viewModel.isConnectOK.get();
            float maxProgress = 90;

            // Initialization gives up just past 30 percent, roughly 19 ticks, instead of 90.
            if (tfProgressType == TF_PROGRESS_TYPE_INIT)
            {
                maxProgress = 30f;
            }

            // The displayed value is truncated, e.g. 11.67 shows as 11%.
            mTFCardFormatProgressDialog.mProgressNumber.setText((int) mTFCardFormatTime + "%");
            mTFCardFormatProgressDialog.mProgress.setProgress((int) mTFCardFormatTime);

            // Success needs a live connection, more than 10 percent elapsed (the seventh tick,
            // 11.67) and a normal status. The bar then jumps to 100% and the finish message
            // follows two seconds later, with no further tick posted.
            if (connectOK && mTFCardFormatTime > 10
                    && viewModel.statusStr.get().equals(getString(SrcStringManager.SRC_tfCard_normal))) {
                mTFCardFormatProgressDialog.mProgress.setProgress(100);
                mTFCardFormatProgressDialog.mProgressNumber.setText("100%");
                mHandler.sendEmptyMessageDelayed(TF_FORMAT_SUCCESSFUL, 2000);
                mTFCardFormatTime = 0;
            }else if (!connectOK || (mTFCardFormatTime > maxProgress
                    && !viewModel.statusStr.get().equals(getString(SrcStringManager.SRC_tfCard_normal)))) {
                mTFCardFormatTime = 0;
                if (tfProgressType == TF_PROGRESS_TYPE_INIT) {
                    showForceFormatDialog(mTFInitAgain,true);
                }else {
                    viewModel.handleTFProgressResult(false,tfProgressType);
                }
                // Nulling the dialog turns any queued tick or finish message into a no-op.
                mTFCardFormatProgressDialog.dismiss();
                mTFCardFormatProgressDialog = null;
            } else {
                // Neither result yet, so the next one-second tick is scheduled.
                mHandler.sendEmptyMessageDelayed(TF_FORMAT_PROGRESS, 1000);
            }
        }
    }

    /**
     * Reports success with the run type; skipped if the dialog has already been cleared.
     */
    public void handleTFFormatProgressSuccessful() {

        if (mTFCardFormatProgressDialog != null) {
            viewModel.handleTFProgressResult(true,tfProgressType);
            mTFCardFormatProgressDialog.dismiss();
            mTFCardFormatProgressDialog = null;
        }
    }

    /**
     * Reuses one dialog and restyles it on every call from the current status. Exception or
     * force_format cards get a visible title, 12 dip content and a 30 dip title margin. Other
     * cards hide the title and use 16 dip content with a 30 dip content margin.
     */
    private void showFormatConfirmDialog() {
        if (mFormatDialog == null){
            mFormatDialog = new CommonTipDialog(this);
        }
        mFormatDialog.show();

        if ((getSourceString(SrcStringManager.SRC_tfCard_exception)).equals(viewModel.statusStr.get()) ||
                "force_format".equals(viewModel.status.get())){
            mFormatDialog.mTitleTv.setVisibility(View.VISIBLE);
            mFormatDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt);
            mFormatDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c3));
            mFormatDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

            // The casts require the title to sit in a LinearLayout and the content in a
            // FrameLayout within CommonTipDialog's layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFormatDialog.mTitleTv.getLayoutParams();
            params.topMargin = (int)DisplayUtil.dip2px(this,30);
            mFormatDialog.mTitleTv.setLayoutParams(params);

            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mFormatDialog.mContentTv.getLayoutParams();
            params2.topMargin = (int)DisplayUtil.dip2px(this,5);
            mFormatDialog.mContentTv.setLayoutParams(params2);
        }else {
            mFormatDialog.mTitleTv.setVisibility(View.GONE);
            mFormatDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mFormatDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFormatDialog.mContentTv.getLayoutParams();
            params.topMargin = (int)DisplayUtil.dip2px(this,30);
            mFormatDialog.mContentTv.setLayoutParams(params);
        }

        // Text is chosen in two steps. An exception status gives the repair text and button, and
        // anything else gives the format text. A force_format status then overrides both with the
        // initialize text and the repair button, and marks the run as a retry.
        String content = (getSourceString(SrcStringManager.SRC_tfCard_exception)).equals(viewModel.statusStr.get()) ?
                getSourceString(SrcStringManager.SRC_deviceSetting_During_repair_process_TFcard_cleared) :
                getSourceString(SrcStringManager.SRC_deviceSetting_Formatting_TFcard_clear_recording);

        String confirmBtnTxt = getSourceString((getSourceString(SrcStringManager.SRC_tfCard_exception)).equals(viewModel.statusStr.get()) ?
                SrcStringManager.SRC_playback_Immediate_repair : SrcStringManager.SRC_format);

        if ("force_format".equals(viewModel.status.get())){
            mTFInitAgain = true;
            content = getSourceString(SrcStringManager.SRC_deviceSetting_repair_initialized);
            confirmBtnTxt = getSourceString(SrcStringManager.SRC_playback_Immediate_repair);
        }

        mFormatDialog.mContentTv.setText(content);
        mFormatDialog.mConfirmBtn.setText(confirmBtnTxt);
        // Each call installs a new listener in place of the previous one. Confirm closes the
        // dialog, starts the progress loop and asks the view model to format, passing whether the
        // card is in the exception state.
        mFormatDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                mFormatDialog.dismiss();
                showTFCardFormatProgressDialog();
                viewModel.doFormat(getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get()),
                        false);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean byUser) {

            }
        });

        // The dialog was already shown above, so this check normally finds it showing.
        if (!mFormatDialog.isShowing()) {
            mFormatDialog.show();
        }
    }


    /**
     * Creates the progress dialog once per run and picks its title and tfProgressType from the raw
     * status: "exception" or "abnormal" is a repair, "force_format" an initialize, anything else a
     * format. Only a fresh dialog posts the first tick, so repeated calls during a run do not
     * start a second loop.
     */
    private void showTFCardFormatProgressDialog() {

        if (mTFCardFormatProgressDialog == null) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(this);
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.mTitleTv.setText(getSourceString(SrcStringManager.SRC_Devicesetting_Formatting));
            tfProgressType = TF_PROGRESS_TYPE_FORMAT;

            if ("exception".equals(viewModel.status.get()) || "abnormal".equals(viewModel.status.get())){
                mTFCardFormatProgressDialog.mTitleTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_repairing));
                tfProgressType = TF_PROGRESS_TYPE_REPAIR;
            }else  if ("force_format".equals(viewModel.status.get())){
                mTFCardFormatProgressDialog.mTitleTv.setText(getSourceString(SrcStringManager.SRC_deviceSetting_Initializing));
                tfProgressType = TF_PROGRESS_TYPE_INIT;
            }
            mTFCardFormatProgressDialog.mContentTv.setVisibility(View.GONE);
            mTFCardFormatProgressDialog.mProgressTipLl.setVisibility(View.GONE);
            mTFCardFormatProgressDialog.setCanceledOnTouchOutside(false);
            mHandler.sendEmptyMessage(TF_FORMAT_PROGRESS);
        }

        if (!mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.show();
        }
    }

    /**
     * Built once. Text, styling and listeners are applied each time it goes from hidden to shown,
     * and a call while it is visible does nothing. Confirm closes it and has the view model check
     * the connection.
     */
    public void showMigrationDialog() {
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(this);
        }

        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.show();
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));
            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMigrationDialog.dismiss();
                    viewModel.checkConnect(false);
                }
            });
            mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMigrationDialog.dismiss();
                }
            });
        }

    }

    /**
     * Reached from the help link, view model action 38 and initialize failures. The dialog is
     * built once with fixed styling and cannot be closed by back or an outside touch. Each call
     * rewrites its text and listener for one of three states.
     */
    private void showForceFormatDialog(boolean finish, boolean again){

        if (mForceFormatDialog == null) {
            mForceFormatDialog = new CommonTipDialog(this);
            mForceFormatDialog.setCancelable(false);
            mForceFormatDialog.setCanceledOnTouchOutside(false);
            mForceFormatDialog.show();
            mForceFormatDialog.mConfirmBtn.setTextSize(14);
            mForceFormatDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mForceFormatDialog.setContentMargins(0,28,0,28);
        }

        // Final failure: no cancel button and an empty listener, leaving a single acknowledgement
        // button.
        if (finish){
            mForceFormatDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_Repair_failed);
            mForceFormatDialog.mContentTv.setTextSize(14);
            mForceFormatDialog.hideCancelBtn();
            mForceFormatDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mForceFormatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byUser) {
                }
            });
        }else {
            // First-attempt or retry prompt with a cancel button. The "again" case adds the repair
            // hint and marks the next run as a retry.
            String content = getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n";
            if (again){
                mForceFormatDialog.mContentTv.setText(content + getString(SrcStringManager.SRC_deviceSetting_repair_memory));
                mForceFormatDialog.mConfirmBtn.setText(SrcStringManager.SRC_playback_Immediate_repair);
                mTFInitAgain = true;
            }else {
                mForceFormatDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
                mForceFormatDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);
            }

            mForceFormatDialog.showCancelBtn();
            mForceFormatDialog.mContentTv.setTextSize(14);
            mForceFormatDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mForceFormatDialog.mCancelBtn.setTextSize(14);
            mForceFormatDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            // Confirm starts an initialize (second argument true) and the progress dialog, but
            // does not close this dialog itself.
            mForceFormatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    viewModel.doFormat(false, true);
                    showTFCardFormatProgressDialog();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byUser) {
                }
            });
        }


        if (!mForceFormatDialog.isShowing()) {
            mForceFormatDialog.show();
        }

    }

    /**
     * Clears the field even when it was already null, so the next call builds and styles a fresh
     * dialog.
     */
    private void dismissForceFormatDialog(){
        if (mForceFormatDialog != null){
            mForceFormatDialog.dismiss();
        }
        mForceFormatDialog = null;
    }

    /**
     * Passes the dismissed loading action on to the view model after the base handling.
     */
    @Override
    protected void onBaseLoadingDialogDismiss(int action) {
        super.onBaseLoadingDialogDismiss(action);
        viewModel.dismissLoading(action);
    }

    /**
     * Shown when a trial IoT package blocks downloads; built once. Confirm opens the store unless
     * the activity is finishing, then closes the dialog. Cancel does nothing here.
     */
    private void showDownloadBlockDialog() {
        if (mDownloadBlockDialog == null) {
            mDownloadBlockDialog = new X35TopImgDialog(this);
            mDownloadBlockDialog.setTopImgRes(com.bravora.modulesrc.R.mipmap.dialog_4g_download_block);
            mDownloadBlockDialog.setTitleString(getSourceString(SrcStringManager.SRC_devicesetting_unlock_purchas_plan));
            mDownloadBlockDialog.setDecString(getSourceString(SrcStringManager.SRC_devicesetting_free_cannot_used));
            mDownloadBlockDialog.setConfirmBtnString(getSourceString(SrcStringManager.SRC_playback_go_buy_cloud));
            mDownloadBlockDialog.setCancelBtnString(getSourceString(SrcStringManager.SRC_newbie_guide_text_1));
            mDownloadBlockDialog.setOnTopImgDialogListener(new X35TopImgDialog.OnTopImgDialogListener() {
                @Override
                public void onConfirmClick() {
                    if (isFinishing()) {
                        return;
                    }
                    viewModel.gotoIOTStore();
                    if (mDownloadBlockDialog != null) {
                        mDownloadBlockDialog.dismiss();
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
        if (!mDownloadBlockDialog.isShowing()) {
            mDownloadBlockDialog.show();
        }
    }

    /**
     * Removing all queued messages stops the progress loop and any pending finish message from
     * touching dialogs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (null!= mNoTFCardTipsDialog) {
            mNoTFCardTipsDialog.dismiss();
            mNoTFCardTipsDialog = null;
        }
    }
}
