// Small stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls: one
// highlighted area of a guide page.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    Shape getShape();

    /** Corner radius for ROUND_RECTANGLE, in pixels. */
    int getRound();

    /** The area, in the coordinates of the given guide view. */
    RectF getRectF(View target);

    HighlightOptions getOptions();
}
