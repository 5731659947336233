package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.mvpdisplay.contact.X35StoreContact;

/**
 * Presenter of the store tab: the address of the store page it shows.
 */
public class X35StorePresenter extends BasePresenter<X35StoreContact.IView> implements X35StoreContact.Presenter {

    @Override
    protected void init() {

    }

    /**
     * The store page set in the app configuration, or an empty address when there is none.
     */
    @Override
    public String getStoreUrl() {
        if (JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle() != null) {
            String url = JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getStoreUrl();
            if (url != null) {
                return url;
            }
        }
        return "";
    }
}
