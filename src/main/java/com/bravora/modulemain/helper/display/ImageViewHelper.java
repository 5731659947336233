/*
 * Extends ViewHelper for an ImageView, switching its drawable between a normal and a pressed
 * resource as the inherited pressed flag changes. A resource id of 0 means "not set" and is never
 * applied, so the current image stays in place.
 */
package com.bravora.modulemain.helper.display;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class ImageViewHelper extends ViewHelper {

    private ImageView view;

    private int normalImageResId;

    private int pressedImageResId;

    public ImageViewHelper(Activity activity, View view) {
        super(activity, view);

        // Fails fast with IllegalArgumentException for any other view type, so the cast field is
        // always usable.
        if (view instanceof ImageView) {
            this.view = (ImageView) view;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean setPressed(boolean pressed) {
        boolean changed = super.setPressed(pressed);

        // The image is changed only when the flag actually flipped, so repeated calls with the
        // same value do not reset the drawable.
        if (changed) {
            if (pressed) {
                if (pressedImageResId != 0) {
                    view.setImageResource(pressedImageResId);
                }
            } else if (normalImageResId != 0){
                view.setImageResource(normalImageResId);
            }
        }

        return changed;
    }

    @Override
    public void setImageResId(int normalResId) {
        // Returns early on an unchanged id, avoiding a redundant setImageResource call.
        if (normalImageResId == normalResId) {
            return;
        }

        normalImageResId = normalResId;
        // While pressed with a pressed image set, the new normal id is only stored; it is shown on
        // the next unpress.
        if (!pressed || pressedImageResId == 0) {
            view.setImageResource(normalResId);
        }
    }

    @Override
    public void setImageResId(int normalResId, int pressedResId) {
        normalImageResId = normalResId;
        pressedImageResId = pressedResId;

        // When only one id is non-zero, that image is shown whatever the pressed state is; when
        // both are 0, the view keeps its current image.
        if (normalResId != 0 && pressedResId != 0) {
            view.setImageResource(pressed ? pressedResId : normalResId);
        } else if (normalResId != 0) {
            view.setImageResource(normalResId);
        } else if (pressedResId != 0) {
            view.setImageResource(pressedResId);
        }
    }
}
