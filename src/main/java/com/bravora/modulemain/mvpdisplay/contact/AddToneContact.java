/*
 * Contract for the screen that adds an alarm tone. The presenter takes a Bundle, selects, plays,
 * clears and saves a tone, or cancels the change. It answers through the view's tone list,
 * loading, save result and download failure calls.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;
import java.util.List;
import com.bravora.modulemain.pojo.WarnVoiceListInfo;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class AddToneContact {

    public interface IView extends IBaseView {
        void handleSaveResult(boolean success);

        void enableSaveBtn(boolean enable);

        void showToneFromDefault();

        void showToneFromRecorder(String toneName, boolean isShowRightImg);

        /**
         * The list arrives together with the currently selected entry, so the view can mark the
         * selection.
         */
        void showToneList(List<WarnVoiceListInfo.VoiceListData> list, WarnVoiceListInfo.VoiceListData curSelectTone);

        void showDownloadFailed();

        void showLoading();

        void dismissLoading();

        /**
         * Lets the presenter hand a Runnable to the view so that UI updates run on the UI thread.
         */
        void runOnUiThread(Runnable action);
    }

    public interface Presenter extends IBasePresenter<IView> {
        void setArguments(Bundle data);

        void onDetach();

        void configToneStatus();

        void selectTone(String toneId);

        int getAudioSample();

        void clearTone();

        void playStop();

        void saveTone();

        void cancelChangeTone();
    }
}
