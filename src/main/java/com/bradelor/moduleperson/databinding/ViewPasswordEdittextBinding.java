/*
 * Holds typed references to the seven child views of the view_password_edittext layout, whose root
 * is a ConstraintLayout. Callers either inflate the layout with one of the inflate overloads or
 * pass an existing root to bind. Both paths end in bind, which looks up each child by id and
 * builds the instance through the private constructor. The fields are final and set once, so one
 * binding always reflects one inflated view tree, and a child that cannot be found stops
 * construction with an exception naming its id.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class ViewPasswordEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final View editBgView;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView inputAlertTv;

  @NonNull
  public final CheckBox passwordEyeCb;

  /**
   * Private so that instances come only from bind, and only after every view has been found
   * non-null.
   */
  private ViewPasswordEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIcon, @NonNull LinearLayout alertLayout,
      @NonNull View editBgView, @NonNull TextView editLabel, @NonNull EditText editText,
      @NonNull TextView inputAlertTv, @NonNull CheckBox passwordEyeCb) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertLayout = alertLayout;
    this.editBgView = editBgView;
    this.editLabel = editLabel;
    this.editText = editText;
    this.inputAlertTv = inputAlertTv;
    this.passwordEyeCb = passwordEyeCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPasswordEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPasswordEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's own root rather than the
    // parent, then attaches below if asked. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_password_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPasswordEdittextBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block leaves id holding the first missing view.
    int id;
    // Lookups run in a fixed order and the first null stops the rest, so the error names only that
    // first missing id even when later ones are also absent.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = rootView.findViewById(id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_layout;
      LinearLayout alertLayout = rootView.findViewById(id);
      if (alertLayout == null) {
        break missingId;
      }

      id = R.id.edit_bg_view;
      View editBgView = rootView.findViewById(id);
      if (editBgView == null) {
        break missingId;
      }

      id = R.id.edit_label;
      TextView editLabel = rootView.findViewById(id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_alert_tv;
      TextView inputAlertTv = rootView.findViewById(id);
      if (inputAlertTv == null) {
        break missingId;
      }

      id = R.id.password_eye_cb;
      CheckBox passwordEyeCb = rootView.findViewById(id);
      if (passwordEyeCb == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ViewPasswordEdittextBinding((ConstraintLayout) rootView, alertIcon, alertLayout,
          editBgView, editLabel, editText, inputAlertTv, passwordEyeCb);
    }
    // getResourceName turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
