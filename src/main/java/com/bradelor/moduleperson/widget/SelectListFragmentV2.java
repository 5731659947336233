/*
 * Shows a bottom-anchored, full-width dialog with a title, a close icon and a list of rows. Each
 * row shows its text and exactly one of two status layouts, chosen by its hasCloud flag. There is
 * no confirm step: tapping a row records its index and reports the row to the listener at once,
 * and the dialog stays open. Callers add rows with addItem before showing; the first call creates
 * the adapter, which onCreateView attaches. The listener may be set before or after the first
 * addItem, because both addItem and setOnItemClickListener pass it to the adapter.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class SelectListFragmentV2 extends DialogFragment {
    public static final String TAG = "SelectListFragment";

    private TextView mTitleTv;
    private ImageView mCloseIv;
    private JARecyclerView mRecyclerView;//列表

    private Context mContext;
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.common_utils_padding_left;
    private View mRootView;

    private ItemRecyclerAdapterV2 mAdapter;

    private OnItemDialogFragmentListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on the window attributes before the view is returned, so the dialog window opens
        // with this bottom animation style.
        getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.person_dialong_fragment_list_v2, null);
        initView();

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pinned to the bottom edge and stretched to full width.
        lp.gravity = Gravity.BOTTOM;
        //设置弹出框宽度屏占比
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        mTitleTv = mRootView.findViewById(R.id.cloud_service_select_channel_title);
        mCloseIv = mRootView.findViewById(R.id.cloud_service_select_channel_close);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);

        mTitleTv.setText(SrcStringManager.SRC_cloud_Select_channel_management);

        // Closing dismisses without sending anything to the listener.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectListFragmentV2.this.dismiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Null if addItem was never called, which leaves the list empty.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first lets show be called while it is still added. Exceptions
            // from either step are printed and not rethrown, so the dialog may then not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addItem(String content,boolean isHasCloud) {
        if (mAdapter == null) {
            mAdapter = new ItemRecyclerAdapterV2();
            // A listener stored by an earlier setOnItemClickListener call is handed to the new
            // adapter here, because that call had no adapter to forward it to.
            if(mListener != null){
                mAdapter.setCallBack(mListener);
            }
        }
        ItemInfo info = new ItemInfo();
        info.setContent(content);
        info.setHasCloud(isHasCloud);
        // Appended without a notify call, so every row is normally added before the dialog is
        // shown.
        mAdapter.mData.add(info);
    }

    public void setPosition(int position) {
        // Requires the adapter created by addItem to exist.
        mAdapter.mPosition = position;
    }

    private class ItemRecyclerAdapterV2 extends RecyclerView.Adapter<ItemRecyclerAdapterV2.ItemViewHolderV2>{
        private ArrayList<ItemInfo> mData;
        private int mPosition;
        /**
         * The dialog's listener, passed in from addItem or setOnItemClickListener; row taps do
         * nothing while it is null.
         */
        private OnItemDialogFragmentListener mCallBack;

        public ItemRecyclerAdapterV2() {
            mData = new ArrayList<ItemInfo>();
        }
 
        @Override
        public ItemViewHolderV2 onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolderV2(LayoutInflater.from(mContext).inflate(
                    R.layout.person_item_select_dialog_fragment_v2, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolderV2 itemViewHolderV2, int position) {
            final ItemInfo info = mData.get(position);
            itemViewHolderV2.bind(info);
            // The click listener is replaced on each bind, so a recycled holder reports the item
            // and index captured for its current row; it does not dismiss the dialog.
            itemViewHolderV2.mRootView.setOnClickListener(view -> {
                if(position < 0){
                    return;
                }else{
                    // Stores the choice, but no rows are rebound, so nothing on screen changes
                    // from this line alone.
                    mPosition = position;
                    if(mCallBack != null){
                        mCallBack.onItemDialogFragment(view,info,position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null?0:mData.size();
        }

        public void setCallBack(OnItemDialogFragmentListener callBack){
            mCallBack = callBack;
        }

        private class ItemViewHolderV2 extends RecyclerView.ViewHolder{
            public ConstraintLayout mRootView;
            public TextView itemContentTv;
            public LinearLayout mLayoutHas;
            public LinearLayout mLayoutHasNo;
            public TextView mHasCloudTv;
            public TextView mHasNoCloudTv;

            public ItemViewHolderV2(View view) {
                super(view);

                itemContentTv = view.findViewById(R.id.item_content_tv);
                mLayoutHas = view.findViewById(R.id.cloud_service_select_channel_layout_has);
                mLayoutHasNo = view.findViewById(R.id.cloud_service_select_channel_layout_has_no);
                mRootView = view.findViewById(R.id.cloud_service_select_channel_layout);
                mHasNoCloudTv = view.findViewById(R.id.cloud_service_select_channel_has_no_cloud);
                mHasCloudTv = view.findViewById(R.id.cloud_service_select_channel_has_cloud);

                // The status labels are the same for every row, so they are set once per holder
                // rather than on each bind.
                mHasCloudTv.setText(SrcStringManager.SRC_Activated);
                mHasNoCloudTv.setText(SrcStringManager.SRC_Nonactivated);
            }

            public void bind(ItemInfo info){
                itemContentTv.setText(info.getContent());
                // Both branches set both layouts because holders are recycled; setting only one
                // would leave a previous row's status showing.
                if(info.hasCloud){
                    mLayoutHas.setVisibility(View.VISIBLE);
                    mLayoutHasNo.setVisibility(View.GONE);
                }else{
                    mLayoutHasNo.setVisibility(View.VISIBLE);
                    mLayoutHas.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Forwards the listener to an existing adapter; if there is none yet, addItem passes the
     * stored listener when it creates one.
     */
    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        this.mListener = listener;
        if(mAdapter != null){
            mAdapter.setCallBack(listener);
        }
    }

    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, ItemInfo itemInfo, int position);
    }

    /**
     * Holds the same fields as SelectListFragment.ItemInfo but is a separate type, so the two
     * dialogs' listener interfaces take different item types.
     */
    public static class ItemInfo{
        private String content;
        private boolean hasCloud;

        public ItemInfo() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isHasCloud() {
            return hasCloud;
        }

        public void setHasCloud(boolean hasCloud) {
            this.hasCloud = hasCloud;
        }
    }
}
