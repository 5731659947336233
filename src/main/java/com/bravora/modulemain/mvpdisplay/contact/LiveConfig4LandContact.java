/*
 * Contract of the landscape live controls. configFunction makes the presenter call one bind or
 * unbind on the view for each function the device offers. The view asks the presenter back about
 * channel, talk, double light and definition support. Call, communication and full screen can only
 * be bound; every other function has an unbind.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class LiveConfig4LandContact {

    public interface IView extends IBaseView {
        void bindDefinitionFunction();

        void unbindDefinitionFunction();

        void bindPanoramaFunction();

        void unbindPanoramaFunction();

        void bindLightFunction();

        void unbindLightFunction();

        void bindCallFunction();

        void bindCommunicationFunction();

        void bindPTZFunction();

        void unbindPTZFunction();

        void bindFullScreenFunction();
    }

    public interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle bundle);

        void configFunction();

        int getCurrentChannel();

        boolean isMultiChannelDevice();

        boolean isSingleChannel();

        boolean isSupportTwoWayTalk();

        void selectChannel(int channel);

        boolean supportDoubleLight();

        boolean canSwitchDefinition();
    }
}
