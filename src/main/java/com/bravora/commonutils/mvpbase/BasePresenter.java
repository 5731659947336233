package com.bravora.commonutils.mvpbase;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the page weakly between onAttach and onDetach. getView() returns null once the page is
 * detached or gone, so callbacks that arrive late must check it (or isViewAttached()).
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private WeakReference<V> mViewRef;
    /**
     * The page's context, held weakly; get() is null before onAttach or once the page is gone.
     */
    protected WeakReference<Context> mContextRef = new WeakReference<>(null);

    @Override
    public void onAttach(V view, Context context) {
        mViewRef = new WeakReference<>(view);
        mContextRef = new WeakReference<>(context);
        init();
    }

    @Override
    public void onDetach() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * Runs once the view and context are set.
     */
    protected abstract void init();

    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    public Context getContext() {
        return mContextRef.get();
    }
}
