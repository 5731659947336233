/*
 * Wraps a layout whose root is an AppCompatTextView as a view binding that has no child
 * references. inflate inflates without attaching, adds the view to the parent only when asked, and
 * then calls bind, which casts and wraps the root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainItemDevSettingSchHourBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private X35MainItemDevSettingSchHourBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainItemDevSettingSchHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainItemDevSettingSchHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the view that parent's layout params without
    // adding it, and a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.x35_main_item_dev_setting_sch_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainItemDevSettingSchHourBinding bind(@NonNull View rootView) {
    // Checked at run time because @NonNull alone does not reject a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView makes this cast throw ClassCastException.
    return new X35MainItemDevSettingSchHourBinding((AppCompatTextView) rootView);
  }
}
