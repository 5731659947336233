/*
 * Shows the wait screen while a base station is paired: three circle images pulse around the
 * device icon while the presenter, given the launch intent, runs the add and calls back into this
 * view. The presenter may ask for the device password, which opens an input dialog whose text goes
 * back to the presenter. It may also report a result, which opens the name screen on success or
 * the failure screen with a reason list, then closes this one. Leaving by back or the toolbar must
 * be confirmed in a tip dialog. Animations run only between onResume and onPause, and both dialogs
 * are dismissed on destroy.
 */
package com.dalvafen.device.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationMatchBinding;
import com.dalvafen.device.dialog.X35InputDevPwdDialog;
import com.dalvafen.device.mvp.contact.X35BaseStationMatchContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationMatchPresenter;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 基站配对中
 */
@Route(path = RouterPath.ModuleDevice.X35BaseStationMatchActivity)
public class X35BaseStationMatchActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationMatchBinding> implements X35BaseStationMatchContact.IView {

    private static final String TAG = X35BaseStationMatchActivity.class.getSimpleName();
    /**
     * Circle images in the order one, two, three; index i is paired with mAnimationSets.get(i), so
     * both lists must keep the same length and order.
     */
    List<ImageView> mCirCleIvs = new ArrayList<>();
    /**
     * Filled by initAnimator; startAnimate and stopAnimate read it by index, so it must be built
     * before the first onResume.
     */
    private List<AnimationSet> mAnimationSets;

    private X35InputDevPwdDialog mPwdDialog;
    private CommonTipDialog mBackDialog;
    /**
     * One presenter per screen, registered in addPresenters, so its lifecycle is driven by the
     * base activity.
     */
    private final X35BaseStationMatchContact.Presenter mPresenter = new X35BaseStationMatchPresenter();

    @Override
    protected DeviceActivityX35BaseStationMatchBinding bindView() {
        return DeviceActivityX35BaseStationMatchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void afterPresenterInited() {
        super.afterPresenterInited();
        // The launch intent goes to the presenter first so its arguments are in place when
        // addDevice starts the pairing.
        mPresenter.setArgument(getIntent());
        mPresenter.addDevice(this);
    }

    @Override
    protected void init() {
        initData();
        initView();
        initEvent();
    }

    private void initData() {
    }

    /**
     * Order matters here: the three circles are added in the same order as the animation sets
     * built in initAnimator.
     */
    private void initView() {
        mCirCleIvs.add(mBinding.oneIv);
        mCirCleIvs.add(mBinding.twoIv);
        mCirCleIvs.add(mBinding.threeIv);

        setTitle(getString(SrcStringManager.SRC_addDevice_Pairing_progress));
        mBinding.statusTv.setText(SrcStringManager.SRC_addDevice_Base_station_paired_wait);
        backClick(view -> performBack());
        // A non-empty product image URL is loaded at full size and cropped to a circle, with the
        // default base station image shown if loading fails; an empty or null URL loads the
        // default image directly.
        String productPngUrl = mPresenter.getDevProductPngUrl();
        if (!TextUtils.isEmpty(productPngUrl)) {
            Glide.with(this).load(productPngUrl)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .error(R.mipmap.base_station_default).circleCrop()).into(mBinding.devIconIv);
        } else {
            Glide.with(this).load(R.mipmap.base_station_default)
                    .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).circleCrop()).into(mBinding.devIconIv);
        }

        initAnimator();
    }

    private void initEvent() {
    }

    /**
     * Builds one scale-plus-fade set per circle, 1500 ms each; the outer circle grows most and
     * fades least, and the inner one barely grows but fades to nothing.
     */
    private void initAnimator() {
        mAnimationSets = new ArrayList<>();
        //从小到大，从深到浅
        //第一个 ：从1放大到2.06
        AnimationSet animationSet1 = new AnimationSet(true);
        // Pivots of 0.5 relative to the view scale it around its own centre, so the circle grows
        // evenly outward from the icon; here it goes from 1.0 to 2.06 times its size.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 2.06f, 1.0f, 2.06f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fades to 25% opacity while growing; the repeat counts are set on the child animations,
        // not on the set.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.25f);
        scaleAnimation1.setDuration(1500);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        // The set's duration of 1500 ms is also given to its children, so the fade runs for the
        // same time as the scale.
        animationSet1.setDuration(1500);
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation1);
        mAnimationSets.add(animationSet1);

        //第二个 : 从1放大到1.51
        AnimationSet animationSet2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.51f, 1.0f, 1.51f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation2.setDuration(1500);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        animationSet2.setDuration(1500);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        mAnimationSets.add(animationSet2);

        //第三个：从1放大到1.02
        AnimationSet animationSet3 = new AnimationSet(true);
        // Grows only from 1.0 to 1.02 but fades fully from 1.0 to 0.0, so this circle mostly
        // flickers out in place.
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.02f, 1.0f, 1.02f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(1.0f, 0.0f);
        scaleAnimation3.setDuration(1500);
        alphaAnimation3.setRepeatCount(Animation.INFINITE);
        scaleAnimation3.setRepeatCount(Animation.INFINITE);
        animationSet3.setDuration(1500);
        animationSet3.addAnimation(scaleAnimation3);
        animationSet3.addAnimation(alphaAnimation3);
        mAnimationSets.add(animationSet3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the pulse each time the screen becomes visible again, pairing with stopAnimate
        // in onPause.
        startAnimate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the pulse while the screen is hidden so it does not keep animating in the
        // background.
        stopAnimate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when the activity goes away would leak its window, so each is
        // dismissed and its reference cleared.
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }

        if (mBackDialog != null) {
            if (mBackDialog.isShowing()) {
                mBackDialog.dismiss();
            }
            mBackDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        performBack();
    }

    private void startAnimate() {
        // Loops over the circle count and reads the set at the same index, which relies on both
        // lists having three entries.
        for (int i = 0; i < mCirCleIvs.size(); i++) {
            AnimationSet animationSet = mAnimationSets.get(i);
            // Resetting clears the set's earlier progress so after a pause the pulse begins again
            // from scale 1.0 and full opacity.
            animationSet.reset();
            mCirCleIvs.get(i).setAnimation(animationSet);
        }
    }

    private void stopAnimate() {
        for (int i = 0; i < mCirCleIvs.size(); i++) {
            AnimationSet animationSet = mAnimationSets.get(i);
            // Cancelling the set and clearing it from the view detaches it, so the next
            // startAnimate can attach it again fresh.
            animationSet.cancel();
            mCirCleIvs.get(i).clearAnimation();
        }
    }

    /**
     * Used by both the toolbar back and the system back key; the confirm dialog is created once on
     * the first call and reused afterwards.
     */
    private void performBack() {
        if (mBackDialog == null) {
            mBackDialog = new CommonTipDialog(this);
            mBackDialog.show();
            mBackDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View confirmButton) {
                    // Confirming leaves pairing through backToMain; cancel and dismiss do nothing,
                    // so the dialog just closes and pairing goes on.
                    backToMain(1, true);
                }

                @Override
                public void cancel(View cancelButton) {

                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mBackDialog.mContentTv.setText(SrcStringManager.SRc_Addevice_pairing_exit);
            mBackDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mBackDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c32));
        }
        // On the first call the dialog was already shown above, so this check stops it from being
        // shown twice; on later calls it reopens it.
        if (!mBackDialog.isShowing()) {
            mBackDialog.show();
        }
    }

    @Override
    public void remindInputDevPwd() {
        // Closes the exit prompt first so that only the password dialog is on screen.
        if (mBackDialog != null && mBackDialog.isShowing()) {
            mBackDialog.dismiss();
        }

        if (mPwdDialog == null) {
            mPwdDialog = new X35InputDevPwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View confirmButton) {
                    // The confirm callback's view is read as a TextView, and its text is sent to
                    // the presenter as the password.
                    TextView pwdTv = (TextView) confirmButton;
                    String pwd = pwdTv.getText().toString();
                    mPresenter.connectDevWithPwd(pwd);
                }

                @Override
                public void cancel(View cancelButton) {
                    // Cancelling the password counts as a failed pairing; three hint strings are
                    // passed as reasons to the failure screen.
                    ArrayList<String> reasonList = new ArrayList<>();
                    reasonList.add(getString(SrcStringManager.SRC_Addevice_forget_password));
                    reasonList.add(getString(SrcStringManager.SRC_Addevice_reset_basestation));
                    reasonList.add(getString(SrcStringManager.SRC_Addevice_reset_3s));
                    addResult(false, reasonList);
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    @Override
    public void addResult(boolean success, ArrayList<String> reasonList) {
        if (mBackDialog != null && mBackDialog.isShowing()) {
            mBackDialog.dismiss();
        }
        // The presenter supplies the extras for the next screen, so the name or failure screen
        // gets the same device data.
        Bundle extras = mPresenter.getExtraBundle();
        if (success) {
            startActivity(new Intent(this, X35BaseStationNameActivity.class).putExtras(extras));
        } else {
            // Only the failure screen gets the reason list, under the key "reason_list".
            extras.putStringArrayList("reason_list", reasonList);
            startActivity(new Intent(this, X35BaseStationFailedActivity.class).putExtras(extras));
        }
        // This screen is closed after either result so back from the next screen does not return
        // to pairing.
        finish();
    }
}
