/*
 * Holds no state and adds nothing to BasePresenter except an empty init implementation.
 */
package com.dalvafen.device.mvp.presenter;

import com.dalvafen.device.mvp.contact.X35BaseStationInputContact;
import com.bravora.commonutils.mvpbase.BasePresenter;

/**
 * 通道名称输入页：输入与返回都在页面内完成，没有要取的数据。
 */
public class X35BaseStationInputPresenter extends BasePresenter<X35BaseStationInputContact.IView> implements X35BaseStationInputContact.Presenter {

    @Override
    protected void init() {
    }
}
