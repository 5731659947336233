/*
 * Contract of the landscape event controls. The presenter reads its arguments from a Bundle, and
 * configFunction decides what the view binds; the view's only call binds full screen.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class EventConfig4LandContact {

    public interface IView extends IBaseView {
        void bindFullScreenFunction();
    }

    public interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle args);

        void configFunction();
    }
}
