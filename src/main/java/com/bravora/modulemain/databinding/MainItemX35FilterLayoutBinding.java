/*
 * Binds a layout rooted at a LinearLayout with an AppCompatImageView under close_iv and an
 * AppCompatTextView under filter_name. inflate builds the root detached, using parent only for
 * layout params, and adds it to parent when attachToParent is true. It then binds the new root,
 * not the parent. bind finds close_iv and then filter_name, and throws a NullPointerException
 * naming the first one missing.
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

public final class MainItemX35FilterLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to it; binding a view of another type
   * throws ClassCastException at the constructor call.
   */
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView filterName;

  private MainItemX35FilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView filterName) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35FilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_x35_filter_layout, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35FilterLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = (AppCompatImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.filter_name;
      AppCompatTextView filterName = (AppCompatTextView) rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      return new MainItemX35FilterLayoutBinding((LinearLayout) rootView, closeIv, filterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
