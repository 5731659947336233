/*
 * Screen where the user picks the ringtone for one device, given by the "uid_key" extra. It builds
 * a list of rows: a default group that appears only when the tone index is 0, a custom group
 * title, and a record row. It gives the device arguments to a presenter, which fills in the rest
 * through IView callbacks. Server tones go right after the custom title, and a recorded tone goes
 * right before the record row. A click first stops playback, then either opens the recording
 * screen for a result or selects or clears a tone in the presenter. Title rows and the record row
 * get channel -1, which keeps them out of the selection branch.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.databinding.MainActivityAddToneBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.mvpdisplay.contact.AddToneContact;
import com.bravora.modulemain.mvpdisplay.presenter.AddTonePresenter;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.pojo.WarnVoiceListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>@description</b>			添加铃声
 */
@Route(path = RouterPath.ModuleMain.AddToneActivityV2)
public class AddToneActivityV2 extends BaseMVPActivity<MainActivityAddToneBinding> implements AddToneContact.IView,
        SettingItemRecyclerAdapter.OnItemClickListener {

    /**
     * This key is read from the incoming intent, passed to the presenter and forwarded to the
     * recording screen. TONE_NAME and TONE_PATH are read from that screen's result.
     */
    public static final String TONE_INDEX = "tone_index";
    public static final String TONE_NAME = "tone_name";
    public static final String TONE_PATH = "tone_path";

    /**
     * Sent with the recording navigation and checked in onActivityResult to pick out its result.
     */
    private static final int REQUEST_RECORD_TONE = 1579;

    // 当前参数
    private int mToneIndex;

    protected int themeColorId;

    private SettingItemRecyclerAdapter mAdapter;

    /**
     * New rows are placed by their position relative to the marker rows below, so the order rows
     * are added in sets the display order.
     */
    private final List<SettingItemInfo> mSettingItems = new ArrayList<>();             // 设置项列表
    private SettingItemInfo mDefaultOptionItem;     // 使用默认铃声
    private SettingItemInfo mCustomGroupTitleItem;  // 自定义分组标题
    private SettingItemInfo mRecorderItem;          // 录制铃声

    /**
     * The row for a recorded tone. It is null until showToneFromRecorder runs, and each call
     * replaces it with the newest row.
     */
    private SettingItemInfo mCustomItem;

    private final AddToneContact.Presenter mTonePresenter = new AddTonePresenter();

    // loading对话框
    private LoadingDialog mLoadingDialog;

    protected JAODMManager mODMManager;

    @Override
    protected MainActivityAddToneBinding bindView() {
        return MainActivityAddToneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mTonePresenter);
    }

    @Override
    protected void init() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mODMManager = JAODMManager.mJAODMManager;

        // If no device matches this ID, the screen closes before initData and initView, so the
        // adapter, the dialog and the presenter arguments are never set up.
        String uid = getIntent().getStringExtra("uid_key");
        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (deviceWrapper == null) {
            finish();
            return;
        }
        initData();
        initView();
    }

    @Override
    protected void afterPresenterInited() {
        // P层各项初始化完成后，此处开始进行数据加载
        mTonePresenter.configToneStatus();
    }

    private void initData() {
        // Channel and tone index both default to 0 when the extras are missing; an index of 0 also
        // turns on the default-tone group.
        int channel = getIntent().getIntExtra("channel", 0);
        String uid = getIntent().getStringExtra("uid_key");
        mToneIndex = getIntent().getIntExtra(TONE_INDEX, 0);

        // 参数传递
        Bundle arguments = new Bundle();
        arguments.putString("uid_key", uid);
        arguments.putInt("channel", channel);
        arguments.putInt(TONE_INDEX, mToneIndex);
        mTonePresenter.setArguments(arguments);

        // 第一个布局：使用默认铃声（仅第一个位置时才需要显示）
        if (mToneIndex == 0) {
            SettingItemInfo defaultToneTitle = new SettingItemInfo();
            defaultToneTitle.setTitle(getResources().getString(R.string.deviceSetting_tone_Settings_default));
            defaultToneTitle.setItemType(0);
            // Channel -1 makes onItemClick ignore this header.
            defaultToneTitle.setChannel(-1);
            mSettingItems.add(defaultToneTitle);

            mDefaultOptionItem = SettingItemRecyclerAdapter.addItem(2,
                    getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default), "");
            mDefaultOptionItem.setEnablePadding(true);
            mDefaultOptionItem.setNextIcon(false);
            mDefaultOptionItem.setKey("0");
            // Channel 0 lets the default option pass the channel >= 0 check in onItemClick.
            // onItemClick then recognises it by identity and clears the tone.
            mDefaultOptionItem.setChannel(0);
            mSettingItems.add(mDefaultOptionItem);
        }

        // 第二个布局：自定义
        mCustomGroupTitleItem = new SettingItemInfo();
        mCustomGroupTitleItem.setTitle(getResources().getString(R.string.deviceSetting_tone_Settings_Custom));
        mCustomGroupTitleItem.setItemType(0);
        mCustomGroupTitleItem.setChannel(-1);
        mSettingItems.add(mCustomGroupTitleItem);

        mRecorderItem = new SettingItemInfo();
        mRecorderItem.setTitle(getString(SrcStringManager.SRC_devicesetting_record_tone));//录制铃声
        mRecorderItem.setItemType(2);
        // The record row also has channel -1, but onItemClick checks for it by identity before the
        // channel check.
        mRecorderItem.setChannel(-1);
        mSettingItems.add(mRecorderItem);

        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setItemData(mSettingItems);
    }

    private void initView() {
        View commonTitleBgFl = findViewById(R.id.common_title_bg_fl);
        if (ListConstants.ODM_STYLE) {
            commonTitleBgFl.setBackgroundColor(Color.WHITE);
        } else {
            // Color.parseColor throws IllegalArgumentException if the configured theme color
            // string cannot be parsed.
            themeColorId = Color.parseColor(mODMManager.getJaodmConfigInfo().getThemeColor());
            StatusBarCompatUtil.setStatusBarColor(this, themeColorId);
            commonTitleBgFl.setBackgroundColor(themeColorId);
        }
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_devicesetting_select_a_tone);
        mBinding.saveTv.setText(SrcStringManager.SRC_confirm);
        mBinding.listRv.setLayoutManager(new LinearLayoutManager(this));
        // Both callbacks return true, so every row gets padding and a divider.
        mBinding.listRv.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                return true;
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mBinding.listRv.setAdapter(mAdapter);
        mLoadingDialog = new LoadingDialog(this);

        // 监听actionBar设置项点击回调
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClicked);
        mBinding.saveTv.setOnClickListener(this::onClickSave);
    }

    public final void onBackClicked(View view) {
        // Both ways of leaving, this back button and the system back in onBackPressed, cancel the
        // pending tone change first.
        mTonePresenter.cancelChangeTone();
        finish();
    }

    @Override
    public void onBackPressed() {
        mTonePresenter.cancelChangeTone();
        super.onBackPressed();
    }

    // 保存成功回调
    @Override
    public void handleSaveResult(boolean success) {
        // The save button is turned back on for both outcomes. A success returns RESULT_OK to the
        // caller and closes the screen; a failure keeps it open and shows a toast.
        dismissLoading();
        enableSaveBtn(true);
        if (success) {
            setResult(Activity.RESULT_OK);
            this.finish();
        } else {
            showToast(getResources().getString(SrcStringManager.SRC_setting_save_failed));
        }
    }

    @Override
    public void enableSaveBtn(boolean enable) {
        mBinding.saveTv.setEnabled(enable);
        // A disabled button is shown at half opacity.
        mBinding.saveTv.setAlpha(enable ? 1f : 0.5f);
    }

    public void onClickSave(View view) {
        mTonePresenter.saveTone();
    }

    //默认铃声
    @Override
    public void showToneFromDefault() {
        // mDefaultOptionItem is null when the tone index is not 0; updateItemClickedStatus returns
        // at once on null.
        updateItemClickedStatus(mDefaultOptionItem);
    }

    //录制铃声
    @Override
    public void showToneFromRecorder(String toneName, boolean isShowRightImg) {
        // The new row takes the record row's place and pushes it down. With [custom title, record]
        // the index is 1, giving [custom title, recorded, record]. With the default group shown
        // the index is 3.
        int index = mSettingItems.indexOf(mRecorderItem);
        SettingItemInfo infoItem = SettingItemRecyclerAdapter.addItem(2, toneName, "");
        infoItem.setEnablePadding(true);
        infoItem.setNextIcon(false);
        infoItem.setSuccessIcon(isShowRightImg);
        // Channel 1 makes the recorded row selectable in onItemClick.
        infoItem.setChannel(1);
        // 插入到录制铃声项之前
        mSettingItems.add(index, infoItem);
        mAdapter.setItemData(mSettingItems, true);
        mCustomItem = infoItem;
    }

    /**
     * 显示服务器推送的铃声列表
     * @param list 列表数据
     * @param curSelectTone 当前选择值
     */
    @Override
    public void showToneList(List<WarnVoiceListInfo.VoiceListData> list, WarnVoiceListInfo.VoiceListData curSelectTone) {
        if (list == null || list.isEmpty()) return;
        boolean isZH = LanguageUtil.isZh(AddToneActivityV2.this);
        // Inserting at the slot after the custom title and counting up keeps the server order,
        // ahead of any recorded row and the record row. Without the default group, the title is at
        // 0, so the tones take 1, 2 and so on.
        int index = mSettingItems.indexOf(mCustomGroupTitleItem) + 1;
        for (int i = 0; i < list.size(); i++) {
            WarnVoiceListInfo.VoiceListData toneData = list.get(i);
            // 显示服务器推送的
            SettingItemInfo infoItem = SettingItemRecyclerAdapter.addItem(2,
                    isZH ? toneData.getName_cn() : toneData.getName_en(), "");
            infoItem.setEnablePadding(true);
            infoItem.setNextIcon(false);
            // The tone id as a string; it is passed to selectTone when this row is clicked.
            infoItem.setKey(toneData.getId() + "");
            // Marked only when it equals the presenter's current selection.
            infoItem.setSuccessIcon(toneData.equals(curSelectTone));
            // 数据本身没有带通道数据，直接以 index 作为通道，之后直接使用
            // 有默认铃声时从2开始，否则从1开始
            infoItem.setChannel(mToneIndex == 0 ? i + 2 : i + 1);
            mSettingItems.add(index++, infoItem);
        }
        mAdapter.setItemData(mSettingItems, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StatusBarCompatUtil.removeStatusBarView(this);
    }

    /**
     * Playback is stopped before any branch, even for clicks on header rows that do nothing else.
     */
    @Override
    public void onItemClick(View view, SettingItemInfo item, int position) {
        // 在要进行任何操作之前，先停止播放
        mTonePresenter.playStop();
        // 录制铃声
        if (item.equals(mRecorderItem)) {
            // The recording screen gets the presenter's sample rate, the tone index and the device
            // ID. Its result comes back through onActivityResult with REQUEST_RECORD_TONE.
            String uid = getIntent().getStringExtra("uid_key");
            RouterUtil.build("/ModuleMain/RecordToneActivity")
                    .withInt("audio_samplerate", mTonePresenter.getAudioSample())
                    .withInt(TONE_INDEX, mToneIndex)
                    .withString("uid_key", uid)
                    .navigation(this, REQUEST_RECORD_TONE);
        } else if (item.getChannel() >= 0) {
            updateItemClickedStatus(item);
            if (item.equals(mDefaultOptionItem)) {
                // 选择：默认铃声
                mTonePresenter.clearTone();
            } else {
                // 选择：其他铃声
                mTonePresenter.selectTone(item.getKey());
            }
        }
    }

    /**
     * 数据选择状态变更时，标识选中状态
     * @param item 当前选中
     */
    private void updateItemClickedStatus(SettingItemInfo item) {
        if (item == null) return;
        // Does nothing if the row is already marked. Otherwise it marks every adapter row equal to
        // the item, clears the rest and redraws the whole list.
        if (!item.isSuccessIcon()) {
            List<SettingItemInfo> data = mAdapter.getData();
            for (SettingItemInfo row : data) {
                row.setSuccessIcon(row.equals(item));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 去除所有元素的 Success 标识
     */
    private void cleanAllItemStatus() {
        // Clears every mark and redraws the list.
        List<SettingItemInfo> data = mAdapter.getData();
        for (SettingItemInfo row : data) {
            row.setSuccessIcon(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDownloadFailed() {
        dismissLoading();
        showToast(getResources().getString(SrcStringManager.SRC_deviceSetting_Videobackup_download_failed));
    }

    @Override
    public void showLoading() {
        // The isShowing checks here and in dismissLoading make repeated show or dismiss calls
        // harmless.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 录制铃声后返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful recording result with data attached is handled; a cancelled recording
        // leaves the list as it was.
        if (requestCode == REQUEST_RECORD_TONE && resultCode == Activity.RESULT_OK && data != null) {
            // 录音成功
            String mToneName = data.getStringExtra(TONE_NAME);
            String mTonePath = data.getStringExtra(TONE_PATH);
            // All marks are cleared first, so the recorded tone ends up as the only marked row.
            cleanAllItemStatus();
            // An existing recorded row is renamed and marked in place only when both the name and
            // the path are non-empty. Otherwise a new marked row is inserted, and
            // showToneFromRecorder sets mCustomItem to it.
            if (!TextUtils.isEmpty(mToneName) && !TextUtils.isEmpty(mTonePath) && mCustomItem != null) {
                // item存在，表明之前已录制过，更新显示
                mCustomItem.setSuccessIcon(true);
                mCustomItem.setTitle(mToneName);
                mAdapter.notifyDataSetChanged();
            } else {
                // 新建录制项
                showToneFromRecorder(mToneName, true);
            }
            // 选中录制的铃声
            mTonePresenter.selectTone(mCustomItem.getKey());
        }
    }

}
