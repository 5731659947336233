/*
 * Contract for the pairing guide page; the presenter supplies a title, step descriptions and an
 * image URL for the view.
 */
package com.dalvafen.device.mvp.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * 基站摄像机配对指引页
 */
public interface X35BaseStationPairContact {

    interface IView extends IBaseView {
    }

    interface Presenter extends IBasePresenter<IView> {
        String getConfigTitle();

        String[] getConfigStepDescription();

        String getConfigImgUrl();
    }
}
