/*
 * Contract between the light panel view and its presenter. The presenter sends on, off, auto,
 * intelligent and brightness commands. Its results reach the view on one of two paths, one for
 * day/night (IR cut) lights and one for a plain lamp. The init calls set a path up, and the show
 * calls update it after each command.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class LightControlContact {

    public interface IView extends IBaseView {
        void initDoubleLight(String irCutMode, boolean isIntelligentSupport, boolean isInfraredSupport);

        void initLampLight(int lightChannel, int lightType, String lightMode, boolean switchEnable, int lightProgress);

        void showDoubleLight(String irCutMode);

        void showLampLight(String lightMode, boolean switchEnable, boolean adjustEnable);
    }

    public interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle bundle);

        void selectChannel(int channel);

        void setEnabled(boolean enabled);

        void turnOn();

        void turnOff();

        void auto();

        void intelligent();

        void adjust(int progress);

        boolean isDoubleLight();
    }
}
