/*
 * Offers the same event channels and show or dismiss helpers as BaseAndroidViewModel, but without
 * an Application and with fewer loading overloads. Channels are plain MutableLiveData created on
 * first access, and values are posted so any thread may call the show methods. onCleared posts the
 * hide values before calling super.
 */
package com.bravora.commonutils.mvvmbase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    private MutableLiveData<String> successMsg;
    private MutableLiveData<String> tipsMsg;
    private MutableLiveData<String> errorMsg;
    private MutableLiveData<Loading> loading;
    private MutableLiveData<DialogMessage> dialogMsg;
    private MutableLiveData<IViewAction> action;

    public MutableLiveData<String> getSuccessMsg() {
        if (successMsg == null) {
            // Plain MutableLiveData keeps its last value, so an observer that subscribes again,
            // for example after the activity is recreated, gets the last posted message again.
            successMsg = new MutableLiveData<>();
        }
        return successMsg;
    }

    public MutableLiveData<String> getTipsMsg() {
        if (tipsMsg == null) {
            tipsMsg = new MutableLiveData<>();
        }
        return tipsMsg;
    }

    public MutableLiveData<String> getErrorMsg() {
        if (errorMsg == null) {
            errorMsg = new MutableLiveData<>();
        }
        return errorMsg;
    }

    public MutableLiveData<Loading> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    public MutableLiveData<DialogMessage> getDialogMsg() {
        if (dialogMsg == null) {
            dialogMsg = new MutableLiveData<>();
        }
        return dialogMsg;
    }

    public MutableLiveData<IViewAction> getAction() {
        if (action == null) {
            action = new MutableLiveData<>();
        }
        return action;
    }


    /*---------------------------------------------------------------------------------------------*/
    /*------------------------------------ common operate -----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    public void showLoading() {
        getLoading().postValue(new Loading(true));
    }

    public void showLoading(String msg) {
        getLoading().postValue(new Loading(true, msg));
    }

    public void dismissLoading() {
        // Does nothing if loading was never created.
        if (loading != null) {
            loading.postValue(new Loading(false));
        }
    }

    public void showSuccessMsg(String msg) {
        getSuccessMsg().postValue(msg);
    }

    public void showTipsMsg(String tips) {
        getTipsMsg().postValue(tips);
    }

    public void showErrorMsg(String msg) {
        getErrorMsg().postValue(msg);
    }

    public void showDialogMsg(String title, String msg) {
        getDialogMsg().postValue(new DialogMessage(title, msg));
    }

    public void showDialogMsg(String msg) {
        getDialogMsg().postValue(new DialogMessage(msg));
    }

    public void showDialogMsg(String title, String msg, String cancel) {
        getDialogMsg().postValue(new DialogMessage(DialogMessage.DIALOG_MESSAGE_NO_ACTION,
                title, msg, cancel, true));
    }

    public void showDialogMsg(int code, String title, String msg, String cancel, boolean
            cancelable) {
        getDialogMsg().postValue(new DialogMessage(code, title, msg, cancel, cancelable));
    }

    public void postAction(IViewAction action) {
        getAction().postValue(action);
    }

    public void setAction(IViewAction action) {
        // Main thread only. Use postAction from other threads.
        getAction().setValue(action);
    }

    public void dismissDialogMsg() {
        if (dialogMsg != null) {
            // Posts null to mean no dialog, so observers must accept null.
            dialogMsg.postValue(null);
        }
    }

    @Override
    protected void onCleared() {
        // Hide values are posted before super.onCleared.
        if (loading != null) {
            dismissLoading();
        }
        if (dialogMsg != null) {
            dismissDialogMsg();
        }
        super.onCleared();
    }

}
