/*
 * Runs the screen that pairs one camera channel to a base station, with three panels under
 * pairRootFl tagged matching, failed and config. switchLayoutWithTag keeps one panel visible at a
 * time and updates the title and animations to match. The presenter does the pairing and calls
 * back through configResult, which shows the config or failed panel, and configEnd, which leaves
 * the screen. In the config panel the user can rename the channel through an input screen. Back,
 * complete and continue each save the name through modifyChannelName before leaving or pairing
 * again.
 */
package com.dalvafen.device.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationAddChannelBinding;
import com.dalvafen.device.mvp.contact.X35BaseStationAddChannelContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationAddChannelPresenter;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterPath.ModuleDevice.X35BaseStationAddChannelActivity)
public class X35BaseStationAddChannelActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationAddChannelBinding> implements X35BaseStationAddChannelContact.IView {

    private static final String TAG = "X35BaseStationAddChannel";

    /**
     * These strings must equal the tags set on the children of pairRootFl, because panels are
     * found by comparing them with child.getTag().
     */
    private static final String TAG_MATCHING = "matching";
    private static final String TAG_FAILED = "failed";
    private static final String TAG_CONFIG = "config";

    /**
     * Paired with mAnimationSets by position: startAnimate and stopAnimate loop over this list's
     * size and index the animation list with the same i, so both need matching order and at least
     * as many animations.
     */
    List<ImageView> mCirCleIvs = new ArrayList<ImageView>();
    private List<AnimationSet> mAnimationSets;
    private CommonTipDialog mBackDialog;
    private X35LoadingDialog mLoadingDialog;
    private final X35BaseStationAddChannelContact.Presenter mPresenter = new X35BaseStationAddChannelPresenter();
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started. Only RESULT_OK with data updates the name, taken from the
     * "input_content" extra; a cancel keeps the old text.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String result_content = result.getData().getStringExtra("input_content");
                mBinding.configNameTv.setText(result_content);
            }
        }
    });

    @Override
    protected DeviceActivityX35BaseStationAddChannelBinding bindView() {
        return DeviceActivityX35BaseStationAddChannelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        // The presenter reads its arguments from the launch intent before any pairing call runs.
        mPresenter.setArgument(getIntent());
        mLoadingDialog = new X35LoadingDialog(this);
        // The loading dialog cannot be dismissed by the user, so it stays up until a
        // modifyChannelName callback dismisses it.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mCirCleIvs.add(mBinding.oneIv);
        mCirCleIvs.add(mBinding.twoIv);
        mCirCleIvs.add(mBinding.threeIv);
        // The title-bar back button follows the same rules as onBackPressed. While matching it
        // asks before stopping. In config it saves the name and then leaves whether or not the
        // save worked; a failure only shows a toast. Otherwise it stops pairing.
        backClick(v -> {
            if (isLayoutShowWithTag(TAG_MATCHING)) {
                showStopMatchDialog();
            } else if (isLayoutShowWithTag(TAG_CONFIG)) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }
                mPresenter.modifyChannelName(mBinding.configNameTv.getText().toString(), result -> {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    if (!result) {
                        JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                    }
                    configEnd(true);
                });
            } else {
                mPresenter.stopPairChannel();
            }
        });
//      配对部分
        initAnimator();
        mBinding.statusTv.setText(SrcStringManager.SRC_Addevice_Pairing_camera_patient);
//      配对失败部分
        mBinding.failedCommonTv1.setText(SrcStringManager.SRC_Addevice_Camera_not_found);
        mBinding.failedCommonTv2.setText(SrcStringManager.SRC_Addevice_Please_check_following);
        mBinding.failedCommonTv3.setText(SrcStringManager.SRC_Addevice_Please_check_following_1);
        mBinding.failedCommonTv4.setText(SrcStringManager.SRC_Addevice_Please_check_following_2);
        mBinding.failedCompleteTv.setOnClickListener(this::clickFailedComplete);
        mBinding.failedKeepTv.setOnClickListener(this::clickFailedRePair);
        mBinding.configNameTv.setOnClickListener(this::clickChannelName);
        mBinding.configCompleteTv.setOnClickListener(this::clickConfigComplete);
        mBinding.configContinueTv.setOnClickListener(this::clickConfigContinue);
        // The support phrase is looked up inside the longer hint so only that part becomes a link.
        // If indexOf returns -1, the hint stays plain text with no link.
        String tipContent = getString(SrcStringManager.SRC_devicelist_Contact_Customer_Service);
        String content = getString(SrcStringManager.SRC_Addevice_Please_check_following_3);
        SpannableString text = new SpannableString(content);
        // When the user settings hide online support, the link is skipped and the text is shown
        // plain.
        if(!JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    startActivity(mPresenter.getHelpPageIntent());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.src_c1));
                    ds.setUnderlineText(true);
                }
            };
            int start50 = content.indexOf(tipContent);
            if (start50 >= 0) {
                text.setSpan(clickableSpan, start50, start50 + tipContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // A ClickableSpan gets taps only when the TextView uses a LinkMovementMethod, so
                // it is set only when a span was added.
                mBinding.failedCommonTv5.setMovementMethod(new LinkMovementMethod());
            }
        }
        mBinding.failedCommonTv5.setText(text);
        mBinding.failedReasonTv.setText(SrcStringManager.SRC_Addevice_Camera_pairing_failed);
//      配置通道部分
        String title_text;
        // The "1" fills the format specifier in the success message; if the string does not match
        // the argument, String.format throws and the unformatted text is shown instead.
        try {
            String common_text = getString(SrcStringManager.SRC_addDevice_successfully_paired_cameras);
            title_text = String.format(common_text, "1");
        } catch (Exception e) {
            e.printStackTrace();
            title_text = getString(SrcStringManager.SRC_addDevice_successfully_paired_cameras);

        }
        mBinding.resultTv.setText(title_text);
    }

    /**
     * Builds three pulses for the three circles, all lasting 1500 ms and repeating forever. They
     * scale around each view's centre to 2.0, 1.44 and 1.02 times while fading to 0.25, 0.5 and 0
     * alpha. Repeat is set on the child animations and the duration on each set, which passes it
     * to its children.
     */
    private void initAnimator() {
        mAnimationSets = new ArrayList<>();
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2.0f, 1f, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.25f);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatCount(-1);
        set.setDuration(1500);

        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        mAnimationSets.add(set);

        AnimationSet set1 = new AnimationSet(true);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 1.44f, 1f, 1.44f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation1.setDuration(1500);
        scaleAnimation1.setRepeatCount(-1);
        alphaAnimation1.setRepeatCount(-1);
        set1.setDuration(1500);

        set1.addAnimation(scaleAnimation1);
        set1.addAnimation(alphaAnimation1);

        mAnimationSets.add(set1);

        AnimationSet set2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1f, 1.02f, 1f, 1.02f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.f);
        scaleAnimation2.setDuration(1500);
        scaleAnimation2.setRepeatCount(-1);
        alphaAnimation2.setRepeatCount(-1);
        set2.setDuration(1500);

        set2.addAnimation(scaleAnimation2);
        set2.addAnimation(alphaAnimation2);

        mAnimationSets.add(set2);
    }

    @Override
    protected void afterPresenterInited() {
        super.afterPresenterInited();
        // Shows the matching panel, which also starts the pulses, and then starts pairing; this
        // runs only after the presenter is attached.
        switchLayoutWithTag(TAG_MATCHING);
        mPresenter.startPairChannel();
    }

    /**
     * Skips the first onResume and leaves the first start to switchLayoutWithTag(TAG_MATCHING) in
     * afterPresenterInited. Later resumes restart the pulses that onPause stopped.
     */
    private boolean mFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (mFirstResume) {
            mFirstResume = false;
        } else {
            if (isLayoutShowWithTag(TAG_MATCHING)) {
                startAnimate();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLayoutShowWithTag(TAG_MATCHING)) {
            stopAnimate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the list to null makes startAnimate and stopAnimate return without work after
        // destruction; showing dialogs are dismissed before their references are dropped.
        if (mAnimationSets != null) {
            mAnimationSets.clear();
            mAnimationSets = null;
        }
        if (mBackDialog != null) {
            if (mBackDialog.isShowing()) {
                mBackDialog.dismiss();
            }
            mBackDialog = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (isLayoutShowWithTag(TAG_MATCHING)) {
            showStopMatchDialog();
        } else if (isLayoutShowWithTag(TAG_CONFIG)) {
            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            mPresenter.modifyChannelName(mBinding.configNameTv.getText().toString(), result -> {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (!result) {
                    JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                }
                configEnd(true);
            });
        } else {
            mPresenter.stopPairChannel();
        }
    }

    public void clickFailedComplete(View view) {
        configEnd(true);
    }

    /**
     * Retry from the failed panel: back to matching and pairing starts again.
     */
    public void clickFailedRePair(View view) {
        switchLayoutWithTag(TAG_MATCHING);
        mPresenter.startPairChannel();
    }

    /**
     * The current channel name is passed as "hint_text"; the edited name comes back through
     * mLauncher.
     */
    public void clickChannelName(View view) {
        String text = ((TextView) view).getText().toString();
        Intent intent = new Intent(this, X35BaseStationInputActivity.class);
        intent.putExtra("hint_text", text);
        mLauncher.launch(intent);
    }

    /**
     * Unlike back, complete leaves only after a successful save; on failure the user stays on the
     * config panel with a toast.
     */
    public void clickConfigComplete(View view) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        mPresenter.modifyChannelName(mBinding.configNameTv.getText().toString(), result -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (!result) {
                JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
            } else {
                configEnd(true);
            }
        });
    }

    /**
     * After a successful save it returns to matching and starts pairing the next channel; a failed
     * save keeps the config panel.
     */
    public void clickConfigContinue(View view) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        mPresenter.modifyChannelName(mBinding.configNameTv.getText().toString(), result -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (!result) {
                JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
            } else {
                switchLayoutWithTag(TAG_MATCHING);
                mPresenter.startPairChannel();
            }
        });
    }

    private void startAnimate() {
        if (mAnimationSets != null) {
            for (int i = 0; i < mCirCleIvs.size(); i++) {
                AnimationSet set = mAnimationSets.get(i);
                // reset() sends the shared AnimationSet back to its start, so a restarted pulse
                // does not resume from where it was cancelled.
                set.reset();
                mCirCleIvs.get(i).setAnimation(set);
            }
        }
    }

    private void stopAnimate() {
        if (mAnimationSets != null) {
            for (int i = 0; i < mCirCleIvs.size(); i++) {
                mAnimationSets.get(i).cancel();
                mCirCleIvs.get(i).clearAnimation();
            }
        }
    }

    @Override
    public void configEnd(boolean toWelcomePage) {
        if (toWelcomePage) {
            backToMain(25, mPresenter.getMatchResult());
        } else {
            finish();
        }
    }

    @Override
    public void configResult(boolean isSuccess, List<String> errorList) {
        if (isSuccess) {
            switchLayoutWithTag(TAG_CONFIG);
        } else {
            mBinding.failedReasonContentLl.removeAllViews();
            if (errorList != null && !errorList.isEmpty()) {
                mBinding.failedCommonLl.setVisibility(View.GONE);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // DisplayUtil converts 16.73 dp to pixels and the cast drops the fraction.
                textParams.topMargin = (int) DisplayUtil.dip2px(this, 16.73f);
                for (String text : errorList) {
                    TextView textView = new TextView(this);
                    textView.setText(text);
                    textView.setTextColor(getResources().getColor(R.color.src_c103));
                    // TextView.setTextSize(float) reads the value in sp, so this is 14.63 sp.
                    textView.setTextSize(14.63f);
                    textView.setGravity(Gravity.CENTER);
                    mBinding.failedReasonContentLl.addView(textView, textParams);
                }
                mBinding.failedReasonLl.setVisibility(View.VISIBLE);
            } else {
                mBinding.failedCommonLl.setVisibility(View.VISIBLE);
                mBinding.failedReasonLl.setVisibility(View.GONE);
            }
            switchLayoutWithTag(TAG_FAILED);
        }
    }

    private void showStopMatchDialog() {
        // Built once and reused: the first call shows it while building, so the show check at the
        // end skips a second show. Confirm stops pairing, and cancel or dismiss leave pairing
        // running.
        if (mBackDialog == null) {
            mBackDialog = new CommonTipDialog(this);
            mBackDialog.show();
            mBackDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mPresenter.stopPairChannel();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mBackDialog.mContentTv.setText(SrcStringManager.SRc_Addevice_pairing_exit);
            mBackDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mBackDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c32));
        }
        if (!mBackDialog.isShowing()) {
            mBackDialog.show();
        }
    }

    private void switchLayoutWithTag(String tag) {
        // A child is shown only when its tag equals the given tag; children with no tag are
        // hidden, since equals(null) is false.
        for (int i = 0; i < mBinding.pairRootFl.getChildCount(); i++) {
            View child = mBinding.pairRootFl.getChildAt(i);
            child.setVisibility(tag.equals(child.getTag()) ? View.VISIBLE : View.GONE);
        }
        handleLayoutChange(tag);
    }

    private void handleLayoutChange(String tag) {
        //如果弹窗存在，则移除
        if (mBackDialog != null && mBackDialog.isShowing()) {
            mBackDialog.dismiss();
        }
        switch (tag) {
            case TAG_MATCHING://匹配中
                startAnimate();
                setTitle(getString(SrcStringManager.SRC_addDevice_Pairing_progress));
                break;
            case TAG_FAILED://失败
                stopAnimate();
                setTitle(getString(SrcStringManager.SRC_Addevice_pairing_fail));
                break;
            case TAG_CONFIG:
                stopAnimate();
                setTitle(getString(SrcStringManager.SRC_addDevice_Camera_naming));
                // The presenter index is zero-based, so index 0 is shown as 1.
                int index = mPresenter.getPairChannelIndex() + 1;
                String id = mPresenter.getMatchChannelId();
                if (id == null) {
                    id = "";
                }
                // The ID prefix is added only when an id exists, so a missing id leaves that slot
                // empty.
                String id_value = !TextUtils.isEmpty(id) ? getString(SrcStringManager.SRC_text_ID_1) + id : id;
                // "%1$s" takes the channel number and "%2$s" the ID text. For example, index 2 and
                // id "ABC" give the channel word, then "2", then the ID prefix and "ABC" in
                // configIdTv, while configNameTv gets only the word and "2".
                String common_var = getString(SrcStringManager.SRC_channel) + " %1$s";
                String channel_name_var = common_var + " %2$s";
                mBinding.configIdTv.setText(String.format(channel_name_var, index, id_value));
                mBinding.configNameTv.setText(String.format(common_var, index));
                // When the presenter allows no more pairing, continue is hidden and complete takes
                // the common button background, white text and a 32 dp bottom margin.
                if (!mPresenter.canKeepOnPair()) {
                    mBinding.configContinueTv.setVisibility(View.GONE);
                    mBinding.configCompleteTv.setBackgroundResource(R.drawable.device_selector_x35_button_common);
                    ((ViewGroup.MarginLayoutParams) mBinding.configCompleteTv.getLayoutParams()).bottomMargin = (int) DisplayUtil.dip2px(this, 32);
                    mBinding.configCompleteTv.setTextColor(getResources().getColor(R.color.src_white));
                }
                break;
        }
    }

    /**
     * Reports whether the first child carrying the tag is visible. It returns false when no child
     * has the tag.
     */
    private boolean isLayoutShowWithTag(String tag) {
        boolean result = false;
        for (int i = 0; i < mBinding.pairRootFl.getChildCount(); i++) {
            View child = mBinding.pairRootFl.getChildAt(i);
            if (tag.equals(child.getTag())) {
                return child.getVisibility() == View.VISIBLE;
            }
        }
        return result;
    }
}
