/*
 * Shows night-mode choices as a multi-type list in which item types 0 to 6 each have their own
 * layout, and convert fills only the views that layout has. Types 0, 1, 2 and 6 color their title
 * and show a check mark or checkbox image from the item's checked flag. checkedItem moves that
 * flag from the first checked item to the chosen one and refreshes both rows. Whether the default
 * locale is right-to-left is read once at construction and decides which way the arrow of type 4
 * rows points.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.adapter.quick.BaseMultiItemQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35DevSettingNightModeAdapter extends BaseMultiItemQuickAdapter<X35DevNightMode, BaseViewHolder> {

    private boolean mRtlDirection = false;

    public X35DevSettingNightModeAdapter() {
        super();
        // Read only here, so a later locale change does not flip arrows in an adapter that already
        // exists.
        mRtlDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        addItemType(0, R.layout.x35_main_item_dev_setting_night_mode_img);
        addItemType(1, R.layout.x35_main_item_dev_setting_night_mode_text);
        addItemType(2, R.layout.x35_main_item_dev_setting_night_mode_text2);
        addItemType(3, R.layout.x35_main_item_dev_setting_night_mode_group);
        addItemType(4, R.layout.x35_main_item_dev_setting_night_mode_normal);
        addItemType(6, R.layout.x35_main_item_dev_setting_night_mode_check);
        addItemType(5, R.layout.x35_main_item_dev_setting_night_mode_only_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, X35DevNightMode item) {
        switch (item.getItemType()) {
            // Types 1 and 2 have different layouts but the same view ids, so they share this
            // binding. Checked rows get one title color and unchecked rows another, and the check
            // icon follows the same flag.
            case 2:
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setTextColor(R.id.tv_title, item.isChecked() ? -11692801 : -14010818);
                helper.setVisible(R.id.iv_check, item.isChecked());
                break;
            case 3:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 4:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_sub_title, item.getSubTitle());
                // A 180-degree rotation turns the arrow to point the other way in right-to-left
                // layouts.
                helper.getView(R.id.iv_next_arrow).setRotation(mRtlDirection ? 180 : 0);
                break;
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setTextColor(R.id.tv_title, item.isChecked() ? -11692801 : -14010818);
                helper.setText(R.id.tv_sub_title, item.getSubTitle());
                helper.setImageResource(R.id.iv_img, item.getImgId());
                helper.setVisible(R.id.tv_recommend, item.isRecommendShow());
                helper.setVisible(R.id.iv_check, item.isChecked());
                break;
            case 6:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setTextColor(R.id.tv_title, item.isChecked() ? -11692801 : -14010818);
                helper.setText(R.id.tv_sub_title, item.getSubTitle());
                // The last row hides its top divider and uses x35_dev_setting_header_bottom_bg,
                // and other rows use plain white. Both are set on every bind so a recycled row
                // does not keep the last row's look.
                boolean isLast = item.isLastPosition();
                helper.setGone(R.id.divider_head, isLast);
                helper.setImageResource(R.id.iv_next_arrow, item.isChecked() ? R.mipmap.setting_selectbox_sel : R.mipmap.setting_selectbox);
                helper.setBackgroundResource(R.id.item_root_ll, isLast ? R.drawable.x35_dev_setting_header_bottom_bg : R.color.src_white);
                break;
            case 5:
                helper.setImageResource(R.id.iv_img, item.getImgId());
                helper.setText(R.id.item_only_img_tv, item.getAfterV2Tips());
                String key = item.getKey();
                // getKey must not be null, since a switch on a null String throws
                // NullPointerException. A key matching no case leaves the tip views as the layout
                // or a previously bound row left them.
                switch (key) {
                    case "smart":
                        helper.setText(R.id.tip_start_1, mContext.getString(SrcStringManager.SRC_daytime));
                        helper.setText(R.id.tip_center_1, mContext.getString(SrcStringManager.SRC_devicesetting_no_one_night));
                        helper.setText(R.id.tip_end_1, mContext.getString(SrcStringManager.SRC_devicesetting_someone_night));
                        helper.setGone(R.id.tip_type_2, true);
                        helper.setVisible(R.id.tip_type_1, true);
                        break;
                    // Night and light share a single start label, so the end label is hidden.
                    case "night":
                    case "light":
                        helper.setText(R.id.tip_start_2, mContext.getString(SrcStringManager.SRC_devicesetting_daytime_night));
                        helper.setGone(R.id.tip_type_1, true);
                        helper.setVisible(R.id.tip_type_2, true);
                        helper.setVisible(R.id.tip_start_2, true);
                        helper.setGone(R.id.tip_end_2, true);
                        break;
                    case "auto":
                        helper.setText(R.id.tip_start_2, mContext.getString(SrcStringManager.SRC_preview_night_vision_off));
                        helper.setText(R.id.tip_end_2, mContext.getString(SrcStringManager.SRC_devicesetting_night_vision_on));
                        helper.setGone(R.id.tip_type_1, true);
                        ((ConstraintLayout.LayoutParams) helper.findView(R.id.tip_end_2).getLayoutParams()).horizontalBias = 0.62f;
                        helper.setVisible(R.id.tip_type_2, true);
                        helper.setVisible(R.id.tip_start_2, true);
                        helper.setVisible(R.id.tip_end_2, true);
                        break;
                    case "daylight":
                    case "ir":
                        helper.setText(R.id.tip_start_2, mContext.getString(SrcStringManager.SRC_daytime));
                        helper.setText(R.id.tip_end_2, mContext.getString(SrcStringManager.SRC_devicesetting_night));
                        helper.setGone(R.id.tip_type_1, true);
                        ((ConstraintLayout.LayoutParams) helper.findView(R.id.tip_end_2).getLayoutParams()).horizontalBias = 0.59f;
                        helper.setVisible(R.id.tip_type_2, true);
                        helper.setVisible(R.id.tip_start_2, true);
                        helper.setVisible(R.id.tip_end_2, true);
                        break;
                }
                break;
        }
    }

    /**
     * With item 2 checked, checkedItem(4) unchecks 2, checks 4 and refreshes only those two rows.
     * Passing the already checked position returns at once, and with nothing checked only the new
     * row changes. The position indexes the data list directly.
     */
    public void checkedItem(int position) {
        int last = getLastCheckedPosition();
        if (position == last) return;
        if (last != -1) {
            getItem(last).setChecked(false);
            notifyItemChanged(last);
        }
        getItem(position).setChecked(true);
        notifyItemChanged(position);
    }

    /**
     * Returns the lowest index whose item is checked, scanning from the start, or -1 when none is.
     */
    private int getLastCheckedPosition() {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
