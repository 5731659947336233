/*
 * Renders one X35GuideAddBaseStationInfo for the charge step. tv_content always shows a fixed bold
 * prompt from a string resource. Every non-empty line of the info content, the first one included,
 * becomes a new TextView appended to ll_tv_content. Rows added by an earlier bind are removed
 * first by their string tag. The bottom image is hidden, and the top image loads from the URL with
 * the default drawable as fallback, or from the default drawable alone.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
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

public class X35GuideChargeAdapt extends X35GuideCommonAdapt {

    /**
     * Matched with equals, so only rows carrying this exact string are removed.
     */
    private static final String CONTENT_ROW_TAG = "x35_guide_charge_content_row";

    public X35GuideChargeAdapt(Context context) {
        this.mContext = context;
    }


    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;
        TextView tv_content = holder.tv_content;
        tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_content.setGravity(Gravity.START);
        tv_content.setPaddingRelative(dp(24), 0, dp(43), dp(16));
        // Set from a resource id, so the prompt does not depend on the info content.
        tv_content.setText(SrcStringManager.SRC_Addevice_charge_device_ptompt);

        String[] content = getContentOverRow(info.getContent());
        // Goes backwards so each removal leaves the indices still to be checked unchanged.
        for (int i = holder.ll_tv_content.getChildCount() - 1; i >= 0; i--) {
            if (CONTENT_ROW_TAG.equals(holder.ll_tv_content.getChildAt(i).getTag())) {
                holder.ll_tv_content.removeViewAt(i);
            }
        }
        if (content != null) {
            // Starts at index 0, unlike the base station adapter, because tv_content already holds
            // the prompt. For example, "A\nB" yields the prompt plus two added rows.
            for (int i = 0; i < content.length; i++) {
                if (!StringUtils.isEmpty(content[i])) {
                    TextView textView = new TextView(mContext);
                    textView.setTag(CONTENT_ROW_TAG);
                    textView.setGravity(Gravity.START);
                    textView.setTextColor(mContext.getResources().getColor(R.color.guide_common_font));
                    // Added rows use a 37 dp end padding against 43 dp for the prompt, with 14 sp
                    // text.
                    textView.setPaddingRelative(dp(24), 0, dp(37), dp(16));
                    textView.setTextSize(14);
                    textView.setText(content[i]);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    holder.ll_tv_content.addView(textView, params);
                }
            }
        }

        holder.iv_bottom.setVisibility(View.GONE);
        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        // A non-empty URL is loaded at full size with the default drawable as the error image;
        // otherwise the default drawable loads directly.
        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(holder.iv_top);
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(holder.iv_top);
        }
    }

}
