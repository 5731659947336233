/*
 * Landscape lamp-control panel that shows four TextView buttons and a brightness seek bar, and
 * drives them from a LightControlPresenter. The presenter reports state through the init and show
 * callbacks. Those callbacks lay out the buttons either for a double-light camera (infrared, full
 * colour, smart) or for a lamp (on, off, auto, smart), then highlight the button that is selected.
 * Button clicks and the end of a seek-bar drag go back to the presenter. The last applied mode,
 * switch, adjust and progress values are cached in fields and exchanged with other ContactBridge
 * participants. Incoming values arrive in onContactAvailable, and outgoing values are sent when
 * the device rotates to portrait. Registration with the bridge happens in init and is undone in
 * onDestroyView.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainFragmentLightCtrlLandLayoutBinding;
import com.bravora.modulemain.mvpdisplay.contact.LightControlContact;
import com.bravora.modulemain.mvpdisplay.contact.SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LightControlPresenter;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class LightControl4LandFragment extends BaseMVPFragment<MainFragmentLightCtrlLandLayoutBinding> implements LightControlContact.IView, SeekBar.OnSeekBarChangeListener, ContactBridge.Bridge {

    /**
     * switchMode values that updateLampLightState recognises; auto selects index 2, intelligent
     * selects index 3, and standard selects on or off from the switch status.
     */
    private final static String LIGHT_AUTO = "auto";
    private final static String LIGHT_INTELLIGENT = "intelligent";
    private final static String LIGHT_STANDARD = "standard";

    /**
     * Optional host, used only to log clicks; it stays null unless setIDisplayView is called.
     */
    private SurfaceConfigContact.IView mIDisplayView;

    /**
     * Button order is fixed by initView as on, off, auto, intelligent, at indexes 0 to 3. The
     * layout and state methods address buttons by these indexes, so the list must be filled before
     * any presenter callback or bridge bundle arrives.
     */
    List<TextView> mListLandTv = new ArrayList<>();

    /**
     * Created with the fragment so that setArguments can pass arguments to it before any view
     * exists.
     */
    private final LightControlContact.Presenter mLightControlPresenter = new LightControlPresenter();

    /**
     * Starts as an empty string rather than null, because onContactAvailable calls equals on it.
     */
    private String mLightMode = "";
    /**
     * These three values and mLightMode cache the last applied lamp state. They let
     * onContactAvailable skip redundant redraws and are what notifyLightChange sends out.
     */
    private boolean mSwitchEnable;
    private boolean mAdjustEnable;
    private int mLightProgress;

    /**
     * Arguments are also handed to the presenter, but only when they are non-null.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mLightControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentLightCtrlLandLayoutBinding bindView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        // Inflates through the fragment's own inflater and never attaches to the container; the
        // inflater and attachToRoot parameters are ignored.
        return MainFragmentLightCtrlLandLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLightControlPresenter);
    }

    @Override
    protected void init() {
        // Buttons are collected and wired before the presenter is enabled and before bridge
        // registration, because both the presenter callbacks and incoming bundles index
        // mListLandTv.
        initView();

        mLightControlPresenter.setEnabled(true);
        ContactBridge.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ContactBridge.unregister(this);
    }

    /**
     * Every visibility change first reselects the channel from the "channel" argument (default 0),
     * then enables or disables the presenter. The presenter therefore always acts on the current
     * channel.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Bundle argu = getArguments();
        if (argu != null) {
            int channel = argu.getInt("channel", 0);
            mLightControlPresenter.selectChannel(channel);
        }
        mLightControlPresenter.setEnabled(isVisibleToUser);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When the device turns to portrait, the cached state is broadcast through the bridge so
        // another participant can pick it up.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            notifyLightChange();
        }
    }

    private void initView() {
        mListLandTv.clear();
        mListLandTv.add(mBinding.lightControlSwitchOnLandTv);
        mListLandTv.add(mBinding.lightControlSwitchOffLandTv);
        mListLandTv.add(mBinding.lightControlAutoLandTv);
        mListLandTv.add(mBinding.lightControlIntelligentLandTv);

        mBinding.lightControlTitleLandTv.setText(SrcStringManager.SRC_play_lamp_control);
        mBinding.lightProgressLandSb.setOnSeekBarChangeListener(this);

        mBinding.lightControlSwitchOnLandTv.setOnClickListener(this::onLightClicked);
        mBinding.lightControlSwitchOffLandTv.setOnClickListener(this::onLightClicked);
        mBinding.lightControlAutoLandTv.setOnClickListener(this::onLightClicked);
        mBinding.lightControlIntelligentLandTv.setOnClickListener(this::onLightClicked);
    }

    public final void setIDisplayView(SurfaceConfigContact.IView iDisplayView) {
        this.mIDisplayView = iDisplayView;
    }

    @Override
    public void initDoubleLight(String mode, boolean hasAuto, boolean rgb) {
        showDoubleLightLayout(mode, hasAuto, rgb);
    }

    @Override
    public void initLampLight(int mode, int openEnable, String switchMode, boolean switchModeStatue, int lightProgress) {
        showLampLightLayout(mode, openEnable, switchMode, switchModeStatue, lightProgress);
    }

    @Override
    public void showDoubleLight(String mode) {
        updateDoubleLightState(mode);
    }

    /**
     * Double-light layout. The brightness area is removed, and the seek bar is made invisible so
     * it still keeps its space. Button 3 is hidden, and buttons 0, 1 and 2 are relabelled
     * infrared, full colour and smart. If full-colour mode is unsupported, infrared is hidden and
     * smart is left invisible. hasAuto set to false or rgb set to false then removes smart or
     * infrared respectively. For example, with full colour supported, hasAuto false and rgb true,
     * only the infrared and full-colour buttons remain.
     */
    private void showDoubleLightLayout(String mode, boolean hasAuto, boolean rgb) {
        int visible = View.GONE;
        mBinding.lightControlBottomLandFl.setVisibility(visible);
        mBinding.lightProgressLandSb.setVisibility(View.INVISIBLE);
        mListLandTv.get(3).setVisibility(View.GONE);

        mListLandTv.get(0).setText(SrcStringManager.SRC_infrared);

        if (JAODMManager.mJAODMManager.getJaGeneral().isSupportFullColorMode()) {
            mListLandTv.get(1).setText(SrcStringManager.SRC_color_full);
        } else {
            mListLandTv.get(0).setVisibility(View.GONE);
            mListLandTv.get(1).setText(SrcStringManager.SRC_color_full);
            mListLandTv.get(1).setVisibility(View.VISIBLE);
            mListLandTv.get(2).setVisibility(View.INVISIBLE);
            mListLandTv.get(3).setVisibility(View.GONE);
        }

        mListLandTv.get(2).setText(SrcStringManager.SRC_smart);
        if (!hasAuto) {
            mListLandTv.get(2).setVisibility(View.GONE);
        }
        if (!rgb) {
            mListLandTv.get(0).setVisibility(View.GONE);
        }

        updateDoubleLightState(mode);
    }

    /**
     * The highlight is chosen by comparing each button's visible text with the label SettingUtil
     * derives from the mode. A button is highlighted only if its text equals that string exactly.
     * If no label matches, every button is drawn unselected.
     */
    private void updateDoubleLightState(String mode) {
        mLightMode = mode;
        String infrared = SettingUtil.getIRCutFilterValue(getContext(), mode);
        for (TextView textView : mListLandTv) {
            if (infrared.equals(textView.getText().toString())) {
                textView.setTextColor(getResources().getColor(R.color.src_c1));
                textView.setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
            } else {
                textView.setTextColor(getResources().getColor(R.color.src_text_c2));
                textView.setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
            }
        }
    }


    @Override
    public void showLampLight(String selectMode, boolean switchModeStatue, boolean adjustEnable) {
        updateLampLightState(selectMode, switchModeStatue, adjustEnable);
    }

    /**
     * Lamp layout. Mode 0 means brightness cannot be adjusted, so the seek bar is disabled and its
     * labels are drawn at 50% white. The smart button appears only when openEnable is non-zero.
     * The initial progress is written to the seek bar, the number label and the cache. The
     * selection is then applied with adjustEnable taken as mode != 0.
     */
    private void showLampLightLayout(int mode, int openEnable, String switchMode, boolean switchModeStatue, int lightProgress) {
        mListLandTv.get(0).setText(SrcStringManager.SRC_play_open);
        mListLandTv.get(1).setText(SrcStringManager.SRC_play_close);
        mListLandTv.get(2).setText(SrcStringManager.SRC_auto);
        mBinding.lightControlBrightLandTv.setText(SrcStringManager.SRC_play_lamp_brightness);
        mBinding.progressNumLandTv.setText(lightProgress + "");
        mBinding.lightProgressLandSb.setProgress(lightProgress);
        mLightProgress = lightProgress;

        if (mode == 0) {
            seekBarEnable(mBinding.lightProgressLandSb, mBinding.lightControlBrightLandTv, false);
            mBinding.lightControlBrightLandTv.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
            mBinding.progressNumLandTv.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
        } else {
            seekBarEnable(mBinding.lightProgressLandSb, mBinding.lightControlBrightLandTv, true);
            mBinding.lightControlBrightLandTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.progressNumLandTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        }

        if (openEnable == 0) {
            mListLandTv.get(3).setVisibility(View.GONE);
        } else {
            mListLandTv.get(3).setVisibility(View.VISIBLE);
            mListLandTv.get(3).setText(getResources().getString(SrcStringManager.SRC_smart));
        }

        updateLampLightState(switchMode, switchModeStatue, mode != 0);
    }

    /**
     * Maps the mode to a button index and caches all three inputs. An empty mode hides auto
     * (leaving it invisible) and chooses on or off from the switch status. An unrecognised mode
     * leaves index 0 selected. Off (index 1) always disables the seek bar. Any other selection
     * re-enables it only when adjustEnable is true; otherwise the seek bar keeps its previous
     * state. For example, "standard" with the status false selects index 1 and disables the seek
     * bar.
     */
    private void updateLampLightState(String switchMode, boolean switchModeStatue, boolean adjustEnable) {
        mLightMode = switchMode;
        mSwitchEnable = switchModeStatue;
        mAdjustEnable = adjustEnable;
        int selected = 0;
        if (TextUtils.isEmpty(switchMode)) {
            mListLandTv.get(2).setVisibility(View.INVISIBLE);
            if (switchModeStatue) {
                selected = 0;
            } else {
                selected = 1;
            }
        } else {
            switch (switchMode) {
                case LIGHT_AUTO:
                    selected = 2;
                    break;
                case LIGHT_INTELLIGENT:
                    selected = 3;
                    break;
                case LIGHT_STANDARD:
                    if (switchModeStatue) {
                        selected = 0;
                    } else {
                        selected = 1;
                    }
                    break;
            }
        }

        if (selected == 1) {
            seekBarEnable(mBinding.lightProgressLandSb, mBinding.lightControlBrightLandTv, false);
        } else if (adjustEnable) {
            seekBarEnable(mBinding.lightProgressLandSb, mBinding.lightControlBrightLandTv, true);
        }

        for (int index = 0; index < mListLandTv.size(); index++) {
            if (selected == index) {
                mListLandTv.get(index).setTextColor(getResources().getColor(R.color.src_c1));
                mListLandTv.get(index).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_clicked_bg));
            } else {
                mListLandTv.get(index).setTextColor(getResources().getColor(R.color.src_text_c2));
                mListLandTv.get(index).setBackground(getResources().getDrawable(R.drawable.main_shape_light_control_btn_normal_v2_bg));
            }
        }
    }

    /**
     * A disabled seek bar and its label are dimmed to 0.6 alpha, but only the seek bar itself
     * stops taking input.
     */
    private void seekBarEnable(SeekBar seekBar, TextView lightControlBright, boolean enable) {
        if (enable) {
            lightControlBright.setAlpha(1f);
            seekBar.setAlpha(1f);
        } else {
            lightControlBright.setAlpha(0.6f);
            seekBar.setAlpha(0.6f);
        }
        seekBar.setEnabled(enable);
    }

    /**
     * Presenter toasts are deliberately swallowed in this panel; every variant is empty.
     */
    @Override
    public void showToast(int stringResId) {

    }

    @Override
    public void showToast(int stringResId, boolean isDanger) {

    }

    @Override
    public void showToast(String stringValue) {

    }

    @Override
    public void showToast(String stringValue, boolean isDanger) {

    }

    @Override
    public void showToast(String stringValue, boolean isDanger, int type) {

    }

    /**
     * Dispatches by view id, so in the double-light layout the infrared, full-colour and smart
     * buttons send turnOn, turnOff and auto. The highlight is not changed here; it only moves when
     * a show or init callback or a bridge bundle arrives.
     */
    void onLightClicked(View view) {
        if (mIDisplayView != null) {
            mIDisplayView.getLogger().lightCtrl();
        }
        int i = view.getId();
        if (i == R.id.light_control_switch_on_land_tv) {
            mLightControlPresenter.turnOn();

        } else if (i == R.id.light_control_switch_off_land_tv) {
            mLightControlPresenter.turnOff();

        } else if (i == R.id.light_control_auto_land_tv) {
            mLightControlPresenter.auto();

        } else if (i == R.id.light_control_intelligent_land_tv) {
            mLightControlPresenter.intelligent();

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Runs for both user drags and programmatic setProgress, so the number label and the cache
     * always follow the bar.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mBinding.progressNumLandTv.setText(progress + "");
        mLightProgress = progress;
    }

    /**
     * Brightness goes to the presenter only when the drag ends, so a drag produces one adjust call
     * rather than one per step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mLightControlPresenter.adjust(seekBar.getProgress());
    }

    /**
     * Tag under which this fragment registers with ContactBridge.
     */
    @Override
    public String bridgeTag() {
        return "Light_Value";
    }

    /**
     * For a double-light camera only the mode is compared and applied. For a lamp, the state is
     * redrawn when the mode, the switch flag or the adjust flag differs from the cache. The
     * progress is set separately when it differs from the bar, and onProgressChanged then updates
     * the label. Missing boolean and int keys read as false and 0. The method always returns null.
     */
    @Override
    public Object onContactAvailable(Bundle contact) {
        if (contact == null) {
            return null;
        }
        String light_mode = contact.getString("light_mode");
        if (mLightControlPresenter.isDoubleLight()) {
            if (!mLightMode.equals(light_mode)) {
                updateDoubleLightState(light_mode);
            }
        } else {
            boolean light_switch_enable = contact.getBoolean("light_switch_enable");
            boolean light_adjust_enable = contact.getBoolean("light_adjust_enable");
            if (!mLightMode.equals(light_mode) || mSwitchEnable != light_switch_enable || mAdjustEnable != light_adjust_enable) {
                updateLampLightState(light_mode, light_switch_enable, light_adjust_enable);
            }

            int light_progress = contact.getInt("light_progress");
            if (light_progress != mBinding.lightProgressLandSb.getProgress()) {
                mBinding.lightProgressLandSb.setProgress(light_progress);
                mLightProgress = light_progress;
            }
        }
        return null;
    }

    /**
     * Keys match those read in onContactAvailable. A double-light camera sends only the mode,
     * while a lamp also sends the switch flag, the adjust flag and the cached progress.
     */
    private void notifyLightChange() {
        Bundle bundle = new Bundle();
        bundle.putString("light_mode", mLightMode);
        if (!mLightControlPresenter.isDoubleLight()) {
            bundle.putBoolean("light_switch_enable", mSwitchEnable);
            bundle.putBoolean("light_adjust_enable", mAdjustEnable);
            bundle.putInt("light_progress", mLightProgress);
        }
        ContactBridge.send(this, bundle);
    }

}
