// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: one page of a
// guide: a layout shown over a dimmed background with highlighted views cut out of it.
package com.app.hubert.guide.model;

import android.graphics.Color;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> mHighLights = new ArrayList<>();
    private boolean mEverywhereCancelable = true;
    private int mBackgroundColor = Color.parseColor("#b2000000");
    private int mLayoutResId;
    private int[] mClickToDismissIds = new int[0];
    private OnLayoutInflatedListener mOnLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding,
                                             HighlightOptions options) {
        mHighLights.add(new HighlightView(view, shape, round, padding, options));
        return this;
    }

    /** id: the page layout; ids: views in it that move on to the next page when clicked. */
    public GuidePage setLayoutRes(int resId, int... ids) {
        mLayoutResId = resId;
        mClickToDismissIds = ids != null ? ids : new int[0];
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mOnLayoutInflatedListener = listener;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return mEverywhereCancelable;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

    public int[] getClickToDismissIds() {
        return mClickToDismissIds;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return mOnLayoutInflatedListener;
    }

    public List<HighLight> getHighLights() {
        return mHighLights;
    }
}
