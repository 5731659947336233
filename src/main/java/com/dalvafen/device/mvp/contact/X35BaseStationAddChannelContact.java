/*
 * Contract between the base-station channel pairing screen and its presenter. The presenter starts
 * and stops pairing, tells whether any channel is still free, and exposes the paired channel's
 * index and serial ID. It also renames that channel and builds the help intent. The view receives
 * configResult and configEnd.
 */
package com.dalvafen.device.mvp.contact;

import android.content.Intent;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import java.util.List;

/**
 * 基站添加摄像机通道（配对）页
 */
public interface X35BaseStationAddChannelContact {

    interface IView extends IBaseView {
        void configEnd(boolean toWelcomePage);

        void configResult(boolean isSuccess, List<String> errorList);
    }

    interface Presenter extends IBasePresenter<IView> {
        void setArgument(Intent intent);

        void startPairChannel();

        void stopPairChannel();

        boolean canKeepOnPair();

        boolean getMatchResult();

        String getMatchChannelId();

        int getPairChannelIndex();

        void modifyChannelName(String name, OnModifyResultListener listener);

        Intent getHelpPageIntent();
    }

    /**
     * 通道名称修改结果
     */
    interface OnModifyResultListener {
        /**
         * True when the new name was saved or no rename was needed.
         */
        void onResult(boolean result);
    }
}
