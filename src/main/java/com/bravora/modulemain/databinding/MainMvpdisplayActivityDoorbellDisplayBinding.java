/*
 * Holds typed references to the views of the doorbell display layout. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up five required children by id
 * in a fixed order and stops at the first one it cannot find. Two of those children are included
 * sub-layouts, so bind wraps each found view in its own binding class before moving on. Callers
 * reach the views through the public final fields and reach the root through getRoot.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

public final class MainMvpdisplayActivityDoorbellDisplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the next hold bindings for included sub-layouts. Each is built by passing the
   * view found under its id to the nested class's bind, which resolves that sub-layout's own
   * children.
   */
  @NonNull
  public final MainIncludeBaseDisplayBottomDoorBellLayoutBinding commonDisplayBellBottom;

  @NonNull
  public final MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding commonDisplayBellTop;

  @NonNull
  public final JAGLSurfaceView displayView;

  @NonNull
  public final FrameLayout displayViewFl;

  @NonNull
  public final LinearLayout mainBaseDisplayBottomBaseLayoutLl;

  private MainMvpdisplayActivityDoorbellDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull MainIncludeBaseDisplayBottomDoorBellLayoutBinding commonDisplayBellBottom,
      @NonNull MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding commonDisplayBellTop,
      @NonNull JAGLSurfaceView displayView, @NonNull FrameLayout displayViewFl,
      @NonNull LinearLayout mainBaseDisplayBottomBaseLayoutLl) {
    this.rootView = rootView;
    this.commonDisplayBellBottom = commonDisplayBellBottom;
    this.commonDisplayBellTop = commonDisplayBellTop;
    this.displayView = displayView;
    this.displayViewFl = displayViewFl;
    this.mainBaseDisplayBottomBaseLayoutLl = mainBaseDisplayBottomBaseLayoutLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMvpdisplayActivityDoorbellDisplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMvpdisplayActivityDoorbellDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is always the layout's
    // own root, and it is added to parent only when asked. parent must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.main_mvpdisplay_activity_doorbell_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMvpdisplayActivityDoorbellDisplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.common_display_bell_bottom;
      View commonDisplayBellBottom = rootView.findViewById(id);
      if (commonDisplayBellBottom == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an error inside the included layout
      // surfaces before any later id here is checked.
      MainIncludeBaseDisplayBottomDoorBellLayoutBinding binding_commonDisplayBellBottom = MainIncludeBaseDisplayBottomDoorBellLayoutBinding.bind(commonDisplayBellBottom);

      id = R.id.common_display_bell_top;
      View commonDisplayBellTop = rootView.findViewById(id);
      if (commonDisplayBellTop == null) {
        break missingId;
      }
      MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding binding_commonDisplayBellTop = MainIncludeBaseDisplayBottomDoorBellTopLayoutBinding.bind(commonDisplayBellTop);

      id = R.id.display_view;
      // The cast expects a JAGLSurfaceView under this id. A different view type there throws
      // ClassCastException instead of the missing-view exception.
      JAGLSurfaceView displayView = (JAGLSurfaceView) rootView.findViewById(id);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.display_view_fl;
      FrameLayout displayViewFl = (FrameLayout) rootView.findViewById(id);
      if (displayViewFl == null) {
        break missingId;
      }

      id = R.id.main_base_display_bottom_base_layout_ll;
      LinearLayout mainBaseDisplayBottomBaseLayoutLl = (LinearLayout) rootView.findViewById(id);
      if (mainBaseDisplayBottomBaseLayoutLl == null) {
        break missingId;
      }

      return new MainMvpdisplayActivityDoorbellDisplayBinding((FrameLayout) rootView,
          binding_commonDisplayBellBottom, binding_commonDisplayBellTop, displayView, displayViewFl,
          mainBaseDisplayBottomBaseLayoutLl);
    }
    // Suppose only display_view_fl is absent: id still holds R.id.display_view_fl here, so the
    // message names that entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
