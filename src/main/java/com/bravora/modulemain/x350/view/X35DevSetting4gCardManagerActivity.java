/*
 * Runs the 4G card management settings screen: a list of card items supplied by the view model,
 * with click handling that either copies a value, opens a related screen or calls back into the
 * view model. The view model drives the rest through observed events, which add or remove a data
 * header and footer, swap in an empty view, open recharge pages in an embedded browser, the system
 * handler or a mini program, and raise tip, login or cancel-renewal dialogs. Each dialog is
 * created lazily on first need, cached in a field, re-shown rather than rebuilt, and dismissed and
 * cleared in onDestroy.
 */
package com.bravora.modulemain.x350.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.activity.lte.SimCardStatusActivity;
import com.bravora.modulemain.activity.lte.SimCardUnlockActivity;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDevSetting4gCardFooterBinding;
import com.bravora.modulemain.databinding.X35MainItemDevSetting4gcardDataBinding;
import com.bravora.modulemain.dialog.CancelAutoRenewDialog;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Objects;

/**
 * 4G卡管理的二级页面
 */
@Route(path = RouterPath.ModuleMain.X35DevSetting4gCardManagerActivity)
public class X35DevSetting4gCardManagerActivity extends X35DevSettingCommonListActivity<X35DevSetting4gCardManagerVM> {

    /**
     * Cached dialogs, each built on first use; onDestroy dismisses any that is still showing and
     * nulls the field.
     */
    private CommonTipDialog mTrafficExceptionTipDialog;
    private CommonTipDialog mRechargeTipDialog;
    private LoginAlertDialog mLoginAlertDialog;
    private CommonTipDialog m4GRechargeTipDialog;
    /**
     * Header and footer bindings are inflated once and reused, so repeated add events reattach the
     * same view instead of inflating again.
     */
    private X35MainItemDevSetting4gcardDataBinding mHeaderBinding;
    private X35MainDevSetting4gCardFooterBinding mFooterBinding;
    /**
     * Empty-state view, built in code on the first empty event and then reused.
     */
    private View mErrorView;
    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * AndroidX requires; the unlock screen's result is passed straight to the view model.
     */
    private ActivityResultLauncher<Intent> mLauncherUnlockCard = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        viewModel.onUnlockCardResult(result);
    });

    @Override
    protected String getTitleBarName() {
        // Title comes from a shared string resource id rather than this module's resources.
        return getString(SrcStringManager.SRC_devicesetting_4G_card_management);
    }

    @Override
    protected void initData(X35DevSetting4gCardManagerVM viewModel) {
        // Only the right-hand text of a row raises child clicks; the rest of the row goes through
        // the normal item click listener.
        mAdapter.addChildClickViewIds(R.id.tv_right_text);
        // Gives the list 12 dp of space above and 20 dp below without side padding.
        binding.rvContent.setPadding(0, dp(12), 0, dp(20));
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            X35SettingItem settingItem = mAdapter.getItem(position);
            // IMEI and ICCID rows copy their subtitle, the displayed number, and confirm with a
            // toast; any other tag falls through to the same handling as a full row click, so
            // tapping the right text and tapping the row behave the same.
            switch (settingItem.getItemTag()) {
                case "4g_manager_setting_item_4g_imei":
                case "4g_manager_setting_item_4g_iccid":
                    copyToClipboard(settingItem.getSubTitle());
                    showTipsMsg(getString(SrcStringManager.SRC_copy_success));
                    break;
                default:
                    onItemClick(adapter, position);
            }
        });

    }

    /**
     * Routes a row click by its item tag; tags not listed here do nothing. The adapter argument is
     * not used, the item is read from mAdapter at the given position.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, int position) {
        X35SettingItem settingItem = mAdapter.getItem(position);
        switch (settingItem.getItemTag()) {
            case "4g_manager_setting_item_4g_online_status":
                startActivity(SimCardStatusActivity.class);
                break;
            case "4g_manager_setting_item_4g_package_end_time":
                // Forwards this screen's own extras so the package screen receives the same device
                // identifiers.
                startActivity(X35LtePackageActivity.class, getIntent().getExtras());
                break;
            case "4g_manager_setting_item_4g_cancel_auto_renew":
                showCancelAutoRenewDialog();
                break;
            case "4g_manager_setting_item_4g_package_on_trail":
                // The argument 1 is passed to the view model; the no-argument call in the recharge
                // tip dialog is the other entry point.
                viewModel.onClickRecharge(1);
                break;
            case "4g_manager_setting_item_4g_sim_status":
                // The SIM status row acts only when it shows a next arrow. If its bundle marks a
                // package exception, the user sees the traffic exception tip; otherwise the unlock
                // screen opens through the result launcher so its outcome reaches the view model.
                if (settingItem.isShowNext()) {
                    Bundle bundle = settingItem.getBundle();
                    if (bundle != null && "dev_setting_sim_status_package_exception".equals(bundle.getString("dev_setting_sim_status"))) {
                        showTrafficExceptionTipDialog();
                    } else {
                        mLauncherUnlockCard.launch(new Intent(this, SimCardUnlockActivity.class).putExtras(getIntent().getExtras()));
                    }
                }
                break;
        }
    }

    /**
     * The loading indicator is shown when the user confirms, and onCancelAutoRenewResult hides it
     * when the view model reports back.
     */
    private void showCancelAutoRenewDialog() {
        CancelAutoRenewDialog dialog = new CancelAutoRenewDialog(this, viewModel.getDeviceWrapper(), true);
        dialog.setClickListener(v -> {
            showLoading();
            viewModel.cancelAutoRenew();
        });
        dialog.show();
    }

    @Override
    protected void bindViewModelEvent(X35DevSetting4gCardManagerVM viewModel) {
        // The base class binds its own events first; the observers below are added on top and all
        // use this activity as lifecycle owner.
        super.bindViewModelEvent(viewModel);
        // An empty or null URL is ignored. Otherwise the choice is made in order: if the ODM
        // config enables a recharge alert, a confirm dialog comes first; else the view model
        // decides between the in-app browser and a system view intent.
        viewModel.externalRecharge.observe(this, externalUrl -> {
            if (!TextUtils.isEmpty(externalUrl)) {
                Uri er = Uri.parse(externalUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, er);
                if (JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
                    showRechargeAlertDialog(intent);
                } else if (viewModel.useEmbeddedBrowser2Recharge()) {
                    BaseCommonH5Activity.startActivity(this, externalUrl, null);
                } else {
                    IntentUtils.startActivity(this, intent);
                }
            }
        });
        // The type picks the store's referral tag: 0 uses the LTE card manager tag and any other
        // value uses the trial info tag, so type 1 or 2 both get the trial tag, and only type 1
        // also uploads the free traffic log first. The uid, channel (default 0) and a fixed source
        // code 22 are forwarded to the store.
        viewModel.goRecharge.observe(this, type -> {
            if (type == 1) {
                viewModel.uploadFreeTrafficLog();
            }
            startActivity(CloudStoreActivity03.class, Pair.create(ReferConstant.REFER_FROM, type == 0 ? ReferConstant.CloudStoreV03.REFER_LTE_CARD_MANAGER.referTag : ReferConstant.CloudStoreV03.REFER_ON_TRAIL_INFO_DEVICE_SETTING.referTag),
                    Pair.create("uid_key", getIntent().getStringExtra("uid_key")), Pair.create("channel", getIntent().getIntExtra("channel", 0)), Pair.create("from", 22));
        });
        // Uses the same uid and source code 22 as the store path, without the channel.
        viewModel.goOfficialRecharge.observe(this, o -> startActivity(OfficialAccountRechargeActivity.class,
                Pair.create("uid_key", getIntent().getStringExtra("uid_key")), Pair.create("from", 22)));
        viewModel.showLoginDialog.observe(this, o -> showLoginAlertDialog());
        viewModel.addHeader.observe(this, s -> addHeader());
        viewModel.removeHeader.observe(this, s -> removeHeader());
        viewModel.showRechargeTipsDialog.observe(this, s -> showRechargeTipDialog());
        viewModel.showTrafficExceptionTipsDialog.observe(this, s -> showTrafficExceptionTipDialog());
        viewModel.otherCardImage.observe(this, url -> otherCardView());
        // Objects.equals treats a null value like false, so a null event removes the footer rather
        // than failing on unboxing.
        viewModel.hasFooter.observe(this, hasFooter -> {
            if (Objects.equals(hasFooter, true)) {
                addFooter();
            } else {
                removeFooter();
            }
        });
        viewModel.emptyView.observe(this, msg -> showEmptyView(msg));
        viewModel.cancelAutoRenewResult.observe(this, this::onCancelAutoRenewResult);
        // The config from the view model supplies both the mini program id and the page path to
        // open.
        viewModel.openMinProgram.observe(this, config -> WeChatMiniProgramUtil.getInstance().openMini(this, config.getId(), config.getPath()));
    }

    /**
     * Always hides the loading shown by the cancel dialog. 200 means success and shows a
     * confirmation toast; any other positive value is mapped to a server error message; zero or a
     * negative value shows nothing.
     */
    private void onCancelAutoRenewResult(Integer value) {
        dismissLoading();
        if (value == 200) {
            JAToast2.makeText(this, getString(R.string.deviceSetting_Auto_renewal_turned), 1).show();
        } else if (value > 0) {
            JAToast.show(this, ServerErrorCodeToString.getBackString(this, value));
        }
    }

    /**
     * Puts the text on the system clipboard as a plain text clip with a fixed label.
     */
    private void copyToClipboard(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("esee", text));
    }

    /**
     * Inflated with the list as parent for layout params but not attached, since the adapter
     * places the header itself; the binding gets the view model and this lifecycle owner so its
     * LiveData bindings update.
     */
    private void addHeader() {
        if (mHeaderBinding == null) {
            mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_item_dev_setting_4gcard_data, binding.rvContent, false);
            mHeaderBinding.setVm(viewModel);
            mHeaderBinding.setLifecycleOwner(this);
        }
        mAdapter.setHeaderView(mHeaderBinding.getRoot());
    }

    /**
     * Does nothing if no header was ever inflated.
     */
    private void removeHeader() {
        if (mHeaderBinding != null) {
            mAdapter.removeHeaderView(mHeaderBinding.getRoot());
        }
    }

    /**
     * Same lazy inflation as the header; the full refresh afterwards redraws the list with the
     * footer in place.
     */
    private void addFooter() {
        if (mFooterBinding == null) {
            mFooterBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dev_setting_4g_card_footer, binding.rvContent, false);
            mFooterBinding.setVm(viewModel);
            mFooterBinding.setLifecycleOwner(this);
        }
        mAdapter.setFooterView(mFooterBinding.getRoot());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Safe to call before any footer exists, which the hasFooter observer relies on when the first
     * value is false.
     */
    private void removeFooter() {
        if (mFooterBinding != null) {
            mAdapter.removeFooterView(mFooterBinding.getRoot());
        }
    }

    /**
     * Builds a centered column with an 87 by 100 dp icon above a 15 sp message, caches it, then
     * sets it as the adapter's empty view. The data list is cleared and the adapter refreshed so
     * the empty view actually appears in place of any stale rows.
     */
    private void showEmptyView(String msg) {
        if (mErrorView == null) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(dp(87), dp(100));
            params1.gravity = Gravity.CENTER_HORIZONTAL;
            ImageView emptyIcon = new ImageView(this);
            emptyIcon.setLayoutParams(params1);
            // Glide loads the local mipmap into the icon, tied to this activity's lifecycle.
            Glide.with(this).load(R.mipmap.person_icon_no_resources).into(emptyIcon);

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView emptyTxt = new TextView(this);
            params2.gravity = Gravity.CENTER_HORIZONTAL;
            emptyTxt.setLayoutParams(params2);
            emptyTxt.setText(msg);
            emptyTxt.setTextSize(15);
            emptyTxt.setTextColor(getResources().getColor(R.color.src_line_c9));
            root.addView(emptyIcon);
            root.addView(emptyTxt);
            mErrorView = root;
        }
        mAdapter.setEmptyView(mErrorView);
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, each cached dialog is dismissed if showing and its reference
        // dropped, then any loading indicator is hidden.
        super.onDestroy();
        if (mTrafficExceptionTipDialog != null) {
            if (mTrafficExceptionTipDialog.isShowing()) {
                mTrafficExceptionTipDialog.dismiss();
            }
            mTrafficExceptionTipDialog = null;
        }
        if (mRechargeTipDialog != null) {
            if (mRechargeTipDialog.isShowing()) {
                mRechargeTipDialog.dismiss();
            }
            mRechargeTipDialog = null;
        }
        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }
        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }
        dismissLoading();
    }

    /**
     * Created once and re-shown only when not already visible, so repeated login events do not
     * stack dialogs.
     */
    private void showLoginAlertDialog() {
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * The first call builds, shows and styles the dialog with a single confirm button that just
     * closes it; later calls reuse it, and the visibility check keeps it from being shown twice.
     */
    private void showTrafficExceptionTipDialog() {
        if (mTrafficExceptionTipDialog == null) {
            mTrafficExceptionTipDialog = new CommonTipDialog(this);
            // show() is called before the text, colors and margins are set, and the check at the
            // end then skips a second show on this first call.
            mTrafficExceptionTipDialog.show();
            mTrafficExceptionTipDialog.hideCancelBtn();
            mTrafficExceptionTipDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_abnormal_data_plan_describe);
            mTrafficExceptionTipDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
            mTrafficExceptionTipDialog.mContentTv.setTextSize(15);
            mTrafficExceptionTipDialog.setContentMargins(16, 40, 16, 27);
            mTrafficExceptionTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mTrafficExceptionTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTrafficExceptionTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    if (mTrafficExceptionTipDialog != null) {
                        mTrafficExceptionTipDialog.dismiss();
                    }
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean fromUser) {
                }
            });
        }
        if (!mTrafficExceptionTipDialog.isShowing()) {
            mTrafficExceptionTipDialog.show();
        }
    }

    /**
     * Two styles chosen by the ODM flag: a titled notice with only a confirm button, or a
     * no-traffic prompt with cancel and a recharge-now button. Styling happens only when the
     * dialog is first created.
     */
    private void showRechargeTipDialog() {
        if (mRechargeTipDialog == null) {
            mRechargeTipDialog = new CommonTipDialog(this);
            mRechargeTipDialog.show();
            if (JAODMManager.mJAODMManager.getJaMe().isShowCustomTipsNoFlow()) {
                mRechargeTipDialog.mTitleTv.setVisibility(View.VISIBLE);
                mRechargeTipDialog.mTitleTv.setText(SrcStringManager.SRC_hint);
                mRechargeTipDialog.mTitleTv.setTextSize(20);
                mRechargeTipDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c51));
                mRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_Reminder_contact_store_customer_service);
                mRechargeTipDialog.mContentTv.setTextSize(18);
                mRechargeTipDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c51));
                mRechargeTipDialog.hideCancelBtn();
                mRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
                mRechargeTipDialog.setContentMargins(16, 16, 16, 16);
            } else {
                mRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow);
                mRechargeTipDialog.mContentTv.setTextSize(15);
                mRechargeTipDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
                mRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                mRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
                mRechargeTipDialog.setContentMargins(16, 40, 16, 27);
            }
            mRechargeTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // The flag is read again on confirm: with custom tips the in-app browser opens
                    // a customer service page, otherwise the view model starts the recharge flow.
                    // The dialog is not dismissed here.
                    if (JAODMManager.mJAODMManager.getJaMe().isShowCustomTipsNoFlow()) {
                        BaseCommonH5Activity.startActivity(X35DevSetting4gCardManagerActivity.this, "http://cvd.xiaoduoai.com/c/index.html?src=YOUR_SRC_ID&key=YOUR_SERVICE_KEY&channel_id=YOUR_CHANNEL_ID", null);
                    } else {
                        viewModel.onClickRecharge();
                    }
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean fromUser) {
                }
            });
        }
        if (!mRechargeTipDialog.isShowing()) {
            mRechargeTipDialog.show();
        }
    }

    /**
     * Builds the dialog on first use, which also shows it; afterwards it is only re-shown if
     * hidden.
     */
    private void showRechargeAlertDialog(Intent intent) {
        if (m4GRechargeTipDialog == null) {
            show4GRechargeTipsDialog(intent);
        } else if (!m4GRechargeTipDialog.isShowing()) {
            m4GRechargeTipDialog.show();
        }
    }


    /**
     * Shows a confirm and cancel prompt before leaving the app to recharge; the intent from the
     * external recharge event is captured by the listener.
     */
    private void show4GRechargeTipsDialog(Intent intent) {
        m4GRechargeTipDialog = new CommonTipDialog(this);
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // Closes the prompt, then repeats the view model's browser choice: the in-app page
                // gets the URL taken back out of the intent's data, otherwise the view intent goes
                // to the system.
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
                if (viewModel.useEmbeddedBrowser2Recharge()) {
                    String externalUrl = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(X35DevSetting4gCardManagerActivity.this, externalUrl, null);
                } else {
                    IntentUtils.startActivity(X35DevSetting4gCardManagerActivity.this, intent);
                }
            }

            @Override
            public void cancel(View v) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean fromUser) {
            }
        });
    }

    /**
     * Called on each other-card image event; the URL is not passed in and the body does nothing.
     */
    private void otherCardView() {
    }

}
