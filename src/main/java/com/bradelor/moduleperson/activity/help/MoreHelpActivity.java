/*
 * Shows a static help page of five text items, choosing one of two layouts from
 * ListConstants.X35_STYLE_ENABLED. With that style on, it also makes the title bar transparent and
 * recolours the title text and back icon. When status bar styling is available, it then sets a
 * tinted status bar with dark icons.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

public class MoreHelpActivity extends BaseActivity {

    /**
     * Parallel to textIds by index: view i gets string i.
     */
    private static final int[] tvIds={R.id.more_help_text_1,R.id.more_help_text_2,
            R.id.more_help_text_3,R.id.more_help_text_4,R.id.more_help_text_5};
    private static final int[] textIds={SrcStringManager.SRC_person_more_help_text_1,
            SrcStringManager.SRC_person_more_help_text_2,SrcStringManager.SRC_person_more_help_text_3,
            SrcStringManager.SRC_person_more_help_text_4,SrcStringManager.SRC_person_more_help_text_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must contain every view id in tvIds, because initView sets text on each
        // one.
        setContentView(ListConstants.X35_STYLE_ENABLED ? R.layout.person_activity_x35_more_help : R.layout.person_activity_more_help);

        bindBack();
        setThemeTitle(getSourceString(SrcStringManager.SRC_person_more_help_title));

        initView();

        if (ListConstants.X35_STYLE_ENABLED) {
            // Each title view is changed only if the chosen layout contains it.
            View titleBgView = findViewById(R.id.common_title_bg_fl);
            if (titleBgView != null) {
                titleBgView.setBackgroundColor(Color.TRANSPARENT);
            }

            TextView titleTv = findViewById(R.id.common_title_tv);
            if (titleTv != null) {
                titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }

            ImageView titleBackImg = findViewById(R.id.common_title_back_iv);
            if (titleBackImg != null) {
                titleBackImg.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }

            // Returning here skips only the status bar steps; the title bar changes above are
            // already applied.
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                return;
            }

            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c93));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        }
    }

    private void initView(){
        // Loops over textIds.length, so tvIds must be at least as long.
        for(int i=0;i<textIds.length;i++){
            ((TextView)findViewById(tvIds[i])).setText(getSourceString(textIds[i]));
        }
    }
}
