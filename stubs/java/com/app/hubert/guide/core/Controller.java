// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: shows a guide's
// pages one after another over the activity's window and takes them away; remembers per label
// how often the guide was shown so a guide that is not "always show" appears only once.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.hubert.guide.lifecycle.FragmentLifecycleAdapter;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Controller {

    private static final String LISTENER_FRAGMENT = "listener_fragment";

    private final Activity mActivity;
    private final Fragment mFragment;
    private final String mLabel;
    private final boolean mAlwaysShow;
    private final int mShowCounts;
    private final OnGuideChangedListener mListener;
    private final List<GuidePage> mPages;
    private final SharedPreferences mPreferences;

    private GuideLayout mCurrentLayout;
    private int mIndex = -1;
    private boolean mShowing;

    Controller(Builder builder) {
        mActivity = builder.activity;
        mFragment = builder.fragment;
        mLabel = builder.label;
        mAlwaysShow = builder.alwaysShow;
        mShowCounts = builder.showCounts;
        mListener = builder.onGuideChangedListener;
        mPages = new ArrayList<>(builder.guidePages);
        mPreferences = mActivity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        final int shown = mPreferences.getInt(mLabel, 0);
        if ((!mAlwaysShow && shown >= mShowCounts) || mShowing || mPages.isEmpty()) {
            return;
        }
        mShowing = true;
        final ViewGroup parent = getParentView();
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (!mShowing || mActivity.isFinishing()) {
                    mShowing = false;
                    return;
                }
                mIndex = 0;
                showPage(parent);
                if (mListener != null) {
                    mListener.onShowed(Controller.this);
                }
                addListenerFragment();
                mPreferences.edit().putInt(mLabel, shown + 1).apply();
            }
        });
    }

    public void remove() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        boolean wasVisible = mCurrentLayout != null;
        detachCurrent();
        removeListenerFragment();
        if (wasVisible && mListener != null) {
            mListener.onRemoved(this);
        }
    }

    /** Goes on to the next page, or takes the guide away after the last one. */
    void showNextOrRemove() {
        if (mIndex < mPages.size() - 1) {
            mIndex++;
            detachCurrent();
            showPage(getParentView());
        } else {
            remove();
        }
    }

    private void showPage(ViewGroup parent) {
        mCurrentLayout = new GuideLayout(mActivity, mPages.get(mIndex), this);
        parent.addView(mCurrentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mCurrentLayout.onShown();
    }

    private void detachCurrent() {
        if (mCurrentLayout != null && mCurrentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) mCurrentLayout.getParent()).removeView(mCurrentLayout);
        }
        mCurrentLayout = null;
    }

    private ViewGroup getParentView() {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    private void addListenerFragment() {
        if (mFragment == null || !mFragment.isAdded()) {
            return;
        }
        FragmentManager manager = mFragment.getChildFragmentManager();
        V4ListenerFragment listenerFragment = (V4ListenerFragment) manager.findFragmentByTag(LISTENER_FRAGMENT);
        if (listenerFragment == null) {
            listenerFragment = new V4ListenerFragment();
            manager.beginTransaction().add(listenerFragment, LISTENER_FRAGMENT).commitAllowingStateLoss();
        }
        listenerFragment.setFragmentLifecycle(new FragmentLifecycleAdapter() {
            @Override
            public void onDestroyView() {
                remove();
            }
        });
    }

    private void removeListenerFragment() {
        if (mFragment == null || !mFragment.isAdded()) {
            return;
        }
        FragmentManager manager = mFragment.getChildFragmentManager();
        if (manager.isDestroyed()) {
            return;
        }
        androidx.fragment.app.Fragment listenerFragment = manager.findFragmentByTag(LISTENER_FRAGMENT);
        if (listenerFragment instanceof V4ListenerFragment) {
            ((V4ListenerFragment) listenerFragment).setFragmentLifecycle(null);
            manager.beginTransaction().remove(listenerFragment).commitAllowingStateLoss();
        }
    }
}
