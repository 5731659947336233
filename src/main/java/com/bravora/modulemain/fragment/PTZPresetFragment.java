/*
 * Shows a camera's PTZ presets as a list of items followed by an add entry, with a shortcut mode
 * where the user types a preset number and then calls, sets or deletes it. The host must pass a
 * ParentInterface through setParentInterface before the view is created. That host supplies the
 * camera, receives PTZ commands and does the snapshot capture. updatePresetData rebuilds the
 * adapter from the camera's preset list, loading that list first if needed and posting the rebuild
 * to the main thread. Deletion and naming go through two lazily built PresetHintDialogs, which
 * read shared state from mPTZPresetSelectPosition and mPresets.
 */
package com.bravora.modulemain.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.device.ptz.PTZPresetCallback;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.PresetAdapter;
import com.bravora.modulemain.databinding.MainFragmentPtzPresetLayoutBinding;
import com.bravora.modulemain.dialog.PresetHintDialog;
import com.bravora.modulemain.pojo.PresetItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * Receives item clicks from PresetAdapter and turns them into host calls or dialogs.
 */
public class PTZPresetFragment extends Fragment implements PresetAdapter.OnClickListener {

    private static final String TAG = PTZPresetFragment.class.getName();

    /*UI*/
    private MainFragmentPtzPresetLayoutBinding mBinding;

    /**
     * Set from outside through setParentInterface. While it is null, initPresetCache loads nothing
     * and the item click handlers do nothing.
     */
    private ParentInterface mParentInterface;

    private PresetAdapter mAdapter;

    /*Data*/
    private MonitorCamera mCamera;
    /**
     * The list from the camera's PTZ as of the last updatePresetData. The add dialog checks new
     * names against it for duplicates.
     */
    private List<PTZPreset> mPresets;
    private boolean mDarkMode = false;
    /**
     * Adapter index of the item last deleted, called or set. The remove dialog's listener reads it
     * when the user confirms, so it must be stored before that dialog is shown.
     */
    private int mPTZPresetSelectPosition;
    private int mTextColor = Color.WHITE;
    private int mSettingModeTextColor;
    private int mCurrentModeTextColor;
    /**
     * Kept across view recreation, so the same binding and root are returned again while a new
     * adapter and handler are built each time.
     */
    private View mRootView;

    /*Handler*/
    private Handler mHandler;

    /* dialog */
    private PresetHintDialog mPTZPresetAddDialog;
    private PresetHintDialog mPTZPresetRemoveDialog;

    /**
     * Host-side operations. The fragment never talks to the camera for capture or PTZ moves
     * directly; it goes through these.
     */
    public interface ParentInterface {
        MonitorCamera getCurrentCamera();
        void ptzControl(int ptzControl, int presetPosition);
        void capture4Preset(int presetPosition);
        boolean isDoingCapture4Preset();
        String getDeviceMediaKey2(CameraInfo cameraInfo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated only the first time; later calls reuse the cached root view and
        // its binding.
        if (null == mRootView) {
            mBinding = MainFragmentPtzPresetLayoutBinding.inflate(getLayoutInflater(), container, false);
            mRootView = mBinding.getRoot();
        }
        // A main-looper handler, so preset-load callbacks can update views from whatever thread
        // they arrive on.
        mHandler = new Handler(Looper.getMainLooper());
        initData();
        initView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Each dialog is dismissed and cleared so the next show builds a new one against the
        // current context.
        if (mPTZPresetAddDialog != null) {
            mPTZPresetAddDialog.dismiss();
            mPTZPresetAddDialog = null;
        }
        if (mPTZPresetRemoveDialog != null) {
            mPTZPresetRemoveDialog.dismiss();
            mPTZPresetRemoveDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending preset refresh posted by loadPresets so it cannot run after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initData() {
        // The colours come from the dark-mode flag. If enableDarkMode ran before the view existed,
        // only the flag was stored, and it takes effect here.
        mTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c2);
        mSettingModeTextColor = getResources().getColor(mDarkMode ? R.color.src_c1 : R.color.src_text_c2);
        mCurrentModeTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c1);

        mAdapter = new PresetAdapter(getContext());
        mAdapter.setRecyclerView(mBinding.displayPtzNormalPresetRv);
        mAdapter.setTextColor(mTextColor);
        mAdapter.enableDarkMode(mDarkMode);
        mAdapter.setOnClickListener(this);

        // Passes true for showVertical; updatePresetData receives it but does not read it.
        initPresetCache(true);
    }

    private void initPresetCache(final boolean showVertical) {
        if(mParentInterface == null){
            return;
        }
        mCamera = mParentInterface.getCurrentCamera();
        // Uses cached presets when already loaded. Otherwise it starts an asynchronous load and
        // rebuilds in the callback, whatever success value that callback reports.
        if (mCamera.getPTZ().isPresetLoaded()) {
            updatePresetData(showVertical, mCamera.getConnectKey());
        } else {
            mCamera.getPTZ().loadPresets(new PTZPresetCallback() {

                @Override
                public void onPresetAvailable(boolean success) {
                    // The callback's thread is not guaranteed, so the adapter rebuild is posted to
                    // the main looper.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updatePresetData(showVertical, mCamera.getConnectKey());
                        }
                    });
                }

            });
        }
    }

    private void initView() {
        mBinding.displayPtzNormalPresetRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.displayPtzNormalPresetRv.setAdapter(mAdapter);
        mBinding.displayPtzPresetCurrentModeTv.setTextColor(mCurrentModeTextColor);
        // The mode labels follow the RecyclerView's current visibility. When the list is visible,
        // the current-mode label reads normal mode and the toggle label offers shortcut mode.
        boolean listMode = mBinding.displayPtzNormalPresetRv.getVisibility() == View.VISIBLE;
        mBinding.displayPtzPresetCurrentModeTv.setText(listMode ? SrcStringManager.SRC_preview_preset_normal_mode : SrcStringManager.SRC_preview_preset_shortcut_mode);
        mBinding.displayPtzPresetModeTv.setText(listMode ? SrcStringManager.SRC_preview_preset_shortcut_mode : SrcStringManager.SRC_preview_preset_normal_mode);
        mBinding.displayPtzPresetModeTv.setTextColor(mSettingModeTextColor);
        mBinding.displayPtzPresetModeIv.setImageResource(mDarkMode ? R.mipmap.icon_hp_exchange : R.mipmap.table_icon);
        mBinding.displayPtzConvenientPresetDeleteTv.setText(SrcStringManager.SRC_delete);
        mBinding.displayPtzConvenientPresetSettingTv.setText(SrcStringManager.SRC_setting);
        mBinding.displayPtzConvenientPresetCallTv.setText(SrcStringManager.SRC_person_setting_preview_transfer);
        mBinding.displayPtzConvenientPresetNumEdt.setHint(SrcStringManager.SRC_person_setting_preview_enterpreset);
        mBinding.displayPtzDivider.setVisibility(mDarkMode ? View.GONE : View.VISIBLE);

        mBinding.displayPtzPresetModeFl.setOnClickListener(v -> onModeClicked());
        mBinding.displayPtzConvenientPresetCallTv.setOnClickListener(v -> onConvenientCallClicked());
        mBinding.displayPtzConvenientPresetSettingTv.setOnClickListener(v -> onConvenientSettingClicked());
        mBinding.displayPtzConvenientPresetDeleteTv.setOnClickListener(v -> onConvenientDeleteClicked());
        // Hides the soft keyboard when the preset number field loses focus, provided the field is
        // still the active input target.
        mBinding.displayPtzConvenientPresetNumEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && getContext() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    if (imm != null && imm.isActive(v)) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
                    }
                }
            }
        });
    }


    /**
     * Inserts one item, then notifies the adapter and scrolls to it. The add* methods below only
     * change the adapter's data and leave notification to the caller.
     */
    public void insertItemInfo(int itemType, String snapshotPath, int presetPosition, String presetName, int position) {
        addItemInfo(itemType, snapshotPath, presetPosition, presetName, position);
        mAdapter.notifyItemInserted(position);
        if (mBinding.displayPtzNormalPresetRv != null) {
            mBinding.displayPtzNormalPresetRv.getLayoutManager().scrollToPosition(position);
        }
    }

    public PresetItemInfo addAddItemInfo() {
        // Item type 1 is the add entry. It is always appended at the current end of the adapter.
        return addItemInfo(1, null, 0, null, mAdapter.getItemCount());
    }

    public PresetItemInfo addNormalItemInfo(String snapshotPath, int presetPosition, String presetName,int position){
        // Item type 2 is a normal preset entry.
        return addItemInfo(2, snapshotPath, presetPosition, presetName, position);
    }

    public PresetItemInfo addItemInfo(int itemType, String snapshotPath, int presetPosition, String presetName, int position) {
        PresetItemInfo info = new PresetItemInfo();
        info.setItemType(itemType);
        info.setImagePath(snapshotPath);
        info.setImagePath(snapshotPath);
        info.setPresetPosition(presetPosition);
        info.setPosition(position);
        info.setPresetName(presetName);
        // Inserts at the given adapter index without any notify call.
        mAdapter.addData(position, info);
        return info;
    }

    private void updatePresetData(final boolean showVertical, String mediaKey) {
        // Starts from an empty adapter and a selection reset to 0, so the rebuilt list reflects
        // only the camera's current presets.
        mAdapter.clearData();
        int presetCount = 0;
        mPTZPresetSelectPosition = 0;
        mPresets = mCamera.getPTZ().getPresets();
        if (mPresets != null) {
            presetCount = mPresets.size();
        }
        if(presetCount != 0) {
            for (PTZPreset preset : mPresets) {
                int presetValue = preset.value();
                String presetName = preset.getName();
                // The snapshot file name is built from the media key, the channel and the preset
                // value. For example, key "K", channel 0 and preset value 3 give "K_0_3.jpeg",
                // which FileUtil.getPresetImage resolves to a path.
                String snapshotPath = FileUtil.getPresetImage(mediaKey + "_" + mCamera.getChannel() + "_" + presetValue + ".jpeg");
                addNormalItemInfo(snapshotPath, presetValue, presetName, mAdapter.getItemCount());
            }
        }
        // The add entry appears only below 255 presets. With 10 presets the list holds 10 preset
        // items and then the add item; with 255 presets there is no add item.
        if (presetCount < 255) {
            addAddItemInfo();
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setParentInterface(ParentInterface parentInterface){
        mParentInterface = parentInterface;
    }

    public void onModeClicked() {
        // Toggles between the list and the shortcut panel, swapping the two labels so the toggle
        // always names the other mode.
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
    }

    void onConvenientCallClicked() {
        // Shortcut call sends PTZ control 30, the same code onClickCall sends for a list item.
        handleClickConvenient(30);
    }

    void onConvenientSettingClicked() {
        handleClickConvenient(28);
    }

    void onConvenientDeleteClicked() {
        handleClickConvenient(29);
    }

    private void handleClickConvenient(int ptzControl) {
        // An empty field is ignored with no message. Text that fails
        // RegularUtil.isContainPresetParameter shows a range toast and sends nothing.
        String numText = mBinding.displayPtzConvenientPresetNumEdt.getText().toString().trim();
        if (TextUtils.isEmpty(numText)) {
            return;
        }

        if (!RegularUtil.isContainPresetParameter(numText)) {
            JAToast.show(getContext(), SrcStringManager.SRC_person_setting_preview_position_between_section);

            return;
        }

        // deleting clears the entered number
        if(ptzControl == 29){
            // The number was already read into numText, so clearing the field here does not change
            // the value sent below.
            mBinding.displayPtzConvenientPresetNumEdt.setText("");
        }

        // The typed number is sent unchanged, whereas onClickCall adds one to the stored preset
        // position.
        mParentInterface.ptzControl(ptzControl, Integer.parseInt(numText));
    }

    /**
     * 点击预置位item的叉叉
     */
    @Override
    public void onClickDel(int position, PresetItemInfo info) {
        if(mParentInterface != null){
            // Ignored while the host is capturing for a preset, so the stored index cannot change
            // underneath a pending capture.
            if(mParentInterface.isDoingCapture4Preset()){
                return;
            }
            mPTZPresetSelectPosition = position;
            showPTZPresetRemoveDialog();
        }
    }

    /**
     * 点击预置位item
     */
    @Override
    public void onClickCall(int position, PresetItemInfo info) {
        if(mParentInterface != null){
            if(mParentInterface.isDoingCapture4Preset()){
                return;
            }
            mPTZPresetSelectPosition = position;
            // Sends the item's preset position plus one. For example, a preset stored at position
            // 0 is called as 1, matching the one-based number the add dialog suggests as a default
            // name.
            mParentInterface.ptzControl(30, info.getPresetPosition() + 1);
        }
    }

    @Override
    public void onClickGuardPosition(int position, PresetItemInfo info) {

    }

    /**
     * 预置位 抓拍
     * @param position
     */
    @Override
    public void onClickSetting(int position) {
        if(mParentInterface == null){
            return;
        }
        if(mParentInterface.isDoingCapture4Preset()){
            return;
        }
        mPTZPresetSelectPosition = position;
        // Picks the next position the camera does not yet use and hands the capture to the host.
        // Nothing is added to the list here.
        int newPresetPosition = mCamera.getPTZ().genNextNotExistPosition();
        mParentInterface.capture4Preset(newPresetPosition);
    }

    public void enableDarkMode(boolean enable) {
        // Nothing happens if the mode is unchanged. Before initData has created the adapter, only
        // the flag is stored.
        if (mDarkMode == enable) return;

        mDarkMode = enable;
        if(mAdapter != null) {
            changeViewStatus();
            mAdapter.setTextColor(mTextColor);
            mAdapter.enableDarkMode(enable);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void changeLand(){

    }

    public void changePort(){

    }

    private void changeViewStatus() {
        // Repeats the colour choice from initData so a runtime switch gives the same colours as a
        // fresh view.
        mTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c2);
        mSettingModeTextColor = getResources().getColor(mDarkMode ? R.color.src_c1 : R.color.src_text_c2);
        mCurrentModeTextColor = mDarkMode ? Color.WHITE : getContext().getResources().getColor(R.color.src_text_c1);
        mBinding.displayPtzPresetCurrentModeTv.setTextColor(mCurrentModeTextColor);
        mBinding.displayPtzPresetModeTv.setTextColor(mSettingModeTextColor);
        mBinding.displayPtzPresetModeIv.setImageResource(mDarkMode ? R.mipmap.icon_hp_exchange : R.mipmap.table_icon);
        mBinding.displayPtzDivider.setVisibility(mDarkMode ? View.GONE : View.VISIBLE);
    }

    public void showPTZPresetAddDialog(String snapshotKey) {
        // The dialog and its listener are built once and reused. Each call only refreshes the
        // snapshot image and the default name.
        if (null == mPTZPresetAddDialog) {
            PresetHintDialog.DialogItemListener listener = new PresetHintDialog.DialogItemListener() {
                @Override
                public boolean onClickItem(int event, boolean isConfirm, String presetName, String snapShotKey) {
                    if (isConfirm) {
                        // Empty or duplicate names show a toast and make the listener return
                        // false; accepted input and cancel return true.
                        if(TextUtils.isEmpty(presetName)){
                            JAToast.show(getContext(), SrcStringManager.SRC_preset_name_cnanot_empty);
                            return false;
                        }
                        if(null != mPresets){
                            for(PTZPreset preset : mPresets){
                                String cameraPresetName = preset.getName();
                                if(presetName.equals(cameraPresetName)){
                                    JAToast.show(getContext(), SrcStringManager.SRC_preview_preset_name_unsame);
                                    return false;
                                }
                            }
                        }

                        // True only when no preset list was obtained and the adapter holds no
                        // items.
                        boolean isFirst = mPresets == null && mAdapter.getItemCount() <= 0;


                        PTZPreset preset = mCamera.getPTZ().addPreset(presetName);
                        if (isFirst) {
                            addNormalItemInfo(snapShotKey, preset.getPosition(), presetName, mAdapter.getItemCount() - 2);
                            addAddItemInfo();//add
                        } else {
                            // Inserts before the trailing add item. For example, 3 presets plus
                            // the add item make 4 items, so the new preset goes to index 3 and the
                            // add item moves to index 4.
                            insertItemInfo(2, snapShotKey, preset.getPosition(), presetName, mAdapter.getItemCount() - 1);
                        }

                        // Keeps the 255 cap. With 254 presets plus the add item, one more preset
                        // makes 256 items, so the add item is removed and 255 presets remain.
                        if (mAdapter.getItemCount() > 255) {
                            mAdapter.removeAddData();
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
            };

            mPTZPresetAddDialog = new PresetHintDialog(getContext(), 2);
            mPTZPresetAddDialog.show();
            mPTZPresetAddDialog.setDialogItemListener(listener);
            mPTZPresetAddDialog.setEditVisible(true);
            mPTZPresetAddDialog.setEditHint(SrcStringManager.SRC_preview_preset_name);
            mPTZPresetAddDialog.setTitleText(getString(SrcStringManager.SRC_preview_set_preset));
            mPTZPresetAddDialog.setConfirmText(getString(SrcStringManager.SRC_confirm));
            mPTZPresetAddDialog.setConfirmTextColor(R.color.src_c1);
        }
        mPTZPresetAddDialog.setPresetImage(snapshotKey);
        // The default name is the preset label followed by the next unused position plus one. For
        // example, when the next free position is 4, the suggested name ends in 5.
        mPTZPresetAddDialog.setEditText(getString(SrcStringManager.SRC_preview_Preset) + (mCamera.getPTZ().genNextNotExistPosition() + 1));
        if (!mPTZPresetAddDialog.isShowing()) {
            mPTZPresetAddDialog.show();
        }
    }

    private void showPTZPresetRemoveDialog() {
        if (null == mPTZPresetRemoveDialog) {
            PresetHintDialog.DialogItemListener listener = new PresetHintDialog.DialogItemListener() {
                @Override
                public boolean onClickItem(int event, boolean isConfirm, String presetName, String mediaKey) {
                    if (isConfirm) {
                        // Maps the stored adapter index to the camera's preset position. The
                        // preset is deleted on the camera only when one exists there, while the
                        // snapshot file and the list row are removed either way.
                        int position = mAdapter.getPresetPosition(mPTZPresetSelectPosition);
                        PTZPreset preset = mCamera.getPTZ().getPreset(position);
                        if (preset != null) {
                            preset.delete();
                        }
                        //移除用于显示缩略图的图像文件
                        FileUtil.deletePresetImage(mAdapter.getPresetImage(mPTZPresetSelectPosition));

                        mAdapter.removeData(mPTZPresetSelectPosition);
                        // Counts the items left after the removal.
                        int oldPresetCount = mAdapter.getItemCount();

                        // Restores the add entry when the list drops below the cap and its last
                        // item is not already the add item. For example, deleting one of 255
                        // presets leaves 254 items, so the add item is appended at index 254.
                        if (oldPresetCount < 255) {
                            PresetItemInfo info = mAdapter.getData(oldPresetCount - 1);
                            if (info != null && info.getItemType() != 1) {
                                addAddItemInfo();
                                mAdapter.notifyItemInserted(oldPresetCount);
                            }
                        }
                    }
                    return true;
                }
            };

            // Built with type 1 and no edit field, since deletion needs only a confirmation.
            mPTZPresetRemoveDialog = new PresetHintDialog(getContext(), 1);
            mPTZPresetRemoveDialog.show();
            mPTZPresetRemoveDialog.setDialogItemListener(listener);
            mPTZPresetRemoveDialog.setEditVisible(false);
            mPTZPresetRemoveDialog.setTitleText(getString(SrcStringManager.SRC_preview_delete_preset));
            mPTZPresetRemoveDialog.setConfirmText(getString(SrcStringManager.SRC_delete));
            mPTZPresetRemoveDialog.setConfirmTextColor(R.color.src_c32);
        }
        if (!mPTZPresetRemoveDialog.isShowing()) {
            mPTZPresetRemoveDialog.show();
        }
    }
}
