/*
 * Shows a bottom sheet for choosing a Wi-Fi network. It has a main list of network names, an
 * optional history list, a spinning loading view that replaces the main list while shown, and top
 * and bottom buttons. Both lists use the same ItemAdapter class, each with its own names and
 * selected name. A tapped row is reported through OnClickListener.clickItem and becomes that
 * adapter's selection. The adapters and animator are created in onCreate, so list contents passed
 * in before then are dropped. The top button hands its current text to clickSetting, so
 * setSettingText decides what the listener receives.
 */
package com.dalvafen.device.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceDialogX35WifiListBinding;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35ConfigWifiListDialog extends X35BottomSheetDialog implements View.OnClickListener {

    private DeviceDialogX35WifiListBinding mBinding;
    private ItemAdapter mAdapter;
    /**
     * A second instance of the same adapter class, so history rows keep their own contents and
     * selection apart from the main list.
     */
    private ItemAdapter mHistoryAdapter;
    private ObjectAnimator mAnimator;
    private X35ConfigWifiListDialog.OnClickListener mListener;

    public X35ConfigWifiListDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.device_dialog_x35_wifi_list, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(null != mBinding){
            mBinding.tvBtnTop.setOnClickListener(this);
            mBinding.tvBtnBottom.setOnClickListener(this);

            // Loading spinner: one full turn every 2000 ms, repeated until paused by
            // hideLoadingView or onStop.
            mAnimator = ObjectAnimator.ofFloat(mBinding.loadingIv, "rotation", 0f, 360f);
            mAnimator.setDuration(2000);
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);

            mAdapter = new ItemAdapter();
            mHistoryAdapter = new ItemAdapter();
            mBinding.rvList.setAdapter(mAdapter);
            mBinding.rvListHistory.setAdapter(mHistoryAdapter);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            LinearLayoutManager managerHistory = new LinearLayoutManager(getContext());
            mBinding.rvList.setLayoutManager(manager);
            mBinding.rvListHistory.setLayoutManager(managerHistory);
        }
    }

    public void setOnClickListener(X35ConfigWifiListDialog.OnClickListener listener){
        mListener = listener;
    }

    public void setSelectItem(String select){
        if(null != mBinding){
            // Sets both selections but does not notify either adapter. The highlight appears only
            // when rows are next bound, for example after updateList.
            if(null != mAdapter && mHistoryAdapter != null){
                mAdapter.mSelectItem = select;
                mHistoryAdapter.mSelectItem = select;
            }
        }
    }

    public void updateList(List<String> list){
        if(null != mBinding){
            if(null != mAdapter){
                // The list is replaced in place: cleared, then filled by copying. A null argument
                // leaves the main list empty.
                if(null == mAdapter.mLists){
                    mAdapter.mLists = new ArrayList<>();
                } else {
                    mAdapter.mLists.clear();
                }

                if(null != list){
                    mAdapter.mLists.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置系统设置文案
     * @param text 文案
     */
    public void setSettingText(String text){
        if(null != mBinding){
            mBinding.tvBtnTop.setText(text);
        }
    }

    /**
     * 设置内容文案
     * @param text 文案
     */
    public void setContentText(String text){
        if(null != mBinding){
            mBinding.tvContent.setText(text);
        }
    }

    /**
     * 是否显示到系统设置按钮
     * @param isShow 是否显示
     */
    public void showOrHideGoSysSelectBtn(boolean isShow){
        if(null != mBinding){
            mBinding.tvBtnTop.setVisibility(isShow? View.VISIBLE : View.GONE);
            // With the top button shown, the content text uses src_text_c70. With it hidden, it
            // uses src_text_c40.
            mBinding.tvContent.setTextColor(isShow ?mBinding.tvContent.getResources().getColor(R.color.src_text_c70) : mBinding.tvContent.getResources().getColor(R.color.src_text_c40));
        }
    }

    public void showOrHideHistoryView(boolean isShow, List<String> list){
        if (mBinding != null) {
            // The history contents are replaced even when hiding, so passing false with null also
            // empties the history adapter.
            mBinding.tvContentHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mBinding.rvListHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if(null != mHistoryAdapter){
                if(null == mHistoryAdapter.mLists){
                    mHistoryAdapter.mLists = new ArrayList<>();
                } else {
                    mHistoryAdapter.mLists.clear();
                }

                if(null != list){
                    mHistoryAdapter.mLists.addAll(list);
                }
                mHistoryAdapter.notifyDataSetChanged();
            }
        }
    }


    public void showOrHideDiver(boolean isShow) {
        // Unlike the other setters, there is no null check here, so call it only after
        // createDialogView has built mBinding.
        mBinding.viewDiver.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes only if the spinner was started and then paused, and the loading view is still
        // visible. After hideLoadingView the animator is paused but the view is gone, so it stays
        // paused.
        if(null != mBinding && null != mAnimator && mAnimator.isPaused()
                && mBinding.loadingView.getVisibility() == View.VISIBLE){
            mAnimator.resume();
        }
    }

    @Override
    public void onStop() {
        if(null != mAnimator){
            // Pausing keeps the current angle, so onStart can resume from there instead of
            // restarting.
            mAnimator.pause();
        }
        super.onStop();
    }

    /**
     * 展示loading
     */
    public void showLoadingView(){
        if(null != mBinding){
            mBinding.loadingView.setVisibility(View.VISIBLE);
            mBinding.rvList.setVisibility(View.GONE);
            // Each call starts the rotation afresh from 0 degrees and hides the main list until
            // hideLoadingView.
            mAnimator.start();
        }
    }

    /**
     * 隐藏loading
     */
    public void hideLoadingView(){
        if(null != mBinding){
            mBinding.loadingView.setVisibility(View.GONE);
            mBinding.rvList.setVisibility(View.VISIBLE);
            // Paused rather than cancelled, which leaves isPaused true for the onStart check.
            mAnimator.pause();
        }
    }

    /**
     * 更新最大高度
     * @param maxHeight 最大高度
     */
    public void updateListHeight(int maxHeight){
        // maxHeight goes through DisplayUtil.dip2px with the list's context before it is applied.
        mBinding.rvList.setMaxHeight((int)DisplayUtil.dip2px(mBinding.rvList.getContext(), maxHeight));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_btn_top){
            if(null != mListener) {
                // Sends the text the button shows now, which is whatever setSettingText last set.
                mListener.clickSetting(((TextView) v).getText().toString());
            }
        } else if(v.getId() == R.id.tv_btn_bottom){
            if(null != mListener) {
                mListener.clickCancel();
            }
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder>{

        /**
         * Network names shown by this adapter. It stays null until a setter fills it, and
         * getItemCount treats null as empty.
         */
        private List<String> mLists;
        private String mSelectItem;

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item_x35_wifi_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            String item = mLists.get(position);
            holder.mTextTv.setText(item);
            // A row whose text equals the open-system-settings string shows grey text and an arrow
            // whatever the selection. Other rows hide the arrow and use src_c1 when equal to
            // mSelectItem, otherwise src_text_c40.
            if(item.equals(holder.mTextTv.getResources().getString(SrcStringManager.SRC_add_Open_System_Settings_select_WiFi))){
                holder.mTextTv.setTextColor(holder.mTextTv.getResources().getColor(R.color.src_text_c40));
                holder.mArrowIv.setVisibility(View.VISIBLE);
            } else {
                holder.mArrowIv.setVisibility(View.GONE);
                if(item.equals(mSelectItem)){
                    holder.mTextTv.setTextColor(holder.mTextTv.getResources().getColor(R.color.src_c1));
                } else {
                    holder.mTextTv.setTextColor(holder.mTextTv.getResources().getColor(R.color.src_text_c40));
                }
            }
        }

        @Override
        public int getItemCount() {
            return null == mLists ? 0 : mLists.size();
        }

        private class ItemHolder extends RecyclerView.ViewHolder{

            private TextView mTextTv;
            private ImageView mArrowIv;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                mTextTv = itemView.findViewById(R.id.tv_text);
                mArrowIv = itemView.findViewById(R.id.iv_arrow);

                itemView.setOnClickListener(v -> {
                    int position = getAbsoluteAdapterPosition();
                    // A negative position means the row is no longer bound, so the tap is ignored.
                    if(position >= 0){
                        String item = mLists.get(position);
                        if(null != mListener){
                            // The listener is told before mSelectItem changes. Nothing rebinds
                            // here, so the new colour appears on the next refresh, and the other
                            // adapter keeps its own selection.
                            mListener.clickItem(item);
                        }
                        mSelectItem = item;
                    }
                });
            }

        }
    }

    public interface OnClickListener{
        void clickItem(String ssid);
        void clickSetting(String text);
        void clickCancel();
    }
}
