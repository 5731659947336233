/*
 * Shows the screen after a successful pairing, where the user can rename the base station before
 * setup goes on. The intent extras are handed to the presenter in initData, then initView reads
 * the device ID, current nickname and product image from it. Pressing next shows a loading dialog
 * and sends the new name; the presenter answers through modifyDevNickResult or devNotHasTfCard,
 * and each closes the loading dialog and routes onward. Back leaves straight to the main screen
 * without asking.
 */
package com.dalvafen.device.mvp.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationNameBinding;
import com.dalvafen.device.mvp.contact.X35BaseStationNameContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationNamePresenter;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @Description: 基站取名界面
 */
public class X35BaseStationNameActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationNameBinding> implements X35BaseStationNameContact.IView {

    private static final String TAG = X35BaseStationNameActivity.class.getSimpleName();
    private X35LoadingDialog mLoadingDialog;

    private final X35BaseStationNameContact.Presenter mPresenter = new X35BaseStationNamePresenter();

    @Override
    protected DeviceActivityX35BaseStationNameBinding bindView() {
        return DeviceActivityX35BaseStationNameBinding.inflate(getLayoutInflater());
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

    private void initData() {
        mLoadingDialog = new X35LoadingDialog(this);
        // Must run before initView, which reads UID, nickname and image URL from the presenter.
        mPresenter.setArguments(getIntent().getExtras());
    }

    private void initView() {
        setTitle(getString(SrcStringManager.SRC_addDevice_Paired_successfully));
        backClick(view -> performBack());

        mBinding.resultTv.setText(SrcStringManager.SRC_addDevice_Base_station_paired_successfully);
        // Builds a pattern like "(" + ID label + "%1$s)"; for a UID of "ABC" the text becomes "("
        // + label + "ABC)".
        String idFormat = "(" + getString(SrcStringManager.SRC_text_ID_1) + "%1$s)";
        mBinding.idTv.setText(String.format(idFormat, mPresenter.getDevUID()));
        mBinding.nameEdt.setText(mPresenter.getDevNick());
        // Masking with 0x80ffffff keeps the RGB and ANDs the alpha byte with 0x80; an opaque 0xFF
        // alpha becomes 0x80, about half opacity.
        int color = getResources().getColor(R.color.src_text_c40) & 0x80ffffff;
        mBinding.nameEdt.setTextColor(color);
        mBinding.nextTv.setOnClickListener(this::clickNext);

        String productPngUrl = mPresenter.getProductPngUrl();
        if (!TextUtils.isEmpty(productPngUrl)) {
            Glide.with(this).load(productPngUrl)
                    .apply(new RequestOptions().error(R.mipmap.base_station_default)).into(mBinding.devIconIv);
        } else {
            Glide.with(this).load(R.mipmap.base_station_default).into(mBinding.devIconIv);
        }
    }

    @Override
    public void onBackPressed() {
        performBack();
    }

    void clickNext(View view) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // The loading dialog stays up until the presenter calls back through one of the two result
        // methods below.
        mPresenter.modifyDevNick(mBinding.nameEdt.getText().toString());
    }

    private void performBack() {
        backToMain(1, true);
    }

    @Override
    public void devNotHasTfCard() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // This answer opens the storage install check guide with the presenter's extras; this
        // screen stays open behind it.
        RouterUtil.build("/ModuleDevice/X35GuideStoreInstallCheckActivity").with(mPresenter.getExtraBundle()).navigation();
    }

    @Override
    public void modifyDevNickResult(boolean success, String errMsg) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (success) {
            RouterUtil.build("/ModuleDevice/X35GuidePlacementActivity").with(mPresenter.getExtraBundle()).navigation();
        } else {
            // On failure the user stays on this screen to retry; a null or empty message shows no
            // toast.
            if (!TextUtils.isEmpty(errMsg)) {
                JAToast.show(this, errMsg, Gravity.CENTER, 0);
            }
        }
    }
}
