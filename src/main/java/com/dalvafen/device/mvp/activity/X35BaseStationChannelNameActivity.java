/*
 * Shows the result of pairing cameras to a base station and lets the user rename each matched
 * channel before leaving. The presenter supplies a match flag and an ID per channel, and initView
 * fills one row per channel and switches the screen between a failure mode and a success mode.
 * After that, the visibility of matchFailedLl is the mode flag that every exit path reads. Tapping
 * a row's name opens X35BaseStationInputActivity through mLauncher, and the returned text is
 * written back into that row. Leaving in success mode collects all row names, sends them to the
 * presenter, and then routes on in modifyNameFinish or stays put in modifyNameFailed.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationCahnnelNameBinding;
import com.dalvafen.device.mvp.contact.X35BaseStationChannelNameContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationChannelNamePresenter;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.HashMap;
import java.util.Map;

public class X35BaseStationChannelNameActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationCahnnelNameBinding> implements X35BaseStationChannelNameContact.IView {

    private final X35BaseStationChannelNameContact.Presenter mPresenter = new X35BaseStationChannelNamePresenter();

    /**
     * Created in initData and shown non-cancelable while channel names are being saved.
     */
    private X35LoadingDialog mLoadingDialog;
    // 输入的通道名字
    private TextView mEditTextView;
    // 是否需要引导进入安装指南界面
    private boolean mShouldGuide;

    @Override
    protected DeviceActivityX35BaseStationCahnnelNameBinding bindView() {
        return DeviceActivityX35BaseStationCahnnelNameBinding.inflate(getLayoutInflater());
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
        mLoadingDialog = new X35LoadingDialog(this);
        mPresenter.setArguments(getIntent().getExtras());
    }

    private void initView() {
        // The array length drives the loop, so rows in chnListLl beyond it are left untouched,
        // while flags without a matching row still count toward successCount.
        boolean[] matchStatus = mPresenter.getChannelMatchStatus();
        int successCount = 0;
        for (int index = 0; index < matchStatus.length; index++) {
            if (matchStatus[index]) {
                successCount++;
            }
            // Each row is expected to be a LinearLayout whose first child is the read-only label
            // and whose second child is the tappable name.
            if (mBinding.chnListLl.getChildCount() > index) {
                LinearLayout layout = (LinearLayout) mBinding.chnListLl.getChildAt(index);
                layout.setVisibility(matchStatus[index] ? View.VISIBLE : View.GONE);
                TextView text = (TextView) layout.getChildAt(0);
                String id = mPresenter.getChannelMatchId(index);
                if (id == null) id = "";
                // Only a non-empty ID gets the ID label prefix, so an ID-less channel shows just
                // the channel label.
                if (!TextUtils.isEmpty(id)) id = getString(SrcStringManager.SRC_text_ID_1) + id;
                String same = getString(SrcStringManager.SRC_channel) + " %1$s";
                // For index 0, matched, with ID "A1", the label is the channel word, " 1", the ID
                // label and "A1". An unmatched row gets an empty label and is hidden as well.
                String value = matchStatus[index] ? String.format(same, index + 1) + id : "";
                text.setText(value);
                TextView edit = (TextView) layout.getChildAt(1);
                // The name defaults to the channel word plus its 1-based number, and that is what
                // gets saved if the user never renames the row.
                edit.setText(String.format(same, index + 1));
                edit.setOnClickListener(mClickListener);
                // ANDing with 0x80ffffff keeps the RGB part and keeps only the top bit of alpha.
                // An opaque 0xFF333333 becomes 0x80333333, a half-transparent look for a default
                // name.
                edit.setTextColor(getResources().getColor(R.color.src_text_c40) & 0x80ffffff);
            }
        }

        // With no matched channel, complete just returns and guide goes back to main, so nothing
        // is saved in this mode.
        if (successCount == 0) {
            setTitle(getString(SrcStringManager.SRC_Addevice_pairing_fail));
            mBinding.matchFailedLl.setVisibility(View.VISIBLE);
            mBinding.matchSuccessLl.setVisibility(View.GONE);
            mBinding.completeTv.setText(SrcStringManager.SRC_interface_return);
            mBinding.guideTv.setText(SrcStringManager.SRC_completion);
            mBinding.failedTv.setText(SrcStringManager.SRC_Addevice_no_camera_paried);
        } else {
            setTitle(getString(SrcStringManager.SRC_addDevice_Camera_naming));
            // The success count is passed as a string into the format resource, for example "2"
            // for two matched channels.
            mBinding.resultTv.setText(String.format(getString(SrcStringManager.SRC_addDevice_successfully_paired_cameras), "" + successCount));
            mBinding.matchFailedLl.setVisibility(View.GONE);
            mBinding.matchSuccessLl.setVisibility(View.VISIBLE);
            mBinding.completeTv.setText(SrcStringManager.SRC_completion);
            mBinding.guideTv.setText(getString(SrcStringManager.SRC_addDevice_Camera_installation_guide));
        }

        backClick(v -> {
            performBack();
        });
        mBinding.completeTv.setOnClickListener(this::clickComplete);
        mBinding.guideTv.setOnClickListener(this::clickGuide);
    }

    // 重写实体返回键
    @Override
    public void onBackPressed() {
        performBack();
    }

    /**
     * In failure mode this only closes the screen. In success mode it saves the names, and
     * modifyNameFinish then returns to main.
     */
    void clickComplete(View view) {
        if (mBinding.matchFailedLl.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            modifyChannelName();
        }
    }

    /**
     * In success mode mShouldGuide is set before saving, so that modifyNameFinish opens the PIR
     * guide instead of returning to main.
     */
    void clickGuide(View view) {
        if (mBinding.matchFailedLl.getVisibility() == View.VISIBLE) {
            backToMain(1, true);
        } else {
            mShouldGuide = true;
            modifyChannelName();
        }
    }

    /**
     * Shared by the toolbar back button and the hardware back key, so backing out in success mode
     * saves the names instead of discarding them.
     */
    private void performBack() {
        if (mBinding.matchFailedLl.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            modifyChannelName();
        }
    }

    private void modifyChannelName() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
            // Made non-cancelable so the dialog cannot be dismissed while the save is in flight.
            // modifyNameFinish makes it cancelable again.
            mLoadingDialog.setCancelable(false);
        }
        // Every row is collected, including hidden unmatched ones, keyed by its 0-based position,
        // and the value is the second child's text, not the label.
        Map<Integer, String> input = new HashMap<>(mBinding.chnListLl.getChildCount());
        for (int i = 0; i < mBinding.chnListLl.getChildCount(); i++) {
            ViewGroup vg = (ViewGroup) mBinding.chnListLl.getChildAt(i);
            String value = ((TextView) vg.getChildAt(1)).getText().toString();
            input.put(i, value);
        }

        mPresenter.modifyChannelName(input);
    }

    @Override
    public void modifyNameFinish() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog.setCancelable(true);
        }
        if (mShouldGuide) {
            RouterUtil.build("/ModuleDevice/X35GuidePIRInfraredEffectiveActivity")
                    .with(mPresenter.getExtraBundle()).navigation();
        } else {
            backToMain(1, true);
        }
        // Cleared after routing so that a later exit does not reopen the guide.
        mShouldGuide = false;
    }

    @Override
    public void modifyNameFailed(int channel) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail), Gravity.CENTER, 0);
        // The screen stays open after a failure, so the user can retry from any exit path without
        // being sent to the guide.
        mShouldGuide = false;
    }

    /**
     * Registered in a field initializer, which runs during construction and so before the activity
     * starts, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A result with no pending row is ignored. On cancel or missing data the reference
                // is kept, and the next tap overwrites it.
                if (mEditTextView == null) return;

                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String content = result.getData().getStringExtra(X35BaseStationInputActivity.BUNDLE_INPUT_CONTENT);
                    mEditTextView.setText(content);
                    mEditTextView = null;
                }
            }
    );

    /**
     * Remembers which name view was tapped and passes its current text as the hint, which the
     * input screen pre-fills and falls back to when the field is left empty.
     */
    private final View.OnClickListener mClickListener = v -> {
        mEditTextView = (TextView) v;
        String hint = mEditTextView.getText().toString();
        Intent i = new Intent(X35BaseStationChannelNameActivity.this, X35BaseStationInputActivity.class);
        i.putExtra(X35BaseStationInputActivity.BUNDLE_HINT_TEXT, hint);
        mLauncher.launch(i);
    };
}
