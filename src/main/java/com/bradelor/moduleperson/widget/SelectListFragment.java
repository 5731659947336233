/*
 * Shows a bottom-anchored, full-width dialog with a single-choice list, a header, a Confirm button
 * and a Cancel text. Callers add rows with addItem before showing it; addItem creates the adapter
 * lazily, and onCreateView later inflates the layout and attaches that adapter. Tapping a row
 * moves the selection and rebinds every row, so only that row shows the chosen icon. Confirm
 * passes the selected item and its index to the listener and then dismisses, while Cancel only
 * dismisses. Rows with hasCloud set use a different text colour from the rest.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.decoration.CommonItemDecoration;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;

public class SelectListFragment extends DialogFragment {
    public static final String TAG = "SelectListFragment";

    private Button mConfirmBtn;//确认
    private TextView mHeaderTv, mCancelTv;//标题，取消
    private JARecyclerView mRecyclerView;//列表

    /**
     * Hosting activity, captured in onCreateView and used for inflation both here and in the
     * adapter.
     */
    private Context mContext;
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;
    private static final int DIMEN_PADDING_LEFT = R.dimen.common_utils_padding_left;
    private static final int DIMEN_PADDING_NULL = R.dimen.common_utils_padding_left;
    private View mRootView;

    private ItemRecyclerAdapter mAdapter;

    private OnItemDialogFragmentListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on the window attributes before the view is returned, so the dialog window opens
        // with this animation style.
        getDialog().getWindow().getAttributes().windowAnimations = com.bravora.commonutils.R.style.common_dialog_fragment_bottom_default;
        mContext = getActivity();
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.person_dialong_fragment_list, null);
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
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initView() {
        mConfirmBtn = mRootView.findViewById(R.id.dialog_confirm_btn);
        mHeaderTv = mRootView.findViewById(R.id.dialog_header_tv);
        mCancelTv = mRootView.findViewById(R.id.dialog_cancel_tv);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);

        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        mHeaderTv.setText(SrcStringManager.SRC_Cloud_storage_service_select_channel);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least one addItem call so the adapter exists, and the selected index
                // must lie inside mData or get throws. With no adapter, Confirm only dismisses.
                if (mListener != null && mAdapter != null) {
                    mListener.onItemDialogFragment(v, mAdapter.mData.get(mAdapter.mPosition), mAdapter.mPosition);
                }
                SelectListFragment.this.dismiss();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectListFragment.this.dismiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new CommonItemDecoration(mContext,
                COL_DIVIDER, DIMEN_DIVIDER_HEIGHT, DIMEN_PADDING_LEFT, DIMEN_PADDING_NULL));
        // Attaches the adapter built by addItem; if no row was added it is null and the list stays
        // empty.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this fragment first lets show be called while it is still added. Any
            // exception from either step is printed and not rethrown, so the dialog may then not
            // appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only appends to the list and makes no notify call, so callers add every row before showing
     * the dialog.
     */
    public void addItem(String content,boolean isHasCloud) {
        if (mAdapter == null) {
            mAdapter = new ItemRecyclerAdapter();
        }
        ItemInfo info = new ItemInfo();
        info.setContent(content);
        info.setHasCloud(isHasCloud);
        mAdapter.mData.add(info);
    }

    public void setPosition(int position) {
        // Requires the adapter created by addItem. Without a call, index 0 stays chosen, so the
        // first row is preselected.
        mAdapter.mPosition = position;
    }

    private class ItemRecyclerAdapter extends RecyclerView.Adapter {
        private ArrayList<ItemInfo> mData;
        /**
         * Index of the chosen row, 0 by default; onBindViewHolder reads it for the icon and the
         * Confirm handler reads it for the reported item.
         */
        private int mPosition;

        public ItemRecyclerAdapter() {
            mData = new ArrayList<ItemInfo>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(
                    R.layout.person_item_select_dialog_fragment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final ItemInfo info = mData.get(position);
            final ItemViewHolder itemViewHolder =  (ItemViewHolder)viewHolder;
            itemViewHolder.itemContentTv.setText(info.getContent());
            // hasCloud rows get one text colour and all others another; the icon shows whether
            // this row is the chosen index.
            itemViewHolder.itemContentTv.setTextColor(getResources().getColor(info.hasCloud?R.color.src_text_c1:R.color.src_text_c3));
            itemViewHolder.itemSelectIv.setImageResource(mPosition == position?R.mipmap.person_icon_cloud_choose_pre
                    :R.mipmap.icon_deviceset_check);

        }

        @Override
        public int getItemCount() {
            // Reports zero rows if the list is missing.
            return mData == null?0:mData.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder{
            public LinearLayout itemBgLl;
            public TextView itemContentTv;
            public ImageView itemSelectIv;

            public ItemViewHolder(View view) {
                super(view);
                itemBgLl = view.findViewById(R.id.item_bg_ll);
                itemContentTv = view.findViewById(R.id.item_content_tv);
                itemSelectIv = view.findViewById(R.id.item_select_iv);
                itemBgLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Negative when the holder has no current adapter position, such as while
                        // it is being removed; such taps are ignored.
                        int position = ItemViewHolder.this.getAdapterPosition();
                        if(position < 0){
                            return;
                        }else{
                            ItemRecyclerAdapter.this.mPosition = position;
                            // Rebinds every row, so the previously chosen row also loses its
                            // chosen icon.
                            ItemRecyclerAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        this.mListener = listener;
    }

    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, ItemInfo itemInfo, int position);
    }

    /**
     * Plain row data; the adapters read hasCloud directly because they live in the same outer
     * class.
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
