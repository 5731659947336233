/*
 * Shows why pairing a base station failed and offers a retry or a contact with customer support.
 * The list of reasons comes from the launching intent: the first entry fills resultTv and each
 * further entry becomes an added TextView. afterPresenterInited hands the intent extras to the
 * presenter. The presenter then supplies the device ID, the product image and the extra bundle
 * used by both actions, and it reveals the service link by calling supportOnlineService.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationFailedBinding;
import com.dalvafen.device.mvp.contact.X35BaseStationFailedContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationFailedPresenter;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35BaseStationFailedActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationFailedBinding> implements X35BaseStationFailedContact.IView {

    /**
     * Key of an ArrayList<String> extra, read with getStringArrayListExtra.
     */
    public static final String BUNDLE_REASON_LIST = "reason_list";

    private final X35BaseStationFailedContact.Presenter mPresenter = new X35BaseStationFailedPresenter();

    private List<String> mReasons;

    @Override
    protected DeviceActivityX35BaseStationFailedBinding bindView() {
        return DeviceActivityX35BaseStationFailedBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    @Override
    protected void afterPresenterInited() {
        super.afterPresenterInited();
        // The presenter receives its arguments here. The device ID is shown as "(<ID label><id>)"
        // only when it is non-empty.
        mPresenter.setArguments(getIntent().getExtras());

        String devId = mPresenter.getDevId();
        if (!TextUtils.isEmpty(devId)) {
            mBinding.idTv.setText(String.format("(%1$s%2$s)", getString(SrcStringManager.SRC_text_ID_1), devId));
        }
    }

    private void initData() {
        mReasons = getIntent().getStringArrayListExtra(BUNDLE_REASON_LIST);
    }

    private void initView() {
        setTitle(getString(SrcStringManager.SRC_Addevice_pairing_fail));
        backClick(null);
        mBinding.serviceTv.setOnClickListener(this::clickService);
        mBinding.repeatTv.setOnClickListener(this::clickRepeat);

        mBinding.serviceTv.setText(SrcStringManager.SRC_devicelist_Contact_Customer_Service);
        TextPaint paint = mBinding.serviceTv.getPaint();
        paint.setAntiAlias(true);
        // Underlined, anti-aliased text makes the service entry look like a link.
        mBinding.serviceTv.getPaint().setUnderlineText(true);

        mBinding.repeatTv.setText(SrcStringManager.SRC_Addevice_repairing);

        // INVISIBLE rather than GONE keeps its layout space, and it stays hidden until the
        // presenter calls supportOnlineService.
        mBinding.serviceTv.setVisibility(View.INVISIBLE);

        if (mReasons != null && !mReasons.isEmpty()) {
            mBinding.resultTv.setText(mReasons.get(0));
            // With three reasons, reasons[0] goes into resultTv and two centered rows are added to
            // moreSeasonLl. Each row uses the shared params with a 5 dp top margin and 10 dp side
            // margins.
            if (mReasons.size() > 1) {
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) DisplayUtil.dip2px(this, 5);
                params.leftMargin = (int) DisplayUtil.dip2px(this, 10);
                params.rightMargin = (int) DisplayUtil.dip2px(this, 10);
                for (int i = 1; i < mReasons.size(); i++) {
                    TextView text = new TextView(this);
                    text.setTextSize(14.63f);
                    text.setTextColor(getResources().getColor(R.color.src_c103));
                    text.setGravity(Gravity.CENTER);
                    text.setText(mReasons.get(i));

                    mBinding.moreSeasonLl.addView(text, params);
                }
            }
        }

        String image = mPresenter.getProductPngUrl();
        // An empty URL loads the default image directly, and a URL that fails to load falls back
        // to the same default through error().
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).apply(new RequestOptions().error(R.mipmap.base_station_default)).into(mBinding.devIconIv);
        } else {
            Glide.with(this).load(R.mipmap.base_station_default).into(mBinding.devIconIv);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared and dropped on destroy, so later calls to clickService see it as
        // null and use an empty reason.
        if (mReasons != null) {
            mReasons.clear();
            mReasons = null;
        }
    }

    void clickService(View view) {
        Bundle bundle = mPresenter.getExtraBundle();
        Bundle extraBundle = new Bundle();
        // Only the first reason goes into the support message, or an empty string when no reasons
        // were passed.
        String reason = (mReasons != null && !mReasons.isEmpty()) ? mReasons.get(0) : "";
        // The prefilled chat text puts the bundle's uid_key after a label on the first line and
        // the first reason after a second label on the next line. The same uid is also passed as
        // esee_id.
        extraBundle.putString("extra_msg", "设备ID " + bundle.getString("uid_key") + "\n配网失败 " + reason);
        extraBundle.putBoolean("is_send_message", true);
        RouterUtil.build("/ModulePerson/SupportCenterActivity")
                .withString("go_uri", "HelpCenter_Chat")
                .withString("esee_id", bundle.getString("uid_key"))
                .withBoolean("is_on_line_service", true)
                .withBundle("extra_bundle", extraBundle)
                .navigation();
    }

    void clickRepeat(View view) {
        // With CLEAR_TOP and SINGLE_TOP, if the add-base-station guide is already in the task, the
        // activities above it are removed and that existing instance receives the bundle. finish()
        // also closes this screen.
        RouterUtil.build("/ModuleDevice/X35GuideAddBaseStationActivity")
                .with(mPresenter.getExtraBundle())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
        finish();
    }

    @Override
    public void supportOnlineService() {
        mBinding.serviceTv.setVisibility(View.VISIBLE);
    }
}
