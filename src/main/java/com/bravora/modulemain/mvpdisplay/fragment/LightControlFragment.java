/*
 * Drives a light-control panel that works in two layouts: a dual-light mode, where the buttons
 * show infrared, full-colour and smart image modes, and a lamp mode, with on/off/auto/intelligent
 * buttons and a brightness seek bar. The presenter reports state through the
 * initDoubleLight/initLampLight and showDoubleLight/showLampLight callbacks, which redraw the
 * buttons and cache mode, switch, adjust and progress in fields. Button taps and the end of a
 * seek-bar drag go back to the presenter. The same cached state is exchanged with ContactBridge
 * under the "Light_Value" tag: incoming bundles update the UI only when they differ from the
 * cache, and a change to landscape sends the cache out.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentLightCtrlLayoutBinding;
import com.bravora.modulemain.mvpdisplay.contact.LightControlContact;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LightControlPresenter;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class LightControlFragment extends BaseMVPFragment<MainFragmentLightCtrlLayoutBinding> implements LightControlContact.IView, SeekBar.OnSeekBarChangeListener, ContactBridge.Bridge {
    /**
     * Mode strings compared in updateLampLightState; any other non-empty mode highlights the first
     * button.
     */
    private final static String LIGHT_STANDARD = "standard";
    private final static String LIGHT_AUTO = "auto";
    private final static String LIGHT_INTELLIGENT = "intelligent";
    private final LightControlContact.Presenter mLightControlPresenter = new LightControlPresenter();
    private SurfaceConfigContact.IView mIDisplayView;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Ordered button list; the index is the lampLightState value, so 0 is on, 1 is off, 2 is auto
     * and 3 is intelligent.
     */
    List<TextView> mListTv = new ArrayList<>();
    /**
     * Last mode shown, kept non-null so onContactAvailable can call equals on it.
     */
    private String mLightMode = "";
    private boolean mSwitchEnable;
    private boolean mAdjustEnable;
    private int mLightProgress;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Arguments also reach the presenter, which reads its own settings from them.
            mLightControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentLightCtrlLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Every inflation refills mListTv with the four buttons.
        MainFragmentLightCtrlLayoutBinding binding = MainFragmentLightCtrlLayoutBinding.inflate(getLayoutInflater(),container,false);
        // Clearing first keeps exactly four entries, so index-based access and the state mapping
        // stay aligned after the view is recreated.
        mListTv.clear();
        mListTv.add(binding.lightControlSwitchOn);
        mListTv.add(binding.lightControlSwitchOff);
        mListTv.add(binding.lightControlAuto);
        mListTv.add(binding.lightControlIntelligent);
        return binding;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLightControlPresenter);
    }

    @Override
    protected void init() {
        initView();
        // Enabled at init; later visibility changes toggle this through setUserVisibleHint.
        mLightControlPresenter.setEnabled(true);
        // Registered last so no bridge bundle arrives before the listeners and views are set up.
        ContactBridge.register(this);
    }

    @Override
    public void onDestroyView() {
        // The display view reference and bridge registration are dropped before the view goes
        // away, so neither logging nor bridge callbacks touch destroyed views.
        mIDisplayView = null;
        ContactBridge.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getArguments() != null){
            // A missing "channel" argument selects channel 0; the channel is re-selected on every
            // visibility change, not only the first.
            int channel = getArguments().getInt("channel", 0);
            mLightControlPresenter.selectChannel(channel);
        }
        mLightControlPresenter.setEnabled(isVisibleToUser);
    }

    /**
     * 处理横屏请求
     *
     * @param newConfig 配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only landscape triggers a broadcast, so the cached light state is pushed to the
            // bridge when the screen turns sideways.
            notifyLightChange();
        }
    }

    private void initView() {
        mBinding.lightControlTitleTv.setText(SrcStringManager.SRC_play_lamp_control);

        mBinding.lightProgressBar.setOnSeekBarChangeListener(this);

        // The two styles use different back buttons: one style keeps only the right-hand icon and
        // hides the divider, the other hides the right icon and sets a solid panel background.
        if(JAODMManager.mJAODMManager.getJaMe().isFNKStyle()){
            mBinding.lightControlBackIv.setVisibility(View.GONE);
            mBinding.lineView.setVisibility(View.GONE);
        }else{
            mBinding.lightControlBackIvRight.setVisibility(View.GONE);
            mBinding.lightControlNsl.setBackgroundColor(getResources().getColor(R.color.src_c40));
        }

        // Both back icons share the same handler, so either layout dismisses the panel the same
        // way.
        mBinding.lightControlBackIv.setOnClickListener(view -> onBackClicked());
        mBinding.lightControlBackIvRight.setOnClickListener(view -> onBackClicked());
        mBinding.lightControlSwitchOn.setOnClickListener(this::onLightClicked);
        mBinding.lightControlSwitchOff.setOnClickListener(this::onLightClicked);
        mBinding.lightControlAuto.setOnClickListener(this::onLightClicked);
        mBinding.lightControlIntelligent.setOnClickListener(this::onLightClicked);
    }

    public final void setIDisplayView(SurfaceConfigContact.IView view) {
        this.mIDisplayView = view;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * 初始化双光灯UI
     *
     * @param irCutMode
     */
    @Override
    public void initDoubleLight(String irCutMode, boolean isIntelligentSupport, boolean isInfraredSupport) {
        showDoubleLightLayout(irCutMode, isIntelligentSupport, isInfraredSupport);
    }

    @Override
    public void initLampLight(int lightChannel, int lightType, String lightMode, boolean switchEnable, int lightProgress) {
        showLampLightLayout(lightChannel, lightType, lightMode, switchEnable, lightProgress);
    }

    @Override
    public void showDoubleLight(String irCutMode) {
        updateDoubleLightState(irCutMode);
    }

    private void showDoubleLightLayout(String irCutMode, boolean isIntelligentSupport, boolean isInfraredSupport) {
        // Dual-light mode has no brightness control: the bottom area is removed and the seek bar
        // is made invisible, keeping its space.
        mBinding.lightControlBottomFl.setVisibility(View.GONE);
        mBinding.lightProgressBar.setVisibility(View.INVISIBLE);
        // Button 3 (intelligent) is never used here; buttons 0, 1 and 2 are relabelled infrared,
        // full colour and smart.
        mListTv.get(3).setVisibility(View.GONE);
        mListTv.get(0).setText(SrcStringManager.SRC_infrared);
        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportFullColorMode()) {
            mListTv.get(1).setText(SrcStringManager.SRC_color_full);
        } else {
            mListTv.get(0).setVisibility(View.GONE);
            mListTv.get(1).setText(SrcStringManager.SRC_color_full);
            mListTv.get(1).setVisibility(View.VISIBLE);
            // Without full-colour support only the full-colour button stays visible; the smart
            // button keeps its space as INVISIBLE unless the later check removes it with GONE.
            mListTv.get(2).setVisibility(View.INVISIBLE);
            mListTv.get(3).setVisibility(View.GONE);
        }
        mListTv.get(2).setText(SrcStringManager.SRC_smart);
        if (!isIntelligentSupport) {
            mListTv.get(2).setVisibility(View.GONE);
        }
        if (!isInfraredSupport) {
            mListTv.get(0).setVisibility(View.GONE);
        }
        updateDoubleLightState(irCutMode);
    }

    /**
     * 更新双光灯UI
     */
    private void updateDoubleLightState(String irCutMode) {
        mLightMode = irCutMode;
        // The mode is turned into a display label, and highlighting works by matching that label
        // against each button's text, so a label that matches no button leaves every button
        // unhighlighted.
        String irCutFilterValue = SettingUtil.getIRCutFilterValue(getContext(), irCutMode);
        for (TextView textView : mListTv) {
            if (irCutFilterValue.equals(textView.getText().toString())) {
                textView.setTextColor(getResources().getColor(R.color.src_c1));
                textView.setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
            } else {
                textView.setTextColor(getResources().getColor(R.color.src_text_c2));
                textView.setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
            }
        }
    }

    /**
     * 更新灯光UI
     *
     * @param lightMode
     * @param switchEnable
     */
    @Override
    public void showLampLight(String lightMode, boolean switchEnable, boolean adjustEnable) {
      updateLampLightState(lightMode, switchEnable, adjustEnable);
    }

    /**
     * 初始化灯光UI
     */
    private void showLampLightLayout(int lightChannel, int lightType, String lightMode, boolean switchEnable, int lightProgress) {
        mListTv.get(0).setText(SrcStringManager.SRC_play_open);
        mListTv.get(1).setText(SrcStringManager.SRC_play_close);
        mListTv.get(2).setText(SrcStringManager.SRC_auto);
        mBinding.lightControlBrightTv.setText(SrcStringManager.SRC_play_lamp_brightness);
        // The progress label, the seek bar and mLightProgress are all set from the same value so
        // they start in agreement.
        mBinding.progressNumTv.setText("" + lightProgress);
        mBinding.lightProgressBar.setProgress(lightProgress);
        mLightProgress = lightProgress;

        // Channel 0 means no brightness adjustment: the bar is disabled and both labels drop to
        // 50% white; any other channel enables it.
        if (lightChannel == 0) {
            seekBarEnable(mBinding.lightProgressBar, mBinding.lightControlBrightTv, false);
            mBinding.lightControlBrightTv.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
            mBinding.progressNumTv.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
        } else {
            seekBarEnable(mBinding.lightProgressBar, mBinding.lightControlBrightTv, true);
            mBinding.lightControlBrightTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.progressNumTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
        // Type 0 hides the intelligent button; any other type shows it with the smart label.
        if (lightType == 0) {
            mListTv.get(3).setVisibility(View.GONE);
        } else {
            mListTv.get(3).setVisibility(View.VISIBLE);
            mListTv.get(3).setText(getResources().getString(SrcStringManager.SRC_smart));
        }

        // The adjust flag at layout time is derived from the channel rather than passed in.
        updateLampLightState(lightMode, switchEnable, lightChannel != 0 ? true : false);
    }

    /**
     * 更新灯光UI
     *
     * @param lightMode
     * @param switchEnable
     */
    private void updateLampLightState(String lightMode, boolean switchEnable, boolean adjustEnable) {
        mLightMode = lightMode;
        mSwitchEnable = switchEnable;
        mAdjustEnable = adjustEnable;

        // Default 2 is the auto button, reached by "auto". For example "standard" with
        // switchEnable false gives 1 (off), "intelligent" gives 3, and an unknown mode gives 0.
        int lightState = 2;
        if (TextUtils.isEmpty(lightMode)) {
            // With no mode the auto button is hidden while keeping its space, and the state comes
            // from the switch alone.
            mListTv.get(2).setVisibility(View.INVISIBLE);
            lightState = switchEnable ? 0 : 1;
        } else {
            switch (lightMode) {
                case LIGHT_STANDARD:
                    lightState = switchEnable ? 0 : 1;
                    break;
                case LIGHT_INTELLIGENT:
                    lightState = 3;
                    break;
                case LIGHT_AUTO:
                    break;
                default:
                    lightState = 0;
                    break;
            }
        }


        // Off always disables the seek bar; otherwise it is enabled only when adjustment is
        // allowed, and left unchanged when it is not.
        if (lightState == 1) {
            seekBarEnable(mBinding.lightProgressBar, mBinding.lightControlBrightTv, false);
        } else if (adjustEnable){
            // 可以调节时，亮度条一直为正常状态
            seekBarEnable(mBinding.lightProgressBar, mBinding.lightControlBrightTv, true);
        }

        // Exactly one button, the one at index lightState, gets the clicked style; the rest are
        // reset to normal.
        for (int i = 0; i < mListTv.size(); i++) {
            if (lightState == i) {
                mListTv.get(i).setTextColor(getResources().getColor(R.color.src_c1));
                mListTv.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
            } else {
                mListTv.get(i).setTextColor(getResources().getColor(R.color.src_text_c2));
                mListTv.get(i).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
            }
        }
    }

    /**
     * 设置seekBar的可操作性
     *
     * @param seekBar
     * @param lightControlBright
     */
    private void seekBarEnable(SeekBar seekBar, TextView lightControlBright, boolean isEnable) {
        if (isEnable) {
            lightControlBright.setAlpha(1.0f);
            seekBar.setAlpha(1.0f);
        } else {
            // 0.6 alpha dims the label and bar together so the disabled state is visible, and
            // setEnabled blocks touches.
            lightControlBright.setAlpha(0.6f);
            seekBar.setAlpha(0.6f);
        }
        seekBar.setEnabled(isEnable);
    }

    /**
     * 返回
     */
    public void onBackClicked() {
        if (mOnDismissListener != null) {
            // The listener gets a null dialog, so implementations must not rely on the
            // DialogInterface argument.
            mOnDismissListener.onDismiss(null);
        }
    }

    /**
     * 灯光操作
     *
     * @param v
     */
    void onLightClicked(View v) {
        if (mIDisplayView != null) {
            // Every tap is logged first, when a display view is attached, whichever button was
            // hit.
            mIDisplayView.getLogger().lightCtrl();
        }
        int id = v.getId();
        // Dispatch is by view id, so the four buttons keep their actions even after dual-light
        // mode relabels them.
        if (id == R.id.light_control_switch_on) {
            mLightControlPresenter.turnOn();
        } else if (id == R.id.light_control_switch_off) {
            mLightControlPresenter.turnOff();
        } else if (id == R.id.light_control_auto) {
            mLightControlPresenter.auto();
        } else if (id == R.id.light_control_intelligent) {
            mLightControlPresenter.intelligent();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic setProgress as well as user drags, so the label and cache follow
        // bridge updates too.
        mBinding.progressNumTv.setText("" + progress);
        mLightProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The presenter receives a brightness value only when the drag ends, not on every
        // intermediate step.
        mLightControlPresenter.adjust(seekBar.getProgress());
    }

    @Override
    public Object onContactAvailable(Bundle data) {
        // Missing keys read as null, false or 0; a null mode never equals the cached string, so it
        // forces a redraw.
        if (data == null) return null;

        String lightMode = data.getString("light_mode");
        // Dual-light bundles carry only the mode; lamp bundles also carry the switch, adjust and
        // progress values that notifyLightChange writes.
        if (mLightControlPresenter.isDoubleLight()) {
            if (!mLightMode.equals(lightMode)) {
                updateDoubleLightState(lightMode);
            }
        } else {
            boolean switchEnable = data.getBoolean("light_switch_enable");
            boolean adjustEnable = data.getBoolean("light_adjust_enable");
            // Redraws only when mode, switch or adjust state differs from the cache, which avoids
            // redundant redraws.
            if (!mLightMode.equals(lightMode) || mSwitchEnable != switchEnable || mAdjustEnable != adjustEnable) {
                updateLampLightState(lightMode, switchEnable, adjustEnable);
            }

            int lightProgress = data.getInt("light_progress");
            if (lightProgress != mBinding.lightProgressBar.getProgress()) {
                // setProgress triggers onProgressChanged, which updates the number label;
                // mLightProgress is also set here directly.
                mBinding.lightProgressBar.setProgress(lightProgress);
                mLightProgress = lightProgress;
            }
        }

        return null;
    }

    /** 将当前灯光状态以粘性消息发送出去 */
    private void notifyLightChange() {
        Bundle data = new Bundle();
        data.putString("light_mode", mLightMode);
        // Lamp-only fields are omitted in dual-light mode, matching what onContactAvailable reads
        // on the receiving side.
        if (!mLightControlPresenter.isDoubleLight()) {
            data.putBoolean("light_switch_enable", mSwitchEnable);
            data.putBoolean("light_adjust_enable", mAdjustEnable);
            data.putInt("light_progress", mLightProgress);
        }
        ContactBridge.sendByStick(this, data);
    }

    @Override
    public String bridgeTag() {
        // Bridge tag under which this fragment sends and receives light state.
        return "Light_Value";
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showToast(String text, boolean isLongDuration) {

    }

    @Override
    public void showToast(String text, boolean isLongDuration, int adjustGap) {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void showToast(int resId, boolean isLongDuration) {

    }
}
