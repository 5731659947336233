package com.bravora.commonutils.mvpbase;

import android.content.Context;

/**
 * A presenter is attached to its page in the page's onCreate and detached in its onDestroy.
 */
public interface IBasePresenter<V extends IBaseView> {

    void onAttach(V view, Context context);

    void onDetach();
}
