/*
 * View and presenter pair for the store screen; the presenter supplies only the store URL.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35StoreContact {

    public interface IView extends IBaseView {

    }

    public interface Presenter extends IBasePresenter<IView> {
        String getStoreUrl();
    }
}
