/*
 * Pull-to-refresh MVP fragment base: init reads the ODM index once into mODMStyle, a host
 * registered through setRefreshCallback receives scroll alpha and start and stop signals for the
 * refresh animation, and subclasses supply getAlpha and onRefresh.
 */
package com.bravora.modulemain.base;

import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAIndex;

/**
 * 可以进行下拉刷新的MVP架构的Fragment
 *
 * @param <VB> ViewBinding
 */
public abstract class BaseRefreshMVPFragment<VB extends ViewBinding> extends BaseMVPFragment<VB> {

    protected RefreshCallback mRefreshCallback;

    protected boolean mODMStyle;

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.mRefreshCallback = refreshCallback;
    }

    @Override
    protected void init() {
        // initManager runs before the static manager is read; if getJaIndex returns null,
        // mODMStyle keeps its default false.
        JAODMManager.initManager();
        JAIndex index = JAODMManager.mJAODMManager.getJaIndex();
        if (index != null) {
            mODMStyle = index.isX35ListODMStyle();
        }
    }

    public interface RefreshCallback {
        void scrollChange(float alpha);

        /**
         * 需停止动画
         */
        void refreshComplete();

        /**
         * 需播放动画
         */
        void showRefresh();
    }

    public abstract float getAlpha();

    public abstract void onRefresh();
}
