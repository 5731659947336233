/*
 * Keeps direct references to the bottom dialog layout's root LinearLayout, two ScrollTextView
 * buttons and a title text view. Both inflate paths inflate without attaching and then add the
 * root to the parent only when asked to. bind looks up each required view by id in order and
 * throws NullPointerException that names the first id it cannot find.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public final class X35MainDevSettingComonBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollTextView tvButton1;

  @NonNull
  public final ScrollTextView tvButton2;

  @NonNull
  public final AppCompatTextView tvTitle;

  private X35MainDevSettingComonBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollTextView tvButton1, @NonNull ScrollTextView tvButton2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvButton1 = tvButton1;
    this.tvButton2 = tvButton2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainDevSettingComonBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainDevSettingComonBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own top view; when
    // attachToParent is true a non-null parent is required.
    View root = inflater.inflate(R.layout.x35_main_dev_setting_comon_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainDevSettingComonBottomDialogBinding bind(@NonNull View rootView) {
    // id holds the most recent id looked up, so the exception can name the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the constructor call and goes straight to the
    // throw below.
    missingId: {
      id = R.id.tv_button1;
      ScrollTextView tvButton1 = rootView.findViewById(id);
      if (tvButton1 == null) {
        break missingId;
      }

      id = R.id.tv_button2;
      ScrollTextView tvButton2 = rootView.findViewById(id);
      if (tvButton2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view has to be a LinearLayout for this cast to succeed.
      return new X35MainDevSettingComonBottomDialogBinding((LinearLayout) rootView, tvButton1,
          tvButton2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
