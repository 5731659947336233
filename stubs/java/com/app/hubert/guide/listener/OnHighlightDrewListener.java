// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: called after a
// highlight has been cut out of the page background, to draw extra decoration on it.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {

    void onHighlightDrew(Canvas canvas, RectF rectF);
}
