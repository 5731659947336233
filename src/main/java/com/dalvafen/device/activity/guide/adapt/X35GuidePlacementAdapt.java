/*
 * Turns tv_content into a bold fixed heading and expands the item's content into rows through the
 * inherited getContentOverRow. Each non-empty row becomes a TextView added to ll_tv_content. Rows
 * carry a tag so each call first removes the rows of the previous call. The bottom image is hidden
 * and the top image loads from the URL, with defaultImg as fallback.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.pojo.X35GuideAddBaseStationInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.reflect.Type;

/**
 * Function:自定义特殊GuidePlacementAdapt
 */

public class X35GuidePlacementAdapt extends X35GuideCommonAdapt {

    /**
     * This marks only the row views this adapter creates, so clearing removes them and leaves
     * every other child of ll_tv_content in place.
     */
    private static final String CONTENT_ROW_TAG = "x35_guide_placement_content_row";

    public X35GuidePlacementAdapt(Context context) {
        super();
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type type, ViewHolder viewHolder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) type;
        TextView tv_content = viewHolder.tv_content;
        tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_content.setTextSize(14);
        tv_content.setGravity(Gravity.START);
        tv_content.setPaddingRelative(dp(24), dp(15.88f), dp(43), 0);
        tv_content.setText(SrcStringManager.SRC_Addevice_place_following_suggestions);

        String content = info.getContent();
        String[] contents = getContentOverRow(content);
        // The loop walks backward because removeViewAt shifts later children down. Going forward
        // with children [rowA,rowB], i=0 removes rowA, rowB moves to index 0, i becomes 1, the
        // loop ends and rowB survives.
        for (int i = viewHolder.ll_tv_content.getChildCount() - 1; i >= 0; i--) {
            if (CONTENT_ROW_TAG.equals(viewHolder.ll_tv_content.getChildAt(i).getTag())) {
                viewHolder.ll_tv_content.removeViewAt(i);
            }
        }
        // A null result adds no rows; the heading and images are still set.
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                String s = contents[i];
                // Null and "" entries are skipped, so ["a","","b"] yields two rows. A
                // whitespace-only string is not empty and still gets its own row.
                if (!StringUtils.isEmpty(s)) {
                    TextView tv = new TextView(mContext);
                    tv.setTag(CONTENT_ROW_TAG);
                    tv.setGravity(Gravity.START);
                    tv.setPaddingRelative(dp(24), dp(16), dp(17), 0);
                    tv.setTextColor(mContext.getResources().getColor(R.color.guide_common_font));
                    tv.setTextSize(14);
                    tv.setText(s);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewHolder.ll_tv_content.addView(tv, tv_lp);
                }
            }
        }
        //底部的提示图片不显示
        viewHolder.iv_bottom.setVisibility(View.GONE);
        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        // The load rule matches the other adapters: the URL loads at original size with defaultImg
        // on error, otherwise defaultImg loads directly. The eager getDrawable call requires
        // defaultImg to be a valid resource in both branches.
        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(viewHolder.iv_top);
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(viewHolder.iv_top);
        }
    }
}
