// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: a highlight
// around an app view, padded by a margin, placed where the view sits on screen at drawing time.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * Gives the highlight area as the view's bounds relative to the guide view, grown by the padding
 * on every side and made square around its centre for CIRCLE.
 */
public class HighlightView implements HighLight {

    private final View mHole;
    private final Shape mShape;
    private final int mRound;
    private final int mPadding;
    private final HighlightOptions mOptions;

    public HighlightView(View hole, Shape shape, int round, int padding, HighlightOptions options) {
        mHole = hole;
        mShape = shape != null ? shape : Shape.RECTANGLE;
        mRound = round;
        mPadding = padding;
        mOptions = options;
    }

    @Override
    public Shape getShape() {
        return mShape;
    }

    @Override
    public int getRound() {
        return mRound;
    }

    @Override
    public HighlightOptions getOptions() {
        return mOptions;
    }

    @Override
    public RectF getRectF(View target) {
        int[] hole = new int[2];
        int[] base = new int[2];
        mHole.getLocationInWindow(hole);
        target.getLocationInWindow(base);
        float left = hole[0] - base[0];
        float top = hole[1] - base[1];
        RectF rect = new RectF(left, top, left + mHole.getWidth(), top + mHole.getHeight());
        rect.inset(-mPadding, -mPadding);
        if (mShape == Shape.CIRCLE) {
            float radius = Math.max(rect.width(), rect.height()) / 2f;
            float cx = rect.centerX();
            float cy = rect.centerY();
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        }
        return rect;
    }
}
