/*
 * Contract of the main device list. The presenter answers guide and group questions, toggles the
 * guide flag and builds a Bundle for an own ad from its image, link and type. The view opens a Uri
 * in a browser.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import android.net.Uri;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class X35MainListContact {

    public interface IView extends IBaseView {
        void startBrowserWithIntent(Uri uri);
    }

    public interface Presenter extends IBasePresenter<IView> {
        boolean shouldShowNewGuide();

        boolean supportGroup();

        void toggleShowNewGuideStatus(boolean showStatus);

        Bundle handleSelfAd(String loadImg, String skipUrl, int advType);
    }
}
