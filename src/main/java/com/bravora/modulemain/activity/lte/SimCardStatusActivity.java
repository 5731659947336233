/*
 * Shows a fixed list of SIM card status descriptions on a titled screen. initView sets the title
 * and, when ListConstants.X35_STYLE_ENABLED is set, applies a light title bar and status bar. It
 * then fills the layout's text rows from IDS by position.
 */
package com.bravora.modulemain.activity.lte;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySimCardStatusBinding;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleMain.SimCardStatusActivity)
public class SimCardStatusActivity extends BaseActivity {

    private static final String TAG = "SimCardStatusActivity";

    /**
     * Texts for the rows of contentLayout, matched to its children by index.
     */
    private static final int[] IDS = {SrcStringManager.SRC_devicesetting_4G_card_sim_card_online,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_device_has_electricity,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_device_has_signal,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_offline,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_device_no_electricity,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_battery_low,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_signal};

    private MainActivitySimCardStatusBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySimCardStatusBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    private void initView() {

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_on_off_status));
        if (ListConstants.X35_STYLE_ENABLED) {
            // The status bar changes apply only when StatusBarUtils reports them enabled; the
            // title bar restyling below happens either way.
            if (StatusBarUtils.isStatusBarEnable(this)) {
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                StatusBarUtils.setTranslucentStatus(this);
                StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
                StatusBarUtils.setStatusBarDarkTheme(this, true); //状态栏反色
            }
            // Gives the title bar a transparent background and sets the title text and back icon
            // tint to dark grey 0xFF333333.
            findViewById(R.id.common_title_bg_fl).setBackgroundColor(Color.TRANSPARENT);
            ((TextView) findViewById(R.id.common_title_tv)).setTextColor(0xFF333333);
            ((ImageView) findViewById(R.id.common_title_back_iv)).setImageTintList(ColorStateList.valueOf(0xFF333333));
        }

        bindFinish();

        for (int i = 0; i < mBinding.contentLayout.getChildCount(); i++) {

            // Children past the seven entries of IDS keep their layout text; each child up to that
            // point must be a TextView for the cast to succeed.
            if (i < IDS.length) {
                TextView textView = (TextView) mBinding.contentLayout.getChildAt(i);
                textView.setText(IDS[i]);
            }
        }
    }
}
