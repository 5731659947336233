/*
 * Chooses the background and margins for each settings row in a multi-type list, so that
 * consecutive rows form rounded card groups. convert hands off to setItemBackground, which looks
 * at the rows just before and after the bound one. Section titles and link texts break a group, so
 * a row next to one of them, or at either end of the data, gets a rounded top or bottom edge.
 * Image rows that carry their own colour get ShapeDrawables built on the fly instead of drawable
 * resources. The margin sizes are computed when the adapter attaches to a RecyclerView, and they
 * stay zero until then.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseMultiItemQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

import java.util.List;

public class X35BaseDeviceSettingAdapter extends BaseMultiItemQuickAdapter<X35SettingItem, BaseViewHolder> {

    /**
     * Top margin in pixels for a section row at the very start of the list: 8dp, converted at
     * attach time.
     */
    private int firstSectionTop;
    /**
     * Margin in pixels used for every other section row: 20dp, converted at attach time.
     */
    private int otherSectionTop;

    public X35BaseDeviceSettingAdapter() {
        this(null);
    }

    public X35BaseDeviceSettingAdapter(List<X35SettingItem> data) {
        super(data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The int cast truncates, so 8dp at density 2.625 becomes 21 px.
        firstSectionTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
        otherSectionTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        // Only backgrounds and margins are applied here. No text or view state is bound.
        setItemBackground(helper, item);
    }

    /**
     * Example: for data [section, item, item, section], the row at 1 has a section above and an
     * item below, so it is first but not the end and gets the top background. The row at 2 gets
     * the bottom background. A lone item between two sections gets the single fully rounded
     * background.
     */
    protected void setItemBackground(BaseViewHolder helper, X35SettingItem item){
        int position = getHolderPosition(helper);
        int itemType = helper.getItemViewType();
        switch (itemType){
            case X35SettingItem.TYPE_IMG_TITLE_ITEM:
            case X35SettingItem.TYPE_COMMON_ITEM:
            case X35SettingItem.TYPE_CHECKBOX:
            case X35SettingItem.TYPE_TEXT_COPY:
            case X35SettingItem.TYPE_CHECK:
            case X35SettingItem.TYPE_SIMPLE_CHECK:
            case X35SettingItem.TYPE_SEEK_BAR:{
                // If getHolderPosition returns -1, both neighbours stay null. Neither edge test
                // then passes, so such a row falls through to the middle background.
                int pos = position - 1;
                if (position == -1) {
                    pos = -1;
                }
                int nextPosition = position == -1 ? -1 : position + 1;

                boolean isFirst = true;
                boolean isEnd = true;

                X35SettingItem lastTypeItem = null;
                if (pos >= 0) {
                    lastTypeItem = getData().get(pos);
                }
                X35SettingItem nextTypeItem = null;
                if (nextPosition != -1 && nextPosition < getData().size()) {
                    nextTypeItem = getData().get(nextPosition);
                }

                // A row starts a group when it is at position 0 or the row above is a section
                // title or link text. A null neighbour does not count as a break.
                if (!(position == 0 || isItemExcludeBackground(lastTypeItem))) {
                    isFirst = false;
                }

                // Likewise, a row ends a group when the next position equals the data size or the
                // row below is a breaking type.
                if (!(nextPosition == getData().size() || isItemExcludeBackground(nextTypeItem))) {
                    isEnd = false;
                }
                // image items with a custom background colour use generated shapes instead of drawable resources
                if (itemType == X35SettingItem.TYPE_IMG_TITLE_ITEM && item.getImgItemBgColor() != -1) {
                    // -1 marks "no custom colour". Otherwise the field holds a colour resource id,
                    // which is resolved here to an ARGB value.
                    int bgColor = mContext.getResources().getColor(item.getImgItemBgColor());
                    ShapeDrawable topDrawable = getTopShapeDrawable(bgColor);
                    ShapeDrawable bottomDrawable = getBottomShapeDrawable(bgColor);
                    ShapeDrawable roundDrawable = getRoundShapeDrawable(bgColor);
                    ShapeDrawable normalDrawable = getAngleShapeDrawable(bgColor);

                    if (!isFirst) {
                        if (!isEnd) {
                            helper.itemView.setBackground(normalDrawable);
                        } else {
                            helper.itemView.setBackground(bottomDrawable);
                        }
                    } else {
                        if (!isEnd) {
                            helper.itemView.setBackground(topDrawable);
                        } else {
                            helper.itemView.setBackground(roundDrawable);
                        }
                    }
                } else {
                    if (!isFirst) {
                        if (!isEnd) {
                            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_middle_bg);
                        } else {
                            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_bottom);
                        }
                    } else {
                        if (!isEnd) {
                            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_top);
                        } else {
                            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_only_one_bg);
                        }
                    }
                }

                break;
            }
            case X35SettingItem.TYPE_SECTION_TITLE:
            case X35SettingItem.TYPE_LINK_TEXT: {
                // Section titles and link texts draw no card background. Only their top margin
                // separates groups, and it uses the 8dp value only when position plus the header
                // count is zero.
                helper.itemView.setBackground(null);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                layoutParams.topMargin = position + getHeaderLayoutCount() == 0 ? firstSectionTop : otherSectionTop;
                helper.itemView.setLayoutParams(layoutParams);
                break;
            }
            case X35SettingItem.TYPE_SIMPLE_COMMON_ITEM: {
                helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_only_one_bg_no_padding);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                // This type sets the bottom margin rather than the top, with the same
                // first-versus-other sizes.
                layoutParams.bottomMargin = position + getHeaderLayoutCount() == 0 ? firstSectionTop : otherSectionTop;
                helper.itemView.setLayoutParams(layoutParams);
                break;
            }
        }

    }

    /**
     * Returns true only for non-null section title and link text items, the two types that break a
     * card group.
     */
    protected boolean isItemExcludeBackground(X35SettingItem item) {
        return item != null && (item.getItemType() == X35SettingItem.TYPE_SECTION_TITLE || item.getItemType() == X35SettingItem.TYPE_LINK_TEXT);
    }


    protected ShapeDrawable getTopShapeDrawable(int color) {
        // RoundRectShape takes x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so four 6dp values followed by zeros round only the top corners.
        float[] outerR = new float[]{DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), 0, 0, 0, 0};
        return getShapeDrawable(outerR, color);
    }

    protected ShapeDrawable getBottomShapeDrawable(int color) {
        // Zeros first and 6dp values last round only the bottom corners.
        float[] outerR = new float[]{0, 0, 0, 0, DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6)};
        return getShapeDrawable(outerR, color);
    }

    protected ShapeDrawable getRoundShapeDrawable(int color) {
        // All eight values are 6dp, so every corner is rounded, for a row that is both first and
        // last.
        float[] outerR = new float[]{DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 6)};
        return getShapeDrawable(outerR, color);
    }

    /**
     * A square-cornered fill for middle rows, with the same 30dp vertical padding as the rounded
     * shapes.
     */
    protected ShapeDrawable getAngleShapeDrawable(int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(new RectShape());
        drawable.getPaint().setColor(color);
        int padding = (int) DisplayUtil.dip2px(mContext, 30);
        drawable.setPadding(0, padding, 0, padding);
        return drawable;
    }

    protected ShapeDrawable getShapeDrawable(float[] radius, int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(new RoundRectShape(radius, null, null));
        drawable.getPaint().setColor(color);

        // When set as a background, the drawable's padding becomes the view's padding, so these
        // rows get 30dp above and below their content.
        int padding = (int) DisplayUtil.dip2px(mContext, 30);
        drawable.setPadding(0, padding, 0, padding);
        return drawable;
    }


}
