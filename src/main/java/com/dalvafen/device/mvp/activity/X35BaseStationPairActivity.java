/*
 * Shows a reset guide for pairing a base station: an optional title, one image and a column of
 * step texts, all supplied by the presenter. createContent rebuilds the dynamic layout from
 * scratch, putting the image first and then one text line for each non-empty step. Pressing
 * complete simply closes the screen.
 */
package com.dalvafen.device.mvp.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.device.R;
import com.dalvafen.device.databinding.DeviceActivityX35BaseStationPairBinding;
import com.dalvafen.device.mvp.contact.X35BaseStationPairContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationPairPresenter;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * @Description: 基站配对重置指引
 */
public class X35BaseStationPairActivity extends X35BaseMvpActivity<DeviceActivityX35BaseStationPairBinding> implements X35BaseStationPairContact.IView {

    private static final String TAG = X35BaseStationPairActivity.class.getSimpleName();

    private final X35BaseStationPairContact.Presenter mPresenter = new X35BaseStationPairPresenter();

    @Override
    protected DeviceActivityX35BaseStationPairBinding bindView() {
        return DeviceActivityX35BaseStationPairBinding.inflate(getLayoutInflater());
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
    }

    private void initView() {

        String title = mPresenter.getConfigTitle();
        // With a null or empty title the default title is kept.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        backClick(null);
        mBinding.completeTv.setText(SrcStringManager.SRC_completion);
        mBinding.completeTv.setOnClickListener(this::clickComplete);
        createContent();
    }

    void clickComplete(View view) {
        finish();
    }

    private void createContent() {
        // Clears earlier children so calling this again does not add the image and steps twice.
        mBinding.dynamicLl.removeAllViews();

        // lp is shared by every step text, all wrap-size with a top margin of 16.73 dp converted
        // to pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) DisplayUtil.dip2px(this, 16.73f);
        // The image gets a fixed 294 dp height, the same top margin as the text, and is centred
        // across the layout.
        LinearLayout.LayoutParams marginLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) DisplayUtil.dip2px(this, 294.0f));
        marginLp.topMargin = lp.topMargin;
        marginLp.gravity = Gravity.CENTER_HORIZONTAL;

        ImageView resetImg = new ImageView(this);
        mBinding.dynamicLl.addView(resetImg, marginLp);
        String configImgUrl = mPresenter.getConfigImgUrl();
        // A non-empty URL loads with the default reset image as its error fallback; an empty or
        // null URL loads the default directly.
        if (!TextUtils.isEmpty(configImgUrl)) {
            Glide.with(this).load(configImgUrl).apply(new RequestOptions().error(R.mipmap.base_station_reset_default)).into(resetImg);
        } else {
            Glide.with(this).load(R.mipmap.base_station_reset_default).into(resetImg);
        }

        String[] configStepDescription = mPresenter.getConfigStepDescription();
        // A null or empty step array leaves only the image; each non-empty step becomes one 14.63
        // sp line, in array order.
        if (configStepDescription != null && configStepDescription.length > 0) {
            for (String setpContent : configStepDescription
            ) {
                if (TextUtils.isEmpty(setpContent)) {
                    continue;
                }
                TextView resultTv = new TextView(this);
                resultTv.setTextColor(getResources().getColor(R.color.src_text_c40));
                resultTv.setTextSize(14.63f);
                resultTv.setText(setpContent);
                mBinding.dynamicLl.addView(resultTv, lp);
            }
        }
    }
}
