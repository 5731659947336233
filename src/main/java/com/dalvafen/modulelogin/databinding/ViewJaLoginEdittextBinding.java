/*
 * Wraps the view_ja_login_edittext layout, whose root is a ConstraintLayout. inflate creates the
 * tree and calls bind, and bind looks up seventeen child views by ID in a fixed order, failing on
 * the first one absent. The found views, including a ConstraintLayout Group and two fields typed
 * only as View, are kept with the root in final fields. Callers read and change the views through
 * these public fields, and the binding itself holds no other state. The lookups happen once per
 * bind, not on each field access.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

/**
 * A new binding comes from bind, either directly for an existing tree or through inflate, so every
 * field refers to a view inside the same root.
 */
public final class ViewJaLoginEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final LinearLayout alertLayout;

  @NonNull
  public final AppCompatTextView bottomLeftActionTv;

  @NonNull
  public final AppCompatTextView bottomRightActionTv;

  @NonNull
  public final TextView bottomTipTv;

  /**
   * Typed as plain View, this field accepts whatever view class carries the clear_input_view ID,
   * so only the ID has to be present.
   */
  @NonNull
  public final View clearInputView;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final EditText editText;

  /**
   * Group extends View, so findViewById returns it like any other child and the same missing-ID
   * check applies to it.
   */
  @NonNull
  public final Group groupArea;

  @NonNull
  public final FrameLayout historyIv;

  @NonNull
  public final LinearLayout innerActionLayout;

  @NonNull
  public final TextView inputAlertTv;

  @NonNull
  public final CheckBox inputLine;

  @NonNull
  public final TextView mobileAreaTv;

  /**
   * Also a plain View: the binding does not depend on the concrete class used for mobile_line_hor.
   */
  @NonNull
  public final View mobileLineHor;

  @NonNull
  public final CheckBox passwordEyeCb;

  private ViewJaLoginEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView alertIcon,
      @NonNull LinearLayout alertLayout, @NonNull AppCompatTextView bottomLeftActionTv,
      @NonNull AppCompatTextView bottomRightActionTv, @NonNull TextView bottomTipTv,
      @NonNull View clearInputView, @NonNull TextView editLabel, @NonNull EditText editText,
      @NonNull Group groupArea, @NonNull FrameLayout historyIv,
      @NonNull LinearLayout innerActionLayout, @NonNull TextView inputAlertTv,
      @NonNull CheckBox inputLine, @NonNull TextView mobileAreaTv, @NonNull View mobileLineHor,
      @NonNull CheckBox passwordEyeCb) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.alertIcon = alertIcon;
    this.alertLayout = alertLayout;
    this.bottomLeftActionTv = bottomLeftActionTv;
    this.bottomRightActionTv = bottomRightActionTv;
    this.bottomTipTv = bottomTipTv;
    this.clearInputView = clearInputView;
    this.editLabel = editLabel;
    this.editText = editText;
    this.groupArea = groupArea;
    this.historyIv = historyIv;
    this.innerActionLayout = innerActionLayout;
    this.inputAlertTv = inputAlertTv;
    this.inputLine = inputLine;
    this.mobileAreaTv = mobileAreaTv;
    this.mobileLineHor = mobileLineHor;
    this.passwordEyeCb = passwordEyeCb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJaLoginEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attachment; the root
    // then has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJaLoginEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the inflated ConstraintLayout root rather
    // than parent, which bind then casts.
    View root = inflater.inflate(R.layout.view_ja_login_edittext, parent, false);
    if (attachToParent) {
      // When asked to attach, the root is added as the last child of parent; parent must then be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJaLoginEdittextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The seventeen lookups below all follow one pattern: write the ID to id, search the whole
    // tree, and break on null. Because id is overwritten before each search, the exception reports
    // the first missing view in this order; e.g. if edit_text is absent, action_layout through
    // edit_label were already found and group_area onward are not searched.
    missingId: {
      id = R.id.action_layout;
      ConstraintLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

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

      id = R.id.bottom_left_action_tv;
      AppCompatTextView bottomLeftActionTv = rootView.findViewById(id);
      if (bottomLeftActionTv == null) {
        break missingId;
      }

      id = R.id.bottom_right_action_tv;
      AppCompatTextView bottomRightActionTv = rootView.findViewById(id);
      if (bottomRightActionTv == null) {
        break missingId;
      }

      id = R.id.bottom_tip_tv;
      TextView bottomTipTv = rootView.findViewById(id);
      if (bottomTipTv == null) {
        break missingId;
      }

      id = R.id.clear_input_view;
      View clearInputView = rootView.findViewById(id);
      if (clearInputView == null) {
        break missingId;
      }

      id = R.id.edit_label;
      TextView editLabel = rootView.findViewById(id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.edit_text;
      // findViewById is generic, so the cast to EditText happens at this assignment; a view with
      // this ID of an unrelated class throws ClassCastException here rather than reaching the
      // missing-ID path.
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.group_area;
      Group groupArea = rootView.findViewById(id);
      if (groupArea == null) {
        break missingId;
      }

      id = R.id.history_iv;
      FrameLayout historyIv = rootView.findViewById(id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.inner_action_layout;
      LinearLayout innerActionLayout = rootView.findViewById(id);
      if (innerActionLayout == null) {
        break missingId;
      }

      id = R.id.input_alert_tv;
      TextView inputAlertTv = rootView.findViewById(id);
      if (inputAlertTv == null) {
        break missingId;
      }

      id = R.id.input_line;
      CheckBox inputLine = rootView.findViewById(id);
      if (inputLine == null) {
        break missingId;
      }

      id = R.id.mobile_area_tv;
      TextView mobileAreaTv = rootView.findViewById(id);
      if (mobileAreaTv == null) {
        break missingId;
      }

      id = R.id.mobile_line_hor;
      View mobileLineHor = rootView.findViewById(id);
      if (mobileLineHor == null) {
        break missingId;
      }

      id = R.id.password_eye_cb;
      CheckBox passwordEyeCb = rootView.findViewById(id);
      if (passwordEyeCb == null) {
        break missingId;
      }

      // All seventeen references are non-null at this point; the root cast requires a
      // ConstraintLayout and fails with ClassCastException for any other root class.
      return new ViewJaLoginEdittextBinding((ConstraintLayout) rootView, actionLayout, alertIcon,
          alertLayout, bottomLeftActionTv, bottomRightActionTv, bottomTipTv, clearInputView,
          editLabel, editText, groupArea, historyIv, innerActionLayout, inputAlertTv, inputLine,
          mobileAreaTv, mobileLineHor, passwordEyeCb);
    }
    // Builds the message from the resource name of the ID left in id, which is always the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
