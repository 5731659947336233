/*
 * Binds the dialog_protocol_tip layout to typed views: a title, two text blocks and two actions,
 * agree and cancel. Callers inflate the layout, or pass an existing tree to bind, and get back a
 * binding whose fields all point into that one tree. bind throws on a tree lacking any of the five
 * ids, so a returned binding holds no null view.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class DialogProtocolTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreeActionTv;

  @NonNull
  public final TextView agreeContentProtocolTv;

  @NonNull
  public final TextView agreeContentTv;

  @NonNull
  public final AppCompatTextView cancelActionTv;

  @NonNull
  public final TextView titleTv;

  private DialogProtocolTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreeActionTv, @NonNull TextView agreeContentProtocolTv,
      @NonNull TextView agreeContentTv, @NonNull AppCompatTextView cancelActionTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreeActionTv = agreeActionTv;
    this.agreeContentProtocolTv = agreeContentProtocolTv;
    this.agreeContentTv = agreeContentTv;
    this.cancelActionTv = cancelActionTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built detached, gets no container layout params, and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_protocol_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in field order, agree_action_tv first and title_tv last. The first absent
    // one stops the search, and later ids are not checked at all.
    missingId: {
      id = R.id.agree_action_tv;
      AppCompatTextView agreeActionTv = rootView.findViewById(id);
      if (agreeActionTv == null) {
        break missingId;
      }

      id = R.id.agree_content_protocol_tv;
      TextView agreeContentProtocolTv = rootView.findViewById(id);
      if (agreeContentProtocolTv == null) {
        break missingId;
      }

      id = R.id.agree_content_tv;
      TextView agreeContentTv = rootView.findViewById(id);
      if (agreeContentTv == null) {
        break missingId;
      }

      id = R.id.cancel_action_tv;
      AppCompatTextView cancelActionTv = rootView.findViewById(id);
      if (cancelActionTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's outermost view must itself be a
      // ConstraintLayout.
      return new DialogProtocolTipBinding((ConstraintLayout) rootView, agreeActionTv,
          agreeContentProtocolTv, agreeContentTv, cancelActionTv, titleTv);
    }
    // The thrown NullPointerException carries the resource name of the id that failed, which is
    // why id is declared outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
