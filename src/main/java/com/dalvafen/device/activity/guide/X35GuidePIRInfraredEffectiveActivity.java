/*
 * Shows guide page 5, where a live video preview sits above text about the install angle. A
 * presenter subclass is created in the constructor. initSpecialStyle finds the video views, makes
 * the video frame visible, hands the intent extras to the presenter and binds the surface to it.
 * Video starts in every onResume, and the presenter is detached in onDestroy. The next button goes
 * to the charge guide.
 */
package com.dalvafen.device.activity.guide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.guide.adapt.X35GuidePIRInfraredEffectiveAdapt;
import com.dalvafen.device.mvp.presenter.X35BaseStationPreviewPresenter;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.X35GuidePIRInfraredEffectiveActivity)
public class X35GuidePIRInfraredEffectiveActivity extends X35GuideCommonDisplayActivity {

    /**
     * Created in the constructor, so it exists before any lifecycle callback uses it.
     */
    private X35GuidePIRInfraredEffectivePresenter mPresenter;
    FrameLayout fl_play_video;
    ImageView iv_play_video_mask;
    JAGLSurfaceView sv_play_vide;

    public X35GuidePIRInfraredEffectiveActivity() {
        mPresenter = new X35GuidePIRInfraredEffectivePresenter();
    }

    @Override
    void initSpecialPage() {
        transformTargetPage(5);
        initSpecialStyle();
        // Here the style step runs before the data step, unlike the sibling pages. The presenter
        // therefore has its arguments and surface before the page adapter is installed.
        initSpecialData();
        initPageAdapt(new X35GuidePIRInfraredEffectiveAdapt(this));
    }

    private void initSpecialData() {
        int defaultImg = defaultImgUrl.get(5).getImg();
        int img2 = defaultImgUrl.get(5).getImg2();
        // The second image id is stored as a decimal string in the image URL field, and the first
        // id becomes the default image.
        data.setImgUrl(String.valueOf(img2));
        data.setContent(getResources().getString(SrcStringManager.SRC_Addevice_pay_attention_install_angle));
        data.setDefaultImg(defaultImg);
    }

    private void initSpecialStyle() {
        fl_play_video = findViewById(R.id.fl_play_video);
        iv_play_video_mask = findViewById(R.id.iv_play_video_mask);
        sv_play_vide = findViewById(R.id.sv_play_video);
        fl_play_video.setVisibility(View.VISIBLE);
        // Arguments are handed over before configSurface, which returns without binding anything
        // when mDevice is null.
        mPresenter.setArguments(getIntent().getExtras());
        mPresenter.configSurface(sv_play_vide);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first one after creation.
        mPresenter.startVideo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the base class has finished its own teardown.
        mPresenter.onDetach();
    }

    @Override
    void initSpecialEvent() {
        btn_nextPage.setOnClickListener(v -> {
                    RouterUtil.navigation("/ModuleDevice/X35GuideChargeActivity");
                }
        );
        iv_title_back.setOnClickListener(v -> {
            onBackPressed();
        });
    }


    public class X35GuidePIRInfraredEffectivePresenter extends X35BaseStationPreviewPresenter {

        /**
         * Uses the surface view's hash code as the live player's callback id. The player and
         * render pipe are created only on the first call. Later calls reuse them and only install
         * a new surface callback. When the surface reports a size, the width and height are
         * ignored. The pipe is then set to the device channel count, the first screen is selected,
         * scroll and double tap are enabled, and the OSD texture is turned off.
         */
        @Override
        public void configSurface(JAGLSurfaceView surfaceView) {
            if (mDevice == null) {
                return;
            }

            int callbackId = surfaceView.hashCode();
            if (mPlayer == null) {
                mPlayer = (DevicePlayer) mDevice.createLivePlayer(callbackId);
                mRenderPipe = mPlayer.bindSurfaceView(surfaceView);
            }

            mRenderPipe.setSurfaceCallback((width, height) -> {

                mRenderPipe.setScreenCount(mWrapper.getChannelCount());
                mRenderPipe.setBorderColor(0, 0);
                mRenderPipe.enableScroll(true);
                mRenderPipe.selectScreen(0);
                mRenderPipe.disableOSDTexture();
                mRenderPipe.enableDoubleClick(true);
            });
        }
    }
}
