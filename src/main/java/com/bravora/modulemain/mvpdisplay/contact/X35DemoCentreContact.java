/*
 * Contract of another demo screen. The presenter refreshes data, plays a demo by section and
 * handles activity results. The view receives the data as a String map, refreshes one DemosInfo
 * item and plays a video from a URL or a Bundle.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import java.util.Map;
import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.dalvafen.http.pojo.device.DemosInfo;

public class X35DemoCentreContact {

    public interface IView extends IBaseView {
        void onNewDataCome(Map<String, String> datas);

        void refreshItem(DemosInfo demosInfo);

        /**
         * The boolean result goes back to the presenter once playback with the system player has
         * been attempted.
         */
        boolean playVideoWithUrlUseSysPlayer(String url);

        void missWriteSDPermission();

        void playVideoWithBundle(Bundle bundle);
    }

    public interface Presenter extends IBasePresenter<IView> {
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void refreshData();

        void playDemoWithSection(String section, DemosInfo operateInfo);

        void onDetach();
    }
}
