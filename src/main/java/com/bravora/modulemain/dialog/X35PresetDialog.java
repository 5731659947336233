/*
 * A bottom sheet that manages PTZ camera presets. It shows six preset slots in a grid and a
 * numeric panel that calls, sets or deletes a preset by its number. It is the view for a PTZ
 * presenter: the presenter delivers preset lists to showPresetResult and snapshot results to
 * showNewPresetCapture, and the dialog calls the presenter to go to, add or remove presets. Adding
 * from the grid takes two steps: a tap requests a snapshot, and the result opens a naming dialog
 * whose confirm creates the preset in the tapped slot, which mPosition records. Changes are
 * broadcast through ContactBridge, and release must be called to unregister.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35PresetAdapter;
import com.bravora.modulemain.databinding.PreviewPresetPopBinding;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.pojo.PresetItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Registers with ContactBridge during init as a Bridge, and acts as the presenter's IView for the
 * preset-related callbacks only.
 */
public class X35PresetDialog extends X35BottomSheetDialog
        implements PTZControlContact.IView, ContactBridge.Bridge {
    /**
     * Number of placeholder slots that showPresetResult creates before it binds device presets
     * into them.
     */
    public static final int PRESET_LIST_SIZE = 6;
    private PreviewPresetPopBinding mBinding;
    private X35PresetAdapter mPresetAdapter;
    private Handler mHandler;
    private X35PresetHintDialog mPTZPresetAddDialog;
    private X35PresetHintDialog mPTZPresetRemoveDialog;
    private X35PresetHelpDialog mHelpDialog;

    private PTZControlContact.Presenter mPTZControlPresenter;
    private X35SurfaceConfigContact.IView mIDisplayView;
    private Context mContext;
    /**
     * Slot index of the last accepted add tap; it stays -1 until the first tap and is read later
     * when the naming dialog opens.
     */
    private int mPosition = -1;
    /**
     * Toggled only by onEditClicked, which also updates the adapter and the header icons.
     */
    private boolean isEditMode;
    /**
     * Cleared while a capture result is being turned into the naming dialog, so add taps are
     * ignored until the posted step finishes; volatile because the reset happens in a posted
     * runnable.
     */
    private volatile boolean mShouldAddNewPreset = true;

    /**
     * Only notified when a called preset stores a nonzero magnification.
     */
    public interface OnPresetClick {
        void onMagnificationChange(double magnification);
    }

    private OnPresetClick onPresetClick;

    public X35PresetDialog(Context context, PTZControlContact.Presenter presenter, X35SurfaceConfigContact.IView displayView) {
        super(context);
        mContext = context;
        mPTZControlPresenter = presenter;
        mIDisplayView = displayView;
        // The presenter is attached here and again in show, so it still points at this dialog
        // after it is reopened.
        presenter.onAttach(this, context);
        // init uses mBinding, so it depends on createDialogView having already inflated the
        // layout.
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = PreviewPresetPopBinding.inflate(getLayoutInflater());
        mRootView = mBinding.getRoot();
        return mRootView;
    }

    public void init() {
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0);
        // On dismiss, edit mode is toggled off so the next opening starts in normal mode, the
        // current preset count is logged, and any open naming dialog is closed with its parent.
        setOnDismissListener(dialog -> {
            if (isEditMode) {
                onEditClicked();
            }
            if (mPTZControlPresenter != null) {
                int presetCnt = mPTZControlPresenter.getPresetSize();
                mIDisplayView.getLogger().presetCnt(presetCnt);
            }
            if (mPTZPresetAddDialog != null) {
                if (mPTZPresetAddDialog.isShowing()) {
                    mPTZPresetAddDialog.dismiss();
                }
            }
        });

        // One underline drawable is shared by both tabs; its bounds must be set because
        // setCompoundDrawables draws with the bounds already on the drawable.
        Drawable drawable = mContext.getDrawable(R.mipmap.preview_preset_ic_higlight);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        mBinding.presetTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The normal tab shows the grid and edit button, hides the numeric panel, and
                // hides any soft keyboard opened for the number field; errors while hiding the
                // keyboard are ignored.
                if (i == R.id.preset_type_normal_rb) {
                    //普通预置点
                    mBinding.presetTypeNormalRb.setTextColor(mContext.getResources().getColor(R.color.src_c1));
                    mBinding.presetTypeFastRb.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    mBinding.presetTypeNormalRb.setCompoundDrawables(null, null, null, drawable);
                    mBinding.presetTypeFastRb.setCompoundDrawables(null, null, null, null);

                    mBinding.presetNormalFl.setVisibility(View.VISIBLE);
                    mBinding.presetFastLl.setVisibility(View.GONE);
                    mBinding.presetRightIv.setVisibility(View.VISIBLE);
                    try {
                        IBinder binder = mBinding.presetNumEt.getWindowToken();
                        if (binder != null) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    } catch (Exception ignore) {

                    }
                } else {
                    //三方 onvif 预置点
                    mBinding.presetTypeNormalRb.setTextColor(mContext.getResources().getColor(R.color.src_text_c1));
                    mBinding.presetTypeFastRb.setTextColor(mContext.getResources().getColor(R.color.src_c1));

                    mBinding.presetTypeFastRb.setCompoundDrawables(null, null, null, drawable);
                    mBinding.presetTypeNormalRb.setCompoundDrawables(null, null, null, null);

                    mBinding.presetFastLl.setVisibility(View.VISIBLE);
                    mBinding.presetNormalFl.setVisibility(View.GONE);
                    mBinding.presetRightIv.setVisibility(View.GONE);
                }
            }
        });

        // Third-party PTZ devices get only the numeric panel: checking the fast button fires the
        // listener above before the tab group is hidden.
        if (mPTZControlPresenter.isThirdPartyPtz()) {
            mBinding.presetTypeFastRb.setChecked(true);
            mBinding.presetTypeRg.setVisibility(View.GONE);
            mBinding.presetNumEt.setHint(SrcStringManager.SRC_person_setting_preview_ODM);
        } else {
            mBinding.presetTypeNormalRb.setChecked(true);
            mBinding.presetTypeRg.setVisibility(View.VISIBLE);
            mBinding.presetNumEt.setHint(SrcStringManager.SRC_person_setting_preview_enterpreset);
        }

        // The hint text carries a literal "255" that is swapped for the presenter's maximum, so a
        // device with a maximum of 128 shows 128 instead.
        String enterHint = mBinding.presetNumEt.getHint().toString();
        enterHint = enterHint.replace("255", String.valueOf(mPTZControlPresenter.getMaxPreset()));
        mBinding.presetNumEt.setHint(enterHint);

        mBinding.presetFastDelTv.setText(mContext.getResources().getString(SrcStringManager.SRC_delete));
        mBinding.presetFastSettingTv.setText(mContext.getResources().getString(SrcStringManager.SRC_preset_setting_simplify));
        mBinding.presetFastCallTv.setText(mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer));

        // Three columns, so the six slots form two rows.
        mBinding.presetRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPresetAdapter = new X35PresetAdapter(mContext);
        mPresetAdapter.setIsSupportGuardPosition(mPTZControlPresenter.isSupportGuardPosition());
        mBinding.presetRv.setAdapter(mPresetAdapter);

        mBinding.presetFastCallTv.setOnClickListener(v -> onClickFastCall());
        mBinding.presetFastSettingTv.setOnClickListener(v -> onClickFastSetting());
        mBinding.presetFastDelTv.setOnClickListener(v -> onClickFastDel());
        mBinding.presetHelpIv.setOnClickListener(v -> onHelpClicked());
        mBinding.presetRightIv.setOnClickListener(v -> onEditClicked());
        mBinding.presetCloseIv.setOnClickListener(v -> onCloseClicked());

        mPresetAdapter.setOnClickListener(new X35PresetAdapter.OnClickListener() {
            private long mLastClickAddTime;

            @Override
            public void onClickAdd(int position) {
                // Taps within 300 ms of the last accepted add are dropped, as are taps while a
                // capture is still being processed.
                if (System.currentTimeMillis() - mLastClickAddTime < 300) {
                    return;
                }
                if (!mShouldAddNewPreset) {
                    return;
                }
                // The timestamp is updated only after both checks pass, so rejected taps do not
                // extend the debounce window.
                mLastClickAddTime = System.currentTimeMillis();
                mPosition = position;
                capture4PTZ(position);
            }

            @Override
            public void onClickCall(int position) {
                // Only slots bound to a device preset respond; placeholders do nothing. A
                // successful call also counts one preset use in the logger.
                PresetItemInfo info = mPresetAdapter.getData(position);
                if (info.getPreset() != null) {
                    info.getPreset().go();
                    if (info.getPreset().getMagnification() != 0 && onPresetClick != null) {
                        // 该预置点有缩放值，则调用接口来更新缩放值
                        onPresetClick.onMagnificationChange(info.getPreset().getMagnification());
                    }
                    mIDisplayView.getLogger().presetCtrlCnt();
                }
            }

            @Override
            public void onClickDel(int position) {
                showPTZPresetRemoveDialog(position);
            }
        });


        // Used to post the naming dialog onto the main thread, whichever thread delivers the
        // capture result.
        mHandler = new Handler(Looper.getMainLooper());
        // The first load is requested before registering on the bridge, and show requests it
        // again.
        mPTZControlPresenter.loadPresetIfChanged();
        ContactBridge.register(this);
    }

    /**
     * 触发设备截图
     */
    private void capture4PTZ(int position) {
        // 至少需要 50 MB 可用内存
        if (!Memory.hasEnoughMemory(52428800)) {
            return;
        }
        mPTZControlPresenter.capture4PresetX35(position);
    }

    /**
     * 显示添加预置点dialog
     */
    private void showPTZPresetAddDialog(String imagePath) {
        // Does nothing if this sheet has already closed, which prevents a late capture result from
        // opening an orphan dialog.
        if (!isShowing()) {
            return;
        }
        // The naming dialog and its listener are created once and reused; later calls only refresh
        // the image, the target slot and the prefilled name.
        if (mPTZPresetAddDialog == null) {
            X35PresetHintDialog.DialogItemListener mDialoglistener = new X35PresetHintDialog.DialogItemListener() {
                @Override
                public boolean onClickItem(boolean isConfirm, String input, String image) {
                    // Returns false for an empty name or a name that is already used, and true
                    // otherwise, including cancel and a null result from addPreset.
                    if (isConfirm) {
                        if (TextUtils.isEmpty(input)) {
                            showToast(SrcStringManager.SRC_preset_name_cnanot_empty);
                            return false;
                        }
                        if (mPTZControlPresenter.checkPresetNameExit(input)) {
                            showToast(SrcStringManager.SRC_preview_preset_name_unsame);
                            return false;
                        }
                        PTZPreset newPreset = mPTZControlPresenter.addPreset(input);
                        // When the presenter returns no preset, the slot is left unchanged and no
                        // change is broadcast.
                        if (newPreset == null) {
                            return true;
                        }
                        // A new preset in slot 0 turns on guard at position 0 when the device
                        // supports it; remove turns it off for the same slot.
                        if (newPreset.getPosition() == 0 && mPTZControlPresenter.isSupportGuardPosition()) {
                            mPTZControlPresenter.settingGuard(true, 0);
                        }
                        // The slot is filled at the position reported by the new preset, not at
                        // mPosition.
                        updateItemInfo(newPreset, input, image, newPreset.getPosition());
                        mPresetAdapter.notifyItemChanged(newPreset.getPosition());
                        notifyPresetValueChange(true);
                    }
                    return true;
                }
            };
            mPTZPresetAddDialog = new X35PresetHintDialog(mContext);
            mPTZPresetAddDialog.show();
            mPTZPresetAddDialog.setDialogItemListener(mDialoglistener);
            mPTZPresetAddDialog.setEditVisible(true);
            mPTZPresetAddDialog.setEditHint(SrcStringManager.SRC_preview_preset_name);
            mPTZPresetAddDialog.setTitleText(mContext.getString(SrcStringManager.SRC_preset_add_new));
            mPTZPresetAddDialog.setConfirmText(mContext.getString(SrcStringManager.SRC_confirm));
            mPTZPresetAddDialog.setConfirmTextColor(R.color.src_c1);
        }
        mPTZPresetAddDialog.setPresetImage(imagePath);
        // Tells the presenter which slot the name-based addPreset should target, before the user
        // confirms.
        mPTZControlPresenter.setPresetPosition(mPosition);
        // Prefills the slot's current name, for example the placeholder name with suffix 3 for the
        // third slot.
        mPTZPresetAddDialog.setEditText(mPresetAdapter.getPresetName(mPosition));

        if (!mPTZPresetAddDialog.isShowing())
            mPTZPresetAddDialog.show();
    }

    /**
     * 显示删除预置点dialog
     */
    private void showPTZPresetRemoveDialog(final int position) {
        // The dialog is built once, but a new listener is set on each call so that confirm removes
        // the slot that was just tapped.
        if (mPTZPresetRemoveDialog == null) {
            mPTZPresetRemoveDialog = new X35PresetHintDialog(mContext);
            mPTZPresetRemoveDialog.show();
            mPTZPresetRemoveDialog.setEditVisible(false);
            mPTZPresetRemoveDialog.setTitleText(mContext.getString(SrcStringManager.SRC_preview_delete_preset));
            mPTZPresetRemoveDialog.setConfirmText(mContext.getString(SrcStringManager.SRC_delete));
            mPTZPresetRemoveDialog.setConfirmTextColor(R.color.src_c32);
        }
        X35PresetHintDialog.DialogItemListener dialoglistener = new X35PresetHintDialog.DialogItemListener() {
            @Override
            public boolean onClickItem(boolean isConfirm, String input, String image) {
                if (isConfirm) {
                    remove(position);
                }
                return true;
            }
        };
        mPTZPresetRemoveDialog.setDialogItemListener(dialoglistener);
        if (!mPTZPresetRemoveDialog.isShowing())
            mPTZPresetRemoveDialog.show();
    }

    /**
     * Deletes the device preset if the slot is bound, removes its stored image, turns guard off
     * for slot 0, resets the slot, leaves edit mode when no preset remains, and broadcasts the
     * change.
     */
    private void remove(final int position) {
        PresetItemInfo info = mPresetAdapter.getData(position);
        PTZPreset preset = info.getPreset();
        if (preset != null) {
            preset.delete();
        }
        //删除文件
        FileUtil.deletePresetImage(info.getImagePath());

        if (position == 0 && mPTZControlPresenter.isSupportGuardPosition()) {
            //关闭守望
            mPTZControlPresenter.settingGuard(false, 0);
        }
        removeItemInfo(position);
        // Edit mode makes no sense with nothing left to delete, so it is toggled off.
        if (mPresetAdapter.isNoPreset()) {
            onEditClicked();
        }
        notifyPresetValueChange(true);
    }


    /**
     * These IView callbacks are empty because this dialog handles only the preset-related ones.
     */
    @Override
    public void configHorizontalPTZ() {

    }

    @Override
    public void switchCruise(boolean cruise) {

    }


    @Override
    public void updatePtzGuard(int state, boolean autoGuard) {

    }

    @Override
    public void showSpeedLevelDialog() {

    }

    @Override
    public void updateSpeedDialog(int speed) {

    }

    @Override
    public void unbindPTZAdjustFunction() {

    }


    @Override
    public void notSupportPTZAF() {

    }

    @Override
    public void configVerticalPTZ() {

    }

    @Override
    public void updatePtzGesture(boolean enable) {

    }

    @Override
    public void showHideSelfCheck(boolean isBind, boolean supportSelfCheck) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingDialogWithText(int textRes) {

    }

    @Override
    public void hideLoadingDialog() {

    }

    /**
     * Appends a placeholder slot; position -1 marks it as unbound and the name is the localized
     * label followed by the 1-based index passed in.
     */
    public PresetItemInfo addDefaultItemInfo(int index) {
        PresetItemInfo info = new PresetItemInfo();
        info.setImagePath(null);
        info.setPosition(-1);
        info.setPresetName(mContext.getString(SrcStringManager.SRC_preview_Preset) + index);
        mPresetAdapter.addData(info);
        return info;
    }

    /**
     * Does nothing when the adapter has no slot at the given position.
     */
    public void updateItemInfo(PTZPreset preset, String name, String imagePath, int position) {
        PresetItemInfo info = mPresetAdapter.getData(position);
        if (info == null) {
            return;
        }
        info.setImagePath(imagePath);
        info.setPresetName(name);
        info.bindPreset(preset);
    }

    /**
     * Resets the slot to its placeholder state. The suffix is position + 1, so slot 2 becomes the
     * label with suffix 3, which matches the numbering from addDefaultItemInfo.
     */
    public void removeItemInfo(int position) {
        PresetItemInfo info = mPresetAdapter.getData(position);
        info.setImagePath(null);
        info.setPosition(-1);
        info.setPresetName(mContext.getString(SrcStringManager.SRC_preview_Preset) + (position + 1));
        mPresetAdapter.notifyItemChanged(position);
    }

    @Override
    public void showToast(String content, boolean is) {
        mIDisplayView.showToast(content, is);
    }

    @Override
    public void showToast(String content, boolean is, int mode) {

    }

    /**
     * Every time the sheet opens, the presenter is re-attached and asked to reload presets.
     */
    @Override
    public void show() {
        super.show();
        if (mPTZControlPresenter != null) {
            if (mContext != null) {
                mPTZControlPresenter.onAttach(this, mContext);
            }
            mPTZControlPresenter.loadPresetIfChanged();
        }
    }

    /**
     * Must be called when the dialog is discarded; otherwise the bridge keeps its registration.
     */
    public void release() {
        ContactBridge.unregister(this);
    }

    @Override
    public void showPresetResult(List<PTZPreset> mPresetList, String imageFilePath) {
        // Rebuilds the six placeholders first, numbered 1 to 6, and then binds device presets over
        // them by position.
        mPresetAdapter.clearData();
        int size = 0;
        for (int i = 0; i < PRESET_LIST_SIZE; i++) {
            size++;
            addDefaultItemInfo(size);
        }
        if (mPresetList != null) {
            // size is reused here as the device preset count, and that count is what gets logged.
            size = mPresetList.size();
        } else {
            size = 0;
        }
        if (size == 0) {
            mPresetAdapter.notifyDataSetChanged();
            mIDisplayView.getLogger().presetCnt(0);
            return;
        }
        for (int i = 0; i < mPresetList.size(); i++) {
            PTZPreset preset = mPresetList.get(i);
            int position = preset.getPosition();
            // The loop stops at the first preset whose position is above 6, so list order decides
            // which later entries are bound.
            if (position > 6) {
                break;
            }
            // The image path is the base path plus "_", the position and ".jpeg"; for example,
            // position 2 gives base_2.jpeg.
            updateItemInfo(preset, preset.getName(),
                    FileUtil.getPresetImage(imageFilePath + "_" + preset.getPosition() + ".jpeg"),
                    preset.getPosition());
        }
        mPresetAdapter.notifyDataSetChanged();
        // Logs the full list size, including any entries skipped by the break.
        mIDisplayView.getLogger().presetCnt(size);
    }

    @Override
    public void showNewPresetCapture(boolean isSuccess, String captureFile) {
        // A failed capture gives a toast; showToast(int) itself does nothing if the sheet is
        // already closed.
        if (!isSuccess) {
            showToast(SrcStringManager.SRC_preset_current_location_fail);
            return;
        }
        if (!isShowing()) {
            return;
        }
        // Blocks onClickAdd from starting another capture until the posted runnable below has
        // run and set this back to true.
        mShouldAddNewPreset = false;
        // For dual-camera devices only the top half of the snapshot is kept. A 1920×2160 frame
        // becomes 1920×1080 and is rewritten as PNG to the same path after the original file is
        // deleted. Any failure leaves the file as it was.
        if (!TextUtils.isEmpty(captureFile) && mPTZControlPresenter.isDualCameraDevice()) {
            try {
                File captureF = new File(captureFile);
                Bitmap bitmap = BitmapFactory.decodeFile(captureFile);
                if (bitmap != null) {
                    FileUtil.deleteFile(captureF.getAbsolutePath());
                    Bitmap cloneBitmap = Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2,
                            new Matrix(), true);
                    if (cloneBitmap != null) {
                        try (FileOutputStream fos = new FileOutputStream(captureF)) {
                            cloneBitmap.compress(Bitmap.CompressFormat.PNG,
                                    100, fos);
                        }
                        cloneBitmap.recycle();
                    }
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is restored on both branches; without that, a capture that arrives after close
        // would block every later add.
        mHandler.post(() -> {
            if (!isShowing()) {
                mShouldAddNewPreset = true;
                return;
            }
            showPTZPresetAddDialog(captureFile);
            mShouldAddNewPreset = true;
        });
    }


    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public void showToast(int res) {
        if (!isShowing()) {
            return;
        }
        mIDisplayView.showToast(res);
    }

    @Override
    public void showToast(String content) {
        mIDisplayView.showToast(content);
    }

    @Override
    public void showToast(int res, boolean is) {
        mIDisplayView.showToast(res, is);
    }

    /**
     * Sends the change flag under the key that onContactAvailable reads.
     */
    private void notifyPresetValueChange(boolean isChange) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ptz_preset_change", isChange);
        ContactBridge.send(this, bundle);
    }

    /**
     * Third-party devices accept numbers 1 to the maximum, and others accept 7 to the maximum,
     * since the first six are the grid slots. With a maximum of 255, an input of 10 passes and
     * go(9) is sent because the presenter uses 0-based indexes.
     */
    void onClickFastCall() {
        int minValue = mPTZControlPresenter.isThirdPartyPtz() ? 0 : 6;
        int intputHint = mPTZControlPresenter.isThirdPartyPtz()
                ? SrcStringManager.SRC_person_setting_preview_enter_number_ODM
                : SrcStringManager.SRC_person_setting_preview_enter_number_between;
        String inputStr = mBinding.presetNumEt.getText().toString().trim();
        int maxValue = mPTZControlPresenter.getMaxPreset();
        String hint = mContext.getString(intputHint).replace("255", String.valueOf(maxValue));
        if (TextUtils.isEmpty(inputStr)) {
            JAToast2.makeText(mContext, hint).show();
            return;
        }
        int value = Integer.parseInt(inputStr);
        if (value <= minValue || value > maxValue) {
            JAToast2.makeText(mContext, hint).show();
            return;
        }
        mBinding.presetNumEt.setText("");
        mPTZControlPresenter.go(value - 1);
    }

    /**
     * Uses the same range and hint as fast call, but stores the camera's current position at index
     * value - 1.
     */
    void onClickFastSetting() {
        int minValue = mPTZControlPresenter.isThirdPartyPtz() ? 0 : 6;
        int intputHint = mPTZControlPresenter.isThirdPartyPtz()
                ? SrcStringManager.SRC_person_setting_preview_enter_number_ODM
                : SrcStringManager.SRC_person_setting_preview_enter_number_between;
        String inputStr = mBinding.presetNumEt.getText().toString().trim();
        int maxValue = mPTZControlPresenter.getMaxPreset();
        String hint = mContext.getString(intputHint).replace("255", String.valueOf(maxValue));
        if (TextUtils.isEmpty(inputStr)) {
            JAToast2.makeText(mContext, hint).show();
            return;
        }
        int value = Integer.parseInt(inputStr);
        if (value <= minValue || value > maxValue) {
            JAToast2.makeText(mContext, hint).show();
            return;
        }
        mBinding.presetNumEt.setText("");
        mPTZControlPresenter.addPreset(value - 1);
    }

    /**
     * The upper limit is a fixed 255 here rather than the presenter's maximum, and the hint is
     * shown without the "255" replacement.
     */
    void onClickFastDel() {
        int minValue = mPTZControlPresenter.isThirdPartyPtz() ? 0 : 6;
        int intputHint = mPTZControlPresenter.isThirdPartyPtz()
                ? SrcStringManager.SRC_person_setting_preview_enter_number_ODM
                : SrcStringManager.SRC_person_setting_preview_enter_number_between;
        String inputStr = mBinding.presetNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            JAToast2.makeText(mContext, mContext.getString(intputHint)).show();
            return;
        }
        int value = Integer.parseInt(inputStr);
        int maxValue = 255;
        if (value <= minValue || value > maxValue) {
            JAToast2.makeText(mContext, mContext.getString(intputHint)).show();
            return;
        }
        mBinding.presetNumEt.setText("");
        mPTZControlPresenter.removePreset(value - 1);
    }

    /**
     * Created on first use; the second check reopens it after it has been closed.
     */
    public final void onHelpClicked() {
        if (mHelpDialog == null) {
            mHelpDialog = new X35PresetHelpDialog(mContext);
            mHelpDialog.show();
        }
        if (!mHelpDialog.isShowing()) {
            mHelpDialog.show();
        }
    }

    /**
     * The help icon stays INVISIBLE in edit mode so the header keeps its layout; the right icon
     * switches between finish and edit.
     */
    public final void onEditClicked() {
        isEditMode = !isEditMode;
        mBinding.presetHelpIv.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
        mBinding.presetRightIv.setImageResource(isEditMode ? R.mipmap.location_icon_finish : R.mipmap.location_icon_edit);
        mPresetAdapter.setEditMode(isEditMode);
    }

    public final void onCloseClicked() {
        dismiss();
    }

    /**
     * Reloads presets only when the bundle carries the change flag set to true, and always returns
     * null.
     */
    @Override
    public Object onContactAvailable(Bundle data) {
        if (data == null) {
            return null;
        }
        boolean changed = data.getBoolean("ptz_preset_change", false);
        if (changed) {
            mPTZControlPresenter.loadPresetIfChanged();
        }
        return null;
    }

    public void setOnPresetClick(OnPresetClick presetClick) {
        this.onPresetClick = presetClick;
    }

    /**
     * Tag under which this dialog is identified on ContactBridge.
     */
    @Override
    public String bridgeTag() {
        return "PTZ_VALUE";
    }

}
