/*
 * Binds main_item_x35_header, whose root is itself the only view exposed. bind therefore does no
 * child lookups: it checks for null and casts the root. The inflate overloads inflate without
 * attaching, add the root to the parent if asked, and hand it to bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class MainItemX35HeaderBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final AppCompatImageView headIv;

  private MainItemX35HeaderBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView headIv) {
    this.rootView = rootView;
    this.headIv = headIv;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemX35HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemX35HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_x35_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemX35HeaderBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. There is no missing-id path, and a root of
    // another type throws ClassCastException at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    AppCompatImageView headIv = (AppCompatImageView) rootView;

    return new MainItemX35HeaderBinding((AppCompatImageView) rootView, headIv);
  }
}
