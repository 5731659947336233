/*
 * Declares the presenter and view of an alert message list. The presenter requests device messages
 * by time range, marks one message or all of them read, requests per-day message dots and sends
 * new device passwords to the server. The view receives the message lists, failures, unread
 * counts, day-tab flags and device password prompts.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

public class X35AlertMessageContact {
	/**
	 * These are three distinct strings. Compare them with equals rather than == whenever a value
	 * may not be one of these exact constants.
	 */
	public static final String LOAD_DATA_TYPE_REFRESH = "refresh";
	public static final String LOAD_DATA_TYPE_LOADMORE = "load_more";
	public static final String LOAD_DATA_TYPE_OTHER = "other";

	public interface IView extends IBaseView {
        void deviceListEmpty();
		/**
		 * This takes the same isLoadingMore flag as messageArrived, so success and failure both
		 * tell the view which kind of request finished.
		 */
		void requestFailed(boolean isLoadingMore);
		void messageArrived(List<AlertMessageList> messages, boolean isLoadingMore, int noreadCount);
		void receiveDevStatusChange(DeviceWrapper deviceWrapper);
		void showDevPwdIncorrect(DeviceWrapper deviceWrapper);
		void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper);
		void updateDayTabDot(int[] hasMsg);
		void updateUnreadCount(int count);
	}

	public interface Presenter extends IBasePresenter<IView> {
		/**
		 * startTime and endTime are plain ints, the same type as the time arguments of
		 * requestDevCacheMessage and requestMsgDot.
		 */
		void requestDevMessage(String devID, String[] types, String[] subTypes, int msgType, int startTime, int endTime);
		/**
		 * The result comes back through the RequestCallback with the message type, not through an
		 * IView method.
		 */
		void readMessage(AlertMessageList message, int msgType, RequestCallback<AlertMessageList> callback);
		void readAllMessage(List<AlertMessageList> messageList, RequestCallback<List<AlertMessageList>> callback);
        void requestDevCacheMessage(String[] devIDs, int startTime, int endTime);
		void requestMsgDot(int startTime);
		boolean requestTimeAllow(int selectedTab);
		boolean isNoSharePermissionDev(String devID);
        Bundle getBundle(AlertMessageList message, int msgType);
		List<String> getAllSupportDevID();
		void handleModifyPwdToServer(DeviceWrapper deviceWrapper, String devPwd);
	}
}
