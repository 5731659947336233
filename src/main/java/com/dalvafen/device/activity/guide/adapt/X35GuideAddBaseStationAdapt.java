/*
 * Renders one X35GuideAddBaseStationInfo as a single page. The content is split on line breaks:
 * the first row goes into the layout's tv_content, and each later non-empty row gets its own added
 * TextView. The bottom image is hidden. The top image is loaded with Glide from the network URL,
 * or from the default drawable when the URL is empty or fails. Rows added by an earlier bind are
 * removed first, so rebinding never duplicates lines.
 */
package com.dalvafen.device.activity.guide.adapt;

import android.content.Context;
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

import java.lang.reflect.Type;

public class X35GuideAddBaseStationAdapt extends X35GuideCommonAdapt {

    /**
     * A private sentinel compared by identity (==), so only TextViews added here are ever removed,
     * never the layout's own children.
     */
    private static final Object APPENDED_LINE = new Object();

    public X35GuideAddBaseStationAdapt(Context context) {
        this.mContext = context;
    }


    @Override
    void initSpecialStyle(Type data, ViewHolder holder) {
        holder.iv_bottom.setVisibility(View.GONE);
        X35GuideAddBaseStationInfo info = (X35GuideAddBaseStationInfo) data;
        String[] contentRow = getContentOverRow(info.getContent());
        // Walks the children backwards so removing one does not shift the index of a child not yet
        // checked.
        for (int i = holder.ll_tv_content.getChildCount() - 1; i >= 0; i--) {
            if (holder.ll_tv_content.getChildAt(i).getTag() == APPENDED_LINE) {
                holder.ll_tv_content.removeViewAt(i);
            }
        }
        // With null content no text is set, and tv_content keeps whatever it showed before.
        if (contentRow != null) {
            // Example: "A\nB\n\nC" gives the rows A, B, "" and C. A goes into tv_content, B and C
            // become added TextViews, and the empty row is skipped.
            doContentStyle(holder.tv_content, contentRow[0]);
            if (contentRow.length > 1) {
                for (int i = 1; i < contentRow.length; i++) {
                    if (!StringUtils.isEmpty(contentRow[i])) {
                        TextView text = new TextView(mContext);
                        text.setTag(APPENDED_LINE);
                        doContentStyle(text, contentRow[i]);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        holder.ll_tv_content.addView(text, params);
                    }
                }
            }
        }
        doImageStyle(holder.iv_top);
        int defaultImgUrl = info.getDefaultImg();
        String netImgUrl = info.getImgUrl();
        if (!StringUtils.isEmpty(netImgUrl)) {
            // SIZE_ORIGINAL loads the image at full size. If the URL fails, the error drawable
            // shows the default image instead.
            Glide.with(mContext).load(netImgUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).error(mContext.getResources().getDrawable(defaultImgUrl))).into(holder.iv_top);
        } else {
            // An empty or null URL loads the default drawable directly.
            Glide.with(mContext).load(mContext.getResources().getDrawable(defaultImgUrl)).into(holder.iv_top);
        }
    }



    private void doImageStyle(ImageView iv) {
        // Only the bottom padding is set, 25.74 dp, which separates the image from the text below
        // it.
        iv.setPaddingRelative(0, 0, 0, dp(25.74f));
    }

    private void doContentStyle(TextView tv, String text) {
        // Start padding is 24 dp, end 52 dp and bottom 16 dp. Added rows get the same styling as
        // tv_content, so every line lines up.
        tv.setPaddingRelative(dp(24), 0, dp(52), dp(16));
        tv.setGravity(Gravity.START);
        tv.setText(text);
        tv.setTextColor(mContext.getResources().getColor(R.color.guide_common_font));
    }

}
