/*
 * Shows a PTZ camera's presets in two switchable modes: a list of captured presets, each with
 * call, delete, setting and guard-position actions, and a shortcut panel where a typed number from
 * 1 to 255 is called, set or deleted. The presenter loads presets into showPresetResult, which
 * rebuilds the adapter as preset rows plus one trailing add row. A capture goes through
 * showNewPresetCapture to the naming dialog and then into the list. setPTZPresenter and
 * setDarkMode must run before init, because init and its helpers read both. Mode, typed number and
 * a change flag are exchanged with other views over ContactBridge under the tag "PTZ_VALUE".
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.GuardPositionSettingActivity;
import com.bravora.modulemain.adapter.PresetAdapter;
import com.bravora.modulemain.databinding.MainFragmentFnkPtzPresetLayoutBinding;
import com.bravora.modulemain.dialog.PresetHintDialog;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.pojo.PresetItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * The presenter calls back into this class through IView, and ContactBridge.Bridge lets it receive
 * bundles sent by other views.
 */
public class PTZPresetFNKFragment extends DisplayFragment<MainFragmentFnkPtzPresetLayoutBinding> implements PTZControlContact.IView, ContactBridge.Bridge {
    /**
     * Request code passed to GuardPositionSettingActivity when a row's guard-position action is
     * tapped.
     */
    private static final int REQ_SETTING_GUARD_POSITION = 100;
    private PresetAdapter mAdapter;
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Read only while initData and initView style the views, so changing it after init does not
     * restyle views that are already set up.
     */
    private boolean mDarkMode = false;
    /**
     * Stays 0 until initView computes it from mDarkMode.
     */
    private int mTextColor;
    /**
     * Both dialogs are created on first use and reused after that. They are dismissed when the
     * fragment stops being visible to the user.
     */
    private PresetHintDialog mPTZPresetAddDialog;
    private PresetHintDialog mPTZPresetRemoveDialog;
    /**
     * Invoked by the back button with a null dialog argument.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;
    private int mSelectedPosition;

    @Override
    protected MainFragmentFnkPtzPresetLayoutBinding bindView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return MainFragmentFnkPtzPresetLayoutBinding.inflate(getLayoutInflater(),root,false);
    }

    @Override
    protected void addPresenters() {
        // mPTZControlPresenter must already be set through setPTZPresenter when this runs.
        addToPresenters(mPTZControlPresenter);
    }

    @Override
    protected void init() {
        // initData must come first because initView hands mAdapter to the RecyclerView.
        initData();
        initView();
        // The result arrives through showPresetResult, which replaces the lone add row created by
        // initData.
        mPTZControlPresenter.loadPresetIfChanged();
        // Registration lets onContactAvailable receive bundles; onDestroyView unregisters it.
        ContactBridge.register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads presets; becoming hidden closes any open add or remove dialog
        // so none stays on screen.
        if (isVisibleToUser) {
            mPTZControlPresenter.loadPresetIfChanged();
        } else {
            if (mPTZPresetAddDialog != null && mPTZPresetAddDialog.isShowing()) {
                mPTZPresetAddDialog.dismiss();
            }

            if (mPTZPresetRemoveDialog != null && mPTZPresetRemoveDialog.isShowing()) {
                mPTZPresetRemoveDialog.dismiss();
            }
        }
    }

    private void initData() {
        mAdapter = new PresetAdapter(getContext());
        mAdapter.setRecyclerView(mBinding.displayPtzNormalPresetRv);
        mAdapter.setTextColor(mTextColor);
        mAdapter.enableDarkMode(mDarkMode);
        // Row callbacks from the adapter; each action works on the tapped PresetItemInfo.
        mAdapter.setOnClickListener(new PresetAdapter.OnClickListener() {
            @Override
            public void onClickDel(int position, PresetItemInfo item) {
                showPTZPresetRemoveDialog(position, item);
            }

            @Override
            public void onClickCall(int position, PresetItemInfo item) {
                // A row with no bound preset is ignored; otherwise the preset is called and the
                // call is counted by the logger.
                if (item.getPreset() != null) {
                    item.getPreset().go();
                    mIDisplayView.getLogger().presetCtrlCnt();
                }
            }

            @Override
            public void onClickSetting(int position) {
                capture4PTZ();
            }

            @Override
            public void onClickGuardPosition(int position,PresetItemInfo item) {

                // Opens the guard-position screen with the row's preset position and the device id
                // from the presenter, under REQ_SETTING_GUARD_POSITION.
                GuardPositionSettingActivity.startActivityForResult(PTZPresetFNKFragment.this,REQ_SETTING_GUARD_POSITION,
                        item.getPresetPosition(),mPTZControlPresenter.getEseeId());
            }
        });

        // Until presets load, the list holds only the add row.
        addAddItemInfo();
    }

    private void initView() {
        mBinding.ptzPresetTitleTv.setText(SrcStringManager.SRC_preview_Preset);
        // initData passed mTextColor to the adapter before this value was computed, so the real
        // colour reaches the adapter here.
        mTextColor = mDarkMode ? Color.WHITE : getResources().getColor(R.color.src_text_c2);
        mAdapter.setTextColor(mTextColor);

        // Colours for the inactive-mode label; the active-mode label gets white in dark mode and
        // src_text_c1 otherwise.
        int changeTextColor = getResources().getColor(mDarkMode ? R.color.src_c1 : R.color.src_text_c2);
        int currentModeColor = mDarkMode ? Color.WHITE : getResources().getColor(R.color.src_text_c1);
        mBinding.displayPtzPresetCurrentModeTv.setTextColor(currentModeColor);
        mBinding.displayPtzPresetCurrentModeTv.setText(SrcStringManager.SRC_preview_preset_normal_mode);
        mBinding.displayPtzPresetModeTv.setText(SrcStringManager.SRC_preview_preset_shortcut_mode);
        mBinding.displayPtzPresetModeTv.setTextColor(changeTextColor);
        mBinding.displayPtzPresetModeIv.setImageResource(mDarkMode ? R.mipmap.icon_hp_exchange : R.mipmap.table_icon);
        // With SRC_ATOP, a transparent tint leaves the icon unchanged in light mode, while dark
        // mode recolours it with src_c1.
        mBinding.displayPtzPresetModeIv.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
        mBinding.displayPtzPresetModeIv.setImageTintList(ColorStateList.valueOf(mDarkMode ? getResources().getColor(R.color.src_c1) : Color.TRANSPARENT));

        mBinding.displayPtzConvenientPresetDeleteTv.setText(SrcStringManager.SRC_delete);
        mBinding.displayPtzConvenientPresetSettingTv.setText(SrcStringManager.SRC_setting);
        mBinding.displayPtzConvenientPresetCallTv.setText(SrcStringManager.SRC_person_setting_preview_transfer);
        mBinding.displayPtzConvenientPresetNumEdt.setHint(SrcStringManager.SRC_person_setting_preview_enterpreset);


        // Wires the back button, the mode switch and the three shortcut buttons to their handlers
        // below.
        mBinding.ptzPresetBackIvRight.setOnClickListener(v -> onBackClicked());
        mBinding.displayPtzPresetModeFl.setOnClickListener(v -> onModeClicked());
        mBinding.displayPtzConvenientPresetCallTv.setOnClickListener(v -> onConvenientCallClicked());
        mBinding.displayPtzConvenientPresetSettingTv.setOnClickListener(v -> onConvenientSettingClicked());
        mBinding.displayPtzConvenientPresetDeleteTv.setOnClickListener(v -> onConvenientDeleteClicked());

        // Hides the soft keyboard when the number field loses focus, provided the input method is
        // active for that field.
        mBinding.displayPtzConvenientPresetNumEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && getContext() != null) {
                    InputMethodManager mInputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mInputManager != null && mInputManager.isActive(v)) {
                        mInputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        // 8 is the value of View.GONE, so the divider is hidden.
        mBinding.displayPtzDivider.setVisibility(8);

        mBinding.displayPtzNormalPresetRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.displayPtzNormalPresetRv.setAdapter(mAdapter);

        View rootView = mBinding.displayPtzPresetRootLl;
        // The root is 80% black in dark mode and white in light mode.
        int colorRes = getResources().getColor(mDarkMode ? R.color.common_utils_black_80_transparent : R.color.src_white);
        rootView.setBackgroundColor(colorRes);

        // Dark mode gives the shortcut buttons plain white text; light mode gives them a
        // state-dependent text colour and a different background selector.
        if (mDarkMode) {
            int textColor = getResources().getColor(R.color.src_white);
            mBinding.displayPtzConvenientPresetDeleteTv.setTextColor(textColor);
            mBinding.displayPtzConvenientPresetSettingTv.setTextColor(textColor);
            mBinding.displayPtzConvenientPresetCallTv.setTextColor(textColor);
            mBinding.displayPtzConvenientPresetDeleteTv.setBackgroundResource(R.drawable.selector_preset_btn_bg);
            mBinding.displayPtzConvenientPresetSettingTv.setBackgroundResource(R.drawable.selector_preset_btn_bg);
            mBinding.displayPtzConvenientPresetCallTv.setBackgroundResource(R.drawable.selector_preset_btn_bg);
        } else {
            ColorStateList textColorStateList = getResources().getColorStateList(R.drawable.selector_preset_btn_text_color);
            mBinding.displayPtzConvenientPresetDeleteTv.setTextColor(textColorStateList);
            mBinding.displayPtzConvenientPresetSettingTv.setTextColor(textColorStateList);
            mBinding.displayPtzConvenientPresetCallTv.setTextColor(textColorStateList);

            mBinding.displayPtzConvenientPresetDeleteTv.setBackgroundResource(R.drawable.selector_preset_btn_vertical_bg);
            mBinding.displayPtzConvenientPresetSettingTv.setBackgroundResource(R.drawable.selector_preset_btn_vertical_bg);
            mBinding.displayPtzConvenientPresetCallTv.setBackgroundResource(R.drawable.selector_preset_btn_vertical_bg);

            //增加Item间隔线，去除尾部Item间隔线（仅非深色模式显示）
            mBinding.displayPtzNormalPresetRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    RecyclerView.Adapter<?> adapter = parent.getAdapter();

                    if (adapter == null) {
                        super.getItemOffsets(outRect, view, parent, state);
                        return;
                    }

                    int position = parent.getChildAdapterPosition(view);
                    int count = parent.getAdapter().getItemCount();
                    // getChildAdapterPosition returns NO_POSITION (-1) for views that are no
                    // longer bound, so those views fall back to the default offsets.
                    if (position < 0 || position >= count) {
                        super.getItemOffsets(outRect, view, parent, state);
                        return;
                    }

                    // Type 1 is the add row, as created by addAddItemInfo.
                    if (adapter.getItemViewType(position) == 1 || count - 1 == position) {
                        super.getItemOffsets(outRect, view, parent, state);
                        return;
                    }

                    // The 5 dp gap is converted to pixels for the view's display density.
                    outRect.bottom = (int)DisplayUtil.dip2px(view.getContext(),5);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Logs the final preset count before teardown, while the presenter is still reachable.
        if (mPTZControlPresenter != null) {
            int presetCnt = mPTZControlPresenter.getPresetSize();
            mIDisplayView.getLogger().presetCnt(presetCnt);
        }
        super.onDestroyView();
        ContactBridge.unregister(this);

    }

    /**
     * Stored for onBackClicked, which passes a null dialog.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Must be called before the fragment initializes; addPresenters, init and every handler use
     * this presenter without a null check.
     */
    public void setPTZPresenter(PTZControlContact.Presenter presenter) {
        mPTZControlPresenter = presenter;
    }

    /**
     * Takes effect only if called before init.
     */
    public void setDarkMode(boolean darkMode) {
        mDarkMode = darkMode;
    }

    @Override
    public void onSelectScreenChanged(boolean isClick, int oldSelect, int newSelect) {

        // Presets reload only while this page is visible to the user.
        if (getUserVisibleHint()){
            mPTZControlPresenter.loadPresetIfChanged();
        }

        // After 200 ms the guard index is read again from the presenter, and the list is redrawn
        // only if the adapter's copy differs.
        mBinding.displayPtzNormalPresetRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getGuardIndex()!=mAdapter.getGuardIndex()){
                    mAdapter.setGuardIndex(getGuardIndex());
                    mAdapter.notifyDataSetChanged();
                }

            }
        },200);
    }

    public void onBackClicked() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(null);
        }
    }

    public void onModeClicked() {
        // Toggles between the list and the shortcut panel and swaps the two labels. The
        // current-mode label text is what ContactBridge peers compare against.
        if (mBinding.displayPtzNormalPresetRv.getVisibility() == View.VISIBLE) {
            mBinding.displayPtzNormalPresetRv.setVisibility(View.GONE);
            mBinding.displayPtzConvenientPresetSv.setVisibility(View.VISIBLE);
            mBinding.displayPtzPresetCurrentModeTv.setText(SrcStringManager.SRC_preview_preset_shortcut_mode);
            mBinding.displayPtzPresetModeTv.setText(SrcStringManager.SRC_preview_preset_normal_mode);
        } else {
            mBinding.displayPtzNormalPresetRv.setVisibility(View.VISIBLE);
            mBinding.displayPtzConvenientPresetSv.setVisibility(View.GONE);
            mBinding.displayPtzPresetCurrentModeTv.setText(SrcStringManager.SRC_preview_preset_normal_mode);
            mBinding.displayPtzPresetModeTv.setText(SrcStringManager.SRC_preview_preset_shortcut_mode);
        }

        // Tells peers about the mode change without asking them to reload presets.
        notifyPresetValueChange(false);
    }

    void onConvenientCallClicked() {
        String presetStr = mBinding.displayPtzConvenientPresetNumEdt.getText().toString().trim();
        // An empty field does nothing and shows no message.
        if (TextUtils.isEmpty(presetStr)) {
            return;
        }

        // The typed number is one-based and the presenter takes zero-based positions: typing 5
        // calls preset 4. Only 1..255 pass this check.
        int position = Integer.parseInt(presetStr);
        if (position < 1 || position > 255) {
            showToast(SrcStringManager.SRC_person_setting_preview_position_between_section);
            return;
        }

        // The field is cleared before the call, so a later broadcast carries no number.
        mBinding.displayPtzConvenientPresetNumEdt.setText("");
        mPTZControlPresenter.go(position - 1);
    }

    void onConvenientSettingClicked() {
        String presetStr = mBinding.displayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(presetStr)) {
            return;
        }

        int position = Integer.parseInt(presetStr);
        if (position < 1 || position > 255) {
            showToast(SrcStringManager.SRC_person_setting_preview_position_between_section);
            return;
        }

        mBinding.displayPtzConvenientPresetNumEdt.setText("");
        // Asks the presenter to set the preset at the zero-based slot; typing 1 sets slot 0.
        mPTZControlPresenter.addPreset(position - 1);
    }

    /**
     * Typing 3 looks for a listed preset whose getPosition() is 2.
     */
    void onConvenientDeleteClicked() {
        String presetStr = mBinding.displayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(presetStr)) {
            return;
        }

        int position = Integer.parseInt(presetStr);
        if (position < 1 || position > 255) {
            showToast(SrcStringManager.SRC_person_setting_preview_position_between_section);
            return;
        }

        mBinding.displayPtzConvenientPresetNumEdt.setText("");
        List<PresetItemInfo> presets = mAdapter.getData();
        for (int i = 0; i < presets.size(); i++) {
            PresetItemInfo presetItemInfo = presets.get(i);
            PTZPreset preset = presetItemInfo.getPreset();
            // A listed match takes the same path as a list delete: the guard is cleared if it
            // pointed here, then the preset, its image and its row are removed.
            if (preset != null && preset.getPosition() == position - 1) {
                checkAndDisabledGuard(presetItemInfo);
                removeItemInfo(i, presetItemInfo);
                return;
            }
        }

        // When no listed preset matches, removal of that slot is left to the presenter.
        mPTZControlPresenter.removePreset(position - 1);
    }

    @Override
    public void showPresetResult(List<PTZPreset> presetList, String filePrefix) {
        // Each load rebuilds the list from scratch rather than merging it with the old rows.
        mAdapter.clearData();

        int presetsSize = presetList != null ? presetList.size() : 0;
        if (presetsSize != 0) {
            for (PTZPreset preset : presetList) {
                int position = preset.value();
                String presetName = preset.getName();
                // The image name joins the prefix and the preset value; prefix "cam" and value 4
                // give "cam_4.jpeg".
                String imagePath = FileUtil.getPresetImage(filePrefix + "_" + position + ".jpeg");

                // Passing the current item count as the index appends each row in the order the
                // presenter supplied.
                addNormalItemInfo(imagePath, position, presetName, mAdapter.getItemCount())
                        .bindPreset(preset);
            }
        }

        int guardIndex = getGuardIndex();
        if (mAdapter.getGuardIndex() != guardIndex){
            mAdapter.setGuardIndex(guardIndex);
        }

        // The add row is kept only while fewer than 255 presets exist; with exactly 255 there is
        // none.
        if (presetsSize < 255) {
            addAddItemInfo();
        }

        mAdapter.notifyDataSetChanged();

        mIDisplayView.getLogger().presetCnt(presetsSize);
    }

    @Override
    public void showNewPresetCapture(boolean result, String pathName) {
        // A failed capture shows a toast; a successful one opens the naming dialog on the UI
        // thread with the captured image path.
        if (!result) {
            showToast(SrcStringManager.SRC_preset_current_location_fail);
            return;
        }

        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPTZPresetAddDialog(pathName);
                }
            });
        }
    }

    /**
     * This and the other IView callbacks with empty bodies take no action in this fragment.
     */
    @Override
    public void showSpeedLevelDialog() {

    }

    @Override
    public void updateSpeedDialog(int level) {

    }

    @Override
    public void showHideSelfCheck(boolean display, boolean flip) {

    }

    /**
     * Ignores its arguments and only tells peers that presets changed, and only while the fragment
     * is neither detached nor being removed.
     */
    @Override
    public void updatePtzGuard(int position,boolean enable) {

        if(getActivity() != null) {
            getActivity().runOnUiThread(()->{

                if (!isDetached() && !isRemoving()){

                    notifyPresetValueChange(true);
                }

            });
        }
    }

    @Override
    public void switchCruise(boolean enable) {

    }

    @Override
    public void unbindPTZAdjustFunction() {

    }

    @Override
    public void updatePtzGesture(boolean enable) {

    }

    @Override
    public void configHorizontalPTZ() {

    }

    @Override
    public void configVerticalPTZ() {

    }

    @Override
    public void notSupportPTZAF() {

    }

    private void capture4PTZ() {
        // A capture needs 50 * 1024 * 1024 = 52,428,800 bytes free as judged by
        // Memory.hasEnoughMemory; otherwise it returns silently.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            return;
        }
        mPTZControlPresenter.capture4Preset();
    }

    private void showPTZPresetAddDialog(String imagePath) {

        // The dialog and its listener are built once. Later calls only refresh the preview image
        // and the suggested name.
        if (mPTZPresetAddDialog == null) {

            PresetHintDialog.DialogItemListener dialogItemListener = new PresetHintDialog.DialogItemListener() {
                @Override
                public boolean onClickItem(int type, boolean confirm, String textContent, String textInput) {
                    // Returns false when the name is empty or already used, and true in every
                    // other case, including cancel and a null result from addPreset.
                    if (confirm) {
                        if (TextUtils.isEmpty(textContent)) {
                            showToast(SrcStringManager.SRC_preset_name_cnanot_empty);
                            return false;
                        }
                        /* 检查预置点名称不能重复 */
                        if (mPTZControlPresenter.checkPresetNameExit(textContent)) {
                            showToast(SrcStringManager.SRC_preview_preset_name_unsame);
                            return false;
                        }
                        // Emptiness is checked before addPreset, because adding changes the
                        // answer.
                        boolean presetEmpty = mPTZControlPresenter.isPresetEmpty();
                        PTZPreset preset = mPTZControlPresenter.addPreset(textContent);
                        if (preset != null) {
                            // With no presets, the new row goes just before the add row. A list
                            // holding only the add row (count 1) gets the new row at index 0.
                            if (presetEmpty) {
                                if (mAdapter.getItemCount() <= 0) {
                                    addAddItemInfo();
                                }
                                // The dialog's textInput is stored as the row's image path.
                                PresetItemInfo itemInfo = addNormalItemInfo(textInput, preset.getPosition(), textContent, mAdapter.getItemCount() - 1);
                                itemInfo.bindPreset(preset);
                            } else {
                                // Otherwise findNewPosition picks the row index, and
                                // insertItemInfo also scrolls to it.
                                int position = findNewPosition(preset.getPosition());
                                PresetItemInfo itemInfo = insertItemInfo(2, textInput, preset.getPosition(), textContent, position);
                                itemInfo.bindPreset(preset);
                            }

                            // A count above 255 means 255 presets plus the add row, so the add row
                            // is removed.
                            if (mAdapter.getItemCount() > 255) {
                                mAdapter.removeAddData();
                            }
                            mAdapter.notifyDataSetChanged();

                            notifyPresetValueChange(true);
                        }
                    }
                    return true;
                }
            };

            mPTZPresetAddDialog = new PresetHintDialog(getContext(), 2);
            mPTZPresetAddDialog.show();

            mPTZPresetAddDialog.setDialogItemListener(dialogItemListener);
            mPTZPresetAddDialog.setEditVisible(true);
            mPTZPresetAddDialog.setEditHint(SrcStringManager.SRC_preview_preset_name);
            mPTZPresetAddDialog.setTitleText(getString(SrcStringManager.SRC_preview_set_preset));
            mPTZPresetAddDialog.setConfirmText(getString(SrcStringManager.SRC_confirm));
            mPTZPresetAddDialog.setConfirmTextColor(R.color.src_c1);
        }

        mPTZPresetAddDialog.setPresetImage(imagePath);
        // The suggested name is the preset label followed by the next position plus one; a next
        // position of 3 gives a suffix of 4.
        mPTZPresetAddDialog.setEditText(getString(SrcStringManager.SRC_preview_Preset) + (mPTZControlPresenter.genNextPresetPosition() + 1));
        if (!mPTZPresetAddDialog.isShowing()) {
            mPTZPresetAddDialog.show();
        }
    }

    /**
     * 寻找预置点的位置。一般情况下预置点是按次序添加，但是有可能乱序<br />
     * 寻找逻辑如下.
     * <ul>
     *     <li>如果是乱序则找到新增预置点应该的位置，如果不是则返回最后一位</li>
     *     <li>列表中必须包含有预置点</li>
     * </ul>
     *
     * @param position 位置的index
     * @return item info index, position
     */
    private int findNewPosition(int position) {
        // size includes the trailing add row, so size - 2 is the last preset row. Rows for
        // positions 0, 1 and 5 plus the add row give size 4: new position 7 returns 3, just before
        // the add row, while new position 2 returns 2 as the row index.
        int size = mAdapter.getItemCount();

        if (position < 0 || position > 255) {
            return size - 1;
        }

        if (size < 2) {
            return size - 1;
        }

        PresetItemInfo item = mAdapter.getData(size - 2);

        if (item.getPosition() < position) {
            return size - 1;
        }

        return position;
    }

    /**
     * The listener is replaced on every call so that confirming acts on the row tapped this time.
     */
    private void showPTZPresetRemoveDialog(final int position, final PresetItemInfo itemInfo) {
        if (mPTZPresetRemoveDialog == null) {
            mPTZPresetRemoveDialog = new PresetHintDialog(getContext(), 1);
            mPTZPresetRemoveDialog.show();
            mPTZPresetRemoveDialog.setEditVisible(false);
            mPTZPresetRemoveDialog.setTitleText(getString(SrcStringManager.SRC_preview_delete_preset));
            mPTZPresetRemoveDialog.setConfirmText(getString(SrcStringManager.SRC_delete));
            mPTZPresetRemoveDialog.setConfirmTextColor(R.color.src_c32);
        }

        mPTZPresetRemoveDialog.setDialogItemListener(new PresetHintDialog.DialogItemListener() {
            @Override
            public boolean onClickItem(int type, boolean confirm, String textContent, String textInput) {
                if (!confirm) {
                    return true;
                }
                // The guard is cleared before removal, while the row's preset position can still
                // be read.
                checkAndDisabledGuard(itemInfo);
                removeItemInfo(position, itemInfo);

                return true;
            }
        });

        if (!mPTZPresetRemoveDialog.isShowing()) {
            mPTZPresetRemoveDialog.show();
        }
    }

    /**
     * Calls delete on the bound preset if any, deletes the row's image file and removes the row at
     * index.
     */
    private void removeItemInfo(final int index, final PresetItemInfo itemInfo) {
        PTZPreset preset = itemInfo.getPreset();
        if (preset != null) {
            preset.delete();
        }
        FileUtil.deletePresetImage(itemInfo.getImagePath());
        mAdapter.removeData(index);

        // If the list had no add row, one is appended after a removal. For example, 255 presets
        // with no add row drop to 254 rows, and the add row is added and announced at index 254.
        int size = mAdapter.getItemCount();
        if (size < 255) {
            PresetItemInfo lastItem = mAdapter.getData(size - 1);
            if (lastItem != null && lastItem.getItemType() != 1) {
                addAddItemInfo();
                mAdapter.notifyItemInserted(size);
            }
        }
        // Peers are told presets changed, so they reload.
        notifyPresetValueChange(true);
    }

    /**
     * Unlike addItemInfo, this also notifies the adapter of the insert and scrolls the list to the
     * new row.
     */
    private PresetItemInfo insertItemInfo(int type, String imagePath, int position, String name, int index) {
        PresetItemInfo itemInfo = addItemInfo(type, imagePath, position, name, index);
        mAdapter.notifyItemInserted(index);
        if (mBinding.displayPtzNormalPresetRv != null) {
            mBinding.displayPtzNormalPresetRv.getLayoutManager().scrollToPosition(index);
        }

        return itemInfo;
    }

    private PresetItemInfo addAddItemInfo() {
        // The add row has type 1, no image, preset position 0 and no name, and always goes at the
        // end.
        return addItemInfo(1, null, 0, null, mAdapter.getItemCount());
    }

    private PresetItemInfo addNormalItemInfo(String imagePath, int position, String name, int index) {
        return addItemInfo(2, imagePath, position, name, index);
    }

    /**
     * index is both stored on the item with setPosition and used as the adapter insert index.
     */
    private PresetItemInfo addItemInfo(int type, String imagePath, int position, String name, int index) {
        PresetItemInfo itemInfo = new PresetItemInfo();
        itemInfo.setItemType(type);
        itemInfo.setImagePath(imagePath);
        itemInfo.setImagePath(imagePath);
        itemInfo.setPresetPosition(position);
        itemInfo.setPosition(index);
        itemInfo.setPresetName(name);
        mAdapter.addData(index, itemInfo);

        return itemInfo;
    }

    /**
     * 处理ContactBridge发送过来的数据
     *
     * @param bridge 发送过来的信息
     */
    @Override
    public Object onContactAvailable(Bundle bridge) {
        if (bridge == null) {
            return null;
        }

        // Keys and defaults mirror notifyPresetValueChange: a missing mode reads as "", a missing
        // number as -1 and a missing flag as false.
        String mode = bridge.getString("ptz_preset_mode", "");
        int number = bridge.getInt("ptz_preset_number", -1);
        boolean isPresetChange = bridge.getBoolean("ptz_preset_change", false);
        // A mode label that differs from the current one toggles the mode through onModeClicked,
        // which in turn sends a bundle with the change flag false.
        if (!TextUtils.isEmpty(mode) && !mode.equals(mBinding.displayPtzPresetCurrentModeTv.getText().toString())) {
            onModeClicked();
        }

        if (number != -1) {
            String text = mBinding.displayPtzConvenientPresetNumEdt.getText().toString();
            // The field is rewritten only when its text differs from the received number.
            if (TextUtils.isEmpty(text) || !(String.valueOf(number).equals(text))) {
                mBinding.displayPtzConvenientPresetNumEdt.setText(String.valueOf(number));
            }
        }

        if (isPresetChange) {
            mPTZControlPresenter.loadPresetIfChanged();
        }

        // Always returns null, so senders get no reply value.
        return null;
    }

    @Override
    public String bridgeTag() {
        return "PTZ_VALUE";
    }

    /**
     * Sends the current mode label, the typed number when it parses as an int (other text is
     * skipped), and whether presets changed.
     */
    private void notifyPresetValueChange(boolean isPresetChange) {
        Bundle bundle = new Bundle();
        bundle.putString("ptz_preset_mode", mBinding.displayPtzPresetCurrentModeTv.getText().toString());
        String numberText = mBinding.displayPtzConvenientPresetNumEdt.getText().toString();
        if (!TextUtils.isEmpty(numberText)) {
            try {
                bundle.putInt("ptz_preset_number", Integer.parseInt(numberText));
            } catch (NumberFormatException e) {
            }
        }

        bundle.putBoolean("ptz_preset_change", isPresetChange);
        ContactBridge.send(this, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same delayed guard-index resync as onSelectScreenChanged, run each time the fragment
        // resumes.
        mBinding.displayPtzNormalPresetRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getGuardIndex()!=mAdapter.getGuardIndex()){
                    mAdapter.setGuardIndex(getGuardIndex());
                    mAdapter.notifyDataSetChanged();
                }

            }
        },200);
    }

    /**
     * Returns -2 when the device lacks guard-position support, -1 when the guard is disabled, and
     * otherwise the presenter's guard index.
     */
    private  int getGuardIndex(){

        if (!mPTZControlPresenter.isSupportGuardPosition()){
            return -2;
        }

        int index = mPTZControlPresenter.getGuardIndex();

        if (!mPTZControlPresenter.isGuardEnable()){
            return -1;
        }

        return index;
    }

    /**
     * 检查设置的预置点，如果设置为自动开机位置，则置空
     *
     * @param itemInfo 需要检查的预置点信息
     */
    private void checkAndDisabledGuard(PresetItemInfo itemInfo){
        // Unsupported devices need no guard handling.
        int index = getGuardIndex();
        if (index==-2){
            return;
        }

        // When the guard is enabled and points at this row's preset position, the adapter's
        // highlight is cleared and the presenter is told to disable the guard for that position.
        if (mPTZControlPresenter.isGuardEnable()&&itemInfo.getPresetPosition()== index){
            mAdapter.setGuardIndex(-1);
            mPTZControlPresenter.settingGuard(false,itemInfo.getPresetPosition());
        }
    }

}
