/*
 * Gives typed access to the include_tips_alert_message layout, whose LinearLayout root holds two
 * TextViews. Both inflate overloads produce the view tree and pass it to bind. bind resolves each
 * child by ID and only then calls the private constructor, so a binding exists only when every
 * required view was found.
 */
package com.bravora.modulemain.databinding;

import com.bravora.modulemain.R;

public final class IncludeTipsAlertMessageBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView alertMessageTipsBtn;

  /**
   * This is the root view itself, not a child: bind casts rootView into this field, so it is the
   * same object that getRoot returns.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout alertMessageTipsLl;

  @androidx.annotation.NonNull
  public final android.widget.TextView alertMessageTipsTv;

  private IncludeTipsAlertMessageBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView alertMessageTipsBtn,
      @androidx.annotation.NonNull android.widget.LinearLayout alertMessageTipsLl,
      @androidx.annotation.NonNull android.widget.TextView alertMessageTipsTv) {
    this.rootView = rootView;
    this.alertMessageTipsBtn = alertMessageTipsBtn;
    this.alertMessageTipsLl = alertMessageTipsLl;
    this.alertMessageTipsTv = alertMessageTipsTv;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static IncludeTipsAlertMessageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static IncludeTipsAlertMessageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks for it, so parent only supplies
    // layout parameters here; attaching happens separately below.
    android.view.View root = inflater.inflate(R.layout.include_tips_alert_message, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static IncludeTipsAlertMessageBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id is updated before each lookup, so after a break it still names the view that was not
    // found, and the error message reports that view.
    int id;
    missingId: {
      id = R.id.alert_message_tips_btn;
      android.widget.TextView alertMessageTipsBtn = rootView.findViewById(id);
      if (alertMessageTipsBtn == null) {
        break missingId;
      }

      // The root is cast here, before the text view lookup, so a root that is not a LinearLayout
      // fails with a ClassCastException instead of the missing-view error.
      android.widget.LinearLayout alertMessageTipsLl = (android.widget.LinearLayout) rootView;

      id = R.id.alert_message_tips_tv;
      android.widget.TextView alertMessageTipsTv = rootView.findViewById(id);
      if (alertMessageTipsTv == null) {
        break missingId;
      }

      return new IncludeTipsAlertMessageBinding((android.widget.LinearLayout) rootView,
        alertMessageTipsBtn, alertMessageTipsLl, alertMessageTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
