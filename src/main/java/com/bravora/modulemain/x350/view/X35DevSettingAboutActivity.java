/*
 * Backs the device "About" settings screen, a list whose item taps go straight to the view model.
 * Three view-model streams drive the UI. The signal-channel value opens a bottom sheet of 14
 * numbered channels with the current one selected, and a pick sends the 1-based channel back.
 * Action 35 puts a QR-code icon in the title bar that opens a QR dialog filled from the view
 * model's bundle. Permission results for request 101 initialise file storage when granted, and all
 * results are then passed on to every attached fragment.
 */
package com.bravora.modulemain.x350.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.X35ChannelNumAdapter;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.dialog.DeviceQrCodeDialog;
import com.bravora.modulemain.x350.model.X35DevSettingAboutVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingAboutActivity extends X35DevSettingCommonListActivity<X35DevSettingAboutVM>{

    public final static String BUNDLE_SHOW_DEVICE_CHANNEL_INFO = "show_device_channel_info";
    /**
     * Built once on the first channel emission and reused afterwards, so the adapter below stays
     * paired with it.
     */
    private X35DevSettingBaseBottomDialog mChannelDialog;
    private X35ChannelNumAdapter mNumAdapter;
    private DeviceQrCodeDialog mQrCodeDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_About_this_machine);
    }

    @Override
    protected void initData(X35DevSettingAboutVM model) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.onItemClick(adapter.getItem(position));
        });

        // Each emitted value is a 1-based channel number that the dialog turns into a 0-based row.
        model.getSignalChannel().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                showChannelDialog(integer);
            }
        });

        model.getAction().observe(this, iViewModelAction -> {
            // action 35: show the device QR code entry in the title bar
            if (35 == iViewModelAction.getAction()) {
                binding.titleBar.tvTitleRight.setVisibility(View.GONE);
                binding.setTitleRightImage(ResourcesCompat.getDrawable(getResources(), R.mipmap.setting_about_qrcode, null));
                binding.titleBar.ivTitleRight.setOnClickListener(v -> {
                    Bundle qRBundle = viewModel.getQrcodeBundle();
                    if (qRBundle != null) {
                        if (mQrCodeDialog == null) {
                            mQrCodeDialog = new DeviceQrCodeDialog();
                        }
                        mQrCodeDialog.setArguments(qRBundle);
                        mQrCodeDialog.show(getSupportFragmentManager(), "QR_CODE_FROM_SETTING_ABOUT");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A DialogFragment has no dialog until it has been shown, so the null check avoids calling
        // isShowing on one that was never opened.
        if(null != mQrCodeDialog && null != mQrCodeDialog.getDialog() && mQrCodeDialog.getDialog().isShowing()){
            mQrCodeDialog.dismiss();
        }
        mQrCodeDialog = null;
        if (null != mChannelDialog && mChannelDialog.isShowing()) {
            mChannelDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android reports a granted permission as 0 and a denied one as -1, so ">= 0" tests that
        // the first permission of request 101 was granted.
        if(null != grantResults && grantResults.length > 0 && requestCode == 101 && grantResults[0] >= 0){
            FileUtil.initialize(this);
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(null == fragments) return;
        for (Fragment fragment : fragments){
            if(null == fragment) continue;
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showChannelDialog(int channel) {
        if (mChannelDialog == null) {
            JARecyclerView channelListView = new JARecyclerView(this);
            // Caps the list at the height of five 40dp rows, so longer content scrolls inside the
            // sheet.
            channelListView.setMaxHeight((int) (DisplayUtil.dip2px(this, 40) * 5));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = layoutParams.bottomMargin = (int) DisplayUtil.dip2px(this, 10);
            channelListView.setLayoutParams(layoutParams);
            channelListView.setLayoutManager(new LinearLayoutManager(this));
            int padding = (int) DisplayUtil.dip2px(this, 3);
            channelListView.setPaddingRelative(padding, 0, padding, 0);
            channelListView.setAdapter(mNumAdapter = new X35ChannelNumAdapter(this));

            mChannelDialog = new X35DevSettingBaseBottomDialog(this, channelListView);
            // The dialog is shown before its title and buttons are set, and the later isShowing
            // check then skips a second show, so on first creation the selection comes only from
            // setSelectIndex below.
            mChannelDialog.show();
            mChannelDialog.getTitleView().setText(SrcStringManager.SRC_gwdeviceSetting__signal_path);
            mChannelDialog.getRightButton().setVisibility(View.GONE);
            mChannelDialog.getLeftButton().setOnClickListener(v -> {
                mChannelDialog.dismiss();
            });
            List<String> dataSources = new ArrayList<>();
            // Labels are the signal-path text plus 1 to 14, so each label is unique and its list
            // position maps back to one channel.
            for (int i = 0; i < 14; i++) {
                dataSources.add(getString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (i + 1));
            }
            mNumAdapter.setData(dataSources);
            // Converts the 1-based channel to a row, e.g. channel 3 selects index 2, labelled "…
            // 3".
            mNumAdapter.setSelectIndex(channel - 1);
            mNumAdapter.setOnChannelItemClickListener(channelStr -> {
                // Reverses the labelling, e.g. the label ending in 5 sits at index 4 and sends
                // channel 5.
                int channelInt = dataSources.indexOf(channelStr);
                viewModel.changWirelessChannel(channelInt + 1);
                mChannelDialog.dismiss();
            });
        }
        // Later emissions reuse the dialog and only re-show it if hidden, redrawing just the
        // previously and newly selected rows instead of the whole list.
        if (!mChannelDialog.isShowing()) {
            mChannelDialog.show();
            int oldSel = mNumAdapter.getSelectIndex();
            int newSel = channel - 1;
            if (oldSel != newSel) {
                mNumAdapter.setSelectIndex(newSel);
                mNumAdapter.notifyItemChanged(oldSel);
                mNumAdapter.notifyItemChanged(newSel);
            }
        }
    }

}
