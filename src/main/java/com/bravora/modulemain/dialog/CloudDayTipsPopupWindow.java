/*
 * Bottom popup that shows how many days of cloud service remain, with an action button whose text
 * depends on free or paid service. The layout is picked by language when the object is built, and
 * the PopupWindow is created around it once. show() fills in the day count and switches texts for
 * free versus paid service. changeVisibility() hides and re-shows the same popup without touching
 * its texts. The close button, the popup body and the action button only forward clicks to the
 * listener; none of them dismisses, so the caller decides when to call dismissImmediately().
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class CloudDayTipsPopupWindow {
    private final Activity context;
    private final View baseView;

    private PopupWindow popupWindow;
    private View root;
    private TextView renewalTv;
    private TextView infoTv;
    private TextView descTv;
    private ImageButton closeBtn;

    private OnLayoutClickListener layoutClickListener;

    public CloudDayTipsPopupWindow(Activity context, View baseView) {
        this.context = context;
        this.baseView = baseView;

        initView();
    }

    private void initView() {
        initRootView();
        initPopupWindow();
    }

    private void initRootView() {
        root = LayoutInflater.from(context).inflate(getLayoutId(), null);
        renewalTv = root.findViewById(R.id.cloud_day_tips_renewal);
        infoTv = root.findViewById(R.id.cloud_day_tips_info);
        descTv = root.findViewById(R.id.cloud_day_tips_desc);
        closeBtn = root.findViewById(R.id.cloud_day_tips_close);
        closeBtn.setOnClickListener(v -> {
            if (layoutClickListener != null) {
                layoutClickListener.onCloseClick(v);
            }
        });
        root.setOnClickListener(v -> {
            if (layoutClickListener != null) {
                layoutClickListener.onRootClick(v);
            }
        });
        renewalTv.setOnClickListener(v -> {
            if (layoutClickListener != null) {
                layoutClickListener.onActionClick(v);
            }
        });

        // Stays empty until show() supplies the day count.
        infoTv.setText("");
        descTv.setText(SrcStringManager.SRC_alarmMessage_Upgrade_paid_package);
        renewalTv.setText(SrcStringManager.SRC_cloud_immediately_renewal);
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * Ignored while the popup is visible, so texts only refresh on a hidden popup; it returns true
     * in every case. For example, days 5 with isFreeVer true formats "5" into the free-service
     * message, shows the upgrade label and reveals the description. With false it uses the paid
     * message and the renewal label, and hides the description.
     */
    public boolean show(int days, boolean isFreeVer) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            String tips = isFreeVer ?
                    context.getString(SrcStringManager.SRC_alarmMessage_free_Cloud_service_days,""+days) :
                    context.getString(SrcStringManager.SRC_alarmMessage_Cloud_service_days,""+ days);
            infoTv.setText(tips);
            renewalTv.setText(isFreeVer ? SrcStringManager.SRC_devicelist_Upgrade_now:SrcStringManager.SRC_cloud_immediately_renewal);
            descTv.setVisibility(isFreeVer ? View.VISIBLE:View.GONE);
            // There is no hop to the UI thread here, so callers must already be on it.
            popupWindow.showAtLocation(baseView, Gravity.BOTTOM, 0, ConvertUtils.dp2px(30f));
        }
        return true;
    }

    /**
     * Chinese locales get one layout and all others get the English one. Both must contain every
     * view ID looked up in initRootView.
     */
    private int getLayoutId() {
        return LanguageUtil.isZh(context) ?
                R.layout.cloud_day_tips_popup_window :
                R.layout.cloud_day_tips_en_popup_window;
    }

    public boolean dismissImmediately() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        return true;
    }

    /**
     * Re-showing keeps whatever texts the last show() set. An exception from showAtLocation is
     * swallowed, and the popup stays hidden.
     */
    public void changeVisibility(boolean isShow) {
        if (isShow) {
            if (popupWindow != null && !popupWindow.isShowing()) {
                try {
                    popupWindow.showAtLocation(baseView, Gravity.BOTTOM, 0, ConvertUtils.dp2px(30f));
                } catch (Exception e) {
                }
            }
        } else {
            dismissImmediately();
        }
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }

    public void setLayoutClickListener(OnLayoutClickListener layoutClickListener) {
        this.layoutClickListener = layoutClickListener;
    }

    public interface OnLayoutClickListener {
        void onCloseClick(View v);
        void onRootClick(View v);
        void onActionClick(View v);
    }
}
