/*
 * Declares the contract for a system-message list. The presenter requests messages, checks an id
 * against the device list and updates local storage. The view receives the result together with
 * request and refresh status. The int codes name request outcomes, and the string codes name kinds
 * of push message.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.mvpdisplay.presenter.X35SystemMessagePresenter;

import java.util.List;

public class X35SystemMessageContact {

    public interface IView extends IBaseView{
        void requestSysMessageResult(int mRequestStatue, int mRefreshStatue, List<SystemMessageInfo.DataBean.ListBean> listBeanList, String mGeneratorPushId, boolean isRead);
    }

    public interface Presenter extends IBasePresenter<IView>{
        void requestSysMessage(String isUpdate, int mRefreshStatue, int mGeneratorPushId, boolean longDev, String dbPushId);
        boolean isEseeidExistInDevList(String mEsee);
        /**
         * The callback type is nested in X35SystemMessagePresenter, so this contract depends on
         * that class.
         */
        void handleDataBase(SystemMessageInfo.DataBean.ListBean listBeanList, boolean isAdd, int position, int mGeneratorPushId, X35SystemMessagePresenter.ReadDataCallback callback);
    }

    /**
     * 说明：成功获取系统消息
     */
    public static final int GET_SYSTEM_MESSAGE = 1;
    /**
     * 说明：服务器传过来的没有消息
     */
    public static final int NO_SYSTEM_MESSAGE = 2;
    /**
     * 说明：刷新靠当前长安拖动获取 SystemMessage并且读取到数据库为空
     */
    public static final int REFRESH_FAIL_NETWORK = 3;
    /**
     * 说明：时区不相同并且数据库没有数据
     */
    public static final int NO_NETWORK = 4;
    /**
     * 说明：加载完了所有的数据
     */
    public static final int ALL_LOADED_SYSTEM_MESSAGE = 5;


    /**
     * These codes are Strings, so compare them with equals rather than ==.
     */
    public static final String PUSH_SYSTEM_MESSAGE_4G = "1";//3是广告,2是云服务,1是4G服务

    public static final String PUSH_SYSTEM_MESSAGE_CLOUD = "2";

    public static final String PUSH_SYSTEM_MESSAGE_AD = "3";

    public static final String PUSH_SYSTEM_MESSAGE_ANNOUNCEMENT = "4";//公告
}
