/*
 * Binds a main_item_package_title tree whose root is a single TextView, exposed both as the root
 * and as titleTv. No child lookups are needed, so bind can fail only on a null root or a root that
 * is not a TextView.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemPackageTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTv;

  private MainItemPackageTitleBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPackageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPackageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflater returns the TextView itself rather than the parent, and that
    // is what bind needs. Adding it by hand requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_package_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPackageTitleBinding bind(@NonNull View rootView) {
    // This is the only reported failure, because a layout with no children has no ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleTv is the same object as the root, and the cast throws ClassCastException for any other
    // view type.
    TextView titleTv = (TextView) rootView;

    return new MainItemPackageTitleBinding((TextView) rootView, titleTv);
  }
}
