/*
 * Contract for connecting and adding the base station. The view is asked for the device password
 * when needed and gets the add result with reasons. connectDevWithPwd passes the entered password
 * back.
 */
package com.dalvafen.device.mvp.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import java.util.ArrayList;

/**
 * 基站连接与添加页
 */
public interface X35BaseStationMatchContact {

    interface IView extends IBaseView {
        void remindInputDevPwd();

        void addResult(boolean success, ArrayList<String> reasonList);
    }

    interface Presenter extends IBasePresenter<IView> {
        void setArgument(Intent intent);

        void addDevice(Activity target);

        Bundle getExtraBundle();

        void connectDevWithPwd(String password);

        String getDevProductPngUrl();
    }
}
