/*
 * Drives a list of preset rows plus an optional add tile, told apart by item type 1 for the tile
 * and any other type for a preset. Callers change the list through addData, removeData,
 * removeAddData, clearData or setData, and set display options such as dark mode, text color and
 * the guard index. Only setData, removeData and removeAddData notify the RecyclerView, so after
 * the others the caller must notify. Binding styles each row for dark or light mode, loads
 * thumbnails with Glide and marks the guard preset. Button taps are passed to OnClickListener with
 * the row's adapter position and, except for the add tile, its PresetItemInfo.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemPresetPositionAddBinding;
import com.bravora.modulemain.databinding.MainItemPresetPositionBinding;
import com.bravora.modulemain.pojo.PresetItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class PresetAdapter extends RecyclerView.Adapter {
    /**
     * setData replaces this reference with the caller's list instead of copying it, so afterward
     * the caller and the adapter share one list.
     */
    private List<PresetItemInfo> mPresetItemInfoList = new ArrayList<>();
    public static final int GUARD_NO_ENABLE = -1;
    /**
     * With this value the guard icon is hidden on every row. Any other value shows the icon,
     * highlighted on the row whose preset position equals it; GUARD_NO_ENABLE highlights no row.
     */
    public static final int GUARD_NO_SUPPORT = -2;
    private Context mContext;
    private boolean mDarkMode;
    private int mTextColor;
    private PresetAdapter.OnClickListener mOnClickListener;
    /**
     * Compared with each row's preset position, not its adapter position, when choosing the guard
     * icon.
     */
    private int mGuardIndex = GUARD_NO_ENABLE;

    /**
     * Read only to give a lone add tile in dark mode the list's measured height.
     */
    private RecyclerView mRecyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public interface OnClickListener {
         void onClickSetting(int position);
         void onClickDel(int position, PresetItemInfo presetItemInfo);
         void onClickCall(int position, PresetItemInfo presetItemInfo);
         void onClickGuardPosition(int position, PresetItemInfo presetItemInfo);
    }

    public PresetAdapter(Context context) {
        mContext = context;
        mTextColor=Color.WHITE;
    }

    /**
     * Inserts without notifying; the caller must report the change itself.
     */
    public void addData(int position, PresetItemInfo presetItemInfo) {
        mPresetItemInfoList.add(position, presetItemInfo);
    }

    public void setData(List<PresetItemInfo> presetItemInfoList) {
        mPresetItemInfoList = presetItemInfoList;
        notifyDataSetChanged();
    }

    public List<PresetItemInfo> getData() {
        return mPresetItemInfoList;
    }

    /**
     * Returns null for an index outside 0..size-1 instead of throwing.
     */
    public PresetItemInfo getData(int position) {
        if (position < mPresetItemInfoList.size() && position >= 0) {
            return mPresetItemInfoList.get(position);
        }
        return null;
    }

    public void removeData(int position) {
        if (position < mPresetItemInfoList.size() && position >= 0) {
            mPresetItemInfoList.remove(position);
            // When only the add tile is left, every row is rebound so the tile can stretch to the
            // recycler's height in dark mode; with a guard index of 0 or more every row is rebound
            // as well. Otherwise only the removed row is animated out.
            if ((mPresetItemInfoList.size() == 1 && mPresetItemInfoList.get(0).getItemType() == 1) || mGuardIndex >= 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(position);
            }
        }

    }

    /**
     * Removes the add tile only when it is the last item; an empty list or a trailing preset row
     * is left as it is.
     */
    public void removeAddData() {
        int itemCount = mPresetItemInfoList.size();
        if (itemCount > 0) {
            int lastIndex = itemCount - 1;
            if (mPresetItemInfoList.get(lastIndex).getItemType() == 1) {
                mPresetItemInfoList.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }
    }

    /**
     * Clears without notifying, so the views keep showing old rows until the caller notifies.
     */
    public void clearData() {
        mPresetItemInfoList.clear();
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int mTextColor) {
        this.mTextColor=mTextColor;
     }

    /**
     * 是否开启暗黑模式
     */
    public void enableDarkMode(boolean enable) {
        mDarkMode = enable;
    }

    /**
     * Returns -1 for an index outside the list, the same value that makes onBindViewHolder skip
     * labelling a row's buttons.
     */
    public int getPresetPosition(int position) {
        try {
            return mPresetItemInfoList.get(position).getPresetPosition();
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Returns null for an index outside the list; the stored path itself may also be null or
     * empty.
     */
    public String getPresetImage(int position) {
        try {
            return mPresetItemInfoList.get(position).getImagePath();
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Takes GUARD_NO_SUPPORT, GUARD_NO_ENABLE or a preset position, and shows only after rows are
     * rebound.
     */
    public void setGuardIndex(int guardIndex) {
        mGuardIndex = guardIndex;
    }

    public int getGuardIndex() {
        return mGuardIndex;
    }

    private static final int DEFAULT_IMG_RES_ID = R.mipmap.icon_preset_photo;
    private static final int DEFAULT_ADD_IMG_RES_ID = R.mipmap.hp_add_presetposition_icon;
    private static final int DEFAULT_WHITE_ADD_IMG_RES_ID = R.mipmap.add_presetposition_icon;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item type 1 gets the add tile; every other type gets a preset row.
        if (viewType == 1) {
            return new AddPresetItemHolder(MainItemPresetPositionAddBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        } else {
            return new PresetItemHolder(MainItemPresetPositionBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mPresetItemInfoList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AddPresetItemHolder) {
            AddPresetItemHolder addHolder = (AddPresetItemHolder) holder;

            Glide.with(mContext).load(R.mipmap.icon_add_position).apply(new RequestOptions().centerCrop()).into(addHolder.mAddIv);
            addHolder.mAddTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
            addHolder.mAddTv.setText(mContext.getResources().getString(SrcStringManager.SRC_preset_add_new));
            ViewGroup.LayoutParams layoutParams = addHolder.mAddFl.getLayoutParams();
            // Dark mode wraps the tile to its content with 2.5dp vertical padding, but when the
            // tile is the only item it takes the recycler's measured height, which is 0 before the
            // recycler is measured; without setRecyclerView the wrap height stays.
            if (mDarkMode) {
                int verticalPadding = (int) DisplayUtil.dip2px(mContext, 2.5f);
                addHolder.mAddFl.setPaddingRelative(0, verticalPadding, 0, verticalPadding);
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                int iCount = getItemCount();
                if (iCount == 1 && (getItemViewType(0) == 1)) {
                    //只有添加控件的时候，要填充满
                    if (mRecyclerView != null && layoutParams != null) {
                        layoutParams.height = mRecyclerView.getMeasuredHeight();
                    }
                }
            } else {
                // Light mode gives the tile no padding and a fixed height of 80dp.
                addHolder.mAddFl.setPaddingRelative(0, 0, 0, 0);
                if (layoutParams != null) {
                    layoutParams.height = (int) DisplayUtil.dip2px(mContext, 80);
                }
            }

            // Reassigning the params makes the frame apply the changed height.
            if (layoutParams != null) {
                addHolder.mAddFl.setLayoutParams(layoutParams);
            }
        } else {
            final PresetItemHolder presetItemHolder = (PresetItemHolder) holder;
            PresetItemInfo presetItemInfo = mPresetItemInfoList.get(position);
            // A null entry or an add-tile entry reaching a preset holder leaves the row unbound.
            if (presetItemInfo == null || presetItemInfo.getItemType() == 1) {
                return;
            }
            // Only rows whose preset position is not -1 get their delete and call buttons labelled
            // and styled; for -1 the buttons keep what they already show.
            if (presetItemInfo.getPresetPosition() != -1) {
                String presetDelText = mContext.getResources().getString(SrcStringManager.SRC_delete);
                setText(presetItemHolder.mDelPresetTv, presetDelText);
                // Posted so it runs after the container is laid out: the delete button may take at
                // most half of the container width minus 10dp. For a 300px container with 10dp =
                // 20px that is (300 - 20) / 2 = 140px; a non-positive result skips the cap.
                presetItemHolder.mPresetContainerLl.post(new Runnable() {
                    @Override
                    public void run() {
                        int maxDelWidth = (int) ((presetItemHolder.mPresetContainerLl.getMeasuredWidth() - DisplayUtil.dip2px(mContext, 10)) / 2.0f);
                        if (maxDelWidth > 0) {
                            presetItemHolder.mDelPresetTv.setMaxWidth(maxDelWidth);
                        }
                    }
                });

                String presetPreviewCallText = mContext.getResources().getString(SrcStringManager.SRC_person_setting_preview_transfer);
                setText(presetItemHolder.mCallPresetTv, presetPreviewCallText);
            }
            // Dark mode uses 5dp vertical padding over a transparent background; light mode uses
            // 10dp on every side over a rounded gray shape.
            int padding = (int) (mDarkMode ? DisplayUtil.dip2px(mContext, 5) : DisplayUtil.dip2px(mContext, 10));
            if (mDarkMode) {
                presetItemHolder.mPresetLl.setPaddingRelative(0, padding, 0, padding);
                presetItemHolder.mPresetLl.setBackgroundColor(mContext.getResources().getColor(R.color.common_utils_transparent));
            } else {
                presetItemHolder.mPresetLl.setPaddingRelative(padding, padding, padding, padding);
                presetItemHolder.mPresetLl.setBackgroundResource(R.drawable.shape_gray_round_rect);
            }
            presetItemHolder.mPresetTv.setText(presetItemInfo.getPresetName());
            presetItemHolder.mPresetTv.setTextColor(mDarkMode?Color.WHITE:(mContext.getResources().getColor(R.color.src_text_c1)));
            String imgPath = presetItemInfo.getImagePath();
            // Memory and disk caches are both skipped for file images, so a new image written to
            // the same path appears on the next bind; the default photo shows while loading and
            // whenever the path is null or empty.
            if (!TextUtils.isEmpty(imgPath)) {
                Glide.with(mContext).load(imgPath).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(DEFAULT_IMG_RES_ID)).into(presetItemHolder.mPresetIv);
            } else {
                Glide.with(mContext).load(DEFAULT_IMG_RES_ID).into(presetItemHolder.mPresetIv);
            }
            // Clears any row-level click listener so only the buttons inside the row react to
            // taps.
            holder.itemView.setOnClickListener(null);

            // Visibility is changed only when it differs from the wanted state.
            if (mGuardIndex == GUARD_NO_SUPPORT) {
                if (presetItemHolder.mGuardIv.getVisibility() == View.VISIBLE) {
                    presetItemHolder.mGuardIv.setVisibility(View.GONE);
                }
            } else {
                if (presetItemHolder.mGuardIv.getVisibility() != View.VISIBLE) {
                    presetItemHolder.mGuardIv.setVisibility(View.VISIBLE);
                }
                // Highlighted only when the guard index is 0 or more and equals this row's preset
                // position: with mGuardIndex 3 the row whose preset position is 3 is highlighted,
                // and with GUARD_NO_ENABLE every row shows the normal icon.
                presetItemHolder.mGuardIv.setImageResource((mGuardIndex >= 0 && mGuardIndex == presetItemInfo.getPresetPosition() ? R.mipmap.device_btn_track_hig : R.mipmap.device_btn_track_nor));
            }
        }
    }

    /**
     * Sets the label and styles a row button: dark mode uses a 37dp minimum width, 4dp vertical
     * padding and white text; light mode uses 67dp, 6dp and a color state list so the text color
     * follows the button's state.
     */
    private void setText(TextView targetView, String txt) {
        targetView.setText(txt);
        if (mDarkMode) {
            targetView.setMinWidth((int) DisplayUtil.dip2px(mContext, 37));
            int padding = (int) DisplayUtil.dip2px(mContext, 4);
            targetView.setPaddingRelative(0, padding, 0, padding);
            targetView.setTextColor(mContext.getResources().getColor(R.color.src_white));
            targetView.setBackgroundResource(R.drawable.selector_preset_btn_bg);
        } else {
            targetView.setMinWidth((int) DisplayUtil.dip2px(mContext, 67));
            int padding = (int) DisplayUtil.dip2px(mContext, 6);
            targetView.setPaddingRelative(0, padding, 0, padding);
            targetView.setTextColor(mContext.getResources().getColorStateList(R.drawable.selector_preset_btn_text_color));
            targetView.setBackgroundResource(R.drawable.selector_preset_btn_vertical_bg);
        }
    }

    @Override
    public int getItemCount() {
        return mPresetItemInfoList.size();
    }

    public class AddPresetItemHolder extends RecyclerView.ViewHolder {
        FrameLayout mAddFl;
        LinearLayout mAddLl;
        ImageView mAddIv;
        TextView mAddTv;

        private AddPresetItemHolder(MainItemPresetPositionAddBinding addPresetItemHolder) {
            super(addPresetItemHolder.getRoot());
            mAddFl = addPresetItemHolder.presetPositionAddFl;
            mAddLl = addPresetItemHolder.presetPositionAddLl;
            mAddIv = addPresetItemHolder.presetPositionAddIv;
            mAddTv = addPresetItemHolder.presetPositionAddTv;
            mAddLl.setOnClickListener(v -> onClickCall());
        }

        /**
         * A negative adapter position means the tile has no valid list position, so the tap is
         * dropped; otherwise it is reported through onClickSetting.
         */
        void onClickCall() {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClickSetting(position);
            }
        }
    }

    public class PresetItemHolder extends RecyclerView.ViewHolder {
        /**
         * Codes that the button lambdas pass to handleClick to pick the listener callback.
         */
        private static final int EVENT_CLICK_DEL = 1;
        private static final int EVENT_CLICK_SETTING = 2;
        private static final int EVENT_CLICK_CALL = 3;
        private static final int EVENT_CLICK_GUARD = 4;
        LinearLayout mPresetLl;
        TextView mPresetTv;
        TextView mDelPresetTv;
        TextView mCallPresetTv;
        ImageView mPresetIv;
        LinearLayout mPresetContainerLl;
        ImageView mGuardIv;

        private PresetItemHolder(MainItemPresetPositionBinding mainItemPresetPositionBinding) {
            super(mainItemPresetPositionBinding.getRoot());
            mPresetLl = mainItemPresetPositionBinding.displayItemPresetLl;
            mPresetTv = mainItemPresetPositionBinding.displayItemPresetTv;
            mDelPresetTv = mainItemPresetPositionBinding.displayItemDelPresetTv;
            mCallPresetTv = mainItemPresetPositionBinding.displayItemCallPresetTv;
            mPresetIv = mainItemPresetPositionBinding.displayItemPresetIv;
            mPresetContainerLl = mainItemPresetPositionBinding.displayItemPresetContainerLl;
            mGuardIv = mainItemPresetPositionBinding.displayItemGuardPresetIv;
            mDelPresetTv.setOnClickListener(v -> onClickDel());
            mCallPresetTv.setOnClickListener(v -> onClickCall());
            mGuardIv.setOnClickListener(v -> onClickGuardPosition());
        }

        void onClickDel() {
            handleClick(EVENT_CLICK_DEL);
        }

        void onClickCall() {
            handleClick(EVENT_CLICK_CALL);
        }

        void onClickGuardPosition() {
            handleClick(EVENT_CLICK_GUARD);
        }

        /**
         * The listener is checked first and then the position, so a tap on a row without a valid
         * adapter position returns before the list is read.
         */
        private void handleClick(int eventType) {
            if (mOnClickListener == null) {
                return;
            }
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            switch (eventType) {
                case EVENT_CLICK_DEL:
                    mOnClickListener.onClickDel(position, mPresetItemInfoList.get(position));
                    break;
                case EVENT_CLICK_SETTING:
                    mOnClickListener.onClickSetting(position);
                    break;
                case EVENT_CLICK_CALL:
                    mOnClickListener.onClickCall(position, mPresetItemInfoList.get(position));
                    break;
                case EVENT_CLICK_GUARD:
                    mOnClickListener.onClickGuardPosition(position, mPresetItemInfoList.get(position));
                    break;
                default:
                    break;
            }
        }
    }

}
