/*
 * Wraps a layout whose root is an AppCompatCheckedTextView as a view binding that has no child
 * references. inflate always inflates without attaching, adds the view to the parent itself when
 * asked, and then hands the root to bind, which casts and wraps it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainItemDevSettingSchBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  private X35MainItemDevSettingSchBinding(@NonNull AppCompatCheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainItemDevSettingSchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainItemDevSettingSchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout params but delays adding the view, and
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.x35_main_item_dev_setting_sch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainItemDevSettingSchBinding bind(@NonNull View rootView) {
    // Checked at run time because the @NonNull annotation does not stop a null from being passed
    // in.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatCheckedTextView.
    return new X35MainItemDevSettingSchBinding((AppCompatCheckedTextView) rootView);
  }
}
