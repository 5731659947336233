/*
 * Bottom sheet that lets the user pick how long discovery content stays shown. The three options
 * are always, hidden for three days, or hidden for good. onCreate reads the stored value from
 * HabitCache into mSelectedPosition, builds the option list and wires the list and the two
 * buttons; tapping an option only moves the check mark. The right button turns the selection back
 * into a stored value, posts the on/off state on LiveDataBus and calls the listener. It then logs
 * the choice, shows a toast and dismisses.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.PersonDialogFindContentSettingBinding;
import com.dalvafen.http.log.ans.DeviceListCommunityLogger;
import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.commonutils.adapter.quick.OnItemClickListener;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.weight.JAToast2;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页面展示设置Dialog
 */

public class FindContentSettingDialog extends X35BottomSheetDialog {

    /**
     * Passed in as the showPosition constructor argument and sent with the analytics log, to
     * record where the dialog was opened from.
     */
    public static final String SHOW_POSITION_SETTING = "我的-设置";
    public static final String SHOW_POSITION_DEVICE_LIST = "列表";

    private String mShowPosition;

    /** 0 :一直展示  1: 三天不展示  2: 永久不展示 */
    private int mSelectedPosition;

    private PersonDialogFindContentSettingBinding mBinding;

    /**
     * Option labels in index order. Each index equals the matching mSelectedPosition value, so the
     * label for the current choice is mShowTypeData.get(mSelectedPosition).
     */
    private List<String> mShowTypeData = new ArrayList<>();

    private OnFindShowTypeListener mListener;

    private FindShowTypeAdapter mAdapter;

    public interface OnFindShowTypeListener {
        void onFindShowType(String showType);
    }

    public FindContentSettingDialog(Context context, String showPosition, OnFindShowTypeListener listener) {
        super(context);

        mShowPosition = showPosition;
        mListener = listener;
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = PersonDialogFindContentSettingBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored value is 0 for always showing, 1 for never showing, and otherwise the time
        // the three-day pause ends. Any value other than 0 or 1 selects option 1, whether or not
        // that time has already passed.
        long communityShowTime = HabitCache.getCommunityShowTime();
        if (communityShowTime == 0) {
            mSelectedPosition = 0;
        } else if (communityShowTime == 1) {
            mSelectedPosition = 2;
        } else {
            mSelectedPosition = 1;
        }

        mShowTypeData.add("一直展示");
        mShowTypeData.add("三天不展示");
        mShowTypeData.add("永久不展示");

        mAdapter = new FindShowTypeAdapter(mShowTypeData);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The whole list is rebound because convert decides each row's check mark and text
                // color by comparing that row with mSelectedPosition.
                mSelectedPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });

        mBinding.rvShowType.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvShowType.setAdapter(mAdapter);

        mBinding.tvBtnLeft.setOnClickListener(view -> dismiss());

        mBinding.tvBtnRight.setOnClickListener(view -> {
            if (mSelectedPosition == 0) {
                HabitCache.saveCommunityShowTime(0);
            } else if (mSelectedPosition == 1) {
                // Three days is 3*24*60*60*1000 = 259,200,000 ms, which still fits in an int. For
                // a current time T the stored value is T + 259200000.
                HabitCache.saveCommunityShowTime(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000);
            } else {
                HabitCache.saveCommunityShowTime(1);
            }

            // The bus post and the listener call both happen only when a listener was supplied.
            // The log, toast and dismiss run either way.
            if (mListener != null) {
                LiveDataBus.getInstance().with("find_show_switch", Boolean.class)
                        .postValue(mSelectedPosition == 0);

                mListener.onFindShowType(mShowTypeData.get(mSelectedPosition));
            }

            //埋点
            DeviceListCommunityLogger logger = new DeviceListCommunityLogger();
            logger.setShowPosition(mShowPosition);
            logger.setCommunityShow(mShowTypeData.get(mSelectedPosition));
            logger.upload();

            JAToast2.makeText(getContext(), "设置成功，" + mShowTypeData.get(mSelectedPosition) + "推荐内容").show();
            dismiss();

        });
    }

    private class FindShowTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FindShowTypeAdapter(List<String> data) {
            super(R.layout.person_item_find_show_type, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_show_type, item);
            // Only the row whose position equals mSelectedPosition gets the highlight color and a
            // visible check box; every other row gets the muted color and a hidden check box.
            if (mSelectedPosition == holder.getAbsoluteAdapterPosition()) {
                holder.setTextColorRes(R.id.tv_show_type, R.color.src_c1);
                holder.setGone(R.id.checkbox_show_type, false);
            } else {
                holder.setTextColorRes(R.id.tv_show_type, R.color.src_text_c40);
                holder.setGone(R.id.checkbox_show_type, true);
            }
        }
    }
}
