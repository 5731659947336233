/*
 * Bottom-sheet list of channel counts read from a string array resource, with the current value
 * highlighted. The adapter is built inside createDialogView, so a setCurrentChannel call made
 * before that only stores the value and initData applies it; afterwards the call recomputes the
 * index and refreshes the list. Item taps reach this dialog as the adapter's listener and are
 * forwarded to the listener set through setChannelItemListener.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.adapter.DeviceChannelRecyclerAdapter;
import com.dalvafen.device.adapter.X35ChannelNumAdapter;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class X35ChannelNumListDialog extends X35BottomSheetDialog implements DeviceChannelRecyclerAdapter.OnChannelItemClickListener {
    public static final String TAG = "X35ChannelNumListDialog";
    private DeviceChannelRecyclerAdapter mAdapter;
    private String mCurrentChannel;
    private List<String> mChannelList;
    private DeviceChannelRecyclerAdapter.OnChannelItemClickListener mListener;
    
    public X35ChannelNumListDialog(Context context) {
        super(context);

    }

    @Override
    protected View createDialogView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_x35_channel_num, null);
        initData();
        initView(root);
        return root;
    }

    private void initData(){
        // Arrays.asList gives a fixed-size list backed by the resource array.
        mChannelList = Arrays.asList(getContext().getResources().getStringArray(R.array.device_default_channel_item));
        mAdapter = new X35ChannelNumAdapter(getContext());
        mAdapter.setOnChannelItemClickListener(this);
        mAdapter.setData(mChannelList);
        mAdapter.setSelectIndex(findSelectedIndex());
    }

    private void initView(View root){
        ImageView back = root.findViewById(R.id.back_iv);
        // The back arrow is mirrored for right-to-left locales; tapping it only dismisses.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {//阿拉伯适配
            back.setRotationY(180f);
        }
        back.setOnClickListener((View view)->{
            dismiss();
        });
        JARecyclerView recyclerView = root.findViewById(R.id.list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter != null){
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onChannelItemClicked(String symbols) {
        if (mListener != null){
            mListener.onChannelItemClicked(symbols);
        }
    }

    /**
     * Before the view is created the adapter is null, so only the value is stored for initData to
     * use.
     */
    public void setCurrentChannel(String currentChannel) {
        mCurrentChannel = currentChannel;
        if (mAdapter != null){
            mAdapter.setSelectIndex(findSelectedIndex());
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setChannelItemListener(DeviceChannelRecyclerAdapter.OnChannelItemClickListener listener){
        mListener = listener;
    }

    /**
     * Index of the entry exactly equal to mCurrentChannel; falls back to 0 when either value is
     * null or nothing matches, so the first entry is highlighted.
     */
    private int findSelectedIndex(){
        if (mCurrentChannel != null && mChannelList != null) {
            for (int i = 0; i < mChannelList.size(); i++) {
                if (mCurrentChannel.equals(mChannelList.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }
}
