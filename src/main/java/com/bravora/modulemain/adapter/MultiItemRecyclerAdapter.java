/*
 * Shows a list of MultiItemData in one of five row layouts and keeps track of a single selected
 * row. The caller picks the layout with setViewType, supplies the list with setData, and may
 * change colours, text size, bold and underline; all of these must be set before rows are bound.
 * onCreateViewHolder builds every holder from that one layout. onBindViewHolder paints each row as
 * selected or unselected by comparing its position with mSelectIndex. A row click in any holder
 * writes mSelectIndex, hands the item to the optional listener, and redraws the whole list when
 * there is no listener or the listener returns true.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainItemImgPopupWindowLayoutBinding;
import com.bravora.modulemain.databinding.MainItemSelectChannelLayoutBinding;
import com.bravora.modulemain.databinding.MainItemTextWrapLayoutBinding;
import com.bravora.modulemain.databinding.MainItemTxtAndImgPopupWindowLayoutBinding;
import com.bravora.modulemain.databinding.MainItemTxtAndImgRightPopupWindowLayoutBinding;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;

/**
 * 通用recycler adapter
 */
public class MultiItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = MultiItemRecyclerAdapter.class.getName();

    /**
     * 只显示文本的子项
     */
    public static final int TYPE_TXT = 0;
    /**
     * 只显示图片的子项
     */
    public static final int TYPE_IMG = 1;
    /**
     * 布局自适应文本大小的子项
     */
    public static final int TYPE_TXT_WRAP = 2;
    /**
     * 显示文字和图标(竖条)的子项
     */
    public static final int TYPE_TXT_AND_IMAGE =3;
    /**
     * 显示文字和图标(横条)的子项
     */
    public static final int TYPE_TXT_AND_IMAGE_RIGHT =4;

    /**
     * Layout used for every row, one of the TYPE_ constants; any value not matched in
     * onCreateViewHolder falls through to the image-only layout.
     */
    private int mViewType = 0;
    /**
     * 被选中的序号，-1表示没有选中的item
     */
    private int mSelectIndex = -1;

    private Context mContext;
    /**
     * Rows shown, held by reference and not copied; null until setData, and
     * setSelectIndexViaValue, getSelectedData and the click handlers read it without a null check.
     */
    private List<MultiItemData> mData;

    /**
     * 被选中的字体颜色
     */
    private int mSelectedTextColor;
    /**
     * 被选中的背景颜色
     */
    private int mSelectedBackgroundColor;

    /**
     * Colours for rows that are not selected; the constructor loads defaults from resources and
     * the setters replace them.
     */
    private int mUnselectedTextColor;
    private int mUnselectedBackgroundColor;
    /**
     * Only ever set to true by setTextBoldStyle, so once bold is on it stays on for every later
     * bind.
     */
    private boolean mBoldStyle;
    /**
     * Text size in pixels; null keeps whatever size the row layout declares.
     */
    private Float mTextSize;

    private OnMultiItemClickListener mOnMultiItemClickListener;

    /**
     * When false, bind never touches the paint flags, so the underline state is left as the layout
     * set it.
     */
    private boolean mShowSelectedLine;

    /**
     * Defaults: selected text src_c1 on src_c5, unselected text src_text_c1 on src_trans.
     */
    public MultiItemRecyclerAdapter(Context context) {
        mContext = context;
        mSelectedTextColor = context.getResources().getColor(R.color.src_c1);
        mSelectedBackgroundColor = mContext.getResources().getColor(R.color.src_c5);
        mUnselectedTextColor = mContext.getResources().getColor(R.color.src_text_c1);
        mUnselectedBackgroundColor = mContext.getResources().getColor(R.color.src_trans);
    }

    /**
     * 设置视图显示类型
     * @param viewType 如{@link #TYPE_IMG}、{@link #TYPE_TXT}、{@link #TYPE_TXT_AND_IMAGE}等
     */
    public void setViewType(int viewType) {
        // onCreateViewHolder reads this, so set it before the first layout; holders already
        // created keep their old layout, because the adapter reports a single view type and
        // RecyclerView reuses them.
        mViewType = viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is always 0 here because getItemViewType is not overridden, so the
        // layout comes from mViewType. TYPE_TXT and TYPE_TXT_WRAP share TextItemHolder because
        // both bindings expose the same three views.
        if (mViewType == TYPE_TXT) {
            return new TextItemHolder(MainItemSelectChannelLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }else if(mViewType == TYPE_TXT_WRAP){
            return new TextItemHolder(MainItemTextWrapLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }else if(mViewType == TYPE_TXT_AND_IMAGE){
            return new TextAndImgItemHolder(MainItemTxtAndImgPopupWindowLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }else if(mViewType == TYPE_TXT_AND_IMAGE_RIGHT){
            return new TextAndImgRightItemHolder(MainItemTxtAndImgRightPopupWindowLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }else{
            return new ImageItemHolder(MainItemImgPopupWindowLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which is mData.size().
        MultiItemData multiItemData = mData.get(position);
        if (holder instanceof TextItemHolder) {
            TextItemHolder textHolder = (TextItemHolder) holder;
            textHolder.itemTitleTv.setText(multiItemData.getTitle());
            // Every colour is written on each bind, so a recycled holder that was selected before
            // loses its selected look here.
            if (mSelectIndex == position) {
                textHolder.itemTitleTv.setTextColor(mSelectedTextColor);
                textHolder.itemBgLl.setBackgroundColor(mSelectedBackgroundColor);
                if(mShowSelectedLine){
                    // setFlags replaces all paint flags, so anti-aliasing has to be included with
                    // the underline or the text would lose it.
                    textHolder.itemTitleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                textHolder.itemTitleTv.setTextColor(mUnselectedTextColor);
                textHolder.itemBgLl.setBackgroundColor(mUnselectedBackgroundColor);
                if(mShowSelectedLine){
                    // Clears the underline a recycled holder may still carry from when it showed
                    // the selected row.
                    textHolder.itemTitleTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            }
            // Neither size nor bold is reset in the else case, so they only need applying when
            // set.
            if(mTextSize != null){
                textHolder.itemTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            if(mBoldStyle){
                textHolder.itemTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else if(holder instanceof ImageItemHolder){
            ImageItemHolder imageItemHolder = (ImageItemHolder) holder;
            if(mSelectIndex == position){
                // Image-only rows show selection purely by swapping between the item's two
                // drawables.
                imageItemHolder.itemThumbIv.setImageResource(multiItemData.getSelectedImgResId());
            }else{
                imageItemHolder.itemThumbIv.setImageResource(multiItemData.getUnselectedImgResId());
            }
        }else if(holder instanceof TextAndImgItemHolder) {
            TextAndImgItemHolder textAndImgHolder = (TextAndImgItemHolder) holder;
            textAndImgHolder.itemTitleTv.setText(multiItemData.getTitle());
            if(mSelectIndex == position) {
                textAndImgHolder.itemThumbIv.setImageResource(multiItemData.getSelectedImgResId());
            }else {
                textAndImgHolder.itemThumbIv.setImageResource(multiItemData.getUnselectedImgResId());
            }
            if (mSelectIndex == position) {
                textAndImgHolder.itemTitleTv.setTextColor(mSelectedTextColor);
                textAndImgHolder.itemBgLl.setBackgroundColor(mSelectedBackgroundColor);
                if (mShowSelectedLine) {
                    textAndImgHolder.itemTitleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                textAndImgHolder.itemTitleTv.setTextColor(mUnselectedTextColor);
                textAndImgHolder.itemBgLl.setBackgroundColor(mUnselectedBackgroundColor);
                if (mShowSelectedLine) {
                    textAndImgHolder.itemTitleTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            }
        }
        else if(holder instanceof TextAndImgRightItemHolder){
            TextAndImgRightItemHolder textAndImgRightHolder = (TextAndImgRightItemHolder) holder;
            textAndImgRightHolder.itemTitleTv.setText(multiItemData.getTitle());
            if(mSelectIndex == position) {
                textAndImgRightHolder.itemThumbIv.setImageResource(multiItemData.getSelectedImgResId());
            }else {
                textAndImgRightHolder.itemThumbIv.setImageResource(multiItemData.getUnselectedImgResId());
            }
            // A selected-image id of 0 hides the icon, so items without an icon show text only;
            // the unselected id plays no part in this check.
            textAndImgRightHolder.itemThumbIv.setVisibility(multiItemData.getSelectedImgResId()==0?View.GONE:View.VISIBLE);
            if (mSelectIndex == position) {
                textAndImgRightHolder.itemTitleTv.setTextColor(mSelectedTextColor);
                textAndImgRightHolder.itemBgCl.setBackgroundColor(mSelectedBackgroundColor);
                if (mShowSelectedLine) {
                    textAndImgRightHolder.itemTitleTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                textAndImgRightHolder.itemTitleTv.setTextColor(mUnselectedTextColor);
                textAndImgRightHolder.itemBgCl.setBackgroundColor(mUnselectedBackgroundColor);
                if (mShowSelectedLine) {
                    textAndImgRightHolder.itemTitleTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // With no data yet, the list reports zero rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 绑定界面显示的数据
     * @param data 不能为null
     */
    public void setData(List<MultiItemData> data) {
        // Stores the reference without calling notifyDataSetChanged, so the caller must refresh,
        // for example by calling setSelectIndex.
        mData = data;
    }

    /**
     * Scans every item and notifies on each match, so when several items share the value the last
     * one ends up selected; with no match the selection and display stay unchanged.
     */
    public void setSelectIndexViaValue(int value) {
        for(int i = 0;i < mData.size();i++) {
            if (mData.get(i).getValue() == value) {
                mSelectIndex = i;
                notifyDataSetChanged();
            }
        }
    }
    /**
     * 设置选中的item
     * @param selectIndex item所在的位置
     */
    public void setSelectIndex(int selectIndex) {
        // -1 clears the selection. No range check is done here; an out-of-range index simply
        // matches no row, and getSelectedData returns null for it.
        mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectIndex;
    }

    /**
     * 获取选中的item
     * @return item数据
     */
    public MultiItemData getSelectedData() {
        // Null covers no selection (-1) and an index left past the end after a shorter list was
        // set.
        if (mSelectIndex < 0 || mSelectIndex >= mData.size()) {
            return null;
        }
        return mData.get(mSelectIndex);
    }

    /**
     * 被选中item的下划线效果，默认不显示。
     * @param show true显示下划线，false不显示
     */
    public void showSelectLine(boolean show){
        // This and the setters below only store the value; rows already on screen change only on
        // their next bind.
        mShowSelectedLine = show;
    }

    /**
     * 设置被选中的item的背景色
     * @param selectedBackgroundColor 背景色
     */
    public void setSelectedBackgroundColor(int selectedBackgroundColor){
        mSelectedBackgroundColor = selectedBackgroundColor;
    }

    public void setTextSize(float size){
        mTextSize = size;
    }

    public void setTextBoldStyle(){
        mBoldStyle = true;
    }

    /**
     * 设置被选中item的字体颜色，默认src_c1
     * @param selectedTextColor 颜色值
     */
    public void setSelectedTextColor(int selectedTextColor) {
        this.mSelectedTextColor = selectedTextColor;
    }

    /**
     * 设置未被选中item的背景色，默认透明
     * @param unselectedBackgroundColor 背景色
     */
    public void setUnselectedBackgroundColor(int unselectedBackgroundColor){
        mUnselectedBackgroundColor = unselectedBackgroundColor;
    }

    /**
     * 设置未选中item的字体色，默认src_text_c1
     * @param unselectedTextColor 颜色
     */
    public void setUnselectedTextColor(int unselectedTextColor) {
        this.mUnselectedTextColor = unselectedTextColor;
    }

    /**
     * 设置多子项item的点击监听器
     * @param listener 实现点击监听器相关功能
     */
    public void setOnMultiItemClickListener(OnMultiItemClickListener listener){
        mOnMultiItemClickListener = listener;
    }

    /**
     * Used for both text layouts; itemLine is kept but not changed by the adapter.
     */
    public class TextItemHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitleTv;
        View itemLine;

        public TextItemHolder(@NonNull MainItemSelectChannelLayoutBinding binding) {
            super(binding.getRoot());
            itemBgLl = binding.itemBgLl;
            itemTitleTv = binding.itemTitleTv;
            itemLine = binding.itemLine;
            itemBgLl.setOnClickListener(this::onItemClicked);
        }

        public TextItemHolder(@NonNull MainItemTextWrapLayoutBinding binding){
            super(binding.getRoot());
            itemBgLl = binding.itemBgLl;
            itemTitleTv = binding.itemTitleTv;
            itemLine = binding.itemLine;
            itemBgLl.setOnClickListener(this::onItemClicked);
        }

        /**
         * getAdapterPosition returns -1 while an update is pending, and the size check drops a
         * click that lands after the list has shrunk.
         */
        void onItemClicked(View v) {
            int pos = getAdapterPosition();
            if(pos < 0 || pos >= mData.size()){
                return;
            }
            // Selection is written before the listener runs, so the listener sees the new index
            // through getSelectIndex. If the listener returns false, nothing is redrawn and the
            // old row keeps its selected look until the next refresh.
            mSelectIndex = pos;
            if(mOnMultiItemClickListener != null){
                MultiItemData itemData = mData.get(pos);
                // The listener receives TYPE_TXT from every holder type, not the adapter's current
                // view type.
                boolean consumer = mOnMultiItemClickListener.onMultiItemClicked(TYPE_TXT, itemData, pos);
                if(consumer){
                    notifyDataSetChanged();
                }
            }else{
                notifyDataSetChanged();
            }
        }
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder{
        ImageView itemThumbIv;

        public ImageItemHolder(@NonNull MainItemImgPopupWindowLayoutBinding binding) {
            super(binding.getRoot());
            itemThumbIv = binding.itemThumbIv;
            binding.itemBgLl.setOnClickListener(this::onItemClicked);
        }

        void onItemClicked(View v){
            int pos = getAdapterPosition();
            // Unlike the other holders, tapping the image row that is already selected returns
            // early without calling the listener.
            if(pos < 0 || pos >= mData.size() || mSelectIndex == pos){
                return;
            }
            mSelectIndex = pos;
            if(mOnMultiItemClickListener != null){
                MultiItemData itemData = mData.get(pos);
                boolean consumer = mOnMultiItemClickListener.onMultiItemClicked(TYPE_TXT, itemData, pos);
                if(consumer){
                    notifyDataSetChanged();
                }
            }else{
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Vertical text-and-icon row; its selection styling matches TextItemHolder's, plus the icon
     * swap.
     */
    public class TextAndImgItemHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitleTv;
        ImageView itemThumbIv;

        public TextAndImgItemHolder(@NonNull MainItemTxtAndImgPopupWindowLayoutBinding binding) {
            super(binding.getRoot());
            itemBgLl = binding.itemBgLl;
            itemTitleTv = binding.itemTitleTv;
            itemThumbIv =binding.itemThumbIv;

            itemBgLl.setOnClickListener(this::onItemClicked);
        }

        void onItemClicked(View v) {
            int pos = getAdapterPosition();
            if(pos < 0 || pos >= mData.size()){
                return;
            }
            mSelectIndex = pos;
            if(mOnMultiItemClickListener != null){
                MultiItemData itemData = mData.get(pos);
                boolean consumer = mOnMultiItemClickListener.onMultiItemClicked(TYPE_TXT, itemData, pos);
                if(consumer){
                    notifyDataSetChanged();
                }
            }else{
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Horizontal text-and-icon row with a ConstraintLayout background.
     */
    public class TextAndImgRightItemHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemBgCl;
        TextView itemTitleTv;
        ImageView itemThumbIv;

        public TextAndImgRightItemHolder(@NonNull MainItemTxtAndImgRightPopupWindowLayoutBinding binding) {
            super(binding.getRoot());
            itemBgCl = binding.itemBgCl;
            itemTitleTv = binding.itemTitleTv;
            itemThumbIv =binding.itemThumbIv;

            itemBgCl.setOnClickListener(this::onItemClicked);
        }

        /**
         * Same click flow as TextItemHolder: guard the position, store it, then let the listener
         * decide whether to redraw.
         */
        void onItemClicked(View v) {
            int pos = getAdapterPosition();
            if(pos < 0 || pos >= mData.size()){
                return;
            }
            mSelectIndex = pos;
            if(mOnMultiItemClickListener != null){
                MultiItemData itemData = mData.get(pos);
                boolean consumer = mOnMultiItemClickListener.onMultiItemClicked(TYPE_TXT, itemData, pos);
                if(consumer){
                    notifyDataSetChanged();
                }
            }else{
                notifyDataSetChanged();
            }
        }
    }
}
