/*
 * Shows a full-height popup, 300 dp wide, at the end edge of the window, that filters alarm
 * messages by type, with an icon on each row. The constructor builds the view and adapter once.
 * Each call to show rebuilds the rows for the given device, preselecting those whose keys appear
 * in the list last passed to setTypeList. Confirm passes the selected types to the listener, if
 * one is set, and dismisses; cancel only dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.AlertMessageLandFilterAdapter;
import com.bravora.modulemain.databinding.MainPopupAlertMessageFilterLandLayoutBinding;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class AlertMessageFilterLandPopupWindow extends PopupWindow {

    private Context mContext;
    private View view;

    private OnAlertMessageFilterListener mListener;

    private MainPopupAlertMessageFilterLandLayoutBinding mBinding;
    private AlertMessageLandFilterAdapter mAdapter;

    private List<FilterTypeInfo> mTypeList;
    /**
     * Read on each show to preselect rows, so setTypeList must be called before show to take
     * effect.
     */
    private List<FilterTypeInfo> mSelectTypeList;


    public AlertMessageFilterLandPopupWindow(Context context) {
        this.mContext = context;
        this.init();
    }

    public void setTypeList(List<FilterTypeInfo> typeList) {
        mSelectTypeList = typeList;
    }

    public void init() {
        // A background drawable is set along with outside-touchable so that taps outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        mBinding = MainPopupAlertMessageFilterLandLayoutBinding.inflate(LayoutInflater.from(mContext));
        view = mBinding.getRoot();

        setContentView(view);

        mBinding.cancelIv.setOnClickListener(this::onCancelClicked);
        mBinding.confirmTv.setOnClickListener(this::onConfirmClicked);
        mBinding.checkAllTv.setOnClickListener(this::onCheckAllClicked);

        // Width is 300 dp converted to pixels; height fills the parent.
        setWidth((int) DisplayUtil.dip2px(mContext, 300));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AlertMessageLandFilterAdapter(mContext);

        mAdapter.setItemClickListener(new AlertMessageLandFilterAdapter.ItemClickListener<AlertMessageLandFilterAdapter.DataItemInfo>() {
            @Override
            public boolean handleItemClick(int position, AlertMessageLandFilterAdapter.DataItemInfo item) {
                // Follows the same rule as the type list in AlertMessageFilterDialog: tapping an
                // unselected "all" row clears every other row, and tapping it when already
                // selected does nothing.
                FilterTypeInfo type = (FilterTypeInfo) item.getData();
                List<AlertMessageLandFilterAdapter.DataItemInfo> selectItemList = mAdapter.getItemInfoList();
                if ("all".equals(type.getKey())) {
                    if (!item.isSelected()) {
                        for (int i = 0; i < selectItemList.size(); i++) {
                            AlertMessageLandFilterAdapter.DataItemInfo itemInfo = selectItemList.get(i);
                            boolean shouldSelect = itemInfo.equals(item);
                            if (itemInfo.isSelected() != shouldSelect) {
                                itemInfo.setSelected(shouldSelect);
                                mAdapter.notifyItemChanged(i, "Select");
                            }
                        }
                    }
                } else {
                    // Toggling any other row recounts the selected rows after index 0. With all,
                    // md and hd, where hd is selected and md is tapped on, the count is 2, so
                    // "all" is cleared; if the count reaches 0, "all" is selected again. This
                    // relies on initData putting "all" at index 0.
                    item.setSelected(!item.isSelected());
                    mAdapter.notifyItemChanged(position, "Select");
                    int listSize = selectItemList.size();
                    if (listSize > 0) {
                        listSize--;//减去"全部"选项
                        for (int i = 1; i < selectItemList.size(); i++) {
                            if (!selectItemList.get(i).isSelected()) {
                                listSize--;
                            }
                        }
                        if (listSize <= 0) {
                            if (!selectItemList.get(0).isSelected()) {
                                selectItemList.get(0).setSelected(true);
                                mAdapter.notifyItemChanged(0, "Select");
                            }
                        } else {
                            if (selectItemList.get(0).isSelected()) {
                                selectItemList.get(0).setSelected(false);
                                mAdapter.notifyItemChanged(0, "Select");
                            }
                        }
                    }

                }

                return true;
            }
        });
        mBinding.recyclerview.setAdapter(mAdapter);
    }


    private void initData(DeviceWrapper deviceWrapper) {
        // Old rows are cleared first so repeated shows do not stack duplicates. The keys and their
        // order mirror AlertMessageFilterDialog.getFilterTypeList, but each entry also carries an
        // icon, and labels come from this popup's context.
        mAdapter.clear();
        mTypeList = new ArrayList<>();
        mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "all", getString(SrcStringManager.SRC_AlarmMessage_all_type), R.mipmap.events_ic_all_detection));
        if (deviceWrapper.isBinocularDevice()) {
            mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "doorbell_call", getString(SrcStringManager.SRC_message_Someone_rings_doorbell), R.mipmap.events_ic_bell));
            mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "someone_pass", getString(SrcStringManager.SRC_message_Someone_passed_by), R.mipmap.events_ic_person_detection));
            mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "someone_stays", getString(SrcStringManager.SRC_message_Someone_stopped), R.mipmap.events_ic_stay));
            mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "forced_demolition", getString(SrcStringManager.SRC_message_demoli_alarm), R.mipmap.events_ic_break));
        } else {
            mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "md", getString(SrcStringManager.SRC_Screen_change), R.mipmap.events_ic_motion_detection));
            mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "hd", getString(SrcStringManager.SRC_alarmMessage_someone_is_active), R.mipmap.events_ic_person_detection));
            if (deviceWrapper.isOneKeyCallDev() || deviceWrapper.isVideoCallDev()) {
                mTypeList.add(new FilterTypeInfo(AlertMessageFilterDialog.FILTER_TYPE_MESSAGE, "one_key_call", getString(SrcStringManager.SRC_call_device_called), R.mipmap.icon_one_key_call));
            }
        }
        for (int i = 0; i < mTypeList.size(); i++) {
            FilterTypeInfo type = mTypeList.get(i);
            mAdapter.addItem(type, type.getImgRes(), type.getDesc(), isSelect(mSelectTypeList, type));
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Returns null rather than throwing when the context is null.
     */
    private String getString(int id) {
        final Context context = mContext;
        if (context == null) {
            return null;
        }

        return mContext.getResources().getString(id);
    }

    /**
     * Matches by key; a null selection list means no row starts selected.
     */
    private boolean isSelect(List<FilterTypeInfo> selectTypeList, FilterTypeInfo type) {
        if (selectTypeList == null) {
            return false;
        }
        for (FilterTypeInfo typeInfo : selectTypeList) {
            if (typeInfo.getKey().equals(type.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the rows from the device and the current selection before showing; returns this for
     * chaining.
     */
    public AlertMessageFilterLandPopupWindow show(View anchor, DeviceWrapper deviceWrapper) {
        initData(deviceWrapper);
        showAtLocation(anchor, Gravity.END, 0, 0);
        return this;
    }

    void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Check-all is wired for the type list here, whereas the dialog hides its check-all button in
     * type mode.
     */
    void onCheckAllClicked(View view) {
        mAdapter.checkAll();
    }


    /**
     * With no listener set, the selection is dropped and the popup still dismisses.
     */
    void onConfirmClicked(View view) {
        if (mListener != null) {
            mListener.onTypeSelectItemClick(mAdapter.getSelectItemInfoList());
        }
        dismiss();
    }

    public void setOnAlertMessageItemClickListener(OnAlertMessageFilterListener listener) {
        mListener = listener;
    }


    public interface OnAlertMessageFilterListener {
        void onTypeSelectItemClick(List<FilterTypeInfo> mSelectTypeList);
    }
}
