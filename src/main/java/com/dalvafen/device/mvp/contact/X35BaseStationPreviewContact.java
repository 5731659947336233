/*
 * Contract for previewing a paired channel. The presenter binds a GL surface, starts and stops
 * video, reports which channel plays and ends configuration. The view gets a RenderPipe when ready
 * and a finish signal, plus the guide title, steps and image.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.dalvafen.bussiness.player.RenderPipe;

/**
 * 基站配对后的通道预览页
 */
public interface X35BaseStationPreviewContact {

    interface IView extends IBaseView {
        void surfacePrepare(RenderPipe pipe);

        void configFinish();
    }

    interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle argus);

        void configSurface(JAGLSurfaceView player);

        void startVideo();

        void stopVideo();

        boolean isPlayingWithChannel(int channel);

        void configEnd();

        Bundle getExtraBundle();

        String getConfigTitle();

        String[] getConfigStepDescription();

        String getConfigImgUrl();
    }
}
