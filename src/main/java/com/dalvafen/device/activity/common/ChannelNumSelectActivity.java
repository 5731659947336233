/*
 * Lets the user pick a channel from the device_default_channel_item string array, with the
 * caller's current channel highlighted, and returns a different pick to the caller. initData
 * builds the adapter before initView attaches it to the list, and the adapter reports taps back
 * through onChannelItemClicked.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.DeviceChannelRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddLanBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Arrays;

public class ChannelNumSelectActivity extends BaseActivity implements DeviceChannelRecyclerAdapter.OnChannelItemClickListener {

    /**
     * The same extra key carries the incoming current channel and the chosen channel in the
     * result.
     */
    public static final String INTENT_CHANNEL = "intent_channel";

    private DeviceActivityAddLanBinding mBinding;

    private String mCurrentChannel;
    private DeviceChannelRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivityAddLanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    private void initData() {
        // The current channel must not be null, because it is compared with equals here and in
        // onChannelItemClicked.
        mCurrentChannel = getIntent().getStringExtra(INTENT_CHANNEL);
        String[] channelArray = getResources().getStringArray(R.array.device_default_channel_item);
        // If the current channel is not in the array, the first entry stays selected. The loop
        // stops at the first match, so if the array has duplicates the earliest index wins.
        int checkedIndex = 0;
        for (int i = 0; i < channelArray.length; i++) {
            if (mCurrentChannel.equals(channelArray[i])) {
                checkedIndex = i;
                break;
            }
        }

        mAdapter = new DeviceChannelRecyclerAdapter(this);
        mAdapter.setOnChannelItemClickListener(this);
        mAdapter.setData(Arrays.asList(channelArray));
        mAdapter.setSelectIndex(checkedIndex);
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        bindBack();
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_addDevice_choose_channel);

        mBinding.listRv.setLayoutManager(new LinearLayoutManager(this));
        // Row divider built from the shared line colour and the common divider-height and padding
        // dimensions.
        CommonItemDecoration itemDecoration = new CommonItemDecoration(this, getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9),
                getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0);
        mBinding.listRv.addItemDecoration(itemDecoration);
        mBinding.listRv.setAdapter(mAdapter);
    }

    @Override
    public void onChannelItemClicked(String channel) {
        // Tapping the channel that is already current does nothing and leaves the screen open.
        if (!mCurrentChannel.equals(channel)) {
            // The launching intent is reused as the result, so its other extras come back along
            // with the new channel. For example, with current "2", tapping "5" returns RESULT_OK
            // with intent_channel set to "5".
            Intent intent = getIntent();
            intent.putExtra(INTENT_CHANNEL, channel);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
