/*
 * Binds the layout_zoom_bar layout, a LinearLayout root containing four CheckBoxes. The inflate
 * overloads create the tree and delegate to bind, which finds each CheckBox by ID and throws if
 * one is absent. Callers read the CheckBoxes through the public fields, and the root through
 * getRoot.
 */
package com.bravora.modulemain.databinding;

import com.bravora.modulemain.R;

public final class LayoutZoomBarBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox scale1;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox scale10;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox scale2;

  @androidx.annotation.NonNull
  public final android.widget.CheckBox scale4;

  /**
   * The constructor's parameter order is scale1, scale10, scale2, scale4, matching the lookup
   * order in bind rather than numeric order. A new field must be added in the same position in
   * both places.
   */
  private LayoutZoomBarBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.CheckBox scale1,
      @androidx.annotation.NonNull android.widget.CheckBox scale10,
      @androidx.annotation.NonNull android.widget.CheckBox scale2,
      @androidx.annotation.NonNull android.widget.CheckBox scale4) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale2 = scale2;
    this.scale4 = scale4;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutZoomBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutZoomBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. It is added to parent only when requested, which needs a
    // non-null parent.
    android.view.View root = inflater.inflate(R.layout.layout_zoom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutZoomBarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id records the CheckBox currently being looked up. On a break it identifies the first
    // missing one in the order scale_1, scale_10, scale_2, scale_4.
    int id;
    missingId: {
      id = R.id.scale_1;
      android.widget.CheckBox scale1 = rootView.findViewById(id);
      if (scale1 == null) {
        break missingId;
      }

      id = R.id.scale_10;
      android.widget.CheckBox scale10 = rootView.findViewById(id);
      if (scale10 == null) {
        break missingId;
      }

      id = R.id.scale_2;
      android.widget.CheckBox scale2 = rootView.findViewById(id);
      if (scale2 == null) {
        break missingId;
      }

      id = R.id.scale_4;
      android.widget.CheckBox scale4 = rootView.findViewById(id);
      if (scale4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every CheckBox is found, so a mismatched root
      // type throws a ClassCastException here.
      return new LayoutZoomBarBinding((android.widget.LinearLayout) rootView, scale1, scale10,
          scale2, scale4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
