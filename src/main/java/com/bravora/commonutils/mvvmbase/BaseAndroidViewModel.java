/*
 * Carries UI events from a ViewModel that holds an Application, through lazily created
 * SingleLiveEvent channels for success, tips, error, loading, dialog and action values. The show
 * methods use postValue, so they can be called from any thread, and an observing view such as
 * BaseMVVMActivity turns each value into a toast, loading dialog or tips dialog. onCleared posts
 * hide values for loading and dialog. String lookups prefer the current activity's resources and
 * fall back to the application's.
 */
package com.bravora.commonutils.mvvmbase;

import android.app.Activity;
import android.app.Application;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravora.commonutils.helper.ApplicationHelper;

public class BaseAndroidViewModel extends AndroidViewModel {

    /**
     * Each channel stays null until its getter is first called. The dismiss methods rely on this
     * null to skip channels that were never used.
     */
    private MutableLiveData<String> successMsg;
    private MutableLiveData<String> tipsMsg;
    private MutableLiveData<String> errorMsg;
    private MutableLiveData<Loading> loading;
    private MutableLiveData<DialogMessage> dialogMsg;
    private MutableLiveData<IViewAction> action;

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getSuccessMsg() {
        if (successMsg == null) {
            // Created as SingleLiveEvent here, whereas BaseViewModel uses plain MutableLiveData.
            successMsg = new SingleLiveEvent<>();
        }
        return successMsg;
    }

    public MutableLiveData<String> getTipsMsg() {
        if (tipsMsg == null) {
            tipsMsg = new SingleLiveEvent<>();
        }
        return tipsMsg;
    }

    public MutableLiveData<String> getErrorMsg() {
        if (errorMsg == null) {
            errorMsg = new SingleLiveEvent<>();
        }
        return errorMsg;
    }

    public MutableLiveData<Loading> getLoading() {
        if (loading == null) {
            loading = new SingleLiveEvent<>();
        }
        return loading;
    }

    public MutableLiveData<DialogMessage> getDialogMsg() {
        if (dialogMsg == null) {
            dialogMsg = new SingleLiveEvent<>();
        }
        return dialogMsg;
    }

    public MutableLiveData<IViewAction> getAction() {
        if (action == null) {
            action = new SingleLiveEvent<>();
        }
        return action;
    }


    /*---------------------------------------------------------------------------------------------*/
    /*------------------------------------ common operate -----------------------------------------*/
    /*---------------------------------------------------------------------------------------------*/

    public void showLoading() {
        // postValue delivers on the main thread later, and LiveData keeps only the latest pending
        // post. So showLoading() followed quickly by dismissLoading() from a background thread may
        // reach observers only as the hide value.
        getLoading().postValue(new Loading(true));
    }

    public void showLoading(String msg) {
        getLoading().postValue(new Loading(true, msg));
    }

    public void showLoading(String msg, boolean dim) {
        getLoading().postValue(new Loading(true, msg, dim));
    }

    public void showLoading(String msg, boolean dim, boolean cancelable) {
        getLoading().postValue(new Loading(true, msg, dim, cancelable));
    }

    public void showLoading(String msg, boolean dim, boolean cancelable, String operation, int operationCode) {
        getLoading().postValue(new Loading(true, msg, dim, cancelable, operation, operationCode));
    }

    public void showLoading(String msg, String operation, int operationCode) {
        // This overload fixes dim to false and cancelable to true.
        getLoading().postValue(new Loading(true, msg, false, true, operation, operationCode));
    }

    public void showLoading(Loading loading) {
        getLoading().postValue(loading);
    }

    public void dismissLoading() {
        // Skips the post when loading was never created, so dismissing before any show creates no
        // channel.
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
        // Uses the no-action code and makes the dialog cancelable.
        getDialogMsg().postValue(new DialogMessage(DialogMessage.DIALOG_MESSAGE_NO_ACTION,
                title, msg, cancel, true));
    }

    public void showDialogMsg(int code, String title, String msg, String cancel, boolean
            cancelable) {
        getDialogMsg().postValue(new DialogMessage(code, title, msg, cancel, cancelable));
    }

    public void postAction(IViewAction action) {
        // Safe to call from any thread. Delivery is deferred to the main thread.
        getAction().postValue(action);
    }

    public void setAction(IViewAction action) {
        // Must be called on the main thread, where it delivers to active observers right away.
        getAction().setValue(action);
    }

    public void dismissDialogMsg() {
        if (dialogMsg != null) {
            // Null is the dismiss signal, so dialog observers receive null values.
            dialogMsg.postValue(null);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (loading != null) {
            dismissLoading();
        }
        if (dialogMsg != null) {
            dismissDialogMsg();
        }
    }

    /**
     * Called by BaseMVVMActivity with the loading dialog's operation code. The default does
     * nothing.
     */
    protected void onLoadingOperation(int operationCode) {

    }

    protected final String getString(int stringId) {
        // Falls back to the application's resources when there is no current activity or it has no
        // resources.
        Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
        if (activity != null && activity.getResources() != null) {
            return activity.getResources().getString(stringId);
        } else {
            return getApplication().getString(stringId);
        }
    }

    protected final String getString(int stringId, Object... objects) {
        Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
        if (activity != null && activity.getResources() != null) {
            return activity.getResources().getString(stringId, objects);
        } else {
            return getApplication().getString(stringId, objects);
        }
    }

    protected final int dp(float dpVal) {
        // The result is truncated, not rounded: 10dp at density 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getApplication().getResources().getDisplayMetrics());
    }

    protected final int sp(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getApplication().getResources().getDisplayMetrics());
    }
}
