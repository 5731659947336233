/*
 * Styles a guide item built from an X35GuideAddBaseStationInfo. It centers the item's content text
 * and adds a bold, centered fixed-string line below it in ll_tv_content. It then hides the bottom
 * image and loads the top image from the item's URL, or from its drawable resource.
 * initSpecialStyle overrides the parent's hook, and its casts require that info type.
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
 * 特殊样式展示adapt
 */

public class X35GuideLampStatusPageAdapt extends X35GuideCommonAdapt {
    /**
     * Every later resource lookup and Glide call goes through the inherited mContext, so a null
     * context fails at the first getResources or Glide.with call.
     */
    public X35GuideLampStatusPageAdapt(Context context) {
        super();
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type type, ViewHolder viewHolder) {
        // Passing any other Type implementation throws ClassCastException here.
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) type;
        TextView tv_content = viewHolder.tv_content;
        tv_content.setText(info.getContent());
        tv_content.setGravity(Gravity.CENTER);

        //在上述文字下面加上“闪烁变常亮”
        TextView tv_light = new TextView(mContext);
        tv_light.setText(SrcStringManager.SRC_Addevice_Flashing_becomes_constant);
        tv_light.setPaddingRelative(dp(20), dp(-0.88f), dp(20), 0);
        tv_light.setTextSize(16);
        tv_light.setTextColor(mContext.getResources().getColor(R.color.guide_lamp_light_flash));
        tv_light.setGravity(Gravity.CENTER); //  居中对齐
        tv_light.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LinearLayout.LayoutParams tv_light_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // This appends to ll_tv_content below what the container already holds, replacing the
        // line added by an earlier call.
        View old_light = viewHolder.ll_tv_content.findViewWithTag("guide_lamp_light");
        if (old_light != null) {
            viewHolder.ll_tv_content.removeView(old_light);
        }
        // The tag is set before the line is added, so the findViewWithTag lookup on the next call
        // finds this instance and removes it.
        tv_light.setTag("guide_lamp_light");
        viewHolder.ll_tv_content.addView(tv_light, tv_light_lp);

        //底部的提示图片不显示
        viewHolder.iv_bottom.setVisibility(View.GONE);
        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        // StringUtils.isEmpty treats both null and "" as empty, so either value takes the
        // resource-only branch.
        if (!StringUtils.isEmpty(imgUrl)) {
            // SIZE_ORIGINAL keeps Glide from downscaling to the view's bounds. The error drawable
            // is resolved eagerly, so an invalid defaultImg throws Resources.NotFoundException
            // even when the URL would load.
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(viewHolder.iv_top);
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(viewHolder.iv_top);
        }
    }
}
