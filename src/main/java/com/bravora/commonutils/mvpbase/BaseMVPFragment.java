/*
 * Gives MVP screens a fragment base that builds the view from a subclass-supplied view binding and
 * wires presenters to it. In onCreateView the subclass inflates the binding and registers
 * presenters, each presenter is attached to this fragment and its context, and then init runs. In
 * onDestroyView the presenters are detached and the loading dialog is dismissed and dropped.
 * Lifecycle callbacks write debug traces only while the debug flag is set. The show and hide
 * dialog methods run on the UI thread and share one lazily created loading dialog.
 */
package com.bravora.commonutils.mvpbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.log.JALog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * mvp fragment backed by a view binding
 *
 */
public abstract class BaseMVPFragment<VB extends ViewBinding> extends Fragment implements IBaseView {

    /**
     * Filled only through addToPresenters. The list is not cleared when the view is destroyed, so
     * on a later onCreateView, addPresenters runs again and the contains check stops an equal
     * presenter from being added a second time.
     */
    private final List<IBasePresenter> mPresenters = new ArrayList<>();

    private static final String DEBUG_FILTER_TAG = "Fragment lifecycle - ";
    protected VB mBinding;
    /**
     * When true, every lifecycle callback writes a Log.e trace tagged with the concrete class's
     * simple name.
     */
    private boolean mDebug = false;
    private String mCustomTag;
    /**
     * Created on first show, and reused across show and hide calls until onDestroyView dismisses
     * it and sets it back to null.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onAttach");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDebug) {
            // The logged flag is true on a fresh create and false when the fragment is recreated
            // from saved state.
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onCreate: " + (savedInstanceState == null));
        }
        JALog.i("PAGE", "Fragment lifecycle - " + getClass().getName() + "-onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onCreateView: " + (savedInstanceState == null));
        }
        // attach is false because the fragment framework adds the returned root view to the
        // container itself.
        mBinding = bindView(inflater, container, false);
        View rootView = mBinding.getRoot();
        // Order matters: the binding must exist before presenters attach and init runs, so both
        // can reach mBinding.
        addPresenters();
        for (IBasePresenter pre : mPresenters) {
            if (pre != null)
                pre.onAttach(this, getContext());
        }
        init();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onViewCreated: " + (savedInstanceState == null));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onActivityCreated: " + (savedInstanceState == null));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onStart");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onPause");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onStop");
        }
    }

    @Override
    public void onDestroyView() {
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onDestroyView");
        }
        // Presenters are detached before super.onDestroyView. No null check is needed here because
        // addToPresenters never stores null.
        for (IBasePresenter pre : mPresenters) {
            pre.onDetach();
        }
        // Clearing the reference makes the next show build a new dialog for the new view.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onDestroy");
        }
        JALog.i("PAGE", "Fragment lifecycle - " + getClass().getName() + "-onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onDetach");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onSaveInstanceState");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mDebug) {
            Log.e(this.getClass().getSimpleName(), DEBUG_FILTER_TAG + "onViewStateRestored: " + (savedInstanceState == null));
        }
    }

    /**
     * Ignores null, and ignores a presenter equal to one already in the list.
     */
    protected void addToPresenters(IBasePresenter presenter) {
        if (presenter != null) {
            if (!mPresenters.contains(presenter)) {
                mPresenters.add(presenter);
            }
        }
    }

    protected final String getSourceString(int strId) {
        // getContext() returns null when the fragment is not attached, so calling this at that
        // time throws.
        return getContext().getResources().getString(strId);
    }

    /**
     * onCreateView passes attach as false.
     */
    protected abstract VB bindView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attach);

    /**
     * Expected to call addToPresenters. It runs on every onCreateView, not just once.
     */
    protected abstract void addPresenters();

    /**
     * Runs after all presenters are attached and before the root view is returned.
     */
    protected abstract void init();

    public void onNewIntent(Intent intent) {

    }

    @Override
    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        // The fragment can detach between posting and running, so the runnable checks the activity
        // and detached state again.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || BaseMVPFragment.this.isDetached()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(getActivity());
                }
                // The isShowing check keeps repeated calls from showing the dialog twice.
                // defaultLayout is applied only after show.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    mLoadingDialog.defaultLayout();
                }
            }
        });
    }

    @Override
    public void showLoadingDialogWithText(int strId) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || BaseMVPFragment.this.isDetached()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(getActivity());
                }
                // If the dialog is already showing, the new text is not applied.
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    mLoadingDialog.setLoadText(getSourceString(strId));
                }
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || BaseMVPFragment.this.isDetached()) {
                    return;
                }
                // The dialog is dismissed but kept, so the next show reuses the same instance.
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        });
    }

    public String getCustomTag() {
        return mCustomTag;
    }

    public void setCustomTag(String customTag) {
        this.mCustomTag = customTag;
    }
}
