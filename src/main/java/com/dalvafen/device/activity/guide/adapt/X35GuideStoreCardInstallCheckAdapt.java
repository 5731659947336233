/*
 * Replaces the item's normal text with a centered horizontal title row holding a card icon and a
 * bold fixed title, both added to ll_tv_content. The item content moves into tv_after_ll.
 * tv_content and the bottom image are hidden, and the top image loads from the URL or from
 * defaultImg. Both title views are tagged, and each call removes tagged children first, so
 * rebinding a holder never stacks duplicate icons or titles.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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

public class X35GuideStoreCardInstallCheckAdapt extends X35GuideCommonAdapt {

    /**
     * This single tag is shared by the icon and the title, so the clearing loop removes both
     * together.
     */
    private static final String TITLE_ROW_TAG = "x35_guide_store_card_title_row";

    public X35GuideStoreCardInstallCheckAdapt(Context context) {
        super();
        mContext = context;
    }

    @Override
    void initSpecialStyle(Type type, ViewHolder viewHolder) {
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) type;
        //隐藏原来的tv_content
        viewHolder.tv_content.setVisibility(View.GONE);

        LinearLayout ll_tv_content = viewHolder.ll_tv_content;
        // The loop runs backward because each removal shifts later indices down, and a forward
        // pass would skip the neighbour of a removed child. Untagged children are kept.
        for (int i = ll_tv_content.getChildCount() - 1; i >= 0; i--) {
            if (TITLE_ROW_TAG.equals(ll_tv_content.getChildAt(i).getTag())) {
                ll_tv_content.removeViewAt(i);
            }
        }
        // The orientation and gravity set here stay on the holder's layout; this method never
        // restores vertical orientation.
        ll_tv_content.setOrientation(LinearLayout.HORIZONTAL);
        //ll_tv_content这里，需要添加一个imageview图标
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(14.0f), dp(18.0f));
        lp.setMarginEnd(dp(10.0f));
        ImageView imageView = new ImageView(mContext);
        imageView.setTag(TITLE_ROW_TAG);

        Glide.with(mContext).load(mContext.getResources().getDrawable(R.drawable.x35_sd_card)).into(imageView);
        ll_tv_content.addView(imageView, lp);

        //标题文字
        TextView tv_title = new TextView(mContext);
        tv_title.setTag(TITLE_ROW_TAG);
        tv_title.setTextColor(mContext.getResources().getColor(R.color.guide_undefine_store_card));
        tv_title.setTextSize(19);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setText(SrcStringManager.SRC_Addevice_Memory_card_not_found);
        // No params are given, so LinearLayout supplies wrap_content defaults and the title sizes
        // to its text.
        ll_tv_content.addView(tv_title);
        // CENTER centers the icon-and-title pair as a group within the row.
        ll_tv_content.setGravity(Gravity.CENTER);

        //添加tv_after_ll的文字显示
        viewHolder.tv_after_ll.setVisibility(View.VISIBLE);
        viewHolder.tv_after_ll.setPaddingRelative(dp(48), dp(16), dp(47), 0);
        viewHolder.tv_after_ll.setText(info.getContent());
        viewHolder.tv_after_ll.setTextSize(15.0f);

        //底部的提示图片不显示
        viewHolder.iv_bottom.setVisibility(View.GONE);
        // The 19 dp bottom padding sits inside iv_top, leaving a gap between the top image and
        // whatever follows it.
        viewHolder.iv_top.setPaddingRelative(0, 0, 0, dp(19));
        int defaultImg = info.getDefaultImg();
        String imgUrl = info.getImgUrl();
        // With a non-empty URL, the image loads unscaled and shows defaultImg on failure. With
        // null or "", defaultImg loads directly.
        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImg))).into(viewHolder.iv_top);
        } else {
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImg)).into(viewHolder.iv_top);
        }


    }
}
