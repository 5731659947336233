/*
 * Contract for naming the base station. The presenter exposes UID, nickname and product image and
 * saves a new nickname. The view gets the save result or a missing-TF-card notice.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * 基站命名页
 */
public interface X35BaseStationNameContact {

    interface IView extends IBaseView {
        void devNotHasTfCard();

        void modifyDevNickResult(boolean success, String errMsg);
    }

    interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle argus);

        String getDevUID();

        String getDevNick();

        void modifyDevNick(String nick);

        Bundle getExtraBundle();

        String getProductPngUrl();
    }
}
