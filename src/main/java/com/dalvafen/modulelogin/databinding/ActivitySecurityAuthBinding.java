/*
 * Wraps the activity_security_auth layout, exposing eight child views, among them a login input, a
 * protocol checkbox and a ConstraintLayout Group, as typed final fields. Inflating goes through
 * bind, which finds each view under the root and only then builds the binding through the private
 * constructor. The first missing view aborts with a NullPointerException that names its resource.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public final class ActivitySecurityAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeProtocolTv;

  @NonNull
  public final ImageView commonTitleBackIv;

  @NonNull
  public final JALoginEditText loginEdt;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final CheckBox protocolCb;

  /**
   * A ConstraintLayout Group is itself a View, so findViewById returns it and bind checks and
   * casts it like any other view.
   */
  @NonNull
  public final Group protocolGroup;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView titleTv;

  private ActivitySecurityAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeProtocolTv, @NonNull ImageView commonTitleBackIv,
      @NonNull JALoginEditText loginEdt, @NonNull AppCompatTextView okButton,
      @NonNull CheckBox protocolCb, @NonNull Group protocolGroup, @NonNull TextView tipsTv,
      @NonNull TextView titleTv) {
    // Only bind reaches here, and only after every lookup succeeded, so no field is ever null.
    this.rootView = rootView;
    this.agreeProtocolTv = agreeProtocolTv;
    this.commonTitleBackIv = commonTitleBackIv;
    this.loginEdt = loginEdt;
    this.okButton = okButton;
    this.protocolCb = protocolCb;
    this.protocolGroup = protocolGroup;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, because attaching would make inflate return parent
    // rather than the layout root that bind expects. When a parent is given, it still supplies
    // layout params. A true attachToParent requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_security_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityAuthBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // Each break leaves id on the ID that just failed and skips the constructor. With login_edt
    // and tips_tv both absent, the message names login_edt, since it is checked earlier.
    missingId: {
      id = R.id.agree_protocol_tv;
      TextView agreeProtocolTv = (TextView) rootView.findViewById(id);
      if (agreeProtocolTv == null) {
        break missingId;
      }

      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = (ImageView) rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.login_edt;
      JALoginEditText loginEdt = (JALoginEditText) rootView.findViewById(id);
      if (loginEdt == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatTextView okButton = (AppCompatTextView) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.protocol_cb;
      CheckBox protocolCb = (CheckBox) rootView.findViewById(id);
      if (protocolCb == null) {
        break missingId;
      }

      id = R.id.protocol_group;
      Group protocolGroup = (Group) rootView.findViewById(id);
      if (protocolGroup == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = (TextView) rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ActivitySecurityAuthBinding((ConstraintLayout) rootView, agreeProtocolTv,
          commonTitleBackIv, loginEdt, okButton, protocolCb, protocolGroup, tipsTv, titleTv);
    }
    // Runs only after a break, turning the failed numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
