/*
 * Fills a guide item from an X35GuideAddBaseStationInfo. The content text is shown start-aligned
 * with fixed padding. The imgUrl field is read as a numeric drawable resource id and loaded into
 * the bottom image, and the bottom instruction block is shown. The top image receives defaultImg
 * but ends up hidden.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvafen.device.activity.guide.pojo.X35GuideAddBaseStationInfo;

import java.lang.reflect.Type;

/**
 * 红外有效距离adapt
 */

public class X35GuidePIRInfraredEffectiveAdapt extends X35GuideCommonAdapt {
    public X35GuidePIRInfraredEffectiveAdapt(Context context) {
        super();
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type type, ViewHolder viewHolder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) type;
        int defaultImg = info.getDefaultImg();
        //加载第一张图片
        Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(viewHolder.iv_top);
        String content = info.getContent();
        TextView tvContent = viewHolder.tv_content;
        tvContent.setPaddingRelative(dp(24), dp(15), dp(35), dp(14));
        tvContent.setGravity(Gravity.START);
        tvContent.setText(content);

        // Here imgUrl must hold a decimal resource id. Integer.parseInt throws
        // NumberFormatException for null, empty or non-numeric text, so a real URL in this field
        // crashes the bind.
        int imgDefault = Integer.parseInt(info.getImgUrl());
        Glide.with(mContext).load(mContext.getResources().getDrawable(imgDefault)).into(viewHolder.iv_bottom);
        viewHolder.ll_iv_bottom_instruction.setVisibility(View.VISIBLE);
        //上面的图片隐藏
        viewHolder.iv_top.setVisibility(View.GONE);
    }
}
