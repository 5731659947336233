/*
 * Contract for naming channels after pairing. The presenter reads each channel's match status and
 * ID and saves a map of channel index to name. The view hears about completion or which channel
 * failed.
 */
package com.dalvafen.device.mvp.contact;

import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import java.util.Map;

/**
 * 基站配对结果与通道命名页
 */
public interface X35BaseStationChannelNameContact {

    interface IView extends IBaseView {
        void modifyNameFinish();

        void modifyNameFailed(int channel);
    }

    interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle argus);

        boolean[] getChannelMatchStatus();

        String getChannelMatchId(int index);

        void modifyChannelName(Map<Integer, String> input);

        Bundle getExtraBundle();
    }
}
