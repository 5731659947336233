/*
 * Empty view and presenter contract for the channel-name input page, adding no methods of its own.
 */
package com.dalvafen.device.mvp.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * 基站通道名称输入页
 */
public interface X35BaseStationInputContact {

    interface IView extends IBaseView {
    }

    interface Presenter extends IBasePresenter<IView> {
    }
}
