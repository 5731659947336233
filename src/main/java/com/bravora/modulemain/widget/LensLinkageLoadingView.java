/*
 * Loading mask that inflates a shared loading layout with its text shown and switches its own
 * visibility on request. The index, page and split arguments of the mask contract are ignored.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jagles.view.ILoadingMask;
import com.bravora.modulemain.R;

public class LensLinkageLoadingView extends FrameLayout implements ILoadingMask {



    private Context mContext;

    public LensLinkageLoadingView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public LensLinkageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LensLinkageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public void init(){
        // Inflating with this view as root attaches the layout inside the frame.
        View root = LayoutInflater.from(mContext).inflate(R.layout.include_loading_view, this);
        root.findViewById(R.id.loading_tv).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(int index) {
        // post queues the change on the UI thread, so callers on other threads can use it.
        post(this::showView);
    }

    @Override
    public void hideLoading(int index) {
        post(this::hideView);
    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public boolean isLoadingShow(int index) {
        // Always reports hidden, whatever the current visibility.
        return false;
    }

    @Override
    public void setSplit(int split, int current) {

    }


    /**
     * Acts only when the view is GONE, so an INVISIBLE view stays invisible; hideView likewise
     * acts only when the view is VISIBLE.
     */
    private void showView() {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
    }

    private void hideView() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }
}
