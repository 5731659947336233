package com.bravora.commonutils.mvpbase;

/**
 * What every MVP page offers its presenters: toasts and the loading dialog.
 */
public interface IBaseView {

    void showToast(int messageId);

    void showToast(String text);

    void showToast(int messageId, boolean lengthIsLong);

    void showToast(String text, boolean lengthIsLong);

    void showToast(String text, boolean lengthIsLong, int gravity);

    void showLoadingDialog();

    void showLoadingDialogWithText(int hintId);

    void hideLoadingDialog();
}
