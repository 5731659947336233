/*
 * Gives typed access to the views of the one-click bind layout, whose ConstraintLayout root holds
 * nine required children. Instances come only from bind, called directly or after inflate builds
 * the layout; bind resolves the children by id in a fixed order and throws a NullPointerException
 * naming the first missing one, so no public field is ever null. A root of any other type makes
 * the final cast throw ClassCastException.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ActivityOneClickBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeContentProtocolTv;

  @NonNull
  public final TextView changeNumberTv;

  @NonNull
  public final ImageView commonTitleBackIv;

  /**
   * Typed only as View, so a widget of any class carrying the id line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView oneClickServiceTip;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind after all nine lookups succeed; argument order must match the parameter
   * list since several share the TextView type.
   */
  private ActivityOneClickBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeContentProtocolTv, @NonNull TextView changeNumberTv,
      @NonNull ImageView commonTitleBackIv, @NonNull View line,
      @NonNull AppCompatTextView okButton, @NonNull TextView oneClickServiceTip,
      @NonNull TextView phoneNumberTv, @NonNull LinearLayout tipLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreeContentProtocolTv = agreeContentProtocolTv;
    this.changeNumberTv = changeNumberTv;
    this.commonTitleBackIv = commonTitleBackIv;
    this.line = line;
    this.okButton = okButton;
    this.oneClickServiceTip = oneClickServiceTip;
    this.phoneNumberTv = phoneNumberTv;
    this.tipLayout = tipLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the result detached; the caller must place getRoot on screen.
   */
  @NonNull
  public static ActivityOneClickBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root and parent only supplies layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_one_click_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickBindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.agree_content_protocol_tv;
      TextView agreeContentProtocolTv = rootView.findViewById(id);
      if (agreeContentProtocolTv == null) {
        break missingId;
      }

      id = R.id.change_number_tv;
      TextView changeNumberTv = rootView.findViewById(id);
      if (changeNumberTv == null) {
        break missingId;
      }

      id = R.id.common_title_back_iv;
      ImageView commonTitleBackIv = rootView.findViewById(id);
      if (commonTitleBackIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatTextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.one_click_service_tip;
      TextView oneClickServiceTip = rootView.findViewById(id);
      if (oneClickServiceTip == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = rootView.findViewById(id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a layout missing views reports the
      // missing id before any type problem with the root.
      return new ActivityOneClickBindBinding((ConstraintLayout) rootView, agreeContentProtocolTv,
          changeNumberTv, commonTitleBackIv, line, okButton, oneClickServiceTip, phoneNumberTv,
          tipLayout, titleTv);
    }
    // The message uses the id left by the last assignment before the break, for example the full
    // name of R.id.ok_button if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
