/*
 * Wraps a layout whose root is an AppCompatTextView as a view binding that has no child
 * references. inflate inflates without attaching, adds the view only when asked, and then calls
 * bind, which casts and wraps the root view.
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

public final class X35MainItemDevSettingSchWeekBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private X35MainItemDevSettingSchWeekBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainItemDevSettingSchWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainItemDevSettingSchWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent with false applies that parent's layout params without adding the view, and
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.x35_main_item_dev_setting_sch_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainItemDevSettingSchWeekBinding bind(@NonNull View rootView) {
    // Checked at run time because the @NonNull annotation does not prevent a null from being
    // passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not an AppCompatTextView.
    return new X35MainItemDevSettingSchWeekBinding((AppCompatTextView) rootView);
  }
}
