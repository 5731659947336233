package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35MessageCentreContact;

/**
 * Presenter of the message centre tab. The tab only hosts the alarm and system message pages,
 * which have presenters of their own, so it has no work of its own.
 */
public class X35MessageCentrePresenter extends BasePresenter<X35MessageCentreContact.IView> implements X35MessageCentreContact.Presenter {

    @Override
    protected void init() {

    }
}
