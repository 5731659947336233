/*
 * Shows a prompt about a device's data card and, on confirm, sends the user to a recharge
 * destination based on the device's LTE API. The confirm path checks, in order, whether recharging
 * is allowed, whether an official-account recharge URL exists, whether a recharge URL exists, and
 * whether the app is in local mode. A recharge URL opens either in an in-app web page or through a
 * system VIEW intent. If the app-wide alert flag is on, a second confirmation dialog is shown
 * first. That dialog is built once and kept in a field for reuse.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.lang.ref.SoftReference;

public class X35DeviceNoFlowTipsDialog extends CommonTipDialog {

    /**
     * Extra keys for the in-app web page route; the second dialog's confirm handler reads them
     * through the outer instance.
     */
    public final String PARMA_URL = "param_url";
    public final String PARMA_TITLE = "param_title";
    public final String PARMA_PROGRESS = "param_progress";

    /**
     * Held softly and dereferenced with get() at click time in both onConfirm and
     * show4GRechargeTipsDialog.
     */
    private SoftReference<DeviceWrapper> mWrapper;

    /**
     * Built on the first recharge alert and reused afterwards.
     */
    private CommonTipDialog m4GRechargeTipDialog;


    public X35DeviceNoFlowTipsDialog(@NonNull Context context, DeviceWrapper wrapper) {
        super(context);

        mWrapper = new SoftReference<>(wrapper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Only confirm has behaviour here; the cancel and dismiss callbacks are empty.
        setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                onConfirm(v);
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean isFromConfirm) {

            }
        });
    }

    private void onConfirm(View v) {
        // The LTE API is read fresh on each click; without one the click does nothing.
        LTEAPI api = mWrapper.get().getLTE();
        if (api == null) {
            return;
        }
        // If recharging is not allowed, nothing happens. Otherwise the official-account URL takes
        // priority over the plain recharge URL. With neither URL, the cloud store page is the
        // fallback.
        if (api.canRecharge()) {
            String url = api.getRechargeUrl();
            /** 公众号充值 **/
            String officialAccountUrl = api.getOfficialAccountRechargeUrl();
            if (TextUtils.isEmpty(officialAccountUrl)) {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // With the flag on, navigation is deferred to the alert's confirm button; with
                    // it off, navigation happens immediately.
                    if (JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
                        showRechargeAlertDialog(intent);
                    } else {
                        if (api.useEmbeddedBrowser2Recharge()) {
                            // The URL string is taken back out of the intent data and opened in
                            // the app's H5 page with an empty title and a progress bar.
                            String str = intent.getData().toString();
                            RouterUtil.build("/ModuleMain/BaseCommonH5Activity")
                                    .withString(PARMA_URL, str)
                                    .withString(PARMA_TITLE, "")
                                    .withBoolean(PARMA_PROGRESS, true)
                                    .navigation(mContext);
                        } else {
                            // Otherwise the VIEW intent is handed to the system to resolve.
                            IntentUtils.startActivity(mContext, intent);
                        }
                    }
                } else {
                    // In local mode the cloud store route is skipped and showLoginAlertDialog is
                    // called instead.
                    if (OpenAPIManager.getInstance().isLocalMode()) {
                        showLoginAlertDialog();
                        return;
                    }
                    RouterUtil
                            .build("/ModuleMain/CloudStoreActivity03")
                            .withString("uid_key", mWrapper.get().getUID())
                            .withInt("from", 22)
                            .navigation();
                }
            } else {
                // Carries the same uid and from extras as the cloud store route, packed into a
                // Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", mWrapper.get().getUID());
                bundle.putInt("from", 22);
                RouterUtil
                        .build("/ModuleMain/OfficialAccountRechargeActivity")
                        .with(bundle)
                        .navigation();
            }
        }
    }

    private void showLoginAlertDialog() {
    }

    /**
     * Later calls re-show the stored instance only when it is not already showing, so repeated
     * taps do not stack dialogs.
     */
    private void showRechargeAlertDialog(Intent intent) {
        if (m4GRechargeTipDialog == null) {
            show4GRechargeTipsDialog(intent);
        } else {
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }
    }

    private void show4GRechargeTipsDialog(Intent intent) {
        // If no LTE API exists, no dialog is created and the field stays null, so the next call
        // tries again.
        LTEAPI mLte = mWrapper.get().getLTE();
        if(mLte == null) {
            return;
        }

        m4GRechargeTipDialog = new CommonTipDialog(mContext);
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
                // Confirm dismisses the alert, then applies the same in-app-or-system choice as
                // onConfirm. It uses the intent captured when the dialog was first built, so later
                // re-shows reuse that first intent.
                if (mLte.useEmbeddedBrowser2Recharge()) {
                    String str = intent.getData().toString();
                    RouterUtil.build("/ModuleMain/BaseCommonH5Activity")
                            .withString(X35DeviceNoFlowTipsDialog.this.PARMA_URL, str)
                            .withString(X35DeviceNoFlowTipsDialog.this.PARMA_TITLE, "")
                            .withBoolean(X35DeviceNoFlowTipsDialog.this.PARMA_PROGRESS, true)
                            .navigation(mContext);
                } else {
                    IntentUtils.startActivity(mContext, intent);
                }
            }

            @Override
            public void cancel(View view) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean isClickConfirm) {
            }
        });

    }

    /**
     * Restyles the inherited content text and buttons: text size 15, theme colours, and custom
     * content margins.
     */
    private void initView() {
        mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow);
        mContentTv.setTextSize(15);
        mContentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c13));
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
        mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.src_c1));

        setContentMargins(16, 40, 16, 27);
    }
}
