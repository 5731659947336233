/*
 * Wraps the add-device success layout: a LinearLayout root holding an image view, two text views,
 * an edit text and a FlowLayout, each found once by id. inflate builds the layout and delegates to
 * bind, which is also the entry point for a view inflated elsewhere. bind looks up the five
 * children in a fixed order and throws on the first one that is absent, so the result never
 * carries a null field.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.dalvafen.device.widget.FlowLayout;

public final class X35DeviceActivityAddDevSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView completeTv;

  @NonNull
  public final AppCompatEditText nickEdt;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * FlowLayout comes from this app's widget package; bind requires the view under usual_fl to be
   * of that type.
   */
  @NonNull
  public final FlowLayout usualFl;

  private X35DeviceActivityAddDevSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView completeTv,
      @NonNull AppCompatEditText nickEdt, @NonNull AppCompatTextView titleTv,
      @NonNull FlowLayout usualFl) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.completeTv = completeTv;
    this.nickEdt = nickEdt;
    this.titleTv = titleTv;
    this.usualFl = usualFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceActivityAddDevSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceActivityAddDevSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the inflater
    // returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.x35_device_activity_add_dev_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceActivityAddDevSuccessBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.close_iv;
      // findViewById is generic, so a view found under this id but of another type fails with
      // ClassCastException at this assignment, not at the null check.
      AppCompatImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      AppCompatTextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.nick_edt;
      AppCompatEditText nickEdt = rootView.findViewById(id);
      if (nickEdt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.usual_fl;
      FlowLayout usualFl = rootView.findViewById(id);
      if (usualFl == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new X35DeviceActivityAddDevSuccessBinding((LinearLayout) rootView, closeIv,
          completeTv, nickEdt, titleTv, usualFl);
    }
    // If several views are missing, only the first in lookup order (close_iv before complete_tv,
    // and so on) is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
