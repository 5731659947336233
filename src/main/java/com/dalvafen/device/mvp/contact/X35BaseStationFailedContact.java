/*
 * Contract for the add-failure page: the presenter supplies device ID, product image URL and
 * extras, and the view can open online support.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * 基站添加失败页
 */
public interface X35BaseStationFailedContact {

    interface IView extends IBaseView {
        void supportOnlineService();
    }

    interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle argus);

        String getDevId();

        String getProductPngUrl();

        Bundle getExtraBundle();
    }
}
