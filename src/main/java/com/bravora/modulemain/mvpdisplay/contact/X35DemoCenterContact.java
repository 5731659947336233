/*
 * Contract of a demo video screen. The presenter loads demo data, handles a new Intent and plays a
 * chosen demo. The view receives the result list and plays a demo either from a URL or from a
 * Bundle. getMoreDemo builds a Bundle for one category.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.os.Bundle;
import java.util.List;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.dalvafen.http.pojo.device.DemosInfo;

public class X35DemoCenterContact {

    public interface IView extends IBaseView {
        void onDataResult(List<String> result);

        void refreshItem(DemosInfo item);

        void playDemoWithUrl(String uri);

        void playDemoWithBundle(Bundle data);
    }

    public interface Presenter extends IBasePresenter<IView> {
        void onDetach();

        void getData();

        void onNewIntent(Intent intent);

        void playDemo(String category, DemosInfo demosInfo);

        Bundle getMoreDemo(String category);
    }
}
