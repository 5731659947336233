/*
 * Confirmation dialog for turning off personalized ads. It is built and styled once in the
 * constructor and reused for each show call. show opens it only when the switch is on and more
 * than 500 ms have passed since the last dismissal; if the switch is already off, it turns it back
 * on without asking. Either button writes the chosen state to the settings item, the switch view
 * and ADService together.
 */
package com.bradelor.moduleperson.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

import com.bradelor.moduleperson.adapter.SettingRecycleAdapter;
import com.dalvafen.bussiness.ad.ADService;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulesrc.SrcStringManager;

public class PersonAdCloseDialog extends CommonTipDialog {

    /**
     * Time of the last dismissal. It starts at 0, so the first show call passes the interval
     * check.
     */
    private long mDismissTime;

    private final int mEffectiveInterval = 500;

    public PersonAdCloseDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The dialog is created, not shown, so its title, content and buttons exist to be styled;
        // show(View, SettingItemInfo) shows it when asked.
        create();

        setCancelable(false);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(SrcStringManager.SRC_person_set_turn_off_ad_personalization));
        mTitleTv.setTextSize(14.67f);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        setTitleTopMargin(25.15f);

        mContentTv.setText(getString(SrcStringManager.SRC_person_set_turn_off_ad_personalization_pop_frame));
        mContentTv.setTextSize(12.58f);
        mContentTv.setGravity(Gravity.START);
        setContentMargins(25.15f, 12.58f, 24.1f, 24.1f);

        mCancelBtn.setText(getString(SrcStringManager.SRC_person_confirm_close));
        mCancelBtn.setTextSize(14.67f);

        mConfirmBtn.setText(getString(SrcStringManager.SRC_person_dont_close));
        mConfirmBtn.setTextSize(14.67f);
    }


    public void show(View btn, final SettingRecycleAdapter.SettingItemInfo info) {
        // Blocks a new show within 500 ms of a dismissal. For example, dismissed at 10,000 ms and
        // called at 10,300 ms gives 300, which is not above 500, so it returns.
        boolean intervalPassed = (System.currentTimeMillis() - mDismissTime) > mEffectiveInterval;
        if(!intervalPassed){
            return;
        }

        if (GlobalCache.getADSetting().getPersonAdSwitch()) {
            // The confirm button is labeled not to close, so it keeps the switch on. The cancel
            // button is labeled to confirm closing, so it turns the switch off.
            setClickListener(new ClickListener() {
                @Override
                public void confirm(View view) {
                    openPersonAdSwitch(info, btn, true);
                }

                @Override
                public void cancel(View view) {
                    openPersonAdSwitch(info, btn, false);
                }

                @Override
                public void dismiss(boolean backBtnDismiss) {
                    mDismissTime = System.currentTimeMillis();
                }
            });

            if(!isShowing()){
                show();
            }
        } else {
            ADService.openPersonAdSwitch(true);
        }
    }

    private void openPersonAdSwitch(SettingRecycleAdapter.SettingItemInfo info, View btn, boolean openSwitch) {
        if (info != null) {
            info.setCheck(openSwitch);
        }

        // The switch view is set only when the passed view is a SwitchButton; any other view is
        // left as it is.
        if (btn instanceof SwitchButton) {
            ((SwitchButton) btn).setChecked(openSwitch);
        }

        ADService.openPersonAdSwitch(openSwitch);
    }

    private String getString(int resId) {
        // Without a context, the resource id comes back as its decimal text, so an id of 42
        // becomes "42".
        if (mContext == null) {
            return "" + resId;
        }
        return mContext.getString(resId);
    }

}
