/*
 * Gateway Wi-Fi settings page: a list of switch rows and clickable rows backed by the view model.
 * Switch changes are forwarded with their position and item. Clicks are routed by item tag, either
 * to the channel flow or to the Wi-Fi info screen. The view model's signal-channel value opens a
 * bottom dialog that lists channels 1 to 14 with the current one selected. A pick is sent back as
 * a 1-based channel number. Connection status is refreshed on every resume.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.X35ChannelNumAdapter;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.activity.setting.X35DeviceWifiInfoActivity;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingGwWifiSettingVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关设置wifi信息主页
 */
public class X35DevSettingGwWifiSettingActivity extends X35DevSettingCommonListActivity<X35DevSettingGwWifiSettingVM> {

    /**
     * Created on the first channel request and reused, so the list and its click handler are built
     * once.
     */
    private X35DevSettingBaseBottomDialog mChannelDialog;
    private X35ChannelNumAdapter mNumAdapter;


    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_Configure_WiFi);
    }

    @Override
    protected void initData(X35DevSettingGwWifiSettingVM model) {

        viewModel.getAction().observe(this, action -> {
            // Action 65 reports a failed channel change; the Integer payload is passed straight to
            // JAToast.show.
            if (action.getAction() == 65) {
                // 提示切换信道失败
                JAToast.show(this, ((ViewAction<Integer>) action).getData());
            }
        });

        // 显示切换信道对话框
        model.getSignalChannel().observe(this, this::showChannelDialog);

        mAdapter.setSwitchButtonListener((switchButton, position, isChecked) -> {
            viewModel.itemCheck(position, mAdapter.getItem(position), isChecked);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = adapter.getItem(position);
            // Switching on a null String would throw, so untagged rows are ignored.
            if (item.getItemTag() == null) {
                return;
            }
            switch (item.getItemTag()) {
                case "base_station_setting_signal_path":
                    // 信道设置
                    viewModel.onItemClick(adapter.getItem(position));
                    break;
                case "base_station_setting_wifi_connect":
                    // WiFi 连接
                    Intent intent = new Intent(this, X35DeviceWifiInfoActivity.class);
                    intent.putExtra("from_config_wifi", true);

                    // The screen is started only when the intent resolves, and it gets the current
                    // page's extras plus the from_config_wifi flag.
                    if (getPackageManager().resolveActivity(intent, 0) != null) {
                        intent.putExtras(this.getIntent().getExtras());
                        startActivity(intent);
                    }
                    break;
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the status is current again after leaving the Wi-Fi
        // info screen.
        viewModel.updateConnectStatus();
    }

    @Override
    protected void onDestroy() {
        if (mChannelDialog != null && mChannelDialog.isShowing()) {
            mChannelDialog.dismiss();
            mChannelDialog = null;
        }
        super.onDestroy();
    }

    // 显示选择信道
    private void showChannelDialog(int signalChannel) {
        if (mChannelDialog == null) {
            JARecyclerView channelRecycler = new JARecyclerView(this);
            // The list stops growing at five 40dp rows; at density 2 that is 80 × 5 = 400px, and
            // it scrolls beyond that.
            channelRecycler.setMaxHeight((int) (DisplayUtil.dip2px(this, 40) * 5));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = layoutParams.bottomMargin = (int) DisplayUtil.dip2px(this, 10);
            channelRecycler.setLayoutParams(layoutParams);
            channelRecycler.setLayoutManager(new LinearLayoutManager(this));

            int factor = (int) DisplayUtil.dip2px(this, 3);

            channelRecycler.setPaddingRelative(factor, 0, factor, 0);

            mNumAdapter = new X35ChannelNumAdapter(this);
            channelRecycler.setAdapter(mNumAdapter);

            mChannelDialog = new X35DevSettingBaseBottomDialog(this, channelRecycler);
            mChannelDialog.show();
            mChannelDialog.getTitleView().setText(SrcStringManager.SRC_gwdeviceSetting__signal_path);
            mChannelDialog.getRightButton().setVisibility(View.GONE);
            mChannelDialog.getLeftButton().setOnClickListener(v -> mChannelDialog.dismiss());

            List<String> stringList = new ArrayList<>();
            // The labels differ only in their number, for example "… 1" to "… 14", so each one is
            // unique and indexOf below finds the right row.
            for (int i = 0; i < 14; i++) {
                stringList.add(getString(SrcStringManager.SRC_gwdeviceSetting__signal_path) + " " + (i + 1));
            }

            // 设置列表数据
            mNumAdapter.setData(stringList);

            // Channels are 1-based and adapter rows 0-based, so channel 6 selects row 5.
            mNumAdapter.setSelectIndex(signalChannel - 1);
            // 设置选中回调，这里通知viewModel
            mNumAdapter.setOnChannelItemClickListener(text -> {
                // The 0-based row is turned back into a channel number; picking row 5 sends
                // channel 6.
                int adapterIndex = stringList.indexOf(text);
                viewModel.changWirelessChannel(adapterIndex + 1);
                mChannelDialog.dismiss();
            });
        }
        if (!mChannelDialog.isShowing()) {
            mChannelDialog.show();

            int lastIndex = mNumAdapter.getSelectIndex();
            // Only the old and new rows are redrawn; for example, going from channel 3 to 7
            // refreshes rows 2 and 6.
            if (lastIndex != signalChannel - 1) {
                mNumAdapter.setSelectIndex(signalChannel - 1);
                mNumAdapter.notifyItemChanged(lastIndex);
                mNumAdapter.notifyItemChanged(signalChannel - 1);
            }

        }
    }
}
