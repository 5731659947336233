/*
 * Binds the view_zoom_layout layout: a ConstraintLayout root, two plain Views and a TextView. The
 * inflate overloads inflate the layout and delegate to bind. bind first takes the root as
 * digitalZoomLayout, then looks up innerCircle, innerText and outerCircle in that order, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class ViewZoomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than from a
   * lookup by id.
   */
  @NonNull
  public final ConstraintLayout digitalZoomLayout;

  @NonNull
  public final View innerCircle;

  @NonNull
  public final TextView innerText;

  @NonNull
  public final View outerCircle;

  private ViewZoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout digitalZoomLayout, @NonNull View innerCircle,
      @NonNull TextView innerText, @NonNull View outerCircle) {
    this.rootView = rootView;
    this.digitalZoomLayout = digitalZoomLayout;
    this.innerCircle = innerCircle;
    this.innerText = innerText;
    this.outerCircle = outerCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps parent only for layout params. Attaching is done by the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_zoom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup and without an id check. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-id exception.
      ConstraintLayout digitalZoomLayout = (ConstraintLayout) rootView;

      // innerCircle and outerCircle are typed only as View, so any view type with these ids is
      // accepted. innerText must be a TextView.
      id = R.id.innerCircle;
      View innerCircle = rootView.findViewById(id);
      if (innerCircle == null) {
        break missingId;
      }

      id = R.id.innerText;
      TextView innerText = rootView.findViewById(id);
      if (innerText == null) {
        break missingId;
      }

      id = R.id.outerCircle;
      View outerCircle = rootView.findViewById(id);
      if (outerCircle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as digitalZoomLayout, so getRoot and
      // digitalZoomLayout return the same view.
      return new ViewZoomLayoutBinding((ConstraintLayout) rootView, digitalZoomLayout, innerCircle,
          innerText, outerCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
