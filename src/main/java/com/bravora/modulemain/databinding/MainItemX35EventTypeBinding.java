/*
 * Binds a layout whose root is a LinearLayout holding an AppCompatImageView and an
 * AppCompatTextView. inflate creates the root with attachToRoot false, so parent only supplies
 * layout params, and adds the root to parent only when attachToParent is true. bind then checks
 * icon_iv, takes the root itself as rootLl, and checks type_tv.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemX35EventTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final AppCompatTextView typeTv;

  private MainItemX35EventTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconIv, @NonNull LinearLayout rootLl,
      @NonNull AppCompatTextView typeTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.rootLl = rootLl;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35EventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35EventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_x35_event_type, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35EventTypeBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_iv;
      AppCompatImageView iconIv = (AppCompatImageView) rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // The root is cast here without a lookup. A root that is not a LinearLayout throws
      // ClassCastException, but only after icon_iv has been found.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.type_tv;
      AppCompatTextView typeTv = (AppCompatTextView) rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      return new MainItemX35EventTypeBinding((LinearLayout) rootView, iconIv, rootLl, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
