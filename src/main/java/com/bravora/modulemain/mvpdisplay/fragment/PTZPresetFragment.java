/*
 * Shows the camera presets in one of two modes. One is a list of preset cards that ends in an
 * "add" entry; the other is a number field with call, set and delete buttons. User actions go to
 * the PTZ presenter that setPTZPresenter injects, and results come back through showPresetResult
 * and showNewPresetCapture, which rebuild or extend the PresetAdapter. Guard state is read from
 * the presenter as a guard index: -2 means unsupported and -1 means disabled. The current mode,
 * the typed number and a change flag are sent through ContactBridge, and incoming bundles with the
 * same keys are applied in onContactAvailable. Call setPTZPresenter and setDarkMode before the
 * view is created.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import static com.bravora.modulesrc.SrcStringManager.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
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
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.GuardPositionSettingActivity;
import com.bravora.modulemain.adapter.PresetAdapter;
import com.bravora.modulemain.databinding.MainFragmentPtzPresetLayoutBinding;
import com.bravora.modulemain.dialog.PresetHintDialog;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.pojo.PresetItemInfo;

import java.util.List;

public class PTZPresetFragment extends DisplayFragment<MainFragmentPtzPresetLayoutBinding> implements PTZControlContact.IView, ContactBridge.Bridge {

    /**
     * Request code passed to GuardPositionSettingActivity.startActivityForResult when an item's
     * guard-position action is tapped.
     */
    private static final int REQ_SETTING_GUARD_POSITION = 100;

    /**
     * Only set from outside through setPTZPresenter, because addPresenters adds nothing. init,
     * setUserVisibleHint and most callbacks dereference it without a null check, so it must be set
     * before the view is created.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Created on first use and then reused. setUserVisibleHint dismisses it when the fragment
     * stops being visible to the user.
     */
    private PresetHintDialog mPTZPresetAddDialog;
    /**
     * Created once with its fixed texts. Its listener is replaced on every
     * showPTZPresetRemoveDialog call, so it always acts on the most recently tapped item.
     */
    private PresetHintDialog mPTZPresetRemoveDialog;

    /**
     * Read only while initView builds the view, so a call to setDarkMode after init does not
     * restyle anything.
     */
    private boolean mDarkMode = false;
    /**
     * Still 0 when initData passes it to the adapter. initView computes the real color and passes
     * it again.
     */
    private int mTextColor;
    private PresetAdapter mAdapter;

    /**
     * Created lazily by showSDWriteDialog. onDestroyView dismisses it and resets it to null, so a
     * recreated view builds a fresh dialog for its own context.
     */
    private CommonTipDialog mSDWriteDialog;

    private int mSelectedPosition;

    @Override
    protected MainFragmentPtzPresetLayoutBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own layout inflater and never attaches to the container,
        // whatever attachToRoot says.
        return MainFragmentPtzPresetLayoutBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void init() {
        // initData must run first: initView calls mAdapter.setTextColor and hands mAdapter to the
        // RecyclerView, which would fail on a null adapter.
        initData();
        initView();

        // Asks the presenter for the preset list as soon as the view exists.
        mPTZControlPresenter.loadPresetIfChanged();

        // Paired with ContactBridge.unregister in onDestroyView.
        ContactBridge.register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers another preset load. Becoming hidden closes any open add or
        // remove dialog so it does not stay on screen over another page.
        if(isVisibleToUser){
            mPTZControlPresenter.loadPresetIfChanged();
        }else{
            if(mPTZPresetAddDialog != null && mPTZPresetAddDialog.isShowing()){
                mPTZPresetAddDialog.dismiss();
            }
            if(mPTZPresetRemoveDialog != null && mPTZPresetRemoveDialog.isShowing()){
                mPTZPresetRemoveDialog.dismiss();
            }
        }
    }

    /**
     * Creates the adapter and wires its item callbacks. Delete asks for confirmation, call moves
     * the camera to the bound preset, setting starts a capture for a new preset, and guard opens
     * the guard-position screen. It then seeds the list with the add entry, so the list is not
     * empty before presets arrive.
     */
    private void initData() {
        mAdapter = new PresetAdapter(getContext());
        mAdapter.setRecyclerView(mBinding.displayPtzNormalPresetRv);
        mAdapter.setTextColor(mTextColor);
        mAdapter.enableDarkMode(mDarkMode);
        mAdapter.setOnClickListener(new PresetAdapter.OnClickListener() {
            @Override
            public void onClickDel(int position, PresetItemInfo presetItemInfo) {
                showPTZPresetRemoveDialog(position, presetItemInfo);
            }

            @Override
            public void onClickCall(int position, PresetItemInfo presetItemInfo) {
                PTZPreset preset = presetItemInfo.getPreset();
                // Items without a bound preset do nothing when called.
                if (preset == null) {
                    return;
                }
                preset.go();
                // Counts the preset call in the display logger after the move has been dispatched.
                mIDisplayView.getLogger().presetCtrlCnt();
            }

            @Override
            public void onClickSetting(int position) {
                // The clicked position is not used; a new preset always starts from a fresh
                // capture.
                capture4PTZ();
            }

            @Override
            public void onClickGuardPosition(int position, PresetItemInfo item) {
                // Sends the item's preset position and the presenter's getEseeId value to the
                // settings screen.
                GuardPositionSettingActivity.startActivityForResult(PTZPresetFragment.this, REQ_SETTING_GUARD_POSITION, item.getPresetPosition(), mPTZControlPresenter.getEseeId());
            }
        });
        // Type 1 marks the add entry; addItemInfo puts it at the current end of the list.
        addAddItemInfo();
    }

    private void initView() {
        // Dark mode uses white text for list items; light mode uses the src_text_c2 resource
        // color.
        mTextColor = mDarkMode? Color.WHITE : getResources().getColor(R.color.src_text_c2);
        mAdapter.setTextColor(mTextColor);
        // The current-mode label gets color and the switch label gets color2, so the two labels
        // are drawn differently in each theme.
        int color2 = getResources().getColor(mDarkMode? R.color.src_c1 : R.color.src_text_c2);
        int color = mDarkMode? Color.WHITE : getResources().getColor(R.color.src_text_c1);
        mBinding.displayPtzPresetCurrentModeTv.setTextColor(color);
        // The view starts in normal list mode. The text of the current-mode label also acts as the
        // mode state: onModeClicked swaps the two labels, and onContactAvailable compares incoming
        // modes against this text.
        mBinding.displayPtzPresetCurrentModeTv.setText(SRC_preview_preset_normal_mode);
        mBinding.displayPtzPresetModeTv.setText(SRC_preview_preset_shortcut_mode);
        mBinding.displayPtzPresetModeTv.setTextColor(color2);

        mBinding.displayPtzPresetModeIv.setImageResource(mDarkMode? R.mipmap.icon_hp_exchange : R.mipmap.table_icon);
        mBinding.displayPtzPresetModeIv.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
        // With SRC_ATOP, a transparent tint leaves the icon as drawn in light mode. In dark mode
        // the icon is recolored with src_c1.
        ColorStateList colorStateList = ColorStateList.valueOf(mDarkMode? getResources().getColor(R.color.src_c1) : Color.TRANSPARENT);
        mBinding.displayPtzPresetModeIv.setImageTintList(colorStateList);
        mBinding.displayPtzConvenientPresetDeleteTv.setText(SRC_delete);
        mBinding.displayPtzConvenientPresetSettingTv.setText(SRC_setting);
        mBinding.displayPtzConvenientPresetCallTv.setText(SRC_person_setting_preview_transfer);
        mBinding.displayPtzConvenientPresetNumEdt.setHint(SRC_person_setting_preview_enterpreset);

        //切换更多预置点模式
        mBinding.displayPtzPresetModeFl.setOnClickListener(view -> onModeClicked());
        //调用便捷预置点
        mBinding.displayPtzConvenientPresetCallTv.setOnClickListener(view -> onConvenientCallClicked());
        //设置便捷预置点
        mBinding.displayPtzConvenientPresetSettingTv.setOnClickListener(view -> onConvenientSettingClicked());
        //删除便捷预置点
        mBinding.displayPtzConvenientPresetDeleteTv.setOnClickListener(view -> onConvenientDeleteClicked());
        // Hides the soft keyboard when the number field loses focus. It returns early if the
        // fragment no longer has a context, because getContext is then null.
        mBinding.displayPtzConvenientPresetNumEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (getContext() == null) {
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive(v)) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        mBinding.displayPtzDivider.setVisibility(View.GONE);

        // The list is laid out vertically. The adapter is attached only here, after initData has
        // filled it with the add entry.
        mBinding.displayPtzNormalPresetRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mBinding.displayPtzNormalPresetRv.setAdapter(mAdapter);

        mBinding.displayPtzPresetRootLl.setBackgroundColor(getResources().getColor(mDarkMode? R.color.common_utils_black_80_transparent : R.color.src_white));

        // Dark mode gives the three shortcut buttons fixed white text. Light mode uses a
        // text-color selector, a different background selector and extra spacing between list
        // items.
        if(mDarkMode){
            int color3 = getResources().getColor(R.color.src_white);
            mBinding.displayPtzConvenientPresetDeleteTv.setTextColor(color3);
            mBinding.displayPtzConvenientPresetSettingTv.setTextColor(color3);
            mBinding.displayPtzConvenientPresetCallTv.setTextColor(color3);

            mBinding.displayPtzConvenientPresetDeleteTv.setBackgroundResource(R.drawable.selector_preset_btn_bg);
            mBinding.displayPtzConvenientPresetSettingTv.setBackgroundResource(R.drawable.selector_preset_btn_bg);
            mBinding.displayPtzConvenientPresetCallTv.setBackgroundResource(R.drawable.selector_preset_btn_bg);
        }else{
            ColorStateList colorStateList1 = getResources().getColorStateList(R.drawable.selector_preset_btn_text_color);
            mBinding.displayPtzConvenientPresetDeleteTv.setTextColor(colorStateList1);
            mBinding.displayPtzConvenientPresetSettingTv.setTextColor(colorStateList1);
            mBinding.displayPtzConvenientPresetCallTv.setTextColor(colorStateList1);

            mBinding.displayPtzConvenientPresetDeleteTv.setBackgroundResource(R.drawable.selector_preset_btn_vertical_bg);
            mBinding.displayPtzConvenientPresetSettingTv.setBackgroundResource(R.drawable.selector_preset_btn_vertical_bg);
            mBinding.displayPtzConvenientPresetCallTv.setBackgroundResource(R.drawable.selector_preset_btn_vertical_bg);

            // Adds a 5dp bottom gap under each preset card. Items of view type 1, the last item
            // and positions outside the adapter's range get the default offsets; a view being
            // removed can report -1, which is RecyclerView.NO_POSITION. For example, with three
            // cards followed by the add entry, indexes 0 to 2 get 5dp and index 3 gets none.
            mBinding.displayPtzNormalPresetRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    if(parent.getAdapter() != null){
                        int childAdapterPosition = parent.getChildAdapterPosition(view);
                        int itemCount = parent.getAdapter().getItemCount();
                        if(childAdapterPosition < 0 || childAdapterPosition >= itemCount){
                            super.getItemOffsets(outRect, view, parent, state);
                            return;
                        }
                        int itemViewType = parent.getAdapter().getItemViewType(childAdapterPosition);
                        if(itemViewType == 1){
                            super.getItemOffsets(outRect, view, parent, state);
                            return;
                        }
                        if(itemCount -1 == childAdapterPosition){
                            super.getItemOffsets(outRect, view, parent, state);
                            return;
                        }
                        outRect.bottom = (int) DisplayUtil.dip2px(view.getContext(), 5);
                    }else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Reports the final preset count before the view goes away. This is skipped if no
        // presenter was ever injected.
        if(mPTZControlPresenter != null){
            int presetSize = mPTZControlPresenter.getPresetSize();
            mIDisplayView.getLogger().presetCnt(presetSize);
        }
        super.onDestroyView();
        // Unregistering after super still happens before the dialog cleanup, so no bridge bundle
        // reaches a fragment without a view.
        ContactBridge.unregister(this);
        if(mSDWriteDialog != null){
            if(mSDWriteDialog.isShowing()){
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
    }

    /**
     * Adds nothing here; the presenter is injected through setPTZPresenter instead.
     */
    @Override
    protected void addPresenters() {

    }

    /**
     * The gesture, adjust, orientation, autofocus, cruise, self-check and speed callbacks of the
     * view contract have no effect here.
     */
    @Override
    public void updatePtzGesture(boolean support) {

    }

    @Override
    public void updatePtzGuard(int guardPoint, boolean support) {
        // Posts to the UI thread. If the fragment is neither detached nor being removed, it
        // broadcasts the current state with the change flag set, so receivers reload their
        // presets.
        if(getActivity() != null){
            getActivity().runOnUiThread(() -> {
                if(!isDetached() && !isRemoving()){
                    notifyPresetValueChange(true);
                }
            });
        }
    }

    /**
     * Must be called before the view is created, because init already calls into the presenter.
     */
    public void setPTZPresenter(PTZControlContact.Presenter presenter){
        mPTZControlPresenter = presenter;
    }

    @Override
    public void unbindPTZAdjustFunction() {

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

    @Override
    public void switchCruise(boolean isCruiseSet) {

    }

    /**
     * Takes effect only if called before init, because initView reads the flag once.
     */
    public void setDarkMode(boolean darkMode){
        this.mDarkMode = darkMode;
    }

    @Override
    public void onSelectScreenChanged(boolean isManualSelect, int oldIndex, int index) {
        // Reloads presets only while the fragment is visible to the user. The guard refresh below
        // is scheduled in either case.
        if(getUserVisibleHint()){
            mPTZControlPresenter.loadPresetIfChanged();
        }
        // After 200 ms on the list's message queue, recomputes the guard index and redraws the
        // whole list only if the index differs from the adapter's.
        mBinding.displayPtzNormalPresetRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                int guardIndex = getGuardIndex();
                if(guardIndex != mAdapter.getGuardIndex()){
                    mAdapter.setGuardIndex(guardIndex);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    @Override
    public void showHideSelfCheck(boolean isShow, boolean autoHide) {

    }

    @Override
    public void showSpeedLevelDialog() {

    }

    @Override
    public void updateSpeedDialog(int speedValue) {

    }

    //切换预置点展示模式
    public void onModeClicked() {
        // The list's visibility decides the mode. A visible list switches to the shortcut number
        // panel and swaps the labels; otherwise the list comes back. The broadcast that follows
        // sets the change flag to false, so a receiving instance of this class only syncs the mode
        // and number without reloading.
        if (mBinding.displayPtzNormalPresetRv.getVisibility() == View.VISIBLE) {
            mBinding.displayPtzNormalPresetRv.setVisibility(View.GONE);
            mBinding.displayPtzConvenientPresetSv.setVisibility(View.VISIBLE);
            mBinding.displayPtzPresetCurrentModeTv.setText(SRC_preview_preset_shortcut_mode);
            mBinding.displayPtzPresetModeTv.setText(SRC_preview_preset_normal_mode);
        } else {
            mBinding.displayPtzNormalPresetRv.setVisibility(View.VISIBLE);
            mBinding.displayPtzConvenientPresetSv.setVisibility(View.GONE);
            mBinding.displayPtzPresetCurrentModeTv.setText(SRC_preview_preset_normal_mode);
            mBinding.displayPtzPresetModeTv.setText(SRC_preview_preset_shortcut_mode);
        }
        notifyPresetValueChange(false);
    }

    //调用便捷预置点
    void onConvenientCallClicked() {
        // The field holds a 1-based preset number. 1..255 is accepted and the presenter gets
        // number - 1, so "5" calls index 4.
        String sIndex = mBinding.displayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(sIndex)) {
            return;
        }
        // The accepted range is 1 to 255. A value outside it shows a range toast and leaves the
        // text in the field so it can be corrected.
        int posIndex = Integer.parseInt(sIndex);
        if (posIndex < 1 || posIndex > 255) {
            showToast(SRC_person_setting_preview_position_between_section);
            return;
        }
        // The field is cleared only once the number has passed the range check.
        mBinding.displayPtzConvenientPresetNumEdt.setText("");

        //使用该预置点的下标
        mPTZControlPresenter.go(posIndex - 1);
    }

    //设置便捷预置点
    void onConvenientSettingClicked() {
        // Uses the same input rules as call. The 1-based number becomes a zero-based position for
        // addPreset, so "12" calls addPreset(11). This method does not touch the adapter.
        String sIndex = mBinding.displayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(sIndex)) {
            return;
        }
        int posIndex = Integer.parseInt(sIndex);
        if (posIndex < 1 || posIndex > 255) {
            showToast(SRC_person_setting_preview_position_between_section);
            return;
        }
        mBinding.displayPtzConvenientPresetNumEdt.setText("");

        //设置该预置点的下标
        mPTZControlPresenter.addPreset(posIndex - 1);
    }

    //删除便捷预置点
    void onConvenientDeleteClicked() {
        // Uses the same input rules. It first looks for a list item whose bound preset sits at
        // position number - 1; "3" matches position 2. A match has its guard cleared if needed and
        // is removed through removeItemInfo, which deletes the preset and its image. With no
        // match, the presenter is asked to remove the position directly.
        String sIndex = mBinding.displayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(sIndex)) {
            return;
        }
        int posIndex = Integer.parseInt(sIndex);
        if (posIndex < 1 || posIndex > 255) {
            showToast(SRC_person_setting_preview_position_between_section);
            return;
        }
        mBinding.displayPtzConvenientPresetNumEdt.setText("");

        List<PresetItemInfo> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PresetItemInfo item = data.get(i);

            PTZPreset preset = item.getPreset();
            if (preset == null || preset.getPosition() != posIndex - 1) {
                continue;
            }

            checkAndDisabledGuard(item);
            removeItemInfo(i, item);
            // Returns here so that presenter.removePreset is not called as well for an item that
            // was already deleted.
            return;
        }

        mPTZControlPresenter.removePreset(posIndex - 1);
    }

    @Override
    public void showNewPresetCapture(boolean result, String imagePath) {
        // A failed capture only shows a toast. A successful one opens the naming dialog with the
        // captured image.
        if(!result){
            showToast(SRC_preset_current_location_fail);
            return;
        }
        showPTZPresetAddDialog(imagePath);
    }

    @Override
    public void showPresetResult(List<PTZPreset> presets, String pathPrefix) {
        // Rebuilds the list from scratch: it clears the list, appends one normal item per preset
        // in the order given, applies the guard index, then adds the add entry and redraws once at
        // the end.
        mAdapter.clearData();
        int count = 0;
        if(presets != null){
            count = presets.size();
        }
        if(count != 0){
            for (PTZPreset preset : presets) {
                int position = preset.value();
                String presetName = preset.getName();
                // The image file name is pathPrefix, an underscore, the preset value and ".jpeg".
                // A prefix of "cam" and a value of 7 give "cam_7.jpeg", which
                // FileUtil.getPresetImage resolves.
                String imagePath = FileUtil.getPresetImage(pathPrefix + "_" + position + ".jpeg");
                PresetItemInfo info = addNormalItemInfo(imagePath, position, presetName, mAdapter.getItemCount());
                info.bindPreset(preset);
            }
        }

        int guardIndex = getGuardIndex();
        if(mAdapter.getGuardIndex() != guardIndex){
            mAdapter.setGuardIndex(guardIndex);
        }

        // With 255 presets the list is full and gets no add entry; with 254 or fewer the add entry
        // is appended last.
        if(count < 255){
            addAddItemInfo();
        }

        mAdapter.notifyDataSetChanged();
        // Logs the number of presets received, not including the add entry.
        mIDisplayView.getLogger().presetCnt(count);
    }

    private void capture4PTZ(){
        // Quietly does nothing if Memory.hasEnoughMemory rejects the fixed threshold. Otherwise
        // the presenter's capture4Preset is called; showNewPresetCapture handles a capture result.
        if(!Memory.hasEnoughMemory(52428800)){
            return;
        }
        mPTZControlPresenter.capture4Preset();
    }

    private void showPTZPresetAddDialog(String imagePath){
        if(mPTZPresetAddDialog == null){
            // Built once and kept with the dialog, so each confirm acts on the adapter's current
            // contents. Cancelling does nothing. An empty or duplicate name shows a toast and
            // returns false.
            PresetHintDialog.DialogItemListener listener = new PresetHintDialog.DialogItemListener() {
                @Override
                public boolean onClickItem(int index, boolean confirm, String text, String imagePath) {
                    if(!confirm){
                        return true;
                    }

                    if(TextUtils.isEmpty(text)){
                        showToast(SRC_preset_name_cnanot_empty);
                        return false;
                    }
                    boolean presetNameExit = mPTZControlPresenter.checkPresetNameExit(text);
                    if(presetNameExit){
                        showToast(SRC_preview_preset_name_unsame);
                        return false;
                    }
                    // Read before addPreset, because adding a preset changes whether the list is
                    // empty. A null preset from addPreset leaves the list unchanged.
                    boolean firstPreset = mPTZControlPresenter.isPresetEmpty();
                    PTZPreset preset = mPTZControlPresenter.addPreset(text);
                    if(preset == null){
                        return true;
                    }

                    // For the first preset, the add entry is re-created if missing and the card
                    // goes at itemCount - 1, just before it. Later presets are placed by
                    // findNewPosition.
                    if(firstPreset){
                        if(mAdapter.getItemCount() <= 0){
                            addAddItemInfo();
                        }
                        int position = preset.getPosition();
                        addNormalItemInfo(imagePath, position, text, mAdapter.getItemCount()-1).bindPreset(preset);
                    }else {
                        int position = findNewPosition(preset.getPosition());
                        insertItemInfo(2, imagePath, preset.getPosition(), text, position).bindPreset(preset);
                    }
                    // Going past 255 items means 255 presets plus the add entry, so the add entry
                    // is dropped. For example, 256 items become 255.
                    if(mAdapter.getItemCount() > 255){
                        mAdapter.removeAddData();
                    }
                    mAdapter.notifyDataSetChanged();
                    notifyPresetValueChange(true);
                    return true;
                }
            };
            // The dialog is shown before its setters run, and shown again below only if it is not
            // already showing.
            mPTZPresetAddDialog = new PresetHintDialog(getContext(), 2);
            mPTZPresetAddDialog.show();
            mPTZPresetAddDialog.setDialogItemListener(listener);
            mPTZPresetAddDialog.setEditVisible(true);
            mPTZPresetAddDialog.setEditHint(SRC_preview_preset_name);
            mPTZPresetAddDialog.setTitleText(getString(SRC_preview_set_preset));
            mPTZPresetAddDialog.setConfirmText(getString(SRC_confirm));
            mPTZPresetAddDialog.setConfirmTextColor(R.color.src_c1);
        }
        mPTZPresetAddDialog.setPresetImage(imagePath);
        // Each call replaces the suggested name with the SRC_preview_Preset text plus the
        // presenter's next position + 1. A next position of 0 gives the suffix 1.
        String presetName = getString(SRC_preview_Preset) + (mPTZControlPresenter.genNextPresetPosition()+1);
        mPTZPresetAddDialog.setEditText(presetName);
        if(!mPTZPresetAddDialog.isShowing()){
            mPTZPresetAddDialog.show();
        }
    }

    /**
     * Chooses the list index for a new preset card. An out-of-range target, or fewer than two
     * items, gives itemCount - 1. The target is compared with the stored list position of the item
     * just before the last one. For example, with 4 items, a stored value of 2 and a target of 5,
     * it returns 3; with a target of 1, it returns 1.
     */
    private int findNewPosition(int targetPosition){
        int itemCount = mAdapter.getItemCount();
        if(targetPosition < 0 || targetPosition > 255 || itemCount < 2){
            return itemCount - 1;
        }
        int position = mAdapter.getData(itemCount - 2).getPosition();
        if(position < targetPosition){
            return itemCount - 1;
        }
        return targetPosition;
    }

    private void showPTZPresetRemoveDialog(final int position, final PresetItemInfo presetItemInfo){
        if(mPTZPresetRemoveDialog == null){
            mPTZPresetRemoveDialog = new PresetHintDialog(getContext(), 1);
            mPTZPresetRemoveDialog.show();
            mPTZPresetRemoveDialog.setEditVisible(false);
            mPTZPresetRemoveDialog.setTitleText(getString(SRC_preview_delete_preset));
            mPTZPresetRemoveDialog.setConfirmText(getString(SRC_delete));
            mPTZPresetRemoveDialog.setConfirmTextColor(R.color.src_c32);
        }
        // Captures this call's position and item, so confirming removes exactly the tapped row.
        // The guard is cleared before the row is deleted.
        PresetHintDialog.DialogItemListener listener = new PresetHintDialog.DialogItemListener() {
            @Override
            public boolean onClickItem(int index, boolean confirm, String text, String imagePath) {
                if(!confirm){
                    return true;
                }
                checkAndDisabledGuard(presetItemInfo);
                removeItemInfo(position, presetItemInfo);
                return true;
            }
        };
        mPTZPresetRemoveDialog.setDialogItemListener(listener);
        if(!mPTZPresetRemoveDialog.isShowing()){
            mPTZPresetRemoveDialog.show();
        }
    }

    /**
     * Deletes the bound preset, if there is one, and its cached image, then removes the row. If
     * fewer than 255 items remain and the last one is not the add entry, an add entry is appended
     * and announced at the new last index. For example, removing one of 255 full presets leaves
     * 254 items, and the add entry goes to index 254. Finally it broadcasts a change.
     */
    private void removeItemInfo(int position, PresetItemInfo presetItemInfo){
        PTZPreset preset = presetItemInfo.getPreset();
        if(preset != null){
            preset.delete();
        }
        FileUtil.deletePresetImage(presetItemInfo.getImagePath());
        mAdapter.removeData(position);
        int itemCount = mAdapter.getItemCount();
        if(itemCount < 255){
            PresetItemInfo data = mAdapter.getData(itemCount - 1);
            if(data != null && data.getItemType() != 1){
                addAddItemInfo();
                mAdapter.notifyItemInserted(itemCount);
            }
        }
        notifyPresetValueChange(true);
    }

    /**
     * Adds the item, notifies the insertion and scrolls the list so the new card is visible.
     */
    private PresetItemInfo insertItemInfo(int itemType, String imagePath, int presetPosition, String presetName, int position){
        PresetItemInfo presetItemInfo = addItemInfo(itemType, imagePath, presetPosition, presetName, position);
        mAdapter.notifyItemInserted(position);
        if(mBinding.displayPtzNormalPresetRv != null){
            mBinding.displayPtzNormalPresetRv.getLayoutManager().scrollToPosition(position);
        }
        return presetItemInfo;
    }

    private PresetItemInfo addAddItemInfo(){
        // The add entry has type 1, no image or name, preset position 0, and always goes at the
        // current end of the list.
        return addItemInfo(1, null, 0, null, mAdapter.getItemCount());
    }

    private PresetItemInfo addNormalItemInfo(String imagePath, int presetPosition, String presetName, int position){
        // Type 2 marks a normal preset card.
        return addItemInfo(2, imagePath, presetPosition, presetName, position);
    }

    /**
     * Records both the device preset position and the list index, then inserts into the adapter at
     * that index. It does not notify the adapter; callers either notify the single insertion or
     * redraw the whole list.
     */
    private PresetItemInfo addItemInfo(int itemType, String imagePath, int presetPosition, String presetName, int position){
        PresetItemInfo presetItemInfo = new PresetItemInfo();
        presetItemInfo.setItemType(itemType);
        presetItemInfo.setImagePath(imagePath);
        presetItemInfo.setImagePath(imagePath);
        presetItemInfo.setPresetPosition(presetPosition);
        presetItemInfo.setPosition(position);
        presetItemInfo.setPresetName(presetName);

        mAdapter.addData(position, presetItemInfo);
        return presetItemInfo;
    }

    @Override
    public String bridgeTag() {
        // This fixed tag is what this fragment reports to ContactBridge as its identity.
        return "PTZ_VALUE";
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        // A null bundle is ignored.
        if(bundle == null){
            return null;
        }
        // Missing keys fall back to an empty mode, number -1 and change false, and each of these
        // defaults means "no update".
        String mode = bundle.getString("ptz_preset_mode", "");
        int number = bundle.getInt("ptz_preset_number", -1);
        boolean change = bundle.getBoolean("ptz_preset_change", false);
        if(!TextUtils.isEmpty(mode)){
            // The mode switches only when the incoming label text differs from the current one, so
            // an equal mode causes no toggle and no echo broadcast.
            if(!mode.equals(mBinding.displayPtzPresetCurrentModeTv.getText().toString())){
                onModeClicked();
            }
        }
        if(number != -1){
            String numberText = mBinding.displayPtzConvenientPresetNumEdt.getText().toString();
            // The field is rewritten only when its text differs, which avoids needless setText
            // calls.
            if(TextUtils.isEmpty(numberText) || !String.valueOf(number).equals(numberText)){
                mBinding.displayPtzConvenientPresetNumEdt.setText(String.valueOf(number));
            }
        }
        if(change){
            // Only a bundle with the change flag set reloads presets here. The method always
            // returns null.
            mPTZControlPresenter.loadPresetIfChanged();
        }
        return null;
    }

    /**
     * Sends the three keys that onContactAvailable reads. The number is left out when the field is
     * empty or not a valid int, so receivers see the -1 default.
     */
    private void notifyPresetValueChange(boolean change){
        Bundle bundle = new Bundle();
        bundle.putString("ptz_preset_mode", mBinding.displayPtzPresetCurrentModeTv.getText().toString());
        String s = mBinding.displayPtzConvenientPresetNumEdt.getText().toString();
        if(!TextUtils.isEmpty(s)){
            try {
                int number = Integer.parseInt(s);
                bundle.putInt("ptz_preset_number", number);
            } catch (NumberFormatException ignored) {

            }
        }
        bundle.putBoolean("ptz_preset_change", change);
        ContactBridge.send(PTZPresetFragment.this, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same delayed guard-index refresh as onSelectScreenChanged, so a guard change
        // made on another screen shows after resuming.
        mBinding.displayPtzNormalPresetRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                int guardIndex = getGuardIndex();
                if(guardIndex != mAdapter.getGuardIndex()){
                    mAdapter.setGuardIndex(guardIndex);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    private int getGuardIndex(){
        // Returns -2 when the device has no guard position, -1 when it has one but it is disabled,
        // and otherwise the presenter's guard index. For example, support with index 3 but guard
        // off gives -1.
        boolean support = mPTZControlPresenter.isSupportGuardPosition();
        if(!support){
            return -2;
        }
        int guardIndex = mPTZControlPresenter.getGuardIndex();
        boolean guardEnable = mPTZControlPresenter.isGuardEnable();
        if(!guardEnable){
            guardIndex = -1;
        }
        return guardIndex;
    }

    private void checkAndDisabledGuard(PresetItemInfo presetItemInfo){
        int guardIndex = getGuardIndex();
        // Only a device with guard support, the guard enabled and this item's preset position
        // equal to the guard index gets its guard turned off. The adapter's marker is reset to -1
        // before the presenter is told.
        if(guardIndex == -2){
            return;
        }

        boolean enable = mPTZControlPresenter.isGuardEnable();
        if(enable){
            if(presetItemInfo.getPresetPosition() != guardIndex){
                return;
            }

            mAdapter.setGuardIndex(-1);
            mPTZControlPresenter.settingGuard(false, presetItemInfo.getPresetPosition());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 is handled. Each result is compared with 0: granted is 0 and
        // denied is -1.
        if(grantResults != null && grantResults.length > 0){
            if(requestCode == 101){
                // On API 33 and later the first three results must all be granted; below that only
                // the first. If they are granted, the same memory check as capture4PTZ runs before
                // capturing; otherwise the permission dialog is shown.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    if(grantResults[0] >= 0 && grantResults[1] >= 0 && grantResults[2] >= 0){
                        if(!Memory.hasEnoughMemory(52428800)){
                            return;
                        }
                        mPTZControlPresenter.capture4Preset();
                    }else{
                        showSDWriteDialog();
                    }
                }else{
                    if(grantResults[0] >= 0){
                        if(!Memory.hasEnoughMemory(52428800)){
                            return;
                        }
                        mPTZControlPresenter.capture4Preset();
                    }else {
                        showSDWriteDialog();
                    }
                }
            }
        }
    }

    /**
     * 读写SD卡权限提示
     */
    private void showSDWriteDialog() {
        // Created once and reused. Confirm opens the app's permission page through PermissionUtil;
        // cancel and dismiss do nothing extra.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(getContext());
            mSDWriteDialog.show();
            mSDWriteDialog.mContentTv.setText(SRC_permissions_file_read_write);
            mSDWriteDialog.mCancelBtn.setText(SRC_cancel);
            mSDWriteDialog.mConfirmBtn.setText(SRC_devicelist_go_to_open);
            mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(getContext());
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }
}
